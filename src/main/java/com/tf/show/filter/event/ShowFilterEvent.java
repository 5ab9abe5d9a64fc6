package com.tf.show.filter.event;

/** What a filter reports while it reads or writes: here, the error that stopped it. */
public class ShowFilterEvent {

	private final Throwable throwable;

	public ShowFilterEvent(Throwable throwable) {
		this.throwable = throwable;
	}

	public Throwable getThrowable() {
		return throwable;
	}
}
