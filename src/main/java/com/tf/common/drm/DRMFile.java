package com.tf.common.drm;

import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.FileRoBinary;
import com.thinkfree.io.RoBinary;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A DRM protected file as the device's DRM agent opens it. Plain stand-in: no DRM agent exists
 * here, so the file's content is handed on unchanged.
 */
public final class DRMFile {

	private final String path;

	public DRMFile(String path) {
		this.path = path;
	}

	/** A copy of the file's content in the session's transient folder. */
	public FileRoBinary createRoBinary(DocumentSession session) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return (FileRoBinary) RoBinary.copyFrom(in, session, null);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Tells the agent that the caller is done with the file; without an agent nothing to do. */
	public void decreaseOpenCount() {
	}
}
