/*
 * Maps each border style token to the int that toWriteValue returns for the writer. A caller
 * resolves a string with constant, which goes through SimpleType.valueOf, and then reads
 * toWriteValue on the result. Apart from nil, the values count up from none at 0x00 to
 * zigZagStitch at 0xbd, closely following declaration order. toString is overridden so that Double
 * renders as the lowercase word Java reserves.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Each constant carries its own final toWriteValue body, so a value is fixed per constant rather
 * than computed from ordinal(). Because the method is abstract, a constant added without a body
 * fails to compile.
 */
public enum ST_Border {
    /**
     * nil is declared first but lies outside the run. Its 66535 is far above 189 (0xbd), the
     * largest value any other constant returns, so once nil is included the values do not fit a
     * table indexed from 0 to 189.
     */
    nil {
        @Override
        public final int toWriteValue() {
            return 66535;
        }
    },

    /**
     * none has ordinal 1 and value 0x00, which starts the ordinal-minus-one relation the later
     * constants follow. For example, single has ordinal 2 and returns 0x01.
     */
    none {
        @Override
        public final int toWriteValue() {
            return 0x00;
        }
    },

    /**
     * single is also the constant that constant() hands to SimpleType.valueOf as its third
     * argument.
     */
    single {
        @Override
        public final int toWriteValue() {
            return 0x01;
        }
    },

    thick {
        @Override
        public final int toWriteValue() {
            return 0x02;
        }
    },

    /**
     * The constant is capitalised because double is a reserved word in Java. name() still returns
     * Double, while the toString override below returns double, so code comparing text must pick
     * the form it expects.
     */
    Double {
        @Override
        public final int toWriteValue() {
            return 0x03;
        }
    },

    dotted {
        @Override
        public final int toWriteValue() {
            return 0x04;
        }
    },

    dashed {
        @Override
        public final int toWriteValue() {
            return 0x05;
        }
    },

    dotDash {
        @Override
        public final int toWriteValue() {
            return 0x06;
        }
    },

    dotDotDash {
        @Override
        public final int toWriteValue() {
            return 0x07;
        }
    },

    /**
     * triple closes the stretch from none to triple at 0x08 (8). The next constant carries on at
     * 0x09 without a gap.
     */
    triple {
        @Override
        public final int toWriteValue() {
            return 0x08;
        }
    },

    /**
     * The nine thin/thick gap variants take 0x09 to 0x11 (9 to 17) in declaration order. They come
     * as small, medium and large groups of three, each group ordered thinThick, thickThin,
     * thinThickThin.
     */
    thinThickSmallGap {
        @Override
        public final int toWriteValue() {
            return 0x09;
        }
    },

    thickThinSmallGap {
        @Override
        public final int toWriteValue() {
            return 0x0a;
        }
    },

    thinThickThinSmallGap {
        @Override
        public final int toWriteValue() {
            return 0x0b;
        }
    },

    thinThickMediumGap {
        @Override
        public final int toWriteValue() {
            return 0x0c;
        }
    },

    thickThinMediumGap {
        @Override
        public final int toWriteValue() {
            return 0x0d;
        }
    },

    thinThickThinMediumGap {
        @Override
        public final int toWriteValue() {
            return 0x0e;
        }
    },

    thinThickLargeGap {
        @Override
        public final int toWriteValue() {
            return 0x0f;
        }
    },

    thickThinLargeGap {
        @Override
        public final int toWriteValue() {
            return 0x10;
        }
    },

    thinThickThinLargeGap {
        @Override
        public final int toWriteValue() {
            return 0x11;
        }
    },

    /**
     * wave resumes directly after thinThickThinLargeGap's 0x11, at 0x12 (18).
     */
    wave {
        @Override
        public final int toWriteValue() {
            return 0x12;
        }
    },

    /**
     * doubleWave needs no special spelling, since only the bare word double is reserved, so its
     * toString is the plain constant name.
     */
    doubleWave {
        @Override
        public final int toWriteValue() {
            return 0x13;
        }
    },

    /**
     * dashSmallGap at 0x14 (20) sits far from dashed at 0x05. Values follow declaration position,
     * not similarity of names.
     */
    dashSmallGap {
        @Override
        public final int toWriteValue() {
            return 0x14;
        }
    },

