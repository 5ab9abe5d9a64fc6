package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Shows toasts and progress dialogs for an activity. Every method may be called from a worker
 * thread: the work is done on the main thread.
 */
public class MessageHandler extends Handler {

	/** The progress of a running transfer, for the one-line and up/down progress dialogs. */
	public static class OneLineProgressMsg {
		public String progressText;
		public int progress;
		public int progressMax;
		public String fileName;
	}

	private final Activity activity;
	private Toast toast;
	private ProgressDialog progressDialog;
	private AlertDialog oneLineDialog;
	private final HashMap<Integer, AlertDialog> upDownDialogs = new HashMap<Integer, AlertDialog>();

	public MessageHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == getLooper()) {
			r.run();
		} else {
			post(r);
		}
	}

	public void showToast(int resId) {
		showToast(activity.getString(resId));
	}

	public void showToast(final String text) {
		runOnMain(new Runnable() {
			public void run() {
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	public void hideToast() {
		runOnMain(new Runnable() {
			public void run() {
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
			}
		});
	}

	public void showProgressDialog(final int msgResId, final DialogInterface.OnCancelListener l) {
		runOnMain(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = new ProgressDialog(activity);
				progressDialog.setMessage(activity.getString(msgResId));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(l != null);
				progressDialog.setOnCancelListener(l);
				progressDialog.show();
			}
		});
	}

	public void hideProgressDialog() {
		runOnMain(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}

	/** A dialog with the layout's icon, "name text" line and a progress bar. */
	private AlertDialog createProgressDialog(int layoutId, String title, Drawable icon,
			DialogInterface.OnCancelListener l, boolean cancelable) {
		View view = activity.getLayoutInflater().inflate(layoutId, null);
		((ImageView) view.findViewById(R.id.progress_icon)).setImageDrawable(icon);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view).create();
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(l);
		return dialog;
	}

	private static void update(AlertDialog dialog, OneLineProgressMsg msg, boolean twoLine) {
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progress);
		bar.setMax(msg.progressMax);
		bar.setProgress(msg.progress);
		TextView text = (TextView) dialog.findViewById(R.id.progress_text);
		if (twoLine) {
			if (msg.fileName != null) {
				((TextView) dialog.findViewById(R.id.text1)).setText(msg.fileName);
			}
			text.setText(msg.progressText);
		} else {
			text.setText(msg.fileName == null ? msg.progressText : msg.fileName + "  " + msg.progressText);
		}
	}

	public void showOneLineProgressDialog(final String title, final Drawable icon, final String name,
			final String text, final DialogInterface.OnCancelListener l, final boolean cancelable) {
		runOnMain(new Runnable() {
			public void run() {
				if (oneLineDialog != null) {
					oneLineDialog.dismiss();
				}
				oneLineDialog = createProgressDialog(R.layout.one_line_progress, title, icon, l, cancelable);
				oneLineDialog.show();
				OneLineProgressMsg msg = new OneLineProgressMsg();
				msg.fileName = name;
				msg.progressText = text;
				update(oneLineDialog, msg, false);
			}
		});
	}

	public void updateOneLineProgressDialog(final OneLineProgressMsg msg) {
		runOnMain(new Runnable() {
			public void run() {
				if (oneLineDialog != null) {
					update(oneLineDialog, msg, false);
				}
			}
		});
	}

	public void hideOneLineProgressDialog() {
		runOnMain(new Runnable() {
			public void run() {
				if (oneLineDialog != null) {
					oneLineDialog.dismiss();
					oneLineDialog = null;
				}
			}
		});
	}

	public void showFileUpDownProgressDialog(final String title, final Drawable icon, final String name,
			final String state, final int id, final DialogInterface.OnCancelListener l,
			final boolean cancelable) {
		runOnMain(new Runnable() {
			public void run() {
				AlertDialog old = upDownDialogs.remove(id);
				if (old != null) {
					old.dismiss();
				}
				AlertDialog dialog = createProgressDialog(R.layout.two_line_progress, title, icon, l, cancelable);
				upDownDialogs.put(id, dialog);
				dialog.show();
				OneLineProgressMsg msg = new OneLineProgressMsg();
				msg.fileName = name;
				msg.progressText = state;
				update(dialog, msg, true);
			}
		});
	}

	public void updateFileUpDownProgressDialog(final OneLineProgressMsg msg, final int id) {
		runOnMain(new Runnable() {
			public void run() {
				AlertDialog dialog = upDownDialogs.get(id);
				if (dialog != null) {
					update(dialog, msg, true);
				}
			}
		});
	}

	public void hideFileUpDownProgressDialog(final int id) {
		runOnMain(new Runnable() {
			public void run() {
				AlertDialog dialog = upDownDialogs.remove(id);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}
}
