package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a paragraph numbering (numPr).
 */
abstract class NumPrTagAction extends TagAction {

    NumPrTagAction() {
        super(new String[] { "numPr" });
    }
}
