package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a paragraph properties (pPr).
 */
abstract class PPrTagAction extends TagAction {

    PPrTagAction() {
        super(new String[] { "pPr" });
    }
}
