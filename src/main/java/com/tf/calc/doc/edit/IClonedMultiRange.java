package com.tf.calc.doc.edit;

/**
 * A copy of several ranges of one sheet taken together.
 */
public interface IClonedMultiRange extends IClonedRange {

    IClonedRange[] getClonedRanges();
}
