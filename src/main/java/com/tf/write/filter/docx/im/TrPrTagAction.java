package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a table row properties (trPr).
 */
abstract class TrPrTagAction extends TagAction {

    TrPrTagAction() {
        super(new String[] { "trPr" });
    }
}
