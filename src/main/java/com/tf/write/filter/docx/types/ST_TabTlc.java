package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_TabTlc (Custom Tab Stop Leader Character)
 * 
 */
public enum ST_TabTlc {
    /** No Separator Line */
    none {
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Dotted Separator Line */
    dot {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Dashed Separator Line */
    hyphen {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** Single Solid Separator Line */
    underscore {
        @Override
        public final int toWriteValue() { return 3; }
    }, 

    /** Heavy Solid Separator Line */
    heavy {
        @Override
        public final int toWriteValue() { return 4; }
    },

    /** Middle Dot Separator Line */
    middleDot {
        @Override
        public final int toWriteValue() { return 5; }
    }; 

    abstract public int toWriteValue();

    public static ST_TabTlc constant(String val) throws SAXException {
        // none is passed as the default to SimpleType.valueOf.
        return (ST_TabTlc) SimpleType.valueOf(ST_TabTlc.class, val, none);
    }
}
