package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.FileAction;
import com.tf.thinkdroid.manager.action.event.CopyEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Copies local files and folders. A name already taken in the target folder gets a number, so
 * "a.txt" copied beside itself becomes "a (1).txt".
 */
public class LocalCopyAction extends CopyAction {

	@Override
	protected IFile copy(IFile src, IFile destDir, CopyEvent event) throws IOException {
		LocalFile target = freeTarget(new File(destDir.getPath()), src.getName());
		event.destFile = target;
		copyTree(new File(src.getPath()), target, this, event);
		return target;
	}

	private static LocalFile freeTarget(File dir, String name) {
		LocalFile target = new LocalFile(dir, name);
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		for (int i = 1; target.exists(); i++) {
			target = new LocalFile(dir, base + " (" + i + ")" + ext);
		}
		return target;
	}

	/**
	 * Copies src to dest, folders with their content. Stops with an exception when owner is
	 * cancelled; a partly written file is deleted. event (may be null) gets copyItem per file.
	 */
	static void copyTree(File src, LocalFile dest, FileAction owner, CopyEvent event) throws IOException {
		if (src.isDirectory()) {
			File[] children = src.listFiles();
			if (children == null || (!dest.mkdirs() && !dest.isDirectory())) {
				throw new IOException("cannot copy " + src);
			}
			for (File child : children) {
				copyTree(child, new LocalFile(dest, child.getName()), owner, event);
			}
			return;
		}
		InputStream in = new FileInputStream(src);
		OutputStream out = null;
		try {
			out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				if (owner.isCanceled()) throw new InterruptedIOException("cancelled");
				out.write(buf, 0, n);
				if (event != null) event.progress += n;
			}
		} catch (IOException e) {
			if (out != null) out.close();
			out = null;
			dest.delete();
			throw e;
		} finally {
			in.close();
			if (out != null) out.close();
		}
		if (event != null) {
			event.currentFile = new LocalFile(src.getPath());
			event.currentDestFile = dest;
			((LocalCopyAction) owner).fireCopyItem(event);
		}
	}
}
