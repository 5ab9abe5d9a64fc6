package com.tf.write.constant;

/**
 * Underline types by code (ST_Underline's code); 0 is no underline.
 */
public interface IUnderLineValue {

	String[] UNDERLINE_NAME = { "none", "single", "words", "double", "thick", "dotted", "dottedHeavy", "dash",
			"dashedHeavy", "dashLong", "dashLongHeavy", "dotDash", "dashDotHeavy", "dotDotDash", "dashDotDotHeavy",
			"wave", "wavyHeavy", "wavyDouble" };
}