    dashDotStroked {
        @Override
        public final int toWriteValue() {
            return 0x15;
        }
    },

    /**
     * A Java identifier cannot begin with a digit, so this constant is spelled threeDEmboss.
     * Unlike Double, it gets no special case in toString, so its text form is the identifier
     * itself; the same holds for threeDEngrave.
     */
    threeDEmboss {
        @Override
        public final int toWriteValue() {
            return 0x16;
        }
    },

    threeDEngrave {
        @Override
        public final int toWriteValue() {
            return 0x17;
        }
    },

    /**
     * outset and inset at 0x18 and 0x19 (24 and 25) end the styles declared before apples.
     */
    outset {
        @Override
        public final int toWriteValue() {
            return 0x18;
        }
    },

    inset {
        @Override
        public final int toWriteValue() {
            return 0x19;
        }
    },

    /**
     * From apples (0x1a, 26) to zigZagStitch (0xbd, 189), each constant returns one more than the
     * one declared above it. The single exception is the pushPinNote pair further down.
     */
    apples {
        @Override
        public final int toWriteValue() {
            return 0x1a;
        }
    },

    archedScallops {
        @Override
        public final int toWriteValue() {
            return 0x1b;
        }
    },

    babyPacifier {
        @Override
        public final int toWriteValue() {
            return 0x1c;
        }
    },

    babyRattle {
        @Override
        public final int toWriteValue() {
            return 0x1d;
        }
    },

    /**
     * The digit inside this name is legal because it is not the first character, and toString
     * returns balloons3Colors unchanged.
     */
    balloons3Colors {
        @Override
        public final int toWriteValue() {
            return 0x1e;
        }
    },

    balloonsHotAir {
        @Override
        public final int toWriteValue() {
            return 0x1f;
        }
    },

    basicBlackDashes {
        @Override
        public final int toWriteValue() {
            return 0x20;
        }
    },

    basicBlackDots {
        @Override
        public final int toWriteValue() {
            return 0x21;
        }
    },

    basicBlackSquares {
        @Override
        public final int toWriteValue() {
            return 0x22;
        }
    },

    basicThinLines {
        @Override
        public final int toWriteValue() {
            return 0x23;
        }
    },

    basicWhiteDashes {
        @Override
        public final int toWriteValue() {
            return 0x24;
        }
    },

    basicWhiteDots {
        @Override
        public final int toWriteValue() {
            return 0x25;
        }
    },

    basicWhiteSquares {
        @Override
        public final int toWriteValue() {
            return 0x26;
        }
    },

    basicWideInline {
        @Override
        public final int toWriteValue() {
            return 0x27;
        }
    },

    basicWideMidline {
        @Override
        public final int toWriteValue() {
            return 0x28;
        }
    },

    basicWideOutline {
        @Override
        public final int toWriteValue() {
            return 0x29;
        }
    },

    /**
     * 0x2a is 42. bats is the sixteenth constant after apples, and 26 plus 16 gives 42, so no
     * value is skipped between them.
     */
    bats {
        @Override
        public final int toWriteValue() {
            return 0x2a;
        }
    },

    birds {
        @Override
        public final int toWriteValue() {
            return 0x2b;
        }
    },

    birdsFlight {
        @Override
        public final int toWriteValue() {
            return 0x2c;
        }
    },

    cabins {
        @Override
        public final int toWriteValue() {
            return 0x2d;
        }
    },

    cakeSlice {
        @Override
        public final int toWriteValue() {
            return 0x2e;
        }
    },

    candyCorn {
        @Override
        public final int toWriteValue() {
            return 0x2f;
        }
    },

    celticKnotwork {
        @Override
        public final int toWriteValue() {
            return 0x30;
        }
    },

    certificateBanner {
        @Override
        public final int toWriteValue() {
            return 0x31;
        }
    },

    chainLink {
        @Override
        public final int toWriteValue() {
            return 0x32;
        }
    },

    champagneBottle {
        @Override
        public final int toWriteValue() {
            return 0x33;
        }
    },

    checkedBarBlack {
        @Override
        public final int toWriteValue() {
            return 0x34;
        }
    },

