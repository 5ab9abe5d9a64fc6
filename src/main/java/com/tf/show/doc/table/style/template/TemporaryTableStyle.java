package com.tf.show.doc.table.style.template;

import com.tf.show.doc.IMasterTextStyle;

/**
 * A table style that the document defines itself. Its text styles follow the master of the slide
 * that shows the table, so they are built again when it is set.
 */
public class TemporaryTableStyle extends DefaultTableStyle {

    public TemporaryTableStyle(IMasterTextStyle masterTextStyle) {
        super(masterTextStyle);
    }

    public void setMasterTextStyle(IMasterTextStyle masterTextStyle) {
        defaultTextStyle = initTextStyle(masterTextStyle);
    }
}
