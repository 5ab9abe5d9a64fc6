package com.tf.write.model.properties;

/**
 * The document's compatibility settings (w:compat).
 */
public class Compat {

	private boolean mwSmallCaps, noColumnBalance, noExtraLineSpacing, noLeading, ulTrailSpace, useFELayout,
			usePrinterMetrics, useWord2002TableStyleRules, useWord97LineBreakingRules, wpJustification,
			wpSpaceWidth, wrapTrailSpaces;

	public void setMwSmallCaps(boolean b) {
		mwSmallCaps = b;
	}

	public void setNoColumnBalance(boolean b) {
		noColumnBalance = b;
	}

	public void setNoExtraLineSpacing(boolean b) {
		noExtraLineSpacing = b;
	}

	public void setNoLeading(boolean b) {
		noLeading = b;
	}

	public void setUlTrailSpace(boolean b) {
		ulTrailSpace = b;
	}

	public void setUseFELayout(boolean b) {
		useFELayout = b;
	}

	public void setUsePrinterMetrics(boolean b) {
		usePrinterMetrics = b;
	}

	public void setUseWord2002TableStyleRules(boolean b) {
		useWord2002TableStyleRules = b;
	}

	public void setUseWord97LineBreakingRules(boolean b) {
		useWord97LineBreakingRules = b;
	}

	public void setWpJustification(boolean b) {
		wpJustification = b;
	}

	public void setWpSpaceWidth(boolean b) {
		wpSpaceWidth = b;
	}

	public void setWrapTrailSpaces(boolean b) {
		wrapTrailSpaces = b;
	}
}
