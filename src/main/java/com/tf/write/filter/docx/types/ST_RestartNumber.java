package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_RestartNumber 
 * (Section Restart Location for Footnotes and Endnotes)
 * 
 */
public enum ST_RestartNumber {
    /** Continuous Numbering */
    continuous {
        // Codes 0 to 2 follow declaration order: continuous, eachSect, eachPage.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Restart At Beginning of Each Section */
    eachSect {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Restart At Beginning of Each Page */
    eachPage {
        @Override
        public final int toWriteValue() { return 2; }
    }; 

    abstract public int toWriteValue();

    /**
     * continuous is passed as the default to SimpleType.valueOf, and the lookup goes by constant
     * name.
     */
    public static ST_RestartNumber constant(String val) throws SAXException {
        return (ST_RestartNumber) SimpleType.valueOf(ST_RestartNumber.class, val, continuous);
    }
}
