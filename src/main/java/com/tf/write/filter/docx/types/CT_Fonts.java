/*
 * Reads theme font attributes for four script ranges: ascii, hAnsi, eastAsia and complex script.
 * Each getter returns the ST_Theme constant for its attribute string and does no presence check of
 * its own. The is...Defined methods let a caller test an attribute before reading it. The eastAsia
 * check looks at the plain eastAsia attribute, not eastAsiaTheme, which no getter here reads.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Fonts
{

    public static ST_Theme getAsciiTheme(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","asciiTheme");
        ST_Theme val = ST_Theme.constant(str);
        return val;
    }
    
    public static ST_Theme getHAnsiTheme(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hAnsiTheme");
        ST_Theme val = ST_Theme.constant(str);
        return val;
    }
    
    public static ST_Theme getEastAsiaTheme(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","eastAsiaTheme");
        ST_Theme val = ST_Theme.constant(str);
        return val;
    }
    
    /**
     * Both this lookup and isCsThemeDefined use the lowercase name cstheme, so renaming the
     * attribute means changing both places.
     */
    public static ST_Theme getCsTheme(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","cstheme");
        ST_Theme val = ST_Theme.constant(str);
        return val;
    }

    /**
     * This tests the eastAsia font-name attribute, not eastAsiaTheme. There is no presence check
     * for eastAsiaTheme in this class.
     */
    public static boolean isEastAsiaDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia") != null;
    }

    public static boolean isAsciiThemeDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme") != null;
    }

    public static boolean isHAnsiThemeDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme") != null;
    }

    public static boolean isCsThemeDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme") != null;
    }
}
