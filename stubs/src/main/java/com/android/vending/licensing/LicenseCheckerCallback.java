/*
 * Stand-in for the old market licensing library (package com.android.vending.licensing), which is
 * not available here. Only the members that the app calls are present.
 */
package com.android.vending.licensing;

/**
 * Receives the verdict of {@link LicenseChecker#checkAccess}.
 */
public interface LicenseCheckerCallback {

	/** Access is allowed. */
	void allow();

	/** Access is refused. */
	void dontAllow();

	/** The check could not be run because of a fault in the application or its set-up. */
	void applicationError(ApplicationErrorCode errorCode);

	enum ApplicationErrorCode {
		INVALID_PACKAGE_NAME, NON_MATCHING_UID, NOT_MARKET_MANAGED, CHECK_IN_PROGRESS, INVALID_PUBLIC_KEY, MISSING_PERMISSION
	}
}
