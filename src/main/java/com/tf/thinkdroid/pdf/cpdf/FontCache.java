package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.render.FontObj;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Font-cache class.
 */
final class FontCache {
	/** Cached fonts. */
	protected ArrayList<BaseFont> cache;

	/**
	 * Create font cache.
	 */
	FontCache()	{
		cache = new ArrayList<BaseFont>();
	}

	/**
	 * Add BaseFont to cache.
	 */
	final void add(BaseFont font) {
		// No duplicate check is made. Both find methods return the earliest matching entry.
		cache.add(font);
	}

	/**
	 * Find cached font.
	 * @param fontObj Font object to search for.
	 * @return BaseFont described by fontObj, or null if not found
	 *         in cache.
	 */
	final BaseFont find(FontObj fontObj) {
        // Matches on the hash value alone, so the first cached font with an equal hash is
        // returned.
        int hash = fontObj.hashCode;
        Iterator<BaseFont> iter = cache.iterator();
        BaseFont font;
        while (iter.hasNext()) {
          font = iter.next();

          if (font.fontObj.hashCode == hash) {
            return font;
          }
        }
        return null;
    }
	
  final BaseFont find(String name, float size, int color, String rsrcName) {
    Iterator<BaseFont> iter = cache.iterator();
    BaseFont font;
    while (iter.hasNext()) {
      font = iter.next();
      FontObj fontObj = font.getFontObj();

      // Size is compared with exact float equality. The name may match either the base font name
      // or the resource name.
      if ((font.getSize() == size)
          && (fontObj.color == color)
          && (name.equals(font.getBaseFontName()) || name
              .equals(font.getRsrcName()))) {
        // For CID fonts the resource name must also contain rsrcName. Otherwise the search goes on
        // to the next entry.
        if (fontObj.gfxFont.isCIDFont() && !font.getRsrcName().contains(rsrcName)) {
          continue;
        }
        return font;
      }
    }
    return null;
  }
	}
