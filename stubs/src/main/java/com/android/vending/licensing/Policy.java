/*
 * Stand-in for the old market licensing library (package com.android.vending.licensing), which is
 * not available here. Only the members that the app calls are present.
 */
package com.android.vending.licensing;

/**
 * Decides from the licence server's answers whether the application may run.
 */
public interface Policy {

	int LICENSED = 0x0100;
	int NOT_LICENSED = 0x0231;
	int RETRY = 0x0123;

	/** Takes one answer of the licence server (LICENSED, NOT_LICENSED or RETRY). */
	void processServerResponse(int response);

	boolean allowAccess();
}
