/*
 * Lists preset zoom levels read from a resource array and applies the one the user taps. The
 * constructor turns the stored percentages into factors. doIt formats them as percent labels in a
 * list dialog with this object as its listener, and onClick maps the tapped index back to a
 * factor.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

import java.text.NumberFormat;

/**This action displays a zoom list dialog so that
 * the user may set his/her own zoom factor.
 */
public final class ZoomList extends CalcViewerAction implements DialogInterface.OnClickListener {	
	private float[] zoomValues;
	
	public ZoomList(TFActivity activity, int actionEvent) {
		super(activity, R.id.calc_menu_zoom);
		
		Resources res = activity.getResources();
		int[] arr = res.getIntArray(R.array.calc_zoom_values);
		int len = arr.length;
		zoomValues = new float[len];
		for (int i=0; i<len; i++) {
			// Resource values are percentages: 150 becomes a factor of 1.5.
			zoomValues[i] = (float) arr[i] / 100;
		}
	}

	@Override
	protected final void doIt(TFAction.Extras e) {
		
		String[] zoomTexts = new String[zoomValues.length];
		// The percent formatter turns a factor back into a label, so 1.5 is shown as 150 percent
		// in the locale's style.
		NumberFormat nf = NumberFormat.getPercentInstance();

		for (int i=zoomTexts.length-1; i>=0; i--) {
			zoomTexts[i] = nf.format(zoomValues[i]);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.zoom);
		builder.setItems(zoomTexts, this);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		float f;
		try {
			// An index outside the array is logged and ignored. The finally block dismisses the
			// dialog either way, and the zoom is set only when the lookup succeeded.
			f = zoomValues[which];
		} catch (RuntimeException e) {
			Log.e("ShowZoomDialog", "unexpected exception",e);
			return;
		} finally {
			dialog.dismiss();						
		}
		getActivity().setZoomFactor(f);
	}
}
