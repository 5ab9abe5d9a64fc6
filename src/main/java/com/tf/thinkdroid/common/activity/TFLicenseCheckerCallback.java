package com.tf.thinkdroid.common.activity;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.tf.thinkdroid.common.R;

/**
 * Passes license check results to LicenseCheckActivity. Every path closes the progress display
 * first, even when the Activity is finishing.
 */
final class TFLicenseCheckerCallback implements LicenseCheckerCallback {

	private final LicenseCheckActivity licenseCheckActivity;

	TFLicenseCheckerCallback(LicenseCheckActivity licenseCheckActivity) {
		this.licenseCheckActivity = licenseCheckActivity;
	}

	@Override
	public void allow() {
		licenseCheckActivity.closeProgress();
		
		if (licenseCheckActivity.isFinishing()) {
			// Don't update the UI if the Activity is finishing.
			return;
		}

		licenseCheckActivity.licensed();
	}

	@Override
	public void dontAllow() {
		licenseCheckActivity.closeProgress();

		if (licenseCheckActivity.isFinishing()) {
			// Don't update the UI if the Activity is finishing.
			return;
		}

		// A denial without a network connection is reported as unknown, not as unlicensed.
		if (licenseCheckActivity.isNetworkConnected()) {
			// Don't have a valid license
			licenseCheckActivity.unlicensed();
		} else {
			// No network connection, so the license status is unknown
			licenseCheckActivity.licenseUnknown();
		}
	}

	@Override
	public void applicationError(ApplicationErrorCode errorCode) {
		licenseCheckActivity.closeProgress();

		if (licenseCheckActivity.isFinishing()) {
			// Don't update the UI if the Activity is finishing.
			return;
		}

		licenseCheckActivity.reportAppError(String.format(licenseCheckActivity.getString(R.string.msg_application_error), handleApplicationError(errorCode)));
	}

	/**
	 * Maps each error code to the number shown in the error message. Unlisted codes give -1.
	 */
	private int handleApplicationError(ApplicationErrorCode errorCode) {
		switch (errorCode) {
			case INVALID_PACKAGE_NAME: return 1280;
			case NON_MATCHING_UID: return 1282;
			case NOT_MARKET_MANAGED: return 1283;
			case CHECK_IN_PROGRESS: return 1284;
			case INVALID_PUBLIC_KEY: return 1285;
			case MISSING_PERMISSION: return 1286;
			default:
				return -1;
		}
	}

}
