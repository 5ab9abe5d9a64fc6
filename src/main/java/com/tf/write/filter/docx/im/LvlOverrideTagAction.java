package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a list instance (num).
 */
abstract class LvlOverrideTagAction extends TagAction {

    LvlOverrideTagAction() {
        super(new String[] { "num" });
    }
}
