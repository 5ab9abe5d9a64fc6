/*
 * Adapts a java.io.File on the device to the IFile interface by forwarding each accessor to the
 * matching File method. getLastModified maps to lastModified and getSize to length, and the parent
 * comes back wrapped as a new LocalFile.
 */
package com.tf.thinkdroid.manager.file.local;

import com.tf.thinkdroid.manager.file.IFile;

import java.io.File;

public class LocalFile extends File implements IFile {

	public LocalFile(File dir, String path) {
		super(dir, path);
	}

	public LocalFile(String path) {
		super(path);
	}
	
	@Override
	public final long getLastModified(){
		return super.lastModified();
	}
	
	@Override
	public String getName(){
		return super.getName();
	}
	
	@Override
	public IFile getParentIFile(){
		File parent = super.getParentFile();
		// A path with no parent part makes getParentFile return null, which passes straight
		// through instead of being wrapped.
		return parent == null ? null : new LocalFile(parent.getPath());
	}
	
	@Override
	public String getPath(){
		return super.getPath();
	}
	
	@Override
	public final long getSize(){
		return super.length();
	}
	
	@Override
	public boolean isDirectory(){
		return super.isDirectory();
	}

}
