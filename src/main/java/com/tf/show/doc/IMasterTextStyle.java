package com.tf.show.doc;

import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.Style;

/** Gives the text style of a kind of text at a level (a master). */
public interface IMasterTextStyle {

	Style getMasterTextStyle(MasterStyleTextType type, int level);
}
