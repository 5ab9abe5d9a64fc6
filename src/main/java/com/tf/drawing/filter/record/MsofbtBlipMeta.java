/*
 * Holds a metafile image record, whose body carries a metafile header between the uid and the
 * image bytes in place of the single flag byte used by MsofbtBlip. importBlipData reads the header
 * fields, exportBlipData fills them, and getBlipData and writeBlipHeader write them in the same
 * order. getTFImageData inflates the stored bytes for types 2, 7 and 10 before handing them out.
 */
package com.tf.drawing.filter.record;

import com.tf.base.TFLog;
import com.tf.common.util.TFCommonUtil;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image Data를 저장하는 단위.(metafile의 경우 - EMF, WMF, PICT)
 * 
 * Image Data의 종류에 따라 ATOM타입이 정해진다.
 */

public class MsofbtBlipMeta extends MsofbtBlip {
    /**
     * Size of the data passed to exportBlipData, taken before any zipping done by the parent.
     */
    private int  _cb;
    private Rectangle _rcBounds = new Rectangle();
    private Point _ptSize = new Point();
    /**
     * Size of the image bytes as stored in this record.
     */
    private int _cbSize;
    private int _fCompression;
    /**
     * Written as is; only importBlipData replaces this default.
     */
    private int _fFilter = 0xFE;

    /**
     * 생성자.
     * 
     * @param header
     * @param session the parent DocumentSession
     * 
     */
    public MsofbtBlipMeta(MHeader header, DocumentSession session){
        super(header, session);
    }

