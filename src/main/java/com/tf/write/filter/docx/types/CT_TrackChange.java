/*
 * Reads revision metadata, author and date, on top of the id reader inherited from CT_Markup;
 * CT_Comment extends this class. All callers share one static date formatter. An absent, literal
 * "null" or unparsable date yields null instead of an exception.
 */
package com.tf.write.filter.docx.types;

import com.tf.write.filter.xmlmodel.w.HDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChange extends CT_Markup
{
    /**
     * The trailing Z is matched as literal text; it marks UTC, so the time is read in UTC.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'kk':'mm':'ss'Z'"); 
    static {
        DATE_FORMAT.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    }
    
    public static String getAuthor(Attributes xAttr) throws SAXException{
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","author");
        return str;
    }

    public static HDate getDate(Attributes xAttr) throws SAXException{
        String dateForm = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","date");
        // The literal string "null" is treated the same as an absent attribute.
        if(dateForm !=null && dateForm.equals("null")==false){
            try
            {
                Date date;
                // SimpleDateFormat keeps internal state while parsing, so the shared instance is
                // locked to stop concurrent parses from corrupting each other.
                synchronized (DATE_FORMAT) {
                    date = DATE_FORMAT.parse(dateForm);
                }
                return new HDate(date);
            }
            catch (ParseException e)
            {
                // A malformed date is printed and returned as null, so the surrounding parse keeps
                // going.
                e.printStackTrace();
                return null;
            }
        }else 
            return null;
    }

    /**
     * The presence checks let a caller tell an absent author or date apart from one that is
     * present.
     */
    public static boolean isAuthorDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author") != null;
    }

    public static boolean isDateDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date") != null;
    }
}
