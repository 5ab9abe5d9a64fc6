/*
 * Opens a properties viewer for the open spreadsheet file, and is offered only for documents that
 * are not new.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;

import java.io.File;

public final class Properties extends CalcViewerAction {

	public Properties(TFActivity activity, int actionEvent) {
		super(activity, R.id.calc_menu_prop);
	}

	@Override
    protected final void doIt(TFAction.Extras extras) {
		CalcViewerActivity activity = getActivity();
		// The viewer gets a file Uri built from the document's path, the display name and the calc
		// icon; nothing starts if the name is null.
		String path = activity.getDocumentContext().getFilePath();
		File file = new File(path);
		Uri uri = Uri.fromFile(file);
		String fileName = activity.getDocumentFileName();
		
		if (uri != null && fileName != null) {
			Intent intent = IntentUtils.createForPropertiesViewer(uri, fileName, activity, R.drawable.ic_actionbar_calc);
			activity.startActivity(intent);
		}
    }
	
	@Override
	public final boolean isEnabled() {
		// Disabled when the superclass disables it or the document is new.
		if (!super.isEnabled()) {
			return false;
		}
		return !getActivity().getDocumentContext().isNewFile();
	}
}
