/*
 * Groups integer and string constants for borders: side slot indices, side name strings,
 * line-style codes from NONE through the art patterns, and array sizes and default spacings. Side
 * slots and style codes share one number range. The same int therefore means a side in one place
 * and a style in another; for example, 6 is both DOT_DASH and TL2BR.
 */
package com.tf.write.constant;

public interface IBorderValue {
	
	// Border count define 
	public static final int TOP = 0;                // top             
	public static final int LEFT = 1;               // left            
	public static final int BOTTOM = 2;             // bottom          
	public static final int RIGHT = 3;              // right           
	/**
	 * BETWEEN and INSIDEH share the value 4, so one array slot holds either; the value alone does
	 * not say which is meant.
	 */
	public static final int BETWEEN = 4;            // between         
	
	// for table border
	public static final int INSIDEH = 4;			// insideH
	/**
	 * INSIDEV is 5, the same number as DASHED; COUNT_OF_TABLE (6) is one more than this, so slots
	 * TOP through INSIDEV fit a six-element array.
	 */
	public static final int INSIDEV = 5;			// insideV

	/**
	 * Name strings for border sides. BDR_BAR and BDR_BDR have no matching int slot here, while
	 * BDR_TL2BR and BDR_TR2BL pair with the TL2BR and TR2BL ints.
	 */
	public static final String BDR_TOP = "top";
	public static final String BDR_LEFT = "left";
	public static final String BDR_BOTTOM = "bottom";
	public static final String BDR_RIGHT = "right";
	public static final String BDR_BETWEEN = "between";
	public static final String BDR_BAR = "bar";
	public static final String BDR_BDR = "bdr";
	public static final String BDR_INSIDEH = "insideH";
	public static final String BDR_INSIDEV = "insideV";
	public static final String BDR_TL2BR = "tl2br";
	public static final String BDR_TR2BL = "tr2bl";

	/**
	 * Styles 4 to 7 fill the range between DOUBLE (3) and TRIPLE (8), so the plain line styles run
	 * from 1 to 8 without gaps.
	 */
	public static final int DASHED = 5;             // dashed
	public static final int DOTTED = 4;             // dotted
	public static final int DOT_DASH = 6;           // dash-dot
	public static final int DOT_DOT_DASH = 7;       // dash-dot-dot
	/**
	 * TL2BR and TR2BL are side slots 6 and 7, directly after INSIDEV, and equal DOT_DASH and
	 * DOT_DOT_DASH in value; COUNT_OF_CELL (8) leaves room for slots 0 through 7.
	 */
	public static final int TL2BR = 6;              // tl2br
	public static final int TR2BL = 7;              // tr2bl
	
	/**
	 * INSET (25) and OUTSET (24) sit after THREE_D_ENGRAVE (23) and before the first art pattern
	 * at 26, which keeps the numbered styles contiguous from 1 to 189.
	 */
	public static final int INSET = 25;
	
	public static final int OUTSET = 24;
		
	public static final int SINGLE = 1;				// single			

	public static final int THICK = 2;				// thick				

	public static final int DOUBLE = 3;				// double				

	public static final int TRIPLE = 8;				// triple				

	/**
	 * Codes 9 to 17 form three groups of three: small gap (9-11), medium gap (12-14) and large gap
	 * (15-17). Within each group the order is thin-thick, thick-thin, thin-thick-thin, so code = 9
	 * + 3*gapIndex + patternIndex; for example, medium thick-thin is 9 + 3 + 1 = 13.
	 */
	public static final int THIN_THICK_SMALL_GAP = 9;// thinThickSmallGap											

	public static final int THICK_THIN_SMALL_GAP = 10;// thickThinSmallGap											
													
	public static final int THIN_THICK_THIN_SMALL_GAP = 11;// thinThickThinSmallGap											

	public static final int THIN_THICK_MEDIUM_GAP = 12;// thinThickMediumGap											

	public static final int THICK_THIN_MEDIUM_GAP = 13;// thickThinMediumGap											

	public static final int THIN_THICK_THIN_MEDIUM_GAP = 14;// thinThickThinMediumGap											

	public static final int THIN_THICK_LARGE_GAP = 15;// thinThickLargeGap											

	public static final int THICK_THIN_LARGE_GAP = 16;// thickThinLargeGap											
													
	public static final int THIN_THICK_THIN_LARGE_GAP = 17;// thinThickThinLargeGap											

