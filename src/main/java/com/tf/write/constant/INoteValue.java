package com.tf.write.constant;

/**
 * Each array is indexed separately from 0. "page-bottom" and "continuous" are the zero entries.
 */
public interface INoteValue {
    
    // Text-position
    String STR_POS[] = 
    { 
        "page-bottom", 
        "beneath-text", 
        "sect-end", 
        "doc-end" 
    };
    
    // Numbering-restart
    String STR_RESTART[] = 
    { 
        "continuous", 
        "each-sect", 
        "each-page" 
    };
    
    // NoteType
    String STR_TYPE[] =
    { 
        "normal",               // index 0x00
        "separator",            // index 0x01
        "continuation-separator",   // index 0x02
        "notice" 
    };                  // index 0x03
}
