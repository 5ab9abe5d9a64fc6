package com.tf.common.drm;

/** A document that the DRM rules of the device forbid to open or change. */
public class DRMException extends Exception {

	public DRMException(String message) {
		super(message);
	}
}
