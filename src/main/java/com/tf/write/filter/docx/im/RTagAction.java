package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a run (r).
 */
abstract class RTagAction extends TagAction {

    RTagAction() {
        super(new String[] { "r" });
    }
}