	/**
	 * WAVE through THREE_D_ENGRAVE continue the run at 18 to 23.
	 */
	public static final int WAVE = 18;				// wave				

	public static final int DOUBLE_WAVE = 19;		// doubleWave		
	
	public static final int DASH_SMALL_GAP = 20;	// dashSmallGap		

	public static final int DASH_DOT_STROKED = 21;	// dashDotStroked	

	public static final int THREE_D_EMBOSS = 22;	// threeDEmboss		

	public static final int THREE_D_ENGRAVE = 23;	// threeDEngrave	

	/**
	 * Art pattern codes start here and rise by one per constant up to ZIG_ZAG_STITCH at 189,
	 * giving 164 patterns (189 - 26 + 1). Numeric suffixes do not set the order: PUSH_PIN_NOTE_2
	 * (139) comes before PUSH_PIN_NOTE_1 (140), and PEOPLE_WAVING (134) before PEOPLE_HATS (135).
	 */
	public static final int APPLES = 26;           // apples
	public static final int ARCHED_SCALLOPS = 27;  // archedScallops
	public static final int BABY_PACIFIER = 28;    // babyPacifier
	public static final int BABY_RATTLE = 29;      // babyRattle
	public static final int BALLOONS_3_COLORS = 30;// balloons3Colors
	public static final int BALLOONS_HOT_AIR = 31; // balloonsHotAir
	public static final int BASIC_BLACK_DASHES = 32;// basicBlackDashes
	public static final int BASIC_BLACK_DOTS = 33; // basicBlackDots
	public static final int BASIC_BLACK_SQUARES = 34; // basicBlackSquares
	public static final int BASIC_THIN_LINES = 35; // basicThinLines
	public static final int BASIC_WHITE_DASHES = 36; // basicWhiteDashes
	public static final int BASIC_WHITE_DOTS = 37; // basicWhiteDots
	public static final int BASIC_WHITE_SQUARES = 38; // basicWhiteSquares
	public static final int BASIC_WIDE_INLINE = 39; // basicWideInline
	public static final int BASIC_WIDE_MIDLINE = 40;// basicWideMidline
	public static final int BASIC_WIDE_OUTLINE = 41; // basicWideOutline
	public static final int BATS = 42; // bats
	public static final int BIRDS = 43; // birds
	public static final int BIRDS_FLIGHT = 44; // birdsFlight
	public static final int CABINS = 45; // cabins
	public static final int CAKE_SLICE = 46; // cakeSlice
	public static final int CANDY_CORN = 47; // candyCorn
	public static final int CELTIC_KNOTWORK = 48; // celticKnotwork 
	public static final int CERTIFICATE_BANNER = 49; // certificateBanner
	public static final int CHAIN_LINK = 50; // chainLink
	public static final int CHAMPAGNE_BOTTLE = 51; // champagneBottle
	public static final int CHECKED_BAR_BLACK = 52; // checkedBarBlack
	public static final int CHECKED_BAR_COLOR = 53; // checkedBarColor
	public static final int CHECKERED = 54; // checkered
	public static final int CHRISTMAS_TREE = 55; // christmasTree
	public static final int CIRCLES_LINES = 56; // circlesLines
	public static final int CIRCLES_RECTANGLES = 57; // circlesRectangles
	public static final int CLASSICAL_WAVE = 58; // classicalWave 
	public static final int CLOCKS = 59; // clocks
	public static final int COMPASS = 60; // compass
	public static final int CONFETTI = 61; // confetti
	public static final int CONFETTI_GRAYS = 62; // confettiGrays
	public static final int CONFETTI_OUTLINE = 63;// confettiOutline
	public static final int CONFETTI_STREAMERS = 64; // confettiStreamers
	public static final int CONFETTI_WHITE = 65; // confettiWhite
	public static final int CORNER_TRIANGLES = 66; // cornerTriangles
	public static final int COUPON_CUTOUT_DASHES = 67; // couponCutoutDashes
	public static final int COUPON_CUTOUT_DOTS = 68; // couponCutoutDots
	public static final int CRAZY_MAZE = 69; // crazyMaze
	public static final int CREATURES_BUTTERFLY = 70; // creaturesButterfly
	public static final int CREATURES_FISH = 71; // creaturesFish
	public static final int CREATURES_INSECTS = 72; // creaturesInsects
	public static final int CREATURES_LADY_BUG = 73; // creaturesLadyBug
	public static final int CROSS_STITCH = 74; // crossStitch
	public static final int CUP = 75; // cup
	public static final int DECO_ARCH = 76; // decoArch
	public static final int DECO_ARCH_COLOR = 77; // decoArchColor
	public static final int DECO_BLOCKS = 78; // decoBlocks
	public static final int DIAMONDS_GRAY = 79; // diamondsGray
	public static final int DOUBLE_D = 80; // doubleD
	public static final int DOUBLE_DIAMONDS = 81; // doubleDiamonds
	public static final int EARTH_1 = 82; // earth1
	public static final int EARTH_2 = 83; // earth2
	public static final int ECLIPSING_SQUARES_1 = 84; // eclipsingSquares1
	public static final int ECLIPSING_SQUARES_2 = 85; // eclipsingSquares2
	public static final int EGGS_BLACK = 86; // eggsBlack
	public static final int FANS = 87; // fans
	public static final int FILM = 88; // film
	public static final int FIRECRACKERS = 89; // firecrackers
	public static final int FLOWERS_BLOCK_PRINT = 90; // flowersBlockPrint
	public static final int FLOWERS_DAISIES = 91; // flowersDaisies
	public static final int FLOWERS_MODERN_1 = 92; // flowersModern1
	public static final int FLOWERS_MODERN_2 = 93; // flowersModern2
	public static final int FLOWERS_PANSY = 94; // flowersPansy
	public static final int FLOWERS_RED_ROSE = 95; // flowersRedRose
	public static final int FLOWERS_ROSES = 96; // flowersRoses
	public static final int FLOWERS_TEACUP = 97; // flowersTeacup
	public static final int FLOWERS_TINY = 98; // flowersTiny
	public static final int GEMS = 99; // gems
	public static final int GINGERBREAD_MAN = 100; // gingerbreadMan
	public static final int GRADIENT = 101; // gradient
	public static final int HANDMADE_1 = 102; // handmade1
	public static final int HANDMADE_2 = 103; // handmade2
	public static final int HEART_BALLOON = 104; // heartBalloon
	public static final int HEART_GRAY = 105; // heartGray
	public static final int HEARTS = 106; // hearts
	public static final int HEEBIE_JEEBIES = 107; // heebieJeebies
	public static final int HOLLY = 108; // holly
	public static final int HOUSE_FUNKY = 109; // houseFunky
	public static final int HYPNOTIC = 110; // hypnotic
	public static final int ICE_CREAM_CONES = 111; // iceCreamCones
	public static final int LIGHT_BULB = 112; // lightBulb
	public static final int LIGHTNING_1 = 113; // lightning1 
	public static final int LIGHTNING_2 = 114; // lightning2  
	public static final int MAP_PINS = 115; // mapPins
	public static final int MAPLE_LEAF = 116; // mapleLeaf
	public static final int MAPLE_MUFFINS = 117; // mapleMuffins
	public static final int MARQUEE = 118; // marquee
	public static final int MARQUEE_TOOTHED = 119; // marqueeToothed
	public static final int MOONS = 120; // moons
	public static final int MOSAIC = 121; // mosaic
	public static final int MUSIC_NOTES = 122; // musicNotes
	public static final int NORTHWEST = 123; // northwest
	public static final int OVALS = 124; // ovals
	public static final int PACKAGES = 125; // packages
	public static final int PALMS_BLACK = 126; // palmsBlack
	public static final int PALMS_COLOR = 127; // palmsColor
	public static final int PAPER_CLIPS = 128; // paperClips
	public static final int PAPYRUS = 129; // papyrus
	public static final int PARTY_FAVOR = 130; // partyFavor
	public static final int PARTY_GLASS = 131; // partyGlass
	public static final int PENCILS = 132; // pencils
	public static final int PEOPLE = 133; // people
	public static final int PEOPLE_WAVING = 134; // peopleWaving
	public static final int PEOPLE_HATS = 135; // peopleHats
	public static final int POINSETTIAS = 136; // poinsettias
	public static final int POSTAGE_STAMP = 137; // postageStamp
	public static final int PUMPKIN_1 = 138; // pumpkin1
	public static final int PUSH_PIN_NOTE_2 = 139; // pushPinNote2
	public static final int PUSH_PIN_NOTE_1 = 140; // pushPinNote1
	public static final int PYRAMIDS = 141; // pyramids
	public static final int PYRAMIDS_ABOVE = 142; // pyramidsAbove
	public static final int QUADRANTS = 143; // quadrants
	public static final int RINGS = 144; // rings
	public static final int SAFARI = 145; // safari
	public static final int SAWTOOTH = 146; // sawtooth
	public static final int SAWTOOTH_GRAY = 147; // sawtoothGray
	public static final int SCARED_CAT = 148; // scaredCat
	public static final int SEATTLE = 149; // seattle
	public static final int SHADOWED_SQUARES = 150; // shadowedSquares
	public static final int SHARKS_TEETH = 151; // sharksTeeth
	public static final int SHOREBIRD_TRACKS = 152; // shorebirdTracks
	public static final int SKYROCKET = 153; // skyrocket
	public static final int SNOWFLAKE_FANCY = 154; // snowflakeFancy
	public static final int SNOWFLAKES= 155; // snowflakes
	public static final int SOMBRERO = 156; // sombrero
	public static final int SOUTHWEST = 157; // southwest
	public static final int STARS= 158; // stars
	public static final int STARS_TOP = 159; // starsTop
	public static final int STARS_3D= 160; // stars3D
	public static final int STARS_BLACK = 161; // starsBlack
	public static final int STARS_SHADOWED = 162; // starsShadowed
	public static final int SUN = 163; // sun
	public static final int SWIRLIGIG = 164; // swirligig
	public static final int TORN_PAPER = 165; // tornPaper
	public static final int TORN_PAPER_BLACK = 166; // tornPaperBlack
	public static final int TREES = 167; // trees
	public static final int TRIANGLE_PARTY = 168; // triangleParty
	public static final int TRIANGLES = 169; // triangles
	public static final int TRIBAL_1 = 170; // tribal1
	public static final int TRIBAL_2 = 171; // tribal2
	public static final int TRIBAL_3 = 172; // tribal3
	public static final int TRIBAL_4 = 173; // tribal4
	public static final int TRIBAL_5 = 174; // tribal5
	public static final int TRIBAL_6 = 175; // tribal6
	public static final int TWISTED_LINES_1 = 176; // twistedLines1
	public static final int TWISTED_LINES_2 = 177; // twistedLines2
	public static final int  VINE= 178; // vine 
	public static final int WAVELINE= 179; // waveline
	public static final int WEAVING_ANGLES = 180; // weavingAngles
	public static final int WEAVING_BRAID = 181; // weavingBraid
	public static final int WEAVING_RIBBON = 182; // weavingRibbon
	public static final int WEAVING_STRIPS = 183; // weavingStrips
	public static final int WHITE_FLOWERS = 184; // whiteFlowers
	public static final int WOODWORK = 185; // woodwork
	public static final int X_ILLUSIONS = 186; // xIllusions
	public static final int ZANY_TRIANGLES = 187; // zanyTriangles
	public static final int ZIG_ZAG = 188; // zigZag 
	public static final int ZIG_ZAG_STITCH = 189; // zigZagStitch
	
	
	/**
	 * ZIG_ZAG_STITCH + 2 = 191, enough for an array indexed by any style code from NONE (0)
	 * through 189.
	 */
	public static final int COUNT_OF_STYLES = ZIG_ZAG_STITCH + 2;
	