    checkedBarColor {
        @Override
        public final int toWriteValue() {
            return 0x35;
        }
    },

    checkered {
        @Override
        public final int toWriteValue() {
            return 0x36;
        }
    },

    christmasTree {
        @Override
        public final int toWriteValue() {
            return 0x37;
        }
    },

    circlesLines {
        @Override
        public final int toWriteValue() {
            return 0x38;
        }
    },

    circlesRectangles {
        @Override
        public final int toWriteValue() {
            return 0x39;
        }
    },

    classicalWave {
        @Override
        public final int toWriteValue() {
            return 0x3a;
        }
    },

    clocks {
        @Override
        public final int toWriteValue() {
            return 0x3b;
        }
    },

    compass {
        @Override
        public final int toWriteValue() {
            return 0x3c;
        }
    },

    confetti {
        @Override
        public final int toWriteValue() {
            return 0x3d;
        }
    },

    confettiGrays {
        @Override
        public final int toWriteValue() {
            return 0x3e;
        }
    },

    confettiOutline {
        @Override
        public final int toWriteValue() {
            return 0x3f;
        }
    },

    confettiStreamers {
        @Override
        public final int toWriteValue() {
            return 0x40;
        }
    },

    confettiWhite {
        @Override
        public final int toWriteValue() {
            return 0x41;
        }
    },

    cornerTriangles {
        @Override
        public final int toWriteValue() {
            return 0x42;
        }
    },

    couponCutoutDashes {
        @Override
        public final int toWriteValue() {
            return 0x43;
        }
    },

    couponCutoutDots {
        @Override
        public final int toWriteValue() {
            return 0x44;
        }
    },

    crazyMaze {
        @Override
        public final int toWriteValue() {
            return 0x45;
        }
    },

    creaturesButterfly {
        @Override
        public final int toWriteValue() {
            return 0x46;
        }
    },

    creaturesFish {
        @Override
        public final int toWriteValue() {
            return 0x47;
        }
    },

    creaturesInsects {
        @Override
        public final int toWriteValue() {
            return 0x48;
        }
    },

    creaturesLadyBug {
        @Override
        public final int toWriteValue() {
            return 0x49;
        }
    },

    crossStitch {
        @Override
        public final int toWriteValue() {
            return 0x4a;
        }
    },

    cup {
        @Override
        public final int toWriteValue() {
            return 0x4b;
        }
    },

    decoArch {
        @Override
        public final int toWriteValue() {
            return 0x4c;
        }
    },

    decoArchColor {
        @Override
        public final int toWriteValue() {
            return 0x4d;
        }
    },

    decoBlocks {
        @Override
        public final int toWriteValue() {
            return 0x4e;
        }
    },

    diamondsGray {
        @Override
        public final int toWriteValue() {
            return 0x4f;
        }
    },

    doubleD {
        @Override
        public final int toWriteValue() {
            return 0x50;
        }
    },

    doubleDiamonds {
        @Override
        public final int toWriteValue() {
            return 0x51;
        }
    },

    /**
     * earth1 and earth2 take 0x52 and 0x53 (82 and 83), so the trailing digit rises together with
     * the value.
     */
    earth1 {
        @Override
        public final int toWriteValue() {
            return 0x52;
        }
    },

    earth2 {
        @Override
        public final int toWriteValue() {
            return 0x53;
        }
    },

    eclipsingSquares1 {
        @Override
        public final int toWriteValue() {
            return 0x54;
        }
    },

    eclipsingSquares2 {
        @Override
        public final int toWriteValue() {
            return 0x55;
        }
    },

    eggsBlack {
        @Override
        public final int toWriteValue() {
            return 0x56;
        }
    },

    fans {
        @Override
        public final int toWriteValue() {
            return 0x57;
        }
    },

    film {
        @Override
        public final int toWriteValue() {
            return 0x58;
        }
    },

    firecrackers {
        @Override
        public final int toWriteValue() {
            return 0x59;
        }
    },

    flowersBlockPrint {
        @Override
        public final int toWriteValue() {
            return 0x5a;
        }
    },

    flowersDaisies {
        @Override
        public final int toWriteValue() {
            return 0x5b;
        }
    },

