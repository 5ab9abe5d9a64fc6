package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_TargetScreenSz (Optimized Screen Resolution Options)
 * 
 */
public enum ST_TargetScreenSz {
    /** 544x376 pixels */
    SCR_544x376 {
        // Codes 0 to 10 follow declaration order, smallest screen first. The spaces before some
        // constant bodies have no effect.
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** 640x480 pixels */
    SCR_640x480 {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** 720x512 pixels */
    SCR_720x512 {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** 800x600 pixels */
    SCR_800x600 {
        @Override
        public final int toWriteValue() { return 3; }
    }, 

    /** 1024x768 pixels */
    SCR_1024x768 {
        @Override
        public final int toWriteValue() { return 4; }
    }, 

    /** 1152x882 pixels */
    SCR_1152x882 {
        @Override
        public final int toWriteValue() { return 5; }
    }, 

    /** 1152x900 pixels */
    SCR_1152x900  {
        @Override
        public final int toWriteValue() { return 6; }
    }, 

    /** 1280x1024 pixels */
    SCR_1280x1024  {
        @Override
        public final int toWriteValue() { return 7; }
    }, 

    /** 1600x1200 pixels */
    SCR_1600x1200  {
        @Override
        public final int toWriteValue() { return 8; }
    }, 

    /** 1800x1440 pixels */
    SCR_1800x1440 {
        @Override
        public final int toWriteValue() { return 9; }
    }, 

    /** 1920x1200 pixels */
    SCR_1920x1200 {
        @Override
        public final int toWriteValue() { return 10; }
    };

    abstract public int toWriteValue();
    
    /**
     * Constant names carry an "SCR_" prefix because identifiers cannot start with a digit,
     * so the prefix is added to the attribute value before the lookup.
     */
    public static ST_TargetScreenSz constant(String val) throws SAXException {
        // For example, "800x600" becomes "SCR_800x600" and writes 3. A null val becomes "SCR_null"
        // through string concatenation, and a value already carrying the prefix gets it twice;
        // neither names a constant. SCR_800x600 is passed as the default.
        return (ST_TargetScreenSz) SimpleType.valueOf(ST_TargetScreenSz.class, "SCR_" + val, SCR_800x600);
    }
}
