/*
 * Maps the chapter separator tokens to write values 0 through 4 in declaration order, hyphen
 * through enDash. constant resolves a string with SimpleType.valueOf and passes null as the third
 * argument. Unlike ST_Border and ST_BrType, no constant of this enum is handed over.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_ChapterSep {
    hyphen {
        @Override
        public final int toWriteValue() {
            return 0x00;
        }
    },

    period {
        @Override
        public final int toWriteValue() {
            return 0x01;
        }
    },

    colon {
        @Override
        public final int toWriteValue() {
            return 0x02;
        }
    },

    emDash {
        @Override
        public final int toWriteValue() {
            return 0x03;
        }
    },

    enDash {
        @Override
        public final int toWriteValue() {
            return 0x04;
        }
    };

    public final static ST_ChapterSep constant(String s) throws SAXException {
        return (ST_ChapterSep) SimpleType.valueOf(ST_ChapterSep.class, s, null);
    }

    public abstract int toWriteValue();
}
