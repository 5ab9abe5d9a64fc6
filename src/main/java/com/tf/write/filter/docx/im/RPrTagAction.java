package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a run properties (rPr).
 */
abstract class RPrTagAction extends TagAction {

    RPrTagAction() {
        super(new String[] { "rPr" });
    }
}
