/*
 * Names twelve color scheme slots with no per-constant data or write value. constant resolves a
 * string through SimpleType.valueOf and passes null as the third argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_ColorSchemeIndex {
    dark1, light1, dark2, light2,

    accent1, accent2, accent3,
    accent4, accent5, accent6,

    hyperlink, followedHyperlink;

    public final static ST_ColorSchemeIndex constant(String s) throws SAXException {
        return (ST_ColorSchemeIndex) SimpleType.valueOf(ST_ColorSchemeIndex.class, s, null);
    }
}
