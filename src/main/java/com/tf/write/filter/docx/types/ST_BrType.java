/*
 * Maps the page, column and textWrapping break types to write values 2, 0 and 1. constant resolves
 * a string through SimpleType.valueOf, passing textWrapping as the third argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_BrType {
    /**
     * The values do not follow declaration order: page is declared first but returns 2.
     */
    page {
        @Override
        public final int toWriteValue() {
            return 2;
        }
    },

    column {
        @Override
        public final int toWriteValue() {
            return 0;
        }
    },

    textWrapping {
        @Override
        public final int toWriteValue() {
            return 1;
        }
    };

    public final static ST_BrType constant(String s) throws SAXException {
        return (ST_BrType) SimpleType.valueOf(ST_BrType.class, s, textWrapping);
    }

    public abstract int toWriteValue();
}
