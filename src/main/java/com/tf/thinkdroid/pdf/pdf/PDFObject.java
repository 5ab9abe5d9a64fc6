package com.tf.thinkdroid.pdf.pdf;

/**
 * A typed value to be added to a dictionary: type 1 integer (intNum), 5 name, 6 string, 7 array,
 * 8 dictionary (obj). Any other type adds obj in its raw form.
 */
public final class PDFObject {
    public int type;
    public Object obj;
    public int intNum;

    public PDFObject() {
    }

    /**
     * The raw value this object stands for: an integer, name or text string as a new value, so
     * the object can be changed and added again; a PDFString, array or dictionary as itself.
     */
    final Object toRaw() {
        switch (type) {
        case 1:
            return Integer.valueOf(intNum);
        case 5:
            String name = String.valueOf(obj);
            return name.startsWith("/") ? name : "/" + name;
        case 6:
            return (obj instanceof PDFString) ? obj : new PDFString(String.valueOf(obj));
        default:
            return obj;
        }
    }
}
