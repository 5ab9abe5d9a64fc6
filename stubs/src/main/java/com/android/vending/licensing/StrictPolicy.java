/*
 * Stand-in for the old market licensing library (package com.android.vending.licensing), which is
 * not available here. Only the members that the app calls are present.
 */
package com.android.vending.licensing;

/**
 * Allows access only after the licence server has answered LICENSED, and keeps nothing between runs.
 */
public class StrictPolicy implements Policy {

	private int lastResponse = RETRY;

	@Override
	public void processServerResponse(int response) {
		lastResponse = response;
	}

	@Override
	public boolean allowAccess() {
		return lastResponse == LICENSED;
	}
}