    flowersModern1 {
        @Override
        public final int toWriteValue() {
            return 0x5c;
        }
    },

    flowersModern2 {
        @Override
        public final int toWriteValue() {
            return 0x5d;
        }
    },

    flowersPansy {
        @Override
        public final int toWriteValue() {
            return 0x5e;
        }
    },

    flowersRedRose {
        @Override
        public final int toWriteValue() {
            return 0x5f;
        }
    },

    flowersRoses {
        @Override
        public final int toWriteValue() {
            return 0x60;
        }
    },

    flowersTeacup {
        @Override
        public final int toWriteValue() {
            return 0x61;
        }
    },

    flowersTiny {
        @Override
        public final int toWriteValue() {
            return 0x62;
        }
    },

    gems {
        @Override
        public final int toWriteValue() {
            return 0x63;
        }
    },

    gingerbreadMan {
        @Override
        public final int toWriteValue() {
            return 0x64;
        }
    },

    /**
     * 0x65 is 101. gradient lies 75 constants after apples, and 26 plus 75 gives 101.
     */
    gradient {
        @Override
        public final int toWriteValue() {
            return 0x65;
        }
    },

    handmade1 {
        @Override
        public final int toWriteValue() {
            return 0x66;
        }
    },

    handmade2 {
        @Override
        public final int toWriteValue() {
            return 0x67;
        }
    },

    heartBalloon {
        @Override
        public final int toWriteValue() {
            return 0x68;
        }
    },

    heartGray {
        @Override
        public final int toWriteValue() {
            return 0x69;
        }
    },

    hearts {
        @Override
        public final int toWriteValue() {
            return 0x6a;
        }
    },

    heebieJeebies {
        @Override
        public final int toWriteValue() {
            return 0x6b;
        }
    },

    holly {
        @Override
        public final int toWriteValue() {
            return 0x6c;
        }
    },

    houseFunky {
        @Override
        public final int toWriteValue() {
            return 0x6d;
        }
    },

    hypnotic {
        @Override
        public final int toWriteValue() {
            return 0x6e;
        }
    },

    iceCreamCones {
        @Override
        public final int toWriteValue() {
            return 0x6f;
        }
    },

    lightBulb {
        @Override
        public final int toWriteValue() {
            return 0x70;
        }
    },

    lightning1 {
        @Override
        public final int toWriteValue() {
            return 0x71;
        }
    },

    lightning2 {
        @Override
        public final int toWriteValue() {
            return 0x72;
        }
    },

    mapPins {
        @Override
        public final int toWriteValue() {
            return 0x73;
        }
    },

    mapleLeaf {
        @Override
        public final int toWriteValue() {
            return 0x74;
        }
    },

    mapleMuffins {
        @Override
        public final int toWriteValue() {
            return 0x75;
        }
    },

    marquee {
        @Override
        public final int toWriteValue() {
            return 0x76;
        }
    },

    marqueeToothed {
        @Override
        public final int toWriteValue() {
            return 0x77;
        }
    },

    moons {
        @Override
        public final int toWriteValue() {
            return 0x78;
        }
    },

    mosaic {
        @Override
        public final int toWriteValue() {
            return 0x79;
        }
    },

    musicNotes {
        @Override
        public final int toWriteValue() {
            return 0x7a;
        }
    },

    northwest {
        @Override
        public final int toWriteValue() {
            return 0x7b;
        }
    },

    ovals {
        @Override
        public final int toWriteValue() {
            return 0x7c;
        }
    },

    packages {
        @Override
        public final int toWriteValue() {
            return 0x7d;
        }
    },

    palmsBlack {
        @Override
        public final int toWriteValue() {
            return 0x7e;
        }
    },

    palmsColor {
        @Override
        public final int toWriteValue() {
            return 0x7f;
        }
    },

    /**
     * paperClips is the first value above 0x7f (127). From here on the values no longer fit a
     * signed Java byte, where a narrowing cast would turn 0x80 into -128.
     */
    paperClips {
        @Override
        public final int toWriteValue() {
            return 0x80;
        }
    },

    papyrus {
        @Override
        public final int toWriteValue() {
            return 0x81;
        }
    },

