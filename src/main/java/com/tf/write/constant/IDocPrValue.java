/*
 * Keyword lists for document-level settings, each indexed by the setting's numeric value, plus a
 * default pixels-per-inch.
 */
package com.tf.write.constant;

import com.tf.common.awt.TFToolkit;

public interface IDocPrValue
{
	String PROOF_STR[] = { "clean", "dirty" }, // clean is 0x00, Dirty is
												// 0x01!
	ZOOM_STR[] = { "none", "full-page", "best-fit", "text-fit" },
	VIEW_STR[] = { "none", "print", "outline", "master-pages",
			"normal", "web" },
	DOC_TYPE_STR[] = { "not-specified", "letter", "e-mail" },
	CH_SPACING_CONTROL_STR[] =
	{ "DontCompress", "CompressPunctuation",
			"CompressPunctuationAndJapaneseKana" },
	TARGET_SCREEN_SZ_STR[] =
	{ "544x376", "640x480", "720x512", "800x600", "1024x768",
			"1152x882", "1152x900", "1280x1024", "1600x1200",
			"1800x1440", "1920x1200" };
			
	/**
	 * Read once from TFToolkit.getScreenResolution when the interface is initialized, then fixed
	 * for the rest of the run.
	 */
	int DEFAULT_PIXELSPERINCH = TFToolkit.getScreenResolution();

}
