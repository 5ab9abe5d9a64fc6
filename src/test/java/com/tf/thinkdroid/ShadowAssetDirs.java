package com.tf.thinkdroid;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric's AssetManager.list(dir) returns every file below dir with its relative path
 * ("0new.docx/thumbnail.png"); Android returns the names of dir's own entries ("0new.docx").
 * This shadow gives Android's answer, so that the bundled template folders can be listed.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetDirs extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
		if (all == null) {
			return null;
		}
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (String name : all) {
			int slash = name.indexOf('/');
			names.add(slash < 0 ? name : name.substring(0, slash));
		}
		return names.toArray(new String[names.size()]);
	}
}
