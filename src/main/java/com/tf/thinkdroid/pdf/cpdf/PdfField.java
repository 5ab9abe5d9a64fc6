package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFString;

/**
 * A form field read from a widget's dictionary (or its /Parent): type (/FT), flags (/Ff), value
 * (/V), default appearance (/DA) and, for choice fields, the options (/Opt).
 */
public final class PdfField {
    /** A field value: several strings, one string, or a name. */
    static final class FieldValue {
        String[] strArray;
        String strValue;
        ParseObject.ParseName apName;

        boolean isName() {
            return apName != null;
        }

        boolean isString() {
            return strValue != null;
        }
    }

    String fieldType;
    int fieldFlags;
    String da;
    /** Display texts of the options. */
    Object[] optArray;
    /** Export values of the options (the display text where an option has none). */
    String[] optExport;
    private FieldValue value;

    PdfField(PDFDict dict) {
        fieldType = (String) inherited(dict, "/FT");
        Object ff = inherited(dict, "/Ff");
        fieldFlags = (ff instanceof Integer) ? ((Integer) ff).intValue() : 0;
        Object o = inherited(dict, "/DA");
        da = (o instanceof PDFString) ? ((PDFString) o).str : null;
        value = parseValue(inherited(dict, "/V"));
        o = inherited(dict, "/Opt");
        if (o instanceof PDFArray) {
            PDFArray opt = (PDFArray) o;
            optArray = new Object[opt.size()];
            optExport = new String[opt.size()];
            for (int i = 0; i < opt.size(); i++) {
                Object e = opt.get(i);
                if (e instanceof PDFArray && ((PDFArray) e).size() == 2) {
                    optExport[i] = text(((PDFArray) e).get(0));
                    optArray[i] = text(((PDFArray) e).get(1));
                } else {
                    optArray[i] = text(e);
                    optExport[i] = (String) optArray[i];
                }
            }
        }
    }

    private static Object inherited(PDFDict dict, String key) {
        for (int depth = 0; dict != null && depth < 32; depth++) {
            Object o = dict.lookup(key);
            if (o != null) {
                return (o instanceof String && !((String) o).startsWith("/")) ? null : o;
            }
            Object parent = dict.lookup("/Parent");
            dict = (parent instanceof PDFDict) ? (PDFDict) parent : null;
        }
        return null;
    }

    private static String text(Object o) {
        return (o instanceof PDFString) ? PdfUtils.decodeText(((PDFString) o).str) : null;
    }

    private static FieldValue parseValue(Object o) {
        FieldValue v = new FieldValue();
        if (o instanceof PDFString) {
            v.strValue = text(o);
        } else if (o instanceof String) {
            v.apName = (ParseObject.ParseName) ParseObject.createObject(o);
        } else if (o instanceof PDFArray) {
            PDFArray a = (PDFArray) o;
            v.strArray = new String[a.size()];
            for (int i = 0; i < a.size(); i++) {
                v.strArray[i] = text(a.get(i));
            }
        } else {
            return null;
        }
        return v;
    }

    FieldValue getValue() {
        return value;
    }

    boolean isChoice() {
        return "/Ch".equals(fieldType);
    }

    boolean isText() {
        return "/Tx".equals(fieldType);
    }

    /** A choice field with the combo flag (bit 18) is a drop-down list. */
    boolean hasDropDown() {
        return isChoice() && (fieldFlags & (1 << 17)) != 0;
    }

    /** The lines the field shows: the options of a list box, else its value. */
    String[] getDisplayLines() {
        if (isChoice() && !hasDropDown() && optArray != null) {
            String[] lines = new String[optArray.length];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = (optArray[i] == null) ? "" : (String) optArray[i];
            }
            return lines;
        }
        if (value == null) {
            return new String[0];
        }
        if (value.strArray != null) {
            return value.strArray;
        }
        String s = value.isString() ? value.strValue : value.apName.getName().substring(1);
        return s.split("\n");
    }
}
