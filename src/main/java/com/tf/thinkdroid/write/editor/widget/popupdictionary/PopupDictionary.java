package com.tf.thinkdroid.write.editor.widget.popupdictionary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tf.thinkdroid.common.widget.popup.TFPopupDimensUtil;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

/**
 * The popup beside the selection that shows the dictionary's definition of the selected word;
 * backgroundWorker fills it in.
 */
public class PopupDictionary {

	public LookupTask backgroundWorker;
	public PopupWindow popupWindow;

	private final WriteEditorActivity mActivity;
	private final TextView mText;

	public PopupDictionary(WriteEditorActivity activity) {
		mActivity = activity;
		mText = new TextView(activity);
		mText.setTextColor(Color.BLACK);
		mText.setPadding(12, 12, 12, 12);
		mText.setText(R.string.dictionary);
		int size = (int) TFPopupDimensUtil.getDictionaryWidth();
		popupWindow = new PopupWindow(mText, size, size, false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
	}

	Context getContext() {
		return mActivity;
	}

	/** The word's definition, or the no-results message when there is none. */
	void showDefinition(String word, String definition) {
		if (definition == null) {
			mText.setText(R.string.write_msg_dictionary_no_results);
		} else {
			mText.setText(word + "\n\n" + definition);
		}
	}

	/** The text the popup shows. */
	public CharSequence getText() {
		return mText.getText();
	}
}
