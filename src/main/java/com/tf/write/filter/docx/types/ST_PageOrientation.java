/*
 * Maps page orientation text to a constant whose toWriteValue gives the integer to write: 0 for
 * portrait, 1 for landscape.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_PageOrientation
 * 
 */
public enum ST_PageOrientation {
    /** Portrait Page Orientation */
    portrait {
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Landscape Page Orientation */
    landscape {
        @Override
        public final int toWriteValue() { return 1; }
    }; 
    
    abstract public int toWriteValue();

    public static ST_PageOrientation constant(String pageOreientation) throws SAXException {
        // SimpleType does the name lookup with portrait as the default; the cast is needed because
        // its result is not typed to this enum.
        return (ST_PageOrientation) SimpleType.valueOf(ST_PageOrientation.class, pageOreientation, portrait);
    }
}
