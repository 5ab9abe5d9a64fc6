package com.tf.show.filter;

import java.util.Locale;

/** The extensions of presentation files, each with its format and filter type. */
public final class ShowFileExtension {

	public static final ShowFileExtension PPT = new ShowFileExtension("ppt", ShowFileFormat.PPT, 301);
	public static final ShowFileExtension POT = new ShowFileExtension("pot", ShowFileFormat.PPT, 302);
	public static final ShowFileExtension PPS = new ShowFileExtension("pps", ShowFileFormat.PPT, 303);
	public static final ShowFileExtension PPTX = new ShowFileExtension("pptx", ShowFileFormat.PPTX, 304);
	public static final ShowFileExtension POTX = new ShowFileExtension("potx", ShowFileFormat.PPTX, 305);
	public static final ShowFileExtension PPSX = new ShowFileExtension("ppsx", ShowFileFormat.PPTX, 306);

	private static final ShowFileExtension[] ALL = {PPT, POT, PPS, PPTX, POTX, PPSX};

	private final String extension;
	private final ShowFileFormat format;
	private final int filterType;

	private ShowFileExtension(String extension, ShowFileFormat format, int filterType) {
		this.extension = extension;
		this.format = format;
		this.filterType = filterType;
	}

	/** The extension of the path (any case), or null when it is no presentation's. */
	public static ShowFileExtension get(String path) {
		if (path == null) {
			return null;
		}
		int dot = path.lastIndexOf('.');
		String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ENGLISH);
		for (ShowFileExtension e : ALL) {
			if (e.extension.equals(ext)) {
				return e;
			}
		}
		return null;
	}

	public ShowFileFormat getFormat() {
		return format;
	}

	public int getFilterType() {
		return filterType;
	}

	public String getExtension() {
		return extension;
	}

	@Override
	public String toString() {
		return extension;
	}
}
