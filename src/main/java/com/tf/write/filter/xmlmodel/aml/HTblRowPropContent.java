package com.tf.write.filter.xmlmodel.aml;

import com.tf.write.filter.xmlmodel.w.W_trPr;

/**
 * The former row properties that a formatting change of a row holds.
 */
public class HTblRowPropContent {

	public W_trPr trPr;
}
