/*
 * Converts objects from the pdf package into a tree of Parse wrappers, keeping the source object
 * in xpdfObj. createObject dispatches on the runtime type, and containers call it for every
 * element or value. Dictionaries key their values by name without the leading '/', and streams are
 * read into a byte array at construction. References keep only object and generation numbers and
 * are not resolved. Unrecognized types, including null, map to null.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.DecryptStream;
import com.tf.thinkdroid.pdf.pdf.FastFlateStream;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.PDFStream;
import com.tf.thinkdroid.pdf.pdf.PDFString;
import com.tf.thinkdroid.pdf.pdf.WrapDecryptStream;
import com.tf.thinkdroid.pdf.pdf.WrapFastFlateStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ParseObject {

    Object xpdfObj;

    ParseObject(Object o) {
        xpdfObj = o;
    }

    /**
     * A Java String starting with '/' becomes a name, while PDFString content always becomes a
     * ParseString. An empty Java String makes charAt(0) throw.
     */
    public static ParseObject createObject(Object o) {
        ParseObject parseObject = null;
        if (o instanceof Boolean) {
            parseObject = new ParseBoolean(o);
        } else if (o instanceof Integer || o instanceof Long) {
            parseObject = new ParseInteger(o);
        } else if (o instanceof Float || o instanceof Double) {
            parseObject = new ParseFloat(o);
        } else if (o instanceof String || o instanceof PDFString) {
            String str = "";
            if (o instanceof PDFString) {
                str = ((PDFString) o).str;
            } else {
                str = (String) o;
            }
            if (o instanceof String && str.charAt(0) == '/') {
                parseObject = new ParseName(str);
            } else {
                parseObject = new ParseString(str);
            }
        } else if (o instanceof PDFArray || o instanceof PDFDict) {
            parseObject = ParseContainer.createObject(o);
        } else if (o instanceof PDFStream) {
            PDFStream stream = (PDFStream) o;

            // Compressed and encrypted streams are wrapped in their Wrap counterparts before
            // ParseStream reads from them.
            if (stream instanceof FastFlateStream) {
                stream = new WrapFastFlateStream((FastFlateStream) stream);
            } else if (stream instanceof DecryptStream) {
                stream = new WrapDecryptStream((DecryptStream) stream);
            }

            parseObject = new ParseStream(stream);
        } else if (o instanceof PDFRef) {
            parseObject = new ParseIndirect(o);
        }
        return parseObject;
    }

    @Override
    public String toString() {
        return this.xpdfObj.toString();
    }

    public static final class ParseIndirect extends ParseObject {

        int num;
        int gen;

        /**
         * A non-PDFRef argument leaves num and gen at 0.
         */
        ParseIndirect(Object obj) {
            super(obj);
            if (obj instanceof PDFRef) {
                num = ((PDFRef) obj).num;
                gen = ((PDFRef) obj).gen;
            }
        }

    }

    public static final class ParseStream extends ParseObject {

        byte[] streamData;
        long readLen = 0;

        ParseDictionary streamMap;

        ParseStream(Object obj) {
            super(obj);

            if (obj == null) {
                this.streamMap = new ParseDictionary(null); // Force to build up an empty map, to prevent NullPointerException.
            } else if (obj instanceof PDFStream) {
                PDFStream stream = (PDFStream) obj;

                this.streamMap = new ParseDictionary(stream.getDict());

                // Only an Integer /Length is honored; any other or non-positive length leaves
                // streamData null.
                Object lengthObj = stream.getDict().lookup("/Length");
                int length = 0;

                if (lengthObj instanceof Integer) {
                    length = ((Integer) lengthObj).intValue();
                }

                if (length > 0) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Reads in chunks of at most 8192 bytes until /Length bytes arrive, so a
                    // /Length of 20000 takes 8192, 8192 and 3616. A read returning 0 or less, or
                    // an IOException, stops early and keeps what was read, so streamData may be
                    // shorter than /Length.
                    byte[] buf = new byte[Math.min(length, 8192)];
                    try {
                        int remaining = length;
                        while (remaining > 0) {
                            int n = stream.read(buf, 0, Math.min(buf.length, remaining));
                            if (n <= 0)
                                break;
                            out.write(buf, 0, n);
                            remaining -= n;
                        }
                    } catch (IOException e) {
                        // ignore it.
                    }
                    this.streamData = out.toByteArray();
                }
            }
        }

        /**
         * Decodes the bytes as UTF-8 and returns null when there are none.
         */
        public final String toString() {
            String retStr = null;
            if (this.streamData != null && this.streamData.length > 0) {
                try {
                    retStr = new String(this.streamData, "UTF-8").toString();
                } catch (Exception e) {
                    // ignore it.
                }
            }
            return retStr;
        }

    }

    public static final class ParseDictionary extends ParseContainer {

        Map<String, ParseObject> map = null;

        /**
         * Keys lose one leading '/' through ParseName, so "/Type" and "Type" would share a slot
         * and the later one wins.
         */
        ParseDictionary(Object obj) {

            super(obj);
            this.map = new HashMap<String, ParseObject>();

            if (obj instanceof PDFDict) {
                PDFDict pdfDict = (PDFDict) obj;

                for (String key : (Set<String>) pdfDict.keySet()) {
                    ParseName parseKey = new ParseName(key);
                    ParseObject parseValue = ParseObject.createObject(pdfDict.get(key));
                    map.put(parseKey.str, parseValue);
                }
            }
        }

        /**
         * The key may be given with or without the slash; an absent key gives null.
         */
        final ParseObject getValue(String key) {
            ParseObject value = null;

            ParseName tmp = new ParseName(key);
            value = map.get(tmp.str);

            return value;
        }

        public final Iterator<ParseObject> iterator() {
            return map.values().iterator();
        }

        final Iterable<String> keys() {
            return map.keySet();
        }

        public final String toString() {

            StringBuffer sb = new StringBuffer("{");
            PdfUtils.Separator sep = new PdfUtils.Separator(", ");

            // Iteration follows HashMap order, so the printed order is not fixed.
            for (String key : map.keySet()) {
                sb.append(sep);
                sb.append(key);
                sb.append(":");
                sb.append(map.get(key));
            }

            sb.append("}");
            return sb.toString();
        }

    }

    public static final class ParseArray extends ParseContainer {

        List<ParseObject> elements;

        ParseArray(Object obj) {
            super(obj);
            this.elements = new ArrayList<ParseObject>();
            if (obj instanceof PDFArray) {
                PDFArray array = (PDFArray) obj;

                // Each element comes from getNF and is converted; an element with no matching
                // Parse type is stored as null.
                for (int i = 0; i < (array.v.size()); i++) {
                    ParseObject element = ParseObject.createObject(array.getNF(i));
                    elements.add(element);
                }
            }
        }

        public final Iterator<ParseObject> iterator() {
            return elements.iterator();
        }

        public final String toString() {

            String str = "[";
            // An empty array prints as an empty string, not "[]".
            if (elements.iterator().hasNext() != true) {
                str = "";
            } else {
                PdfUtils.Separator sep = new PdfUtils.Separator(", ");
                for (ParseObject element : elements) {
                    str = str + sep + element;
                }
                str = str + "]";
            }

            return str;
        }

    }

    public static abstract class ParseContainer extends ParseObject implements Iterable<ParseObject> {

        ParseContainer(Object obj) {
            super(obj);
        }

        /**
         * Returns null for anything other than a PDFArray or PDFDict.
         */
        public static ParseObject createObject(Object obj) {
            ParseObject retObj = null;
            if (obj instanceof PDFArray) {
                retObj = new ParseArray(obj);
            } else if (obj instanceof PDFDict) {
                retObj = new ParseDictionary(obj);
            }
            return retObj;
        }

    }

    public static final class ParseName extends ParseString {

        /**
         * Strips one leading '/'; an empty string makes charAt throw.
         */
        ParseName(Object obj) {
            super(obj);
            if (str.charAt(0) == (char) '/') {
                str = str.substring(1);
            }
        }

        /**
         * This overload applies only when the argument's static type is String, and it strips a
         * leading '/' from it, so both "/Type" and "Type" match a name Type. Through an Object
         * reference, the inherited equals compares the argument unchanged.
         */
        final boolean equals(String s) {

            boolean retB = false;
            if (s != null) {
                if (s.charAt(0) == (char) '/') {
                    s = s.substring(1);
                }
                retB = str.equals(s);
            }
            return retB;
        }

        public final String getName() {
            return "/" + str;
        }

        @Override
        public final int hashCode() {
            return str.hashCode();
        }

        @Override
        public final String toString() {
            return getName();
        }

    }

    public static class ParseString extends ParseObject {

        String str;

        ParseString(Object obj) {
            super(obj);
            // str stays null when obj is neither a String nor a PDFString.
            if (obj instanceof String) {
                str = (String) obj;

            } else if (obj instanceof PDFString) {
                str = ((PDFString) obj).str;
            }
        }

        @Override
        public boolean equals(Object o) {
            // True only for a String with the same content; another ParseString never compares
            // equal.
            return o instanceof String ? str.equals(o) : false;
        }

        @Override
        public String toString() {
            return str;
        }

    }

    public static final class ParseFloat extends ParseObject {

        double value;

        ParseFloat(Object obj) {
            super(obj);
            if (obj instanceof Float) {
                // A Float is widened, so toString shows its double form: 0.1f prints as
                // 0.10000000149011612.
                value = ((Float) obj).floatValue();
            } else if (obj instanceof Double) {
                value = ((Double) obj).doubleValue();
            }
        }

        public final String toString() {
            return Double.toString(value);
        }

    }

    public static final class ParseInteger extends ParseObject {

        long value;

        ParseInteger(Object obj) {
            super(obj);
            // An Integer is widened to long, so both input types share one field.
            if (obj instanceof Integer) {
                value = ((Integer) obj).intValue();
            } else if (obj instanceof Long) {
                value = ((Long) obj).longValue();
            }
        }

        public final String toString() {
            return Long.toString(value);
        }
    }

    public static final class ParseBoolean extends ParseObject {

        boolean flag;

        ParseBoolean(Object obj) {
            super(obj);
            if (obj instanceof Boolean) {
                flag = ((Boolean) obj).booleanValue();
            }
        }

        public final String toString() {
            return flag ? "true" : "false";
        }
    }

}
