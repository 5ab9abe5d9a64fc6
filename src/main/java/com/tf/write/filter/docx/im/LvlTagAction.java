package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a list level (lvl).
 */
abstract class LvlTagAction extends TagAction {

    LvlTagAction() {
        super(new String[] { "lvl" });
    }
}
