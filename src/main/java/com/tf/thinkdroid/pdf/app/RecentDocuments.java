package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * The reading position of the documents opened last (page, rotation, zoom or reading level,
 * scroll, read mode), newest first, kept in the private file "tfp_recent" one document a line.
 */
public final class RecentDocuments {

	private static final String FILE_NAME = "tfp_recent";
	private static final int MAX_DOCUMENTS = 20;

	public static final class RecentDocumentInfo {
		public String pathName;
		public int pageNum;
		public int rotation;
		public int viewLevel;
		public int xScroll;
		public int yScroll;
		public boolean readMode;
	}

	private final Vector<RecentDocumentInfo> docs = new Vector<RecentDocumentInfo>();

	public static RecentDocuments load(Context context) {
		RecentDocuments rd = new RecentDocuments();
		File f = context.getFileStreamPath(FILE_NAME);
		if (!f.exists()) {
			return rd;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(f));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					String[] v = line.split("\t");
					if (v.length == 7) {
						RecentDocumentInfo info = new RecentDocumentInfo();
						info.pathName = v[0];
						info.pageNum = Integer.parseInt(v[1]);
						info.rotation = Integer.parseInt(v[2]);
						info.viewLevel = Integer.parseInt(v[3]);
						info.xScroll = Integer.parseInt(v[4]);
						info.yScroll = Integer.parseInt(v[5]);
						info.readMode = Boolean.parseBoolean(v[6]);
						rd.docs.add(info);
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("RecentDocuments", "unreadable " + f, e);
		}
		return rd;
	}

	public static RecentDocumentInfo find(RecentDocuments rd, String pathName) {
		for (RecentDocumentInfo info : rd.docs) {
			if (info.pathName.equals(pathName)) {
				return info;
			}
		}
		return null;
	}

	/** Puts info first (replacing the entry of its path), drops the oldest past 20 and saves. */
	public static void store(Context context, RecentDocumentInfo info) {
		RecentDocuments rd = load(context);
		RecentDocumentInfo old = find(rd, info.pathName);
		if (old != null) {
			rd.docs.remove(old);
		}
		rd.docs.insertElementAt(info, 0);
		while (rd.docs.size() > MAX_DOCUMENTS) {
			rd.docs.remove(rd.docs.size() - 1);
		}
		try {
			Writer out = new FileWriter(context.getFileStreamPath(FILE_NAME));
			try {
				for (RecentDocumentInfo d : rd.docs) {
					out.write(d.pathName + "\t" + d.pageNum + "\t" + d.rotation + "\t" + d.viewLevel + "\t"
							+ d.xScroll + "\t" + d.yScroll + "\t" + d.readMode + "\n");
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.w("RecentDocuments", "not saved", e);
		}
	}
}
