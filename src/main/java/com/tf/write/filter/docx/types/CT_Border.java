/*
 * Reads border attributes from a SAX attribute list. Each getter looks up one attribute in the
 * WordprocessingML main namespace and converts the string through the matching ST_ type into the
 * value the write model uses. The getters do not check whether their attribute is present. The
 * paired is...Defined methods let a caller test for sz, space, shadow and frame before reading
 * them, so attributes the element does not carry can be skipped.
 */
package com.tf.write.filter.docx.types;

import com.tf.write.model.struct.AutoableColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Border
{
    
    /**
     * Maps the val string to a border style constant through ST_Border, then to that constant's
     * integer write-model code.
     */
    public static int getVal(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_Border.constant(str).toWriteValue();
        return val;
    }
    /**
     * sz and space both use the unsigned decimal conversion and differ only in the attribute name
     * they read.
     */
    public static int getSz(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","sz");
        int val= ST_UnsignedDecimalNumber.toWriteValue(str);
        return val;
    }
    public static int getSpace(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","space");
        int val= ST_UnsignedDecimalNumber.toWriteValue(str);
        return val;
    }
    /**
     * shadow and frame are on/off flags, turned into a boolean through ST_OnOff.
     */
    public static boolean getShadow(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","shadow");
        boolean val = ST_OnOff.constant(str).toWriteValue();
        return val;
    }
    public static boolean getFrame(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","frame");
        boolean val = ST_OnOff.constant(str).toWriteValue();
        return val;
    }
    /**
     * Unlike the other getters, this returns an AutoableColor object built by ST_HexColor from the
     * color string, not a primitive.
     */
    public static AutoableColor findColor(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","color");
        AutoableColor val = ST_HexColor.toWriteValue(str);
        return val;
    }

    /**
     * The presence checks only compare the lookup result with null, so an attribute that is
     * present with an empty value still counts as defined.
     */
    public static boolean isSzDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz") != null;
    }

    public static boolean isSpaceDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space") != null;
    }

    public static boolean isShadowDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow") != null;
    }

    public static boolean isFrameDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame") != null;
    }
}
