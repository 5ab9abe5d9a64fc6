package com.tf.thinkdroid.manager.file;

public interface IFileFilter {

	boolean accept(IFile file);
}
