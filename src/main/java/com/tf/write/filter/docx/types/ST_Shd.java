package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_Shd (Shading Pattern Definitions)
 * 
 */
public enum ST_Shd {
    /** No Pattern */
    nil {
        // nil writes 113, above every pattern code, and not 0, which belongs to clear.
        @Override
        public final int toWriteValue() { return 113; }
    }, 
    
    /** Solid Background Pattern */
    clear {
        @Override
        public final int toWriteValue() { return 0; }
    }, 
    
    /** Solid Foreground Pattern */
    solid {
        // Pattern codes run from 100 to 112, so they never overlap the percentage codes 5 to 95
        // used by the pctN constants.
        @Override
        public final int toWriteValue() { return 100; }
    }, 
    
    /** Horizontal Stripe Pattern */
    horzStripe {
        @Override
        public final int toWriteValue() { return 101; }
    }, 
    
    /** Vertical Stripe Pattern */
    vertStripe {
        @Override
        public final int toWriteValue() { return 102; }
    }, 
    
    /** Reverse Diagonal Stripe Pattern */
    reverseDiagStripe {
        @Override
        public final int toWriteValue() { return 103; }
    }, 
    
    /** Diagonal Stripe Pattern */
    diagStripe {
        @Override
        public final int toWriteValue() { return 104; }
    }, 
    
    /** Horizontal Cross-Hatch Pattern */
    horzCross {
        @Override
        public final int toWriteValue() { return 105; }
    }, 
    
    /** Diagonal Cross-Hatch Pattern */
    diagCross {
        @Override
        public final int toWriteValue() { return 106; }
    }, 
    
    /** Thin Horizontal Stripe Pattern */
    thinHorzStripe {
        @Override
        public final int toWriteValue() { return 107; }
    }, 
    
    /** Thin Vertical Stripe Pattern */
    thinVertStripe {
        @Override
        public final int toWriteValue() { return 108; }
    }, 
    
    /** Thin Stripe Pattern in the Reverse of the Diagonal Direction */
    thinReverseDiagStripe {
        @Override
        public final int toWriteValue() { return 109; }
    }, 
    
    /** Thin Stripe Pattern in the Diagonal Direction */
    thinDiagStripe {
        @Override
        public final int toWriteValue() { return 110; }
    }, 
    
    /** Thin Horizontal Cross-Hatch Pattern */
    thinHorzCross {
        @Override
        public final int toWriteValue() { return 111; }
    }, 
    
    /** Thin Diagonal Cross-Hatch Pattern */
    thinDiagCross {
        @Override
        public final int toWriteValue() { return 112; }
    }, 
    
    /** 5% Foreground Pattern */
    pct5 {
        // Each pctN constant writes N, the percentage itself. For example, pct5 writes 5 and pct50
        // writes 50.
        @Override
        public final int toWriteValue() { return 5; }
    }, 
    
    /** 10% Foreground Pattern */
    pct10 {
        @Override
        public final int toWriteValue() { return 10; }
    }, 
    
    /** 12.5% Foreground Pattern */
    pct12 {
        // Fractional percentages keep only the integer part: 12.5% writes 12, and likewise 37.5%
        // writes 37, 62.5% writes 62 and 87.5% writes 87.
        @Override
        public final int toWriteValue() { return 12; }
    }, 
    
    /** 15% Foreground Pattern */
    pct15 {
        @Override
        public final int toWriteValue() { return 15; }
    }, 
    
    /** 20% Foreground Pattern */
    pct20 {
        @Override
        public final int toWriteValue() { return 20; }
    }, 
    
    /** 25% Foreground Pattern */
    pct25 {
        @Override
        public final int toWriteValue() { return 25; }
    }, 
    
    /** 30% Foreground Pattern */
    pct30 {
        @Override
        public final int toWriteValue() { return 30; }
    }, 
    
    /** 35% Foreground Pattern */
    pct35 {
        @Override
        public final int toWriteValue() { return 35; }
    }, 
    
    /** 37.5% Foreground Pattern */
    pct37 {
        @Override
        public final int toWriteValue() { return 37; }
    }, 
    
    /** 40% Foreground Pattern */
    pct40 {
        @Override
        public final int toWriteValue() { return 40; }
    }, 
    
    /** 45% Foreground Pattern */
    pct45 {
        @Override
        public final int toWriteValue() { return 45; }
    }, 
    
    /** 50% Foreground Pattern */
    pct50 {
        @Override
        public final int toWriteValue() { return 50; }
    }, 
    
    /** 55% Foreground Pattern */
    pct55 {
        @Override
        public final int toWriteValue() { return 55; }
    }, 
    
    /** 60% Foreground Pattern */
    pct60 {
        @Override
        public final int toWriteValue() { return 60; }
    }, 
    
    /** 62.5% Foreground Pattern */
    pct62 {
        @Override
        public final int toWriteValue() { return 62; }
    }, 
    
    /** 65% Foreground Pattern */
    pct65 {
        @Override
        public final int toWriteValue() { return 65; }
    }, 
    
    /** 70% Foreground Pattern */
    pct70 {
        @Override
        public final int toWriteValue() { return 70; }
    }, 
    
    /** 75% Foreground Pattern */
    pct75 {
        @Override
        public final int toWriteValue() { return 75; }
    }, 
    
    /** 80% Foreground Pattern */
    pct80 {
        @Override
        public final int toWriteValue() { return 80; }
    }, 
    
    /** 85% Foreground Pattern */
    pct85 {
        @Override
        public final int toWriteValue() { return 85; }
    }, 
    
    /** 87.5% Foreground Pattern */
    pct87 {
        @Override
        public final int toWriteValue() { return 87; }
    }, 
    
    /** 90% Foreground Pattern */
    pct90 {
        @Override
        public final int toWriteValue() { return 90; }
    }, 
    
    /** 95% Foreground Pattern */
    pct95 {
        @Override
        public final int toWriteValue() { return 95; }
    }; 

    abstract public int toWriteValue();
    
    /**
     * Null is passed as the default here, with no fallback pattern, so callers must not assume a
     * non-null constant.
     */
    public static ST_Shd constant(String Shd) throws SAXException {
        return (ST_Shd) SimpleType.valueOf(ST_Shd.class, Shd, null);
    }
}