    /**
     * BLIP의 실제 이미지 데이타를 추출한다.
     * 
     * @param file BLIP 데이터
     */
    public void importBlipData(RoBinary file) {
        int recVerInsta = getRecordInstance();
        InputStream buf = null;

        try {
            buf = file.createInputStream();

            //Unique Identifier 를 읽어들임
            buf.read(_rgbUid);

            //instance의 최하위 bit가 켜져 있으면 16바이트의 uid가 한번 더 들어 있으므로 건너뛴다.
            if ((recVerInsta & 0x0001) == 0x0001) {
                buf.skip(16);
            }

            // Header read after the uid or uids: _cb, four bounds values, two size values and
            // _cbSize (4 bytes each), then the compression and filter bytes. Unlike in the parent,
            // no flag byte follows the uid.
            _cb = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());

            _rcBounds.x = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());
            _rcBounds.y = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());
            _rcBounds.width = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());
            _rcBounds.height = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());
            _ptSize.x = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());
            _ptSize.y = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());

            _cbSize = DFUtil.readSInt4(buf.read(), buf.read(), buf.read(), buf.read());

            _fCompression = buf.read();
            _fFilter = buf.read();

            // The rest of the stream is copied under a name built from the header just read, so
            // getUniqueId must run only after every field above is set.
            _imageData = RoBinary.copyFrom(buf, "blip/" + getUniqueId(), session);

        } catch (Exception ex) {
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

    public void exportBlipData(int blipType, RoBinary data){
        // Taken before super.exportBlipData, which may replace the data with a zipped copy;
        // _cbSize below is taken afterwards, so the two sizes differ when that happens.
        _cb = data.getSize();

        // The parent's setRecordLength call dispatches to this class's getBlipDataSize, which
        // already sees the new _imageData, so the length includes the 50-byte metafile header.
        super.exportBlipData(blipType, data);

        _cbSize = _imageData.getSize();

        // The bounds and size are fixed values, not measured from the image.
        _rcBounds = new Rectangle();
        _rcBounds.x = 0;
        _rcBounds.y = 0;
        _rcBounds.width = 2747;
        _rcBounds.height = 1992;

        _ptSize = new Point();
        _ptSize.x = 2511857;
        _ptSize.y = 1821485;

        _fCompression = 0;
    }
    /**
     * 기본 BLIP의 base size + Meta파일의 metafileheader + Meta파일의 InputStream data
     */
    public long getBlipDataSize(){
        long size = 0;

        // The 16-byte uid, eight 4-byte fields and two 1-byte fields make 50 bytes; with a
        // 500-byte image the size is 550.
        size += _rgbUid.length + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 1 + 1;
        size += _imageData.getSize();

        return size;
    }

    /**
     * Meta 파일 데이터를 반환한다. 압축되어 저장되는 WMF, EMF, PICT의 경우
     * 압축을 풀어서 반환한다.
     * 
     * @return image data
     */
    public RoBinary getTFImageData() {
        RoBinary data = super.getTFImageData();

        if (data == null) {
            return null;

        } else {
            RoBinary image = data;

            try {
                int tfImageType = getTFImageType();
                // Other types are returned as stored; an inflate failure is logged, and the stored
                // bytes are returned.
                switch (tfImageType) {
                    case 2:
                    case 7:
                    case 10:
                        image = TFCommonUtil.getInflatedBinary(data, "inflatedBlip/" + getUniqueId(), session);
                        break;
                }
            } catch (Throwable e) {

                TFLog.warn(TFLog.Category.DRAWING, e.getMessage(), e);
            }
            return image;
        }
    }

    /**
     * 각 이미지 정보를 byte 배열로 반환한다.
     * 저장할 data : Header + metaHeader + MetaData;
     */
    public byte[] getBlipData(){
        // Same layout as writeBlipHeader, followed by the image bytes; on an IOException the bytes
        // written so far are returned.
        ByteArrayOutputStream memStream = new ByteArrayOutputStream();

        try {
            memStream.write(_rgbUid);

            DFUtil.writeSInt4(memStream, _cb);

            DFUtil.writeSInt4(memStream, _rcBounds.x);
            DFUtil.writeSInt4(memStream, _rcBounds.y);
            DFUtil.writeSInt4(memStream, _rcBounds.width);
            DFUtil.writeSInt4(memStream, _rcBounds.height);

            DFUtil.writeSInt4(memStream, _ptSize.x);
            DFUtil.writeSInt4(memStream, _ptSize.y);

            DFUtil.writeSInt4(memStream, _cbSize);

            // write(int) keeps only the low 8 bits of each value.
            memStream.write(_fCompression);
            memStream.write(_fFilter);

            _imageData.writeTo(memStream);
        } catch (IOException ex) {
            TFLog.warn(TFLog.Category.DRAWING, ex.getMessage());
        }
        return memStream.toByteArray();
    }

    public void writeBlipHeader(OutputStream memStream) throws java.io.IOException{
        memStream.write(_rgbUid);

        RecordWriter.writeSInt4(memStream, _cb);

        RecordWriter.writeSInt4(memStream, _rcBounds.x);
        RecordWriter.writeSInt4(memStream, _rcBounds.y);
        RecordWriter.writeSInt4(memStream, _rcBounds.width);
        RecordWriter.writeSInt4(memStream, _rcBounds.height);

        RecordWriter.writeSInt4(memStream, _ptSize.x);
        RecordWriter.writeSInt4(memStream, _ptSize.y);

        RecordWriter.writeSInt4(memStream, _cbSize);

        memStream.write(_fCompression);
        memStream.write(_fFilter);
    }

    /**
        <p>Metafile의 경우 별도의 데이터에 이미지 정보가 저장되므로 필요시, 이미지의 고유 ID를 부여해야 한다.</p>
        <p>Metafile에 대한 고유 ID 생성 규칙은 다음과 같다.</p>
        <ol>
            <li>MD5값 : 16진법 String값</li>
            <li>_cb : 16진법 string값</li>
            <li>_cbSize : 16진법 string값</li>
            <li>_fFilter : 16진법 string값</li>
        </ol>
     */
    private String getUniqueId(){
        // Each uid byte is appended in hex without zero padding, so byte 0x0A adds "a". Then _cb,
        // _cbSize and _fFilter follow in hex; for example, _cb 500 adds "1f4".
        StringBuffer sb = new StringBuffer();

        if(_rgbUid != null){
            for(byte b : _rgbUid){
                sb.append(Integer.toHexString(b & 0xFF));
            }
        }

        sb.append(Integer.toHexString(_cb));
        sb.append(Integer.toHexString(_cbSize));
        sb.append(Integer.toHexString(_fFilter));
        return sb.toString();
    }
}
