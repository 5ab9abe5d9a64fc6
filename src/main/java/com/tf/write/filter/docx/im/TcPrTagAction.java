package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a table cell properties (tcPr).
 */
abstract class TcPrTagAction extends TagAction {

    TcPrTagAction() {
        super(new String[] { "tcPr" });
    }
}
