/*
 * Sends the open spreadsheet by mail. Button clicks and menu clicks build the same extras from the
 * launching intent's data Uri and file name, then hand them to action. doIt reads them back, adds
 * the app name to the file name and shows a chooser for a mail-sender intent. The action is
 * disabled for new documents.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.util.CdLog;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;

/**
 * This action shows the send dialog.
 * To make this work properly, the <code>Extras</code> should contain file Uri.
 */
public final class Send extends CalcViewerAction {
	
	public Send(TFActivity activity, int item) {
	    super(activity, R.id.calc_menu_send);
    }

	@Override
	protected final void doIt(TFAction.Extras e) {
		Uri uri = getExtraData(e);
		String name = getExtraFileName(e);
		// Example: a file named budget.xls becomes "budget.xls - " followed by the app name
		// string.
		name = name + " - " + getActivity().getString(R.string.app_tfcalc);
		if (uri != null && name != null) {
			CalcViewerActivity activity = getActivity();
			Intent intent;
			// A failure while building the intent is logged and ends the action without showing
			// anything.
			try {
				intent = IntentUtils.createForMailSender(activity, name);
			} catch (Exception ex) {
				ex.printStackTrace();
				CdLog.e("failed to send mail", ex);
				return;
			}
			// A null title gives the chooser the platform's default title.
			activity.startActivity(Intent.createChooser(intent, null));
		}
	}
	
	@Override
	public final boolean isEnabled() {
		if (!super.isEnabled()) {
			return false;
		}
		return !getActivity().getDocumentContext().isNewFile();
	}
	
	@Override
	public final void onClick(View v) {
		CalcViewerActivity activity = getActivity();
		TFAction.Extras e = new TFAction.Extras(2);
		Intent intent = activity.getIntent();
		setExtraData(e, intent.getData());
		setExtraFileName(e, IntentUtils.getFileName(activity.getContentResolver(), intent));
		action(e);
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		CalcViewerActivity activity = getActivity();
		TFAction.Extras e = new TFAction.Extras(2);
		Intent intent = activity.getIntent();
		setExtraData(e, intent.getData());
		setExtraFileName(e, IntentUtils.getFileName(activity.getContentResolver(), intent));
		action(e);
		return true;
	}
}
