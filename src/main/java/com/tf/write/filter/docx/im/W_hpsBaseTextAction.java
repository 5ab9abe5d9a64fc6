/*
 * Action allowed under rubyPr that overrides no callback and reads no attribute.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;

final class W_hpsBaseTextAction extends TagAction {
    W_hpsBaseTextAction() {
        super(new String[] { "rubyPr" });
    }
}
