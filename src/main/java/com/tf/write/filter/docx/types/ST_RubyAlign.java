package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_RubyAlign (Horizontal Justification For Ruby Content)
 * 
 */
public enum ST_RubyAlign {
    /** Center Ruby Content Text Over the Base Content Text */
    center {
        // Codes 0 to 4 follow declaration order, and center is 0.
        @Override
        public final int toWriteValue() { return 0; }
    }, 
    
    /** Distribute Ruby Content Text Letters Evenly Over the Base Content Text */
    distributeLetter {
        @Override
        public final int toWriteValue() { return 1; }
    }, 
    
    /** Distribute Ruby Content Text With Spacing Over the Base Content Text */
    distributeSpace {
        @Override
        public final int toWriteValue() { return 2; }
    }, 
    
    /** Left Justify Ruby Content Text Against Base Content Text */
    left {
        @Override
        public final int toWriteValue() { return 3; }
    }, 
    
    /** Right Justify Ruby Content Text Against Base Content Text */
    right {
        @Override
        public final int toWriteValue() { return 4; }
    }; 

    abstract public int toWriteValue();

    public static ST_RubyAlign constant(String val) throws SAXException {
        // Unlike most of these types, no fallback constant is given and null is passed as the
        // default. Callers must not assume a non-null constant.
        return (ST_RubyAlign) SimpleType.valueOf(ST_RubyAlign.class, val, null);
    }
}
