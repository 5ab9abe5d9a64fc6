package com.tf.write.filter.docx.types;

/**
 * ECMA Part 1 ST_OnOff (On/Off Value)
 * 
 */
public enum ST_OnOff {
    /**
     * on writes true and off writes false.
     */
    on {
        @Override
        public final boolean toWriteValue() { return true; }
    }, 
    
    off {
        @Override
        public final boolean toWriteValue() { return false; }
    }; 

    abstract public boolean toWriteValue();

    /**
     * @param val     "true", "false", "1", "0", "on", "off"; anything other than "0", "false" or "off" (including null) is on
     */
    public static ST_OnOff constant(String val) {
        // These comparisons are case-sensitive, so "OFF", "False" or " 0" all read as on. No input
        // ever raises an exception.
        if (val != null && (val.equals("0") || val.equals("false") || val.equals("off"))) {
            return off;
        }
        
        return on;
    }
}
