package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_NumberFormat (Number Encoding Schemes)
 * 
 */
public enum ST_NumberFormat {
    /** Decimal Numbers */
    decimal {
        // Each constant returns a fixed code for the writer's numbering model. The codes differ
        // from the enum ordinals further down, so toWriteValue() must never be replaced by
        // ordinal().
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Uppercase Roman Numerals */
    upperRoman {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Lowercase Roman Numerals */
    lowerRoman {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** Uppercase Latin Alphabet */
    upperLetter {
        @Override
        public final int toWriteValue() { return 3; }
    }, 

    /** Lowercase Latin Alphabet */
    lowerLetter {
        @Override
        public final int toWriteValue() { return 4; }
    }, 

    /** Ordinal Numbers (1st, 2nd, 3rd...) */
    ordinal {
        @Override
        public final int toWriteValue() { return 5; }
    }, 

    /** Cardinal Text Numbers */
    cardinalText {
        @Override
        public final int toWriteValue() { return 6; }
    }, 

    /** Ordinal Text Numbers */
    ordinalText {
        @Override
        public final int toWriteValue() { return 7; }
    }, 

    /** Hexadecimal Numbering */
    hex {
        @Override
        public final int toWriteValue() { return 8; }
    }, 

    /** Chicago Manual of Style */
    chicago {
        @Override
        public final int toWriteValue() { return 9; }
    }, 

    /** Ideographs */
    ideographDigital {
        @Override
        public final int toWriteValue() { return 10; }
    }, 

    /** Japanese Counting System */
    japaneseCounting {
        @Override
        public final int toWriteValue() { return 11; }
    }, 

    /** Aiueo Ordering */
    aiueo {
        @Override
        public final int toWriteValue() { return 12; }
    }, 

    /** Iroha Ordering */
    iroha {
        @Override
        public final int toWriteValue() { return 13; }
    }, 

    /** Full-Width Decimal Numbers */
    decimalFullWidth {
        @Override
        public final int toWriteValue() { return 14; }
    }, 

    /** Half-Width Decimal Numbers */
    decimalHalfWidth {
        @Override
        public final int toWriteValue() { return 15; }
    }, 

    /** Japanese Legal Numbering System */
    japaneseLegal {
        @Override
        public final int toWriteValue() { return 16; }
    }, 

    /** Japanese Digital Ten Thousand System */
    japaneseDigitalTenThousand {
        @Override
        public final int toWriteValue() { return 17; }
    }, 

    /** Decimal Numbers Enclosed in a Circle */
    decimalEnclosedCircle {
        @Override
        public final int toWriteValue() { return 18; }
    }, 

    /** Full-Width Decimal Numbers */
    decimalFullWidth2 {
        // This has the same description as decimalFullWidth but writes 19 rather than 14, so the
        // two constants are not interchangeable on write.
        @Override
        public final int toWriteValue() { return 19; }
    }, 

    /** Full-Width Aiueo Ordering */
    aiueoFullWidth {
        @Override
        public final int toWriteValue() { return 20; }
    }, 

    /** Full-Width Iroha Ordering */
    irohaFullWidth {
        @Override
        public final int toWriteValue() { return 21; }
    }, 

    /** Initial Zero Number */
    decimalZero {
        @Override
        public final int toWriteValue() { return 22; }
    }, 

    /** Bullet */
    bullet {
        @Override
        public final int toWriteValue() { return 23; }
    }, 

    /** Korean Ganada Numbering */
    ganada {
        @Override
        public final int toWriteValue() { return 24; }
    }, 

    /** Korean Chosung Numbering */
    chosung {
        @Override
        public final int toWriteValue() { return 25; }
    }, 

    /** Decimal Numbers Followed by a Period */
    decimalEnclosedFullstop {
        @Override
        public final int toWriteValue() { return 26; }
    }, 

    /** Decimal Numbers Enclosed in Parenthesis */
    decimalEnclosedParen {
        @Override
        public final int toWriteValue() { return 27; }
    }, 

    /** Decimal Numbers Enclosed in a Circle */
    decimalEnclosedCircleChinese {
        // This shares its description with decimalEnclosedCircle but writes 28 rather than 18.
        @Override
        public final int toWriteValue() { return 28; }
    }, 

    /** Ideographs Enclosed in a Circle */
    ideographEnclosedCircle {
        @Override
        public final int toWriteValue() { return 29; }
    }, 

    /** Traditional Ideograph Format */
    ideographTraditional {
        @Override
        public final int toWriteValue() { return 30; }
    }, 

    /** Zodiac Ideograph Format */
    ideographZodiac {
        @Override
        public final int toWriteValue() { return 31; }
    }, 

    /** Traditional Zodiac Ideograph Format */
    ideographZodiacTraditional {
        @Override
        public final int toWriteValue() { return 32; }
    }, 

    /** Taiwanese Counting System */
    taiwaneseCounting {
        @Override
        public final int toWriteValue() { return 33; }
    }, 

    /** Traditional Legal Ideograph Format */
    ideographLegalTraditional {
        @Override
        public final int toWriteValue() { return 34; }
    }, 

    /** Taiwanese Counting System (Thousand) */
    taiwaneseCountingThousand {
        @Override
        public final int toWriteValue() { return 35; }
    }, 

    /** Taiwanese Digital Ideograph Format */
    taiwaneseDigital {
        @Override
        public final int toWriteValue() { return 36; }
    }, 

    /** Chinese Counting System */
    chineseCounting {
        @Override
        public final int toWriteValue() { return 37; }
    }, 

    /** Chinese Legal Simplified Format */
    chineseLegalSimplified {
        @Override
        public final int toWriteValue() { return 38; }
    }, 

    /** Chinese Counting System (Thousand) */
    chineseCountingThousand {
        @Override
        public final int toWriteValue() { return 39; }
    }, 

    /** Korean Digital Counting System */
    koreanDigital {
        // Codes jump from 39 to 41 here, and no constant in this enum returns 40.
        @Override
        public final int toWriteValue() { return 41; }
    }, 

    /** Korean Counting System */
    koreanCounting {
        @Override
        public final int toWriteValue() { return 42; }
    }, 

    /** Korean Legal Numbering */
    koreanLegal {
        @Override
        public final int toWriteValue() { return 43; }
    }, 

    /** Korean Digital Counting System 2 */
    koreanDigital2 {
        @Override
        public final int toWriteValue() { return 44; }
    }, 

    /** Vietnamese Counting System */
    vietnameseCounting {
        // From here on, codes leave declaration order: vietnameseCounting 56, russianLower 58,
        // russianUpper 59, none 60, numberInDash 57, then hebrew1 45 onward. Sorting by code gives
        // a different order than values().
        @Override
        public final int toWriteValue() { return 56; }
    }, 

    /** Russian Lower */
    russianLower {
        @Override
        public final int toWriteValue() { return 58; }
    }, 

    /** Russian Upper */
    russianUpper {
        @Override
        public final int toWriteValue() { return 59; }
    }, 

    /** No Formatting */
    none {
        // none writes 60, the highest code in this enum, and not 0, which belongs to decimal.
        @Override
        public final int toWriteValue() { return 60; }
    }, 

    /** Number With Dashes */
    numberInDash {
        @Override
        public final int toWriteValue() { return 57; }
    }, 

    /** Hebrew Numerals */
    hebrew1 {
        @Override
        public final int toWriteValue() { return 45; }
    }, 

    /** Hebrew Alphabet */
    hebrew2 {
        // hebrew2 writes 47 and arabicAlpha below writes 46, so these two codes run opposite to
        // declaration order.
        @Override
        public final int toWriteValue() { return 47; }
    }, 

    /** Arabic Alphabet Numbering */
    arabicAlpha {
        @Override
        public final int toWriteValue() { return 46; }
    }, 

    /** Arabic Abjad Numbering */
    arabicAbjad {
        @Override
        public final int toWriteValue() { return 48; }
    }, 

    /** Hindi Vowel */
    hindiVowels {
        @Override
        public final int toWriteValue() { return 49; }
    }, 

    /** Hindi Consonant */
    hindiConsonants {
        @Override
        public final int toWriteValue() { return 50; }
    }, 

    /** Hindi Numerals */
    hindiNumbers {
        @Override
        public final int toWriteValue() { return 51; }
    }, 

    /** Hindi Counting System */
    hindiCounting {
        @Override
        public final int toWriteValue() { return 52; }
    }, 

    /** Thai Letters */
    thaiLetters {
        @Override
        public final int toWriteValue() { return 53; }
    }, 

    /** Thai Numerals */
    thaiNumbers {
        @Override
        public final int toWriteValue() { return 54; }
    }, 

    /** Thai Counting System */
    thaiCounting {
        @Override
        public final int toWriteValue() { return 55; }

    };
    
    /**
     * Every constant must override this. Because the method is abstract, a new constant without a
     * body fails to compile.
     */
    abstract public int toWriteValue();
    
    /**
     * The value is looked up by constant name, so names must keep the exact schema spelling,
     * including case. decimal is passed to SimpleType.valueOf as the default.
     */
    public static ST_NumberFormat constant(String val) throws SAXException {
        return (ST_NumberFormat) SimpleType.valueOf(ST_NumberFormat.class, val, decimal);
    }
}
