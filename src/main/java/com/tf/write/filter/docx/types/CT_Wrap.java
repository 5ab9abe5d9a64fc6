/*
 * Static helpers read the type, side, anchorx and anchory attributes from a SAX attribute set and
 * convert each through its matching simple-type enum's constant lookup into an int drawing value.
 * Any SAXException raised by a lookup passes straight to the caller.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.ComplexType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Wrap extends ComplexType {
    public static int getType(Attributes attrs) throws SAXException {
        return ST_WrapType.constant(attrs.getValue("type")).toDrawingValue();
    }

    public static int getSide(Attributes attrs) throws SAXException {
        return ST_WrapSide.constant(attrs.getValue("side")).toDrawingValue();
    }

    public static int getAnchorx(Attributes attrs) throws SAXException {
        return ST_HorizontalAnchor.constant(attrs.getValue("anchorx")).toDrawingValue();
    }

    public static int getAnchory(Attributes attrs) throws SAXException {
        return ST_VerticalAnchor.constant(attrs.getValue("anchory")).toDrawingValue();
    }
}
