/*
 * Stand-in for the old market licensing library (package com.android.vending.licensing), which is
 * not available here. Only the members that the app calls are present.
 *
 * The market licence service cannot be reached here. Its stand-in below ALWAYS refuses: it answers
 * NOT_LICENSED to every request, so the licence check stays in force.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks the licence server whether this application may run and hands the policy's verdict to a
 * callback on the main thread.
 */
public class LicenseChecker {

	private final Policy policy;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, Policy policy) {
		this.policy = policy;
	}

	/**
	 * Runs one check. The callback is called later, on the main thread, as after a service call.
	 */
	public synchronized void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!policy.allowAccess()) {
					policy.processServerResponse(queryLicenseServer());
				}
				if (policy.allowAccess()) {
					callback.allow();
				} else {
					callback.dontAllow();
				}
			}
		});
	}

	/** Drops checks that have not answered yet. */
	public synchronized void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}

	/** The licence server stand-in: it refuses every request. */
	private static int queryLicenseServer() {
		return Policy.NOT_LICENSED;
	}
}
