/*
 * Font defaults and code tables: standard sizes, default faces per font slot, pitch names with
 * matching indices, hint keywords, character-set numbers and font-slot type numbers.
 */
package com.tf.write.constant;

public interface IFontValue {

	/**
	 * Sixteen sizes in ascending order, from 8 to 72.
	 */
	int[] FONT_SIZE = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };
	
	String DEFAULT_FONT_ASCII = "Times New Roman";
	
	String DEFAULT_FONT_HANSI = "Times New Roman";
	
	String DEFAULT_FONT_CS = "Times New Roman";
	
	String DEFAULT_FONT_FAREAST_JA = "MS Mincho";
	
	String DEFAULT_FONT_FAREAST_ZH = "SimSun";
	
	String DEFAULT_FONT_FAREAST_KO = "Batang";
	
	String DEFAULT_FONT_FAREAST_ZH_TW = "PMingLiU";
	
	/**
	 * PITCH_DEFAULT, PITCH_FIXED and PITCH_VARIABLE are the indices of these names, 0 to 2.
	 */
	String[] PITCH_NAME = {"default", "fixed", "variable"};
	
	int PITCH_DEFAULT = 0;
	
	int PITCH_FIXED = 1;
	
	int PITCH_VARIABLE = 2;	

	String HINT_DEFAULT = "default";
	
	String HINT_FAREAST = "fareast";
	
	String HINT_CS = "cs";
	
	int CS_ANSI         =    0;

	int CS_SYMBOL       =    2;

	int CS_SHIFTJI      =  128;

	/**
	 * CS_HANGEUL and CS_HANGUL are both 129, two names for one value.
	 */
	int CS_HANGEUL      =  129;

	int CS_HANGUL       =  129;

	int CS_JOHAB        =  130;

	int CS_GB2312       =  134;

	int CS_CHINESEBIG5  =  136;

	int CS_OEM          =  255;

	int CS_MAC          =   77;

	int CS_DEFAULT      =    1;

	int CS_TURISH       =  162;

	int CS_VIETNAMESE   =  163;

	int CS_HEBREW       =  177;

	int CS_ARABIC       =  178;

	int CS_BALTIC       =  186;

	int CS_RUSSIAN      =  204;

	int CS_THAI         =  222;

	int CS_EASTEUROPE   =  238;

	int CS_GREEK        =  161;
	
	int FONT_TYPE_ASCII = 0;
	
	int FONT_TYPE_FAREAST = 1;

	int FONT_TYPE_CS = 2;
	
	int FONT_TYPE_HANSI = 3;
	
	/**
	 * -1 lies outside the slot types 0 to 3, so it can never match a valid slot index.
	 */
	int FONT_TYPE_NULL = -1;
}