    partyFavor {
        @Override
        public final int toWriteValue() {
            return 0x82;
        }
    },

    partyGlass {
        @Override
        public final int toWriteValue() {
            return 0x83;
        }
    },

    pencils {
        @Override
        public final int toWriteValue() {
            return 0x84;
        }
    },

    people {
        @Override
        public final int toWriteValue() {
            return 0x85;
        }
    },

    /**
     * peopleWaving is declared ahead of peopleHats and numbered 0x86 against 0x87. The values
     * follow declaration order here, not name order.
     */
    peopleWaving {
        @Override
        public final int toWriteValue() {
            return 0x86;
        }
    },

    peopleHats {
        @Override
        public final int toWriteValue() {
            return 0x87;
        }
    },

    poinsettias {
        @Override
        public final int toWriteValue() {
            return 0x88;
        }
    },

    postageStamp {
        @Override
        public final int toWriteValue() {
            return 0x89;
        }
    },

    /**
     * pumpkin1 at 0x8a (138), ordinal 139, is the last constant before the pushPinNote pair breaks
     * the ordinal-minus-one rule.
     */
    pumpkin1 {
        @Override
        public final int toWriteValue() {
            return 0x8a;
        }
    },

    /**
     * Declared before pushPinNote1, yet it returns the higher 0x8c (140), while pushPinNote1
     * returns 0x8b (139). Swapping the two declarations would change ordinal() and the order of
     * values(), but not what toWriteValue returns.
     */
    pushPinNote2 {
        @Override
        public final int toWriteValue() {
            return 0x8c;
        }
    },

    /**
     * With ordinal 141 and value 139, this is the constant furthest from the ordinal-minus-one
     * rule. pushPinNote2 has ordinal 140 and value 140.
     */
    pushPinNote1 {
        @Override
        public final int toWriteValue() {
            return 0x8b;
        }
    },

    /**
     * The rule holds again from pyramids onward: ordinal 142, value 0x8d (141).
     */
    pyramids {
        @Override
        public final int toWriteValue() {
            return 0x8d;
        }
    },

    pyramidsAbove {
        @Override
        public final int toWriteValue() {
            return 0x8e;
        }
    },

    quadrants {
        @Override
        public final int toWriteValue() {
            return 0x8f;
        }
    },

    rings {
        @Override
        public final int toWriteValue() {
            return 0x90;
        }
    },

    safari {
        @Override
        public final int toWriteValue() {
            return 0x91;
        }
    },

    sawtooth {
        @Override
        public final int toWriteValue() {
            return 0x92;
        }
    },

    sawtoothGray {
        @Override
        public final int toWriteValue() {
            return 0x93;
        }
    },

    scaredCat {
        @Override
        public final int toWriteValue() {
            return 0x94;
        }
    },

    seattle {
        @Override
        public final int toWriteValue() {
            return 0x95;
        }
    },

    shadowedSquares {
        @Override
        public final int toWriteValue() {
            return 0x96;
        }
    },

    sharksTeeth {
        @Override
        public final int toWriteValue() {
            return 0x97;
        }
    },

    shorebirdTracks {
        @Override
        public final int toWriteValue() {
            return 0x98;
        }
    },

    skyrocket {
        @Override
        public final int toWriteValue() {
            return 0x99;
        }
    },

    snowflakeFancy {
        @Override
        public final int toWriteValue() {
            return 0x9a;
        }
    },

    snowflakes {
        @Override
        public final int toWriteValue() {
            return 0x9b;
        }
    },

    sombrero {
        @Override
        public final int toWriteValue() {
            return 0x9c;
        }
    },

    southwest {
        @Override
        public final int toWriteValue() {
            return 0x9d;
        }
    },

    stars {
        @Override
        public final int toWriteValue() {
            return 0x9e;
        }
    },

    starsTop {
        @Override
        public final int toWriteValue() {
            return 0x9f;
        }
    },

    /**
     * stars3d keeps its digit at the end of the name, so the identifier needs no respelling and
     * toString returns it as declared.
     */
    stars3d {
        @Override
        public final int toWriteValue() {
            return 0xa0;
        }
    },

    starsBlack {
        @Override
        public final int toWriteValue() {
            return 0xa1;
        }
    },

