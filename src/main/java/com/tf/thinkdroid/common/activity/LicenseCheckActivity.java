package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.StrictPolicy;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.widget.TFProgressDialog;

/**
 * Runs the market licence check. A licensed copy ends with RESULT_OK; otherwise the reason is shown
 * and the activity ends with RESULT_CANCELED.
 */
public class LicenseCheckActivity extends Activity {

	private LicenseChecker checker;
	private TFLicenseCheckerCallback callback;
	private TFProgressDialog progress;
	private Dialog messageDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checker = new LicenseChecker(this, new StrictPolicy());
		callback = new TFLicenseCheckerCallback(this);
		doCheck();
	}

	private void doCheck() {
		progress = new TFProgressDialog(this);
		progress.setMessage(getString(R.string.msg_checking_license));
		progress.setCancelable(false);
		progress.show();
		checker.checkAccess(callback);
	}

	void closeProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	void licensed() {
		setResult(RESULT_OK);
		finish();
	}

	void unlicensed() {
		showMessage(R.string.title_unlicensed, getString(R.string.msg_unlicensed), false);
	}

	void licenseUnknown() {
		showMessage(R.string.title_no_network_connection, getString(R.string.msg_no_network_connection), true);
	}

	void reportAppError(String message) {
		showMessage(R.string.title_application_error, message, false);
	}

	boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows why the copy may not run; closing it ends the activity without RESULT_OK. */
	private void showMessage(int titleId, String message, boolean canRetry) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(titleId)
				.setMessage(message)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						refuse();
					}
				});
		if (canRetry) {
			builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					messageDialog = null;
					doCheck();
				}
			});
			builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					refuse();
				}
			});
		} else {
			builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					refuse();
				}
			});
		}
		messageDialog = builder.show();
	}

	private void refuse() {
		messageDialog = null;
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onDestroy() {
		checker.onDestroy();
		closeProgress();
		if (messageDialog != null) {
			messageDialog.dismiss();
			messageDialog = null;
		}
		super.onDestroy();
	}
}
