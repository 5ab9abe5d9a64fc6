package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File name and folder helpers.
 * <p>
 * Each document has a cache folder (thumbnail, converted data) named from its URI. The shared
 * cache lies on external storage, so the manager and the editors find the same folder; a sandboxed
 * one lies in the app's private cache.
 */
public final class FileUtils {

	private static final String CACHE_DIR_NAME = ".doccache";

	private FileUtils() {
	}

	/** The part after the last '.' of the name, without the dot; "" if there is none. */
	public static String getExtension(String name) {
		if (name == null) {
			return "";
		}
		int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf(File.separatorChar));
		int dot = name.lastIndexOf('.');
		if (dot <= slash) {
			return "";
		}
		return name.substring(dot + 1);
	}

	public static String getExtension(File file) {
		return getExtension(file.getName());
	}

	/** Creates the folder and its parents if needed; true if the folder exists afterwards. */
	public static boolean ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		return dir.isDirectory();
	}

	/**
	 * The shared cache folder of the document at the URI, ending with a separator.
	 */
	public static String getCacheBaseDirFor(ContentResolver contentResolver, Uri uri) {
		File root = new File(Environment.getExternalStorageDirectory(), CACHE_DIR_NAME);
		return new File(root, nameFor(uri)).getPath() + File.separator;
	}

	/**
	 * The cache folder of the document at the URI, ending with a separator: in the app's private
	 * cache when useSandbox is set, else the shared one.
	 */
	public static String getCacheBaseDirFor(Context context, Uri uri, boolean useSandbox) {
		if (!useSandbox) {
			return getCacheBaseDirFor(context.getContentResolver(), uri);
		}
		File root = new File(context.getCacheDir(), CACHE_DIR_NAME);
		return new File(root, nameFor(uri)).getPath() + File.separator;
	}

	/** Folder of the installed templates, one subfolder per kind (write, calc, show). */
	public static String getTemplateRootDir() {
		return new File(Environment.getExternalStorageDirectory(), "Templates").getPath();
	}

	/** A folder name that stands for the URI: the hex MD5 of its text. */
	private static String nameFor(Uri uri) {
		String text = uri.toString();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return Integer.toHexString(text.hashCode());
		} catch (UnsupportedEncodingException e) {
			return Integer.toHexString(text.hashCode());
		}
	}

	/** Resets the device's power-save setting; this device has none, so it does nothing. */
	public static void setDsPowerSave() {
	}

	/** Copies the file's bytes to the target, replacing it. */
	public static void copyFile(File src, File dst) throws IOException {
		java.nio.file.Files.copy(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** Moves the file over the target, replacing it (a copy when a rename can't do it). */
	public static void move(File src, File dst) throws IOException {
		java.nio.file.Files.move(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
}
