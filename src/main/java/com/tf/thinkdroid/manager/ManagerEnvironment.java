package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings the manager takes once from the app: the configuration whose locale the screens keep,
 * the storage roots, the listed extensions and the hidden-file rules.
 */
public class ManagerEnvironment {

	/** The document types that the local lists show. */
	private static final String[] EXTENSIONS = { "doc", "docx", "dot", "dotx", "xls", "xlsx", "xlt",
			"xltx", "ppt", "pptx", "pps", "ppsx", "pot", "potx", "pdf", "txt" };

	private static Configuration configuration;
	private static String[] rootPaths;

	public ManagerEnvironment() {
	}

	public static void init(Context context) {
		if (configuration == null) {
			configuration = new Configuration(context.getResources().getConfiguration());
		}
		ManagerUtils.initHiddenFileRules(context);

		// The primary external storage, plus the root of every other mounted volume.
		ArrayList<String> roots = new ArrayList<String>();
		roots.add(Environment.getExternalStorageDirectory().getPath());
		File[] dirs = context.getExternalFilesDirs(null);
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir == null) {
					continue;
				}
				String path = dir.getPath();
				int at = path.indexOf("/Android/data/");
				if (at > 0 && !roots.contains(path.substring(0, at))) {
					roots.add(path.substring(0, at));
				}
			}
		}
		rootPaths = roots.toArray(new String[roots.size()]);
	}

	public static Configuration getConfiguration() {
		return configuration;
	}

	/** The single storage root, or a virtual root above all of them when there are several. */
	public static IFile getLocalRootFile() {
		if (rootPaths == null || rootPaths.length == 1) {
			return new LocalFile(Environment.getExternalStorageDirectory().getPath());
		}
		LocalFile[] roots = new LocalFile[rootPaths.length];
		for (int i = 0; i < rootPaths.length; i++) {
			roots[i] = new LocalFile(rootPaths[i]);
		}
		return new LocalVirtualRoot(roots);
	}

	/**
	 * True when moving from currentPath to targetPath leaves the storage root that holds
	 * currentPath upwards, that is, the target is a folder above that root.
	 */
	public static boolean confirmLocalRootDir(String currentPath, String targetPath) {
		String[] roots = rootPaths != null ? rootPaths
				: new String[] { Environment.getExternalStorageDirectory().getPath() };
		String target = targetPath.endsWith("/") ? targetPath : targetPath + "/";
		for (String root : roots) {
			if ((currentPath + "/").startsWith(root + "/") && (root + "/").startsWith(target)
					&& !(root + "/").equals(target)) {
				return true;
			}
		}
		return false;
	}

	public static String[] getExtensions() {
		return EXTENSIONS;
	}
}
