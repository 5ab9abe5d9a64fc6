package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_SectionMark (Section Break Presentation Types)
 * 
 */
public enum ST_SectionMark {
    /** Next Page Section Break */
    nextPage {
        // Codes 0 to 4 follow declaration order, starting with nextPage at 0.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Next Column Section Break */
    nextColumn {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Continuous Section Break */
    continuous {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** Even Page Section Break */
    evenPage {
        @Override
        public final int toWriteValue() { return 3; }
    }, 

    /** Odd Page Section Break */
    oddPage {
        @Override
        public final int toWriteValue() { return 4; }
    }; 

    abstract public int toWriteValue();

    /**
     * nextPage is passed as the default to SimpleType.valueOf. The lookup goes by constant name,
     * so names keep their schema spelling.
     */
    public static ST_SectionMark constant(String val) throws SAXException {
        return (ST_SectionMark) SimpleType.valueOf(ST_SectionMark.class, val, nextPage);
    }
}
