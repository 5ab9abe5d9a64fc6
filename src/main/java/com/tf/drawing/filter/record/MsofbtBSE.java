/*
 * Holds one blip store entry: a fixed header describing an image (type codes for two platforms, a
 * 16-byte uid, sizes, a reference count) plus an optional attached MsofbtBlip. createBlipInfo
 * fills the entry from a blip and sets the record length. The image accessors defer to the
 * attached blip; without one, getTFImageData returns null and the type is derived from btWin32.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.thinkfree.io.RoBinary;

public class MsofbtBSE extends MAtom {
    public int btWin32;
    public int btMacOS;
    public byte[] rgbUid;
    public short tag;
    public long size;
    public long cRef;
    public long foDelay;
    public int usage;
    public int cbName;
    public int unused2;
    public int unused3;

    private MsofbtBlip _blip;

    /**
     * Starts with a zeroed 16-byte uid and no attached blip; the other fields keep the defaults
     * set here until createBlipInfo or a reader fills them.
     */
    public MsofbtBSE(MHeader header)  {
        super(header);
        btWin32 = 0;
        btMacOS = 0;
        rgbUid = new byte[16];
        tag = (short)0xFF;
        usage = 0;
        cbName = 0;
        unused2 = 0xFE;
        unused3 = 0;
        _blip = null;
    }

    public long getOffset() {
        return foDelay;
    }

    public long getSize() {
        return size;
    }

    public MsofbtBlip getBlipData() {
        return _blip;
    }
    public void setBlipData(MsofbtBlip blip) {
        _blip = blip;
    }

    public RoBinary getTFImageData() {
        if (_blip == null)
            return null;
        return _blip.getTFImageData();
    }

    /**
     * With no blip attached, the type comes from btWin32 through DFUtil, so it still works on an
     * entry that has only its header.
     */
    public int getTFImageType() {
        if (_blip != null)
            return _blip.getTFImageType();
        return DFUtil.getTFImageType(btWin32);
    }

    public void createBlipInfo(int imageType, MsofbtBlip blip, int blipToInclude, int cnt) {
        //BSE에 image type이 들어가는 중요한 정보
        final int imgType = imageType;
        // Maps imageType to the two platform codes and the record instance; for example, imageType
        // 2 gives btWin32 3, btMacOS 4 and instance 3. An unlisted type leaves all three
        // unchanged.
        switch(imgType) {
            case 0: case 3: case 4: case 9: {
                btMacOS = btWin32 = 6;
                setRecordVerInstance(2 , 6);
            	break;
				}
            case 1: btMacOS = btWin32 = 5; setRecordVerInstance(2 , 5); break;
            case 2: btWin32 = 3; btMacOS = 4; setRecordVerInstance(2 , 3); break;
            case 6: btMacOS = btWin32 = 7; setRecordVerInstance(2 , 7); break;
            case 7: btWin32 = 2; btMacOS = 4; setRecordVerInstance(2 , 2); break;
            case 8 : case 10 : {
                btWin32 = 3;
                btMacOS = 4;
                setRecordVerInstance(2 , 4);
                break;
            }

            default: break;
        }

        rgbUid = blip.getUid();
        // The blip's record length plus 8 for its record header; a blip of length 1017 gives size
        // 1025.
        size = blip.getRecordLength() + 8;
        cRef = cnt;

        //blipToInclude가 2이면 BSE만 기록하고, 그 외에는 blip까지 포함한다.
        if (blipToInclude == 2) {
            // 36 bytes is the fixed entry alone; this branch leaves _blip as it was.
            setRecordLength(32 + 4);
        } else {
            _blip = blip;
            // Adds the embedded blip and its 8-byte header, so a blip of length 1017 gives 36 +
            // 1017 + 8 = 1061.
            setRecordLength(32 + 4 + blip.getRecordLength() + 8);
        }
    }

    /**
     * Copies the header and all eleven public fields; the uid is copied byte by byte into the
     * clone's own 16-byte array, so the two records do not share it.
     */
    public Object clone() {
        MsofbtBSE newBSE = new MsofbtBSE((MHeader) (getHeader()).clone());
        newBSE.btWin32 = btWin32;
        newBSE.btMacOS = btMacOS;
        for (int i = 0; i < 16; i++) {
          newBSE.rgbUid[i] = rgbUid[i];
        }
        newBSE.tag = tag;
        newBSE.size = size;
        newBSE.cRef = cRef;
        newBSE.foDelay = foDelay;
        newBSE.usage = usage;
        newBSE.cbName = cbName;
        newBSE.unused2 = unused2;
        newBSE.unused3 = unused3;

        return newBSE;
    }
}
