package com.tf.write.model.util;

import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.LvlOverride;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.Style;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The label of a list paragraph ("1.", "b)", a bullet): the paragraphs of its story are counted
 * in order, per list and level; a paragraph of a level restarts the levels below it.
 */
public final class ListLabelResolver {

	private static final String BULLET = "\u2022";

	private ListLabelResolver() {
	}

	/** The paragraph's list membership, its own or its style's; null when it is not in a list. */
	public static ListProperties getListProperties(Document doc, Story.Element para) {
		if (para.attr < 0) {
			return null;
		}
		ParagraphProperties pp = doc.getParagraphProperties(para);
		ListProperties lp = pp.getListProperties();
		Style style = doc.getStyle(pp.getStyle());
		for (int depth = 0; lp == null && style != null && depth < 32; depth++) {
			lp = style.getParagraphProperties().getListProperties();
			style = doc.getStyle(style.getBasedOn());
		}
		return lp == null || lp.getNumId() == 0 || doc.getList(lp.getNumId()) == null ? null : lp;
	}

	/** The level that the list gives ilvl: its override's level, else its definition's; null when none. */
	public static Lvl getLvl(Document doc, ListInstance list, int ilvl) {
		LvlOverride o = list.getLvlOverride(ilvl);
		if (o != null && o.getLvl() != null) {
			return o.getLvl();
		}
		ListDefinition def = doc.getListDefinition(list.getAbstractNumId());
		return def == null ? null : def.getLvl(ilvl);
	}

	private static int getStart(Document doc, ListInstance list, int ilvl) {
		LvlOverride o = list.getLvlOverride(ilvl);
		if (o != null && o.getStartOverride() >= 0) {
			return o.getStartOverride();
		}
		Lvl lvl = getLvl(doc, list, ilvl);
		return lvl == null ? 1 : lvl.getStart();
	}

	/** The paragraph's list label, or null when it is not in a list. */
	public static String getLabel(Document doc, Story.Element para) {
		ListProperties target = getListProperties(doc, para);
		if (target == null) {
			return null;
		}
		int numId = target.getNumId();
		ListInstance list = doc.getList(numId);
		Lvl lvl = getLvl(doc, list, target.getIlvl());
		if (lvl == null) {
			return null;
		}
		Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
		List<Story.Element> paras = para.story.getParagraphs();
		for (Story.Element p : paras) {
			ListProperties lp = getListProperties(doc, p);
			if (lp != null && lp.getNumId() == numId) {
				int k = lp.getIlvl();
				Integer c = counters.get(k);
				counters.put(k, c == null ? getStart(doc, list, k) : c + 1);
				for (Integer deeper : counters.keySet().toArray(new Integer[0])) {
					if (deeper > k) {
						counters.remove(deeper);
					}
				}
			}
			if (p == para) {
				break;
			}
		}
		if ("bullet".equals(lvl.getNumFmt())) {
			String t = lvl.getLvlText();
			// symbol-font bullets are private-use characters
			return t == null || t.isEmpty() || t.charAt(0) >= '\uE000' && t.charAt(0) <= '\uF8FF' ? BULLET : t;
		}
		String text = lvl.getLvlText() == null ? "%" + (target.getIlvl() + 1) + "." : lvl.getLvlText();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == '%' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
				int level = text.charAt(++i) - '1';
				Integer c = counters.get(level);
				Lvl l = getLvl(doc, list, level);
				sb.append(format(c == null ? getStart(doc, list, level) : c, l == null ? "decimal" : l.getNumFmt()));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** A number in a list number format: decimal, lowerLetter, upperLetter, lowerRoman, upperRoman, none. */
	public static String format(int n, String numFmt) {
		if ("none".equals(numFmt)) {
			return "";
		} else if ("lowerLetter".equals(numFmt) || "upperLetter".equals(numFmt)) {
			// a, b, ... z, aa, bb, ...
			char ch = (char) ('a' + (Math.max(n, 1) - 1) % 26);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i <= (Math.max(n, 1) - 1) / 26; i++) {
				sb.append(ch);
			}
			return "upperLetter".equals(numFmt) ? sb.toString().toUpperCase() : sb.toString();
		} else if ("lowerRoman".equals(numFmt) || "upperRoman".equals(numFmt)) {
			String r = toRoman(n);
			return "lowerRoman".equals(numFmt) ? r.toLowerCase() : r;
		}
		return String.valueOf(n);
	}

	private static String toRoman(int n) {
		int[] values = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
		String[] symbols = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			while (n >= values[i]) {
				sb.append(symbols[i]);
				n -= values[i];
			}
		}
		return sb.toString();
	}
}
