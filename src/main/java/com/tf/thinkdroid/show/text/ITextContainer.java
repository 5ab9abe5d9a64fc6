package com.tf.thinkdroid.show.text;

import com.tf.thinkdroid.common.widget.TFScrollView;

/** What holds a text editor view: its scroll view, its toolbar, and whether it is a dialog. */
public interface ITextContainer {

	TFScrollView getParentScrollView();

	int[] getTextViewStartLocation();

	boolean isDialogMode();

	void updateToolbar();
}
