package com.tf.thinkdroid.write.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.tf.base.TFLog;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.view.DocumentView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pages of the document as PNG images ("page_<i>.png") into a directory. Parameters:
 * the WriteActivity, the directory, the scale (Float, 1 when null), the first and the last page
 * (zero-based Integers; all pages when null). Returns the number of pages written, or the
 * Throwable that stopped it; a range outside the pages is refused with an
 * IllegalArgumentException. Publishes the index of each page written.
 */
public final class PageImageWritingTask extends CallbackAsyncTask<Object, Integer, Object> {

	@Override
	protected Object doInBackground(Object... params) {
		try {
			WriteActivity activity = (WriteActivity) params[0];
			String dir = (String) params[1];
			float scale = params[2] == null ? 1f : ((Float) params[2]).floatValue();
			DocumentView view = activity.getRootView().getDocumentView();
			int count = view.getViewCount();
			int first = params[3] == null ? 0 : ((Integer) params[3]).intValue();
			int last = params[4] == null ? count - 1 : ((Integer) params[4]).intValue();
			if (first < 0 || last >= count || first > last || scale <= 0) {
				throw new IllegalArgumentException("Pages " + (first + 1) + "-" + (last + 1) + " are not in 1-" + count);
			}
			for (int i = first; i <= last && !isCancelled(); i++) {
				int w = Math.round(view.getPageWidth(i) * scale);
				int h = Math.round(view.getPageHeight(i) * scale);
				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);
				canvas.scale(scale, scale);
				view.drawPage(canvas, i);
				OutputStream os = new FileOutputStream(new File(dir, "page_" + i + ".png"));
				try {
					if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
						throw new IOException("Cannot write page " + i);
					}
				} finally {
					os.close();
					bitmap.recycle();
				}
				publishProgress(Integer.valueOf(i));
			}
			return Integer.valueOf(last - first + 1);
		} catch (Exception e) {
			TFLog.error(TFLog.Category.WRITE, "page images", e);
			return e;
		}
	}
}
