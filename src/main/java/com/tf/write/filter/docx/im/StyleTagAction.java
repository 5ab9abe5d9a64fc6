package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a style (style).
 */
abstract class StyleTagAction extends TagAction {

    StyleTagAction() {
        super(new String[] { "style" });
    }
}
