/*
 * Holds one image record: a 16-byte uid, a one-byte flag and the image bytes, which are read from
 * or written to the record body. importBlipData parses an existing body. exportBlipData builds a
 * body from image data and sets the record length through getBlipDataSize, which subclasses
 * override for their own layout. The record instance carries the image kind, and its lowest bit
 * marks a second uid; setInstance derives the instance from the record type, and getTFImageType
 * maps it back to the program's image type code. getBlipData and writeBlipHeader write the same
 * uid-then-flag layout that the import reads.
 */
package com.tf.drawing.filter.record;

import com.tf.base.TFLog;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.ImageConverter;
import com.tf.io.ISeekable;
import com.tf.xcom.filleffect.PatternFillEffect;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.MSPartialRoBinary;
import com.thinkfree.io.RoBinary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Image Data를 저장하는 단위.
 * 
 * Image Data의 종류에 따라 ATOM타입이 정해진다.
 */
public class MsofbtBlip extends MAtom {
    /** BLIP의 Unique Identifier */
    protected byte[] _rgbUid = new byte[16];

    /** BLIP의 실제 이미지 데이타 */
    protected RoBinary _imageData = null;

    /** BLIP 헤더의 flag 값 */
    private int _flag = 0xFF;

    /**
     * Session passed to DFUtil.addToZip when the export stores metafile types.
     */
    protected DocumentSession session;

    /**
     * 생성자.
     * 
     * @param header
     * @param session the parent DocumentSession
     */
    public MsofbtBlip(MHeader header, DocumentSession session) {
        super(header);
        this.session = session;
    }