	/**
	 * NONE is 0, the same value as TOP, so a style of 0 means no line while a side slot of 0 means
	 * the top edge.
	 */
	public static final int NONE = 0;               // none is 0            
	/**
	 * NIL differs from NONE and from every style code 0 to 189, so it never collides with a real
	 * style value.
	 */
	public static final int NIL = 66535;            // nil
	

	public static final int COUNT_OF_KIND = 24;
	
	/**
	 * Holds slot values 0 to 6, where BETWEEN (4) is also INSIDEH's value, INSIDEV is 5 and TL2BR
	 * is 6; TR2BL (7) is not among them.
	 */
	public static final int[] ENABLE_BORDER = {
		TOP, LEFT, BOTTOM, RIGHT, BETWEEN, INSIDEV, TL2BR
	};
	
	public static final int COUNT_OF_TABLE = 6;
	
	public static final int COUNT_OF_CELL = 8;
	
	public static final int DEFAULT_PAGE_BORDER_MARGIN = 24;
	
	/**
	 * Default paragraph border spacing is symmetric: top and bottom share one value, and left and
	 * right share another.
	 */
	public static final int DEFAULT_PARA_SPACE_TOP = 1;
	public static final int DEFAULT_PARA_SPACE_LEFT = 4;
	public static final int DEFAULT_PARA_SPACE_BOTTOM = 1;
	public static final int DEFAULT_PARA_SPACE_RIGHT = 4;

}
