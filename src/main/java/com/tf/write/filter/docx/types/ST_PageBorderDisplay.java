package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_PageBorderDisplay (Specifies which Pages in a Set Require Borders)
 * 
 */
public enum ST_PageBorderDisplay {
    /** Display Border on All Pages */
    allPages {
        // Codes 0 to 2 follow declaration order.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Display Border on First Page Only */
    firstPage {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Display Border on All Pages but the First Page */
    notFirstPage {
        @Override
        public final int toWriteValue() { return 2; }
    };

    abstract public int toWriteValue();
    
    /**
     * allPages is passed as the default, matching the schema meaning of border display on every
     * page.
     */
    public static ST_PageBorderDisplay constant(String pageBorderDisplay) throws SAXException {
        return (ST_PageBorderDisplay) SimpleType.valueOf(ST_PageBorderDisplay.class, pageBorderDisplay, allPages);
    }
}
