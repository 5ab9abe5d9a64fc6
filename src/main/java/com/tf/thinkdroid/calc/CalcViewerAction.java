package com.tf.thinkdroid.calc;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * An action of the spreadsheet viewer.
 */
public abstract class CalcViewerAction extends TFAction {

	public CalcViewerAction(TFActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	public CalcViewerActivity getActivity() {
		return (CalcViewerActivity) super.getActivity();
	}

	/** An action works once the book is loaded. */
	public boolean isEnabled() {
		return getActivity().isLoadComplete();
	}
}
