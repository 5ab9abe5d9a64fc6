package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_Proof
 * 
 */
public enum ST_Proof {
    /** Spelling and Grammatical Errors Are Not Present In Contents */
    clean {
        // clean writes true and dirty writes false.
        @Override
        public final boolean toWriteValue() { return true; }
    }, 

    /** Contents Contain Grammatical or Spelling Errors */
    dirty {
        @Override
        public final boolean toWriteValue() { return false; }
    }; 
    
    abstract public boolean toWriteValue();

    /**
     * dirty is passed as the default, so the resulting write value is false.
     */
    public static ST_Proof constant(String val) throws SAXException {
        return (ST_Proof) SimpleType.valueOf(ST_Proof.class, val, dirty);
    }
}
