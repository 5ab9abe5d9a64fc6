package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_PageBorderZOrder (Z-Ordering of Border in Relation to Document)
 * 
 */
public enum ST_PageBorderZOrder {
    /** Specify that the Page Border shall be the Front of the Document */
    front {
        // front writes 0 and back writes 1.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Specify that the Page Border shall be in the Back of the Document */
    back {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /**
     * The comma before this semicolon is legal in an enum constant list. Constants can be appended
     * without touching it.
     */
    ;
    
    abstract public int toWriteValue();
    
    /**
     * front is passed as the default to SimpleType.valueOf.
     */
    public static ST_PageBorderZOrder constant(String pageBorderZOrder) throws SAXException {
        return (ST_PageBorderZOrder) SimpleType.valueOf(ST_PageBorderZOrder.class, pageBorderZOrder, front);
    }

}
