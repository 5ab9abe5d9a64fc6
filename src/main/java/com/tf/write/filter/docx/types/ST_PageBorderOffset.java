package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_PageBorderOffset (Relative Offset of Border Placement)
 * 
 */
public enum ST_PageBorderOffset {
    /** Page Border is Measured Relative to the Page Edge */
    page {
        // page writes 0 and text writes 1, in declaration order.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Page Border is Measured Relative to the Text */
    text {
        @Override
        public final int toWriteValue() { return 1; }
    }; 

    abstract public int toWriteValue();
    
    /**
     * page is passed as the default to SimpleType.valueOf. The lookup goes by constant name.
     */
    public static ST_PageBorderOffset constant(String pageBorderOffset) throws SAXException {
        return (ST_PageBorderOffset) SimpleType.valueOf(ST_PageBorderOffset.class, pageBorderOffset, page);
    }

}
