package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

/**
 * Base of the actions for the children of a document settings (settings).
 */
abstract class SettingsTagAction extends TagAction {

    SettingsTagAction() {
        super(new String[] { "settings" });
    }
}
