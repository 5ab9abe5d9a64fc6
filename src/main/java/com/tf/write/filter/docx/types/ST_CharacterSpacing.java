/*
 * Maps the three character spacing tokens to 0, 1 and 2 in declaration order, so here toWriteValue
 * equals ordinal(). constant looks a string up through SimpleType.valueOf with null as the third
 * argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_CharacterSpacing {
    doNotCompress {
        @Override
        public final int toWriteValue() {
            return 0x00;
        }
    },

    compressPunctuation {
        @Override
        public final int toWriteValue() {
            return 0x01;
        }
    },

    compressPunctuationAndJapaneseKana {
        @Override
        public final int toWriteValue() {
            return 0x02;
        }
    };

    public final static ST_CharacterSpacing constant(String s) throws SAXException {
        return (ST_CharacterSpacing) SimpleType.valueOf(ST_CharacterSpacing.class, s, null);
    }

    public abstract int toWriteValue();
}
