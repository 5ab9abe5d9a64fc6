package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the compatibility settings (children of compat), and of the moved-text
 * marks (moveFrom, moveTo), which stand where runs or paragraphs may stand.
 */
abstract class CompatTagAction extends TagAction {

    CompatTagAction() {
        super(new String[] { "compat", "p", "body", "tc", "hdr", "ftr", "hyperlink", "fldSimple", "smartTag",
                "customXml", "sdtContent" });
    }
}
