package com.tf.common.imageutil;

import com.thinkfree.io.RoBinary;

/** A picture of a document: its data and its image type (see TFImageFormatManager). */
public class TFPicture {

	private final RoBinary data;
	private final int type;

	public TFPicture(RoBinary data, int type) {
		this.data = data;
		this.type = type;
	}

	public RoBinary getImageData() {
		return data;
	}

	public int getImageType() {
		return type;
	}
}
