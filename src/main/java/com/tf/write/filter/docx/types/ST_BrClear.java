/*
 * Declares four break clear constants only, with empty bodies and no lookup or write value method.
 */
package com.tf.write.filter.docx.types;

public enum ST_BrClear {
    none {

    },

    left {

    },

    right {

    },

    all {

    };

    // preventing instantiation
    private ST_BrClear() {
    }

}
