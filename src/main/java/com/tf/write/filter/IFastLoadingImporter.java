package com.tf.write.filter;

/**
 * An importer that fills the document directly while reading, so paragraphs can be shown as they load.
 */
public interface IFastLoadingImporter {

	boolean isDirectConversion();
}
