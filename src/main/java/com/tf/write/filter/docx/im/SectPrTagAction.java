package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a section properties (sectPr).
 */
abstract class SectPrTagAction extends TagAction {

    SectPrTagAction() {
        super(new String[] { "sectPr" });
    }
}
