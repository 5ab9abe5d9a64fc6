/*
 * Static helpers for the package. They provide a separator for joining lists and padded integer
 * clip boxes built from float edges. They also format values from 0 to 255 as short decimal
 * fractions of 255, and decode PDF text strings that start with FE FF into UTF-16 text with line
 * breaks normalized to \n.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.app.Utils;
import com.tf.thinkdroid.pdf.render.XYRect;

/**
 * Common utils class for "cpdf" package
 * 
 */
public final class PdfUtils
{
    /**
     * Returns an empty string from its first toString call and the separator from every later one.
     * Written before each item, it joins the items: a, b, c with ", " gives "a, b, c".
     */
    public static final class Separator
    {
        private final String separator;
        boolean first = true;

        public Separator( String separator )
        {
            this.separator = separator;
        }

        public final String toString()
        {
            String result;
            if (first == false)
            {
                result = separator;
            }
            else
            {
                first = false;
                result = "";
            }
            return result;
        }
    }

    /**
     * Accepts the edges in either order and pads each side. The extra 1 and 0.5 widen the box
     * before truncation; for example, left 10, right 20 and pad 1.25 give x 8 and width (int)(11 +
     * 0.5 + 2.5) = 14.
     */
    static XYRect createClipBox( float fLeft, float fTop, float fRight, float fBottom, float fPad )
    {
        XYRect ret = new XYRect();
        if (fLeft < fRight)
        {
            ret.x = (int)(fLeft - fPad);
            ret.width = (int)((fRight - fLeft + 1) + 0.5f + 2 * fPad);
        }
        else
        {
            ret.x = (int)(fRight - fPad);
            ret.width = (int)((fLeft - fRight + 1) + 0.5f + 2 * fPad);
        }

        if (fTop < fBottom)
        {
            ret.y = (int)(fTop - fPad);
            ret.height = (int)((fBottom - fTop + 1) + 0.5f + 2 * fPad);
        }
        else
        {
            ret.y = (int)(fBottom - fPad);
            ret.height = (int)((fTop - fBottom + 1) + 0.5f + 2 * fPad);
        }
        return ret;
    }

    /**
     * Writes i/255 with trailing zeros cut. For example, 255 gives "1", 0 gives "0.0" and then
     * "0", and 128 gives "0.5019608".
     */
    static String intToNumberStr( int i, int nfrac, int zr )
    {
        int start, end, newlen, zeroes;
        int iDecPlace;

        String ret;

        if (i == 255)
        {
            ret = "1.0";
        }
        else
        {
            String atemp = Float.toString(((float) i) / 255);
            int outLen = atemp.length();

            // find decimal point
            int iDecPos = atemp.indexOf('.');

            // start position will be the first digit after the decimal
            // position
            start = iDecPos + 1;

            // end position will be N characters after decimal point
            final int max_decimal_places = 10;
            end = start + max_decimal_places;
            if (end > outLen)
            {
                end = outLen;
            }

            // now try to remove all zero's
            zeroes = 0;
            // Scans at most ten fraction digits. Two zeros in a row end the scan and are cut, so a
            // string like "0.1004" becomes "0.1".
            for (iDecPlace = start; iDecPlace < end; iDecPlace++)
            {
                if (atemp.charAt(iDecPlace) == '0')
                {
                    zeroes++;

                    // if we find TWO consecutive zero's after
                    // the decimal
                    // we are done
                    if (zeroes == 2)
                    {
                        iDecPlace++;
                        break;
                    }
                }
                else
                {
                    // we have a non-zero reset the count to 0
                    zeroes = 0;
                }
            }

            // cut off the trailing zeroes, but keep at least one digit
            // after the decimal point
            newlen = iDecPlace - zeroes;
            // If the cut left no fraction digit, one is kept so the string still has a digit after
            // the point.
            if (newlen == start)
            {
                newlen++;
            }
            String s = atemp.substring(0, newlen);
            ret = s;
        }

        if (ret.endsWith(".0"))
        {
            // Whole numbers lose their ".0", so "1.0" becomes "1".
            ret = ret.substring(0, ret.indexOf('.'));
        }

        return ret;
    }

    public static final String decodeText( String inStr )
    {
        String outStr = inStr;
        String search = null;
        String replace = null;

        if( inStr != null )
        {
            // A string that opens with FE FF holds big-endian UTF-16. Each following pair of
            // chars, masked to bytes, forms one char, and a trailing odd byte is dropped. For
            // example, FE FF 00 41 decodes to "A".
            if (inStr.startsWith("\u00fe\u00ff")) 
            {
                StringBuffer sb = new StringBuffer();
                for (int i = 2; i + 1 < inStr.length(); i+=2) 
                {
                    char c1 = (char)(inStr.charAt(i) & 0xff);
                    char c2 = (char)(inStr.charAt( i+1 ) & 0xff);
                    
                    sb.append((char)((c1 << 8) | c2));
                }
                outStr = sb.toString();
            }
            // CRLF is replaced first, so it becomes a single newline before the lone-CR pass. Null
            // input is returned as null.
            search = "\r\n";
            replace = "\n";
            outStr = Utils.replace( outStr, search, replace );
            search = "\r";
            replace = "\n";
            outStr = Utils.replace( outStr, search, replace );
        }
        
        return outStr;
    }
}
