package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.event.MoveEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.IOException;

/**
 * Moves local files and folders by renaming; across volumes it copies and then deletes the source.
 * An existing entry of the same name in the target folder is never overwritten.
 */
public class LocalMoveAction extends MoveAction {

	@Override
	protected IFile move(IFile src, IFile destDir, MoveEvent event) throws IOException {
		File from = new File(src.getPath());
		LocalFile target = new LocalFile(new File(destDir.getPath()), src.getName());
		if (target.exists()) {
			throw new IOException(target + " exists");
		}
		event.currentFile = src;
		event.currentDestFile = target;
		if (!from.renameTo(target)) {
			LocalCopyAction.copyTree(from, target, this, null);
			if (!LocalDeleteAction.deleteTree(from)) {
				throw new IOException("cannot remove " + from);
			}
		}
		return target;
	}
}