    /**
     * BLIP의 실제 이미지 데이타를 추출한다.
     * 
     * @param file BLIP 데이터
     */
    public void importBlipData(RoBinary file) {
        // Body layout read here: the uid (16 bytes), the flag (1 byte), a second uid (16 bytes)
        // only when the instance's low bit is set, and then the image to the end.
        int recVerInsta = getRecordInstance();
        InputStream buf = null;

        try {
            buf = file.createInputStream();
            
            //Unique Identifier 를 읽어들임
            buf.read(_rgbUid);
            
            _flag = buf.read();
            
            //instance의 최하위 bit가 켜져 있으면 16바이트의 uid가 한번 더 들어 있으므로 건너뛴다.
            if ((recVerInsta & 0x0001) == 0x0001) {
                buf.skip(16);
            }

            // The stream must be ISeekable to report how far the header went; otherwise the cast
            // throws, the exception is logged, and _imageData stays unset. The pointer is 17, or
            // 33 when the second uid was skipped.
            int size = (int)((ISeekable)buf).getPointer();
            
            // The image covers the remaining bytes; a 1,000-byte body with the low bit set gives
            // an image of 967 bytes starting at offset 33.
            _imageData = new MSPartialRoBinary(file, size, file.getSize() - size);
            ((MSPartialRoBinary) _imageData).setFlag(_flag);
            
            // Unique ID가 0으로 세팅된 경우는 Matching 이 의미가 없으므로 처리하지 않음.
            boolean zeroes = true;
            for (byte b : _rgbUid) {
                if(b!=0) {
                    zeroes = false;
                    break;
                }
            }
            if(!zeroes) {
                _imageData.setMd5(_rgbUid);
            }
        } catch (Exception ex) {
            // Any read failure is only logged, so the caller gets no error and must cope with
            // whatever fields were filled before the failure.
            TFLog.warn(TFLog.Category.DRAWING, ex.getMessage(), ex);
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    /**
     * 해당 blip의 image type을 반환한다.
     * 
     * @return image type
     */
    public int getTFImageType() {
        // record instance에 따라 image type을 결정한다.
        int type = getRecordInstance();
        // Stays -1 for any instance not listed below.
        int ret = -1;
        int uid = 0;

        // Strips the low bit so a record with a second uid maps the same way; instance 0x046B
        // becomes 0x046A and yields 1.
        if ((type & 0x0001) == 0x0001) {
            uid = 0x0001;
        }

        int recVerInstance = type - uid;

        switch (recVerInstance) {
            case 0x0216 : //WMF
                ret = 2;
                break;
            case 0x03D4 : //EMF
                ret = 7;
                break;
            case 0x046A : { //JPEG
                ret = 1;
                break;
            }
            case 0x0542 : //PICT
                ret = 10;
                break;
            // The bytes are checked here: any format type other than 4 reported by
            // TFImageFormatManager is returned as is; otherwise, or when _imageData is null, the
            // result is 4.
            case 0x06E0 : //PNG
                if (null != _imageData) {
                    ret = TFImageFormatManager.getImageFormatType(_imageData);
                    if (4 != ret) {
                        break;
                    }
                }
                ret = 4;
                break;
            case 0x07A8 : { //DIB
                ret = 6;
                break;
            }
        }
        return ret;
    }

    /**
     * 이미지 데이터를 반환한다.
     * 
     * @return image data
     */
    public RoBinary getTFImageData() {
        RoBinary data = getMsImageData();

        if (data == null) {
            return null;
        } else {
            return data;
        }
    }
    
    public void setInstance(){
        int recVerInsta = 0x0000;
        // Sets the instance from the record type, with version 0 and the low bit clear; an
        // unlisted type gives instance 0.
        switch(getRecordType()){
            case 0xF01A : //EMF
                recVerInsta = 0x03D4;
                break;
            case 0xF01B : //WMF
                recVerInsta = 0x0216;
                break;
            case 0xF01C : //PICT
                recVerInsta = 0x0542;
                break;
            case 0xF01D : //JPEG
                recVerInsta = 0x046A;
                break;
            case 0xF01E : //PNG
                recVerInsta = 0x06E0;
                break;
            case 0xF01F : //DIB
                recVerInsta = 0x07A8;
                break;
            default : break; 
        }
        setRecordVerInstance(0,recVerInsta);
    }
    
    public RoBinary getMsImageData(){
        return _imageData;
    }
    //setter and getter ----------------------------------------------
    /** 
     * Blip의 Image 고유의 Identifier를 반환한다.
     * 
     * @return byte[]
     */
    public byte[] getUid() {
        return _rgbUid;
    }

    /** 
     * Blip의 Unique Identifier를 세팅한다.
     * 
     * @param uid byte[]
     */
    public void setUid(byte[] uid) {
        // Copies the first 16 bytes into the existing array, so uid needs at least 16 entries, and
        // later changes to it do not reach this record.
        for (int i = 0; i < 16; i++) {
            _rgbUid[i] = uid[i];
        }
    }
    
    public void setFlag(int flag) {
        _flag = flag;
    }
    
    public final int getFlag() {
        return _flag;
    }

    // for record creation
    /**
     * BLIP의 실제 이미지 데이터를 저장한다.
     * 
     * @param blipType int
     * @param data 이미지 데이터
     */
    public void exportBlipData(int blipType, RoBinary data) {
        // Type 6 sets the flag first and then falls through, with types 0, 3 and 9, to the PNG
        // conversion and on to the common tail. Types 2, 7, 8 and 10 are zipped and return early.
        // Any other type is stored unchanged by the tail.
        switch (blipType) {     
               
            case 6: {
                if(data instanceof MSPartialRoBinary) {
                    _flag = ((MSPartialRoBinary) data).getFlag();
                } else {
                    try {
                        // Data that is not an MSPartialRoBinary gets a flag of 194 plus its
                        // pattern index; any failure in the pattern lookup resets the flag to
                        // 0xFF.
                        _flag = 194 + PatternFillEffect.getPatternIndexFromImage(new TFPicture(data, blipType));
                    } catch (Throwable e) {
                        _flag = 0xFF;
                    }
                }
                // 이어서 PNG로 변환한다.
            }
            case 0: case 3: case 9: {
                try {
                    // If the conversion fails, the unconverted data is kept and stored by the
                    // tail.
                    data = ImageConverter.convertToPNG(data);
                } catch (Throwable e) {
                    TFLog.debug(TFLog.Category.DRAWING, e.getMessage());
                }
                break;
            }
                
            case 2: case 7: case 8: case 10: {
                _imageData = DFUtil.addToZip(data, blipType, session);
                // The uid comes from the data before zipping, not from the stored zipped bytes.
                _rgbUid = data.getMd5(true);
                // getBlipDataSize is virtual, so a subclass's layout decides this length.
                setRecordLength(getBlipDataSize());
                return ;
            }
            
        }
        
        _imageData = data;
        _rgbUid = _imageData.getMd5(true);
        setRecordLength(getBlipDataSize());
    }

    public long getBlipDataSize() {
        // The uid length plus one flag byte plus the image; a 1,000-byte image gives 1017.
        return _rgbUid.length + 1L + _imageData.getSize();
    }
    /**
     * BLIP 데이터(uid, flag, 이미지 데이터)를 byte 배열로 반환한다.
     */
    public byte[] getBlipData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            baos.write(_rgbUid, 0, Array.getLength(_rgbUid));

            // Only the low 8 bits of the flag are written, as one byte.
            int flag = _flag & 0xFF;
            baos.write(flag);

            _imageData.writeTo(baos);
        } catch (IOException ex) {
            // A write failure is only logged, and the bytes written so far are returned.
            TFLog.debug(TFLog.Category.DRAWING, ex.getMessage());
        }

        return baos.toByteArray();
    }

    public void writeBlipHeader(OutputStream memStream)
            throws java.io.IOException {
        // Writes only the uid and the flag, so the caller must write the image bytes afterwards to
        // match getBlipData.
        memStream.write(_rgbUid);
        
        int flag = _flag & 0xFF;
        memStream.write(flag);
    }


}
