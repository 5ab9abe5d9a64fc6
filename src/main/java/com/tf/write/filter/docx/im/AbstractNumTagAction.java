package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a abstract list definition (abstractNum).
 */
abstract class AbstractNumTagAction extends TagAction {

    AbstractNumTagAction() {
        super(new String[] { "abstractNum" });
    }
}
