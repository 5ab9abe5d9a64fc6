package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNull;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.nio.charset.StandardCharsets;

/**
 * The document's object table: fetches objects by number and converts values between the
 * parser's objects and the raw forms the viewer code reads (Boolean, Integer, Float, "/Name"
 * String, PDFString, PDFArray, PDFDict, PDFStream, PDFRef).
 */
public final class XRef {
    final PDDocument doc;

    public XRef(PDDocument doc) {
        this.doc = doc;
    }

    public final PDDocument getDocument() {
        return doc;
    }

    public final boolean isEncrypted() {
        return doc != null && doc.isEncrypted();
    }

    /**
     * The object numbered num/gen, resolved; null when absent.
     */
    public final Object fetch(int num, int gen) {
        if (doc == null) {
            return null;
        }
        COSObject obj = doc.getDocument().getObjectFromPool(new COSObjectKey(num, gen));
        return obj == null ? null : toRaw(obj.getObject(), true);
    }

    /**
     * Raw form of a value; an indirect reference is resolved when resolve is set and kept as a
     * PDFRef otherwise.
     */
    final Object toRaw(COSBase b, boolean resolve) {
        if (b instanceof COSObject) {
            COSObject o = (COSObject) b;
            if (!resolve) {
                return new PDFRef((int) o.getObjectNumber(), o.getGenerationNumber());
            }
            b = o.getObject();
        }
        if (b == null || b instanceof COSNull) {
            return null;
        } else if (b instanceof COSBoolean) {
            return Boolean.valueOf(((COSBoolean) b).getValue());
        } else if (b instanceof COSInteger) {
            return Integer.valueOf(((COSInteger) b).intValue());
        } else if (b instanceof COSFloat) {
            return Float.valueOf(((COSFloat) b).floatValue());
        } else if (b instanceof COSName) {
            return "/" + ((COSName) b).getName();
        } else if (b instanceof COSString) {
            return new PDFString(new String(((COSString) b).getBytes(), StandardCharsets.ISO_8859_1));
        } else if (b instanceof COSArray) {
            return new PDFArray(this, (COSArray) b);
        } else if (b instanceof COSStream) {
            return PDFStream.create(this, (COSStream) b);
        } else if (b instanceof COSDictionary) {
            return new PDFDict(this, (COSDictionary) b);
        }
        return null;
    }

    /**
     * Parser object for a raw value; a String is a name when it starts with '/', else a string.
     */
    final COSBase toCOS(Object o) {
        if (o == null) {
            return COSNull.NULL;
        } else if (o instanceof Boolean) {
            return COSBoolean.getBoolean((Boolean) o);
        } else if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return COSInteger.get(((Number) o).longValue());
        } else if (o instanceof Number) {
            return new COSFloat(((Number) o).floatValue());
        } else if (o instanceof String) {
            String s = (String) o;
            if (s.startsWith("/")) {
                return COSName.getPDFName(s.substring(1));
            }
            return new COSString(s.getBytes(StandardCharsets.ISO_8859_1));
        } else if (o instanceof PDFString) {
            return new COSString(((PDFString) o).str.getBytes(StandardCharsets.ISO_8859_1));
        } else if (o instanceof PDFArray) {
            return ((PDFArray) o).toCOS(this);
        } else if (o instanceof PDFDict) {
            return ((PDFDict) o).dict;
        } else if (o instanceof PDFStream) {
            return ((PDFStream) o).getDict().dict;
        } else if (o instanceof PDFRef) {
            PDFRef ref = (PDFRef) o;
            COSObjectKey key = new COSObjectKey(ref.num, ref.gen);
            COSObject obj = (doc == null) ? null : doc.getDocument().getObjectFromPool(key);
            return obj != null ? obj : new COSObject(null, key);
        }
        return COSNull.NULL;
    }
}
