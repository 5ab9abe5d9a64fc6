package com.tf.thinkdroid.calc.util;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

/**
 * A property change event whose name and values can be changed, so one object carries many
 * events. Events are taken from a pool by obtain and given back by recycle.
 */
public final class CVMutableEvent extends PropertyChangeEvent {

	private static final int MAX_POOL_SIZE = 32;
	private static final ArrayList<CVMutableEvent> pool = new ArrayList<CVMutableEvent>();

	private String name;
	private Object oldValue;
	private Object newValue;

	private CVMutableEvent(Object source) {
		super(source, null, null, null);
	}

	public static CVMutableEvent obtain(Object source, String name, Object oldValue, Object newValue) {
		CVMutableEvent e = null;
		synchronized (pool) {
			int size = pool.size();
			if (size > 0) {
				e = pool.remove(size - 1);
			}
		}
		if (e == null) {
			e = new CVMutableEvent(source);
		}
		e.source = source;
		return e.mutate(name, oldValue, newValue);
	}

	public CVMutableEvent mutate(String name, Object oldValue, Object newValue) {
		this.name = name;
		this.oldValue = oldValue;
		this.newValue = newValue;
		return this;
	}

	/** Gives the event back to the pool; it must not be used after this. */
	public void recycle() {
		mutate(null, null, null);
		synchronized (pool) {
			if (pool.size() < MAX_POOL_SIZE) {
				pool.add(this);
			}
		}
	}

	@Override
	public String getPropertyName() {
		return name;
	}

	@Override
	public Object getOldValue() {
		return oldValue;
	}

	@Override
	public Object getNewValue() {
		return newValue;
	}
}
