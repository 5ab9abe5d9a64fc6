package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_TabJc (Custom Tab Stop Type)
 * 
 */
public enum ST_TabJc {
    /** Clear Existing Tab Stop at this Position */
    clear {
        // clear writes 6, the highest code, and left writes 0, so codes do not follow declaration
        // order.
        @Override
        public final int toWriteValue() { return 6; }
    }, 

    /** Left Aligned Tab Stop, Also Known as Start */
    left {
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Center Aligned Tab Stop */
    center {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Right Aligned Tab Stop, Also Known as End */
    right {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** Decimal Aligned Tab Stop */
    decimal {
        @Override
        public final int toWriteValue() { return 3; }
    }, 

    /** Bar Aligned Tab Stop */
    bar {
        @Override
        public final int toWriteValue() { return 4; }
    }, 

    /** Left Aligned With Number Region */
    num {
        // num writes 5, after bar at 4.
        @Override
        public final int toWriteValue() { return 5; }
    };

    abstract public int toWriteValue();

    public static ST_TabJc constant(String val) throws SAXException {
        // left is passed as the default to SimpleType.valueOf. The lookup goes by constant name.
        return (ST_TabJc) SimpleType.valueOf(ST_TabJc.class, val, left);
    }
}
