package com.tf.drawing.filter.record;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a shape. data holds the body, one byte in each int: first one 6-byte entry
 * for each property (the instance is their count): a 2-byte id (property number in the low 14
 * bits, 0x4000 the value is a picture index, 0x8000 it is complex) and a 4-byte value; then the
 * data of the complex properties in entry order, each as long as its value says.
 */
public class MsofbtOPT extends MAtom {

    /** One property: its number, its flags, its value and, for a complex one, its data. */
    public static class Property {
        public int pid;
        public boolean bid;
        public boolean complex;
        public int value;
        public byte[] complexData;
    }

    public int[] data = new int[0];

    public final List<Property> properties = new ArrayList<Property>();

    public MsofbtOPT(MHeader header) {
        super(header);
    }

    /** Reads the properties out of data. */
    public void setChildren() {
        properties.clear();
        int count = getRecordInstance();
        int complexPos = count * 6;
        for (int i = 0; i < count; i++) {
            int p = i * 6;
            int id = data[p] | data[p + 1] << 8;
            Property prop = new Property();
            prop.pid = id & 0x3FFF;
            prop.bid = (id & 0x4000) != 0;
            prop.complex = (id & 0x8000) != 0;
            prop.value = DFUtil.readSInt4(data[p + 2], data[p + 3], data[p + 4], data[p + 5]);
            if (prop.complex) {
                prop.complexData = new byte[prop.value];
                for (int j = 0; j < prop.value; j++) {
                    prop.complexData[j] = (byte) data[complexPos + j];
                }
                complexPos += prop.value;
            }
            properties.add(prop);
        }
    }

    /** The property of that number, or null. */
    public Property getProperty(int pid) {
        for (Property p : properties) {
            if (p.pid == pid) {
                return p;
            }
        }
        return null;
    }
}
