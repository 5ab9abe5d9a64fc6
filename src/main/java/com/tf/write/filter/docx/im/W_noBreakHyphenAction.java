package com.tf.write.filter.docx.im;

/**
 * The Class W_noBreakHyphenAction.
 */
final class W_noBreakHyphenAction extends RTagAction {
}
