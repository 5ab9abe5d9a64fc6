/*
 * Creates files in app folders on local or external storage, choosing the location from free space
 * and caller flags, and deletes directory trees. Send files go into a new timestamp-named folder
 * under the external send directory. Temp files get a numbered name until one does not yet exist.
 * IOExceptions are swallowed, so a returned File may not exist on disk.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

final public class FileOperation {
	public static File createSendFile(Context ctx, String name) {
		File f = null;
		try {
			name = Utils.sanitizeFilename(name);
			// Each call gets its own folder named by the current time in milliseconds, so equal
			// names from separate calls do not collide.
			String parentName = getSendDir(Long.toString(System.currentTimeMillis()));
			f = new File(parentName + File.separator + name);
			f.createNewFile();
		} catch (IOException e) {
		}
		return f;
	}

	/**
	 * 20 MiB (20,971,520 bytes), the free space a volume must exceed to be picked for temp files.
	 */
	private static final int MIN_APP_CACHE = 20 * 1024 * 1024;

	public static File createTempFile(Context ctx, String name, boolean useSDCard, boolean forceLocal) {
		File f = null;
		int i = 0;
		try {
			int dot = name.lastIndexOf('.');
			while (true) {
				String test;
				// The first try uses the name as given. Later tries add a counter before the
				// extension, so "report.pdf" becomes "report (1).pdf", or in front when there is
				// no dot, as in "(1) notes".
				if (i == 0) {
					test = name;
				} else {
					if (dot != -1) {
						test = name.substring(0, dot) + " (" + Integer.toString(i) + ")" + name.substring(dot);
					} else {
						test = "(" + Integer.toString(i) + ") " + name;
					}
				}
				String parentName = null;
				String tempDir = ".thinkfree";
				if (tempDir != null) {
					String localDir = ctx.getFilesDir().getAbsolutePath();
					String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
					String systemDir = Environment.getDataDirectory().getAbsolutePath();
					StatFs systemStat = new StatFs(systemDir);
					// Casting to long before multiplying keeps large volumes from overflowing int.
					long availSys = (long) systemStat.getAvailableBlocks() * systemStat.getBlockSize();
					StatFs sdcardStat = null;
					long availSD = 0;
					boolean sdcardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
					if (sdcardMounted) {
						sdcardStat = new StatFs(sdcardDir);
						availSD = (long) sdcardStat.getAvailableBlocks() * sdcardStat.getBlockSize();
					}

					// forceLocal wins over everything, and useSDCard picks external storage even
					// when it is unmounted or low on space. Otherwise local storage is used if the
					// data volume has room, then a mounted external volume with room, then local
					// storage anyway.
					if ((availSys > MIN_APP_CACHE && !useSDCard) || forceLocal) {
						parentName = localDir + File.separator + "temp";
					} else if ((sdcardMounted && availSD > MIN_APP_CACHE) || useSDCard == true) {
						parentName = sdcardDir + File.separator + tempDir + File.separator + "temp";
					} else {
						parentName = localDir + File.separator + "temp";
					}

					// make temp dir
					File dir = new File(parentName);
					// Creates the folder and any parents; a failure shows up only as an
					// IOException from createNewFile below.
					dir.mkdirs();
					dir.mkdir();
				}

				test = Utils.sanitizeFilename(test);
				f = new File(parentName + File.separator + test);
				++i;
				// createNewFile returns false when the file already exists, which moves on to the
				// next counter; free space is read again on each try.
				if (f.createNewFile()) {
					break;
				}
			}
		} catch (IOException e) {
		}
		return f;
	}

	public static boolean deleteDirectory(File directory) {
		if (directory.exists()) {
			File[] files = directory.listFiles();
			// Recurses into subfolders first. The result reflects only the final delete of the
			// directory itself, which returns false if the directory did not exist or is not
			// empty.
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return directory.delete();
	}

	static String getSendDir(String id) {
		String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		String tempDir = ".thinkfree";
		if (tempDir != null) {
			sdCardRoot += File.separator + tempDir + File.separator + "send";
		}
		// A null id returns the shared send folder itself.
		if (id != null) {
			sdCardRoot += File.separator + id;
		}
		File f = new File(sdCardRoot);
		f.mkdirs();
		f.mkdir();
		return sdCardRoot;
	}
}