    starsShadowed {
        @Override
        public final int toWriteValue() {
            return 0xa2;
        }
    },

    sun {
        @Override
        public final int toWriteValue() {
            return 0xa3;
        }
    },

    swirligig {
        @Override
        public final int toWriteValue() {
            return 0xa4;
        }
    },

    tornPaper {
        @Override
        public final int toWriteValue() {
            return 0xa5;
        }
    },

    tornPaperBlack {
        @Override
        public final int toWriteValue() {
            return 0xa6;
        }
    },

    trees {
        @Override
        public final int toWriteValue() {
            return 0xa7;
        }
    },

    triangleParty {
        @Override
        public final int toWriteValue() {
            return 0xa8;
        }
    },

    triangles {
        @Override
        public final int toWriteValue() {
            return 0xa9;
        }
    },

    /**
     * tribal1 to tribal6 take 0xaa to 0xaf (170 to 175), so tribalN returns 169 plus N. For
     * example, tribal4 gives 173, which is 0xad.
     */
    tribal1 {
        @Override
        public final int toWriteValue() {
            return 0xaa;
        }
    },

    tribal2 {
        @Override
        public final int toWriteValue() {
            return 0xab;
        }
    },

    tribal3 {
        @Override
        public final int toWriteValue() {
            return 0xac;
        }
    },

    tribal4 {
        @Override
        public final int toWriteValue() {
            return 0xad;
        }
    },

    tribal5 {
        @Override
        public final int toWriteValue() {
            return 0xae;
        }
    },

    tribal6 {
        @Override
        public final int toWriteValue() {
            return 0xaf;
        }
    },

    twistedLines1 {
        @Override
        public final int toWriteValue() {
            return 0xb0;
        }
    },

    twistedLines2 {
        @Override
        public final int toWriteValue() {
            return 0xb1;
        }
    },

    vine {
        @Override
        public final int toWriteValue() {
            return 0xb2;
        }
    },

    waveline {
        @Override
        public final int toWriteValue() {
            return 0xb3;
        }
    },

    weavingAngles {
        @Override
        public final int toWriteValue() {
            return 0xb4;
        }
    },

    weavingBraid {
        @Override
        public final int toWriteValue() {
            return 0xb5;
        }
    },

    weavingRibbon {
        @Override
        public final int toWriteValue() {
            return 0xb6;
        }
    },

    weavingStrips {
        @Override
        public final int toWriteValue() {
            return 0xb7;
        }
    },

    whiteFlowers {
        @Override
        public final int toWriteValue() {
            return 0xb8;
        }
    },

    woodwork {
        @Override
        public final int toWriteValue() {
            return 0xb9;
        }
    },

    xIllusions {
        @Override
        public final int toWriteValue() {
            return 0xba;
        }
    },

    zanyTriangles {
        @Override
        public final int toWriteValue() {
            return 0xbb;
        }
    },

    /**
     * zigZag at 0xbc (188) is immediately followed by zigZagStitch, the last constant.
     */
    zigZag {
        @Override
        public final int toWriteValue() {
            return 0xbc;
        }
    },

    /**
     * zigZagStitch has ordinal 190 and value 0xbd (189), the highest value apart from nil's 66535.
     * That makes 191 constants in values().
     */
    zigZagStitch {
        @Override
        public final int toWriteValue() {
            return 0xbd;
        }
    };

    /**
     * Looks s up through SimpleType.valueOf for this enum class, passing single as the third
     * argument, and casts the result to ST_Border. Any SAXException raised by the lookup passes
     * through unchanged.
     */
    public final static ST_Border constant(String s) throws SAXException {
        return (ST_Border) SimpleType.valueOf(ST_Border.class, s, single);
    }

    /**
     * Every constant returns a different value, so the mapping from constant to int can be
     * reversed without collisions. none is the only constant that returns 0.
     */
    public abstract int toWriteValue();

    /**
     * Only Double is special-cased. Every other constant falls through to Enum.toString, which
     * returns the declared name, so thickThinSmallGap stays thickThinSmallGap.
     */
    public String toString() {
        if (this == Double) {
            return "double";
        }

        return super.toString();
    }
}
