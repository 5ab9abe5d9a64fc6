package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.constant.IUnderLineValue;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.types.ST_Border;
import com.tf.write.filter.docx.types.ST_VerticalJc;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Border;
import com.tf.write.model.struct.Borders;
import com.tf.write.model.struct.Underline;

import java.io.IOException;

/**
 * The DocxExporter for {@link W_p}: a paragraph with its properties and runs, tracked changes of
 * runs as w:ins / w:del, and the run, paragraph and section properties that styles and lists use too.
 */
public final class DocxW_pExporter {

	public static final String NS_W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	public static final String NS_R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private static final String[] VERT_ALIGN = { "baseline", "superscript", "subscript" };
	private static final String[] LINE_RULE = { "auto", "atLeast", "exact" };
	private static final String[] HDR_FTR_TYPE = { "default", "even", "first" };
	static final String[] SIDES = { "top", "left", "bottom", "right", "insideH", "insideV", "tl2br", "tr2bl" };
	private static final String[] PARA_SIDES = { "top", "left", "bottom", "right", "between" };

	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer serializer, W_p w_p,
			W_wordDocument wordDocument) throws IOException {
		serializer.writeStartElement(NS_W, "p");
		exportPPr(exporter, serializer, w_p.pPr, w_p.markRPr, w_p.sectPr);
		for (int i = 0; i < w_p.runs.size(); i++) {
			W_r r = w_p.runs.get(i);
			if (r.shape != null) {
				exporter.exportDrawing(serializer, r.shape);
			} else if (r.annotation == null) {
				exportRun(serializer, r, false);
			} else if (i == 0 || w_p.runs.get(i - 1).annotation != r.annotation) {
				exportAml_annotation(exporter, serializer, r.annotation, wordDocument);
			}
		}
		serializer.writeEndElement();
	}

	/** Writes a tracked insertion or deletion (w:ins / w:del) with the runs it holds. */
	public static void exportAml_annotation(DocxDirectExporter exporter, SimpleXmlSerializer serializer,
			AML_annotation annotation, W_wordDocument wordDocument) throws IOException {
		boolean deletion = AML_annotation.DELETION.equals(annotation._type);
		serializer.writeStartElement(NS_W, deletion ? "del" : "ins");
		serializer.writeAttribute(NS_W, "id", annotation._id);
		serializer.writeAttribute(NS_W, "author", annotation.get_author());
		if (annotation._createdate != null) {
			serializer.writeAttribute(NS_W, "date", annotation._createdate.toString());
		}
		if (annotation.content instanceof HRunContent) {
			for (W_r r : ((HRunContent) annotation.content).runs) {
				exportRun(serializer, r, deletion);
			}
		}
		serializer.writeEndElement();
	}

	/** One run; its tabs and breaks as w:tab and w:br, field parts as w:fldChar and w:instrText. */
	static void exportRun(SimpleXmlSerializer serializer, W_r r, boolean deleted) throws IOException {
		serializer.writeStartElement(NS_W, "r");
		exportRPr(serializer, r.rPr, "rPr");
		FieldProperties field = r.rPr.getFieldProperties();
		String fieldType = field == null ? null : field.getType();
		if ("begin".equals(fieldType) || "separate".equals(fieldType) || "end".equals(fieldType)) {
			serializer.writeStartElement(NS_W, "fldChar");
			serializer.writeAttribute(NS_W, "fldCharType", fieldType);
			serializer.writeEndElement();
		} else if ("instruction".equals(fieldType)) {
			writeText(serializer, deleted ? "delInstrText" : "instrText", r.text);
		} else {
			int start = 0;
			String text = r.text;
			for (int i = 0; i <= text.length(); i++) {
				char c = i < text.length() ? text.charAt(i) : 0;
				if (i == text.length() || c == '\t' || c == IDelimiterSymbols.SOFTBREAK_STRING.charAt(0)
						|| c == IDelimiterSymbols.SPECIAL_STRING.charAt(0)) {
					if (i > start) {
						writeText(serializer, deleted ? "delText" : "t", text.substring(start, i));
					}
					if (c == '\t') {
						serializer.writeStartElement(NS_W, "tab");
						serializer.writeEndElement();
					} else if (c == IDelimiterSymbols.SOFTBREAK_STRING.charAt(0)) {
						serializer.writeStartElement(NS_W, "br");
						serializer.writeEndElement();
					}
					start = i + 1;
				}
			}
		}
		serializer.writeEndElement();
	}

	private static void writeText(SimpleXmlSerializer serializer, String name, String text) throws IOException {
		serializer.writeStartElement(NS_W, name);
		serializer.writeAttribute(SimpleXmlSerializer.XML_NS, "space", "preserve");
		serializer.writeText(text);
		serializer.writeEndElement();
	}

	/** Writes pPr: style, list, spacing, indents, alignment, the mark's run properties and the section that ends here. */
	public static void exportPPr(DocxDirectExporter exporter, SimpleXmlSerializer serializer, ParagraphProperties pPr,
			RunProperties markRPr, SectionProperties sectPr) throws IOException {
		serializer.writeStartElement(NS_W, "pPr");
		if (pPr != null) {
			writeVal(serializer, "pStyle", pPr.getStyle());
			writeOnOff(serializer, "widowControl", pPr.get(ParagraphProperties.WIDOW_CONTROL));
			ListProperties list = pPr.getListProperties();
			if (list != null) {
				serializer.writeStartElement(NS_W, "numPr");
				writeVal(serializer, "ilvl", list.getIlvl());
				writeVal(serializer, "numId", list.getNumId());
				serializer.writeEndElement();
			}
			exportBorders(serializer, "pBdr", pPr.getBorder(false), PARA_SIDES, 5);
			writeOnOff(serializer, "wordWrap", pPr.get(ParagraphProperties.WORD_WRAP));
			if (pPr.containsKey(ParagraphProperties.SPACING_BEFORE) || pPr.containsKey(ParagraphProperties.SPACING_AFTER)
					|| pPr.containsKey(ParagraphProperties.SPACING_LINE)
					|| pPr.containsKey(ParagraphProperties.SPACING_LINE_RULE)) {
				serializer.writeStartElement(NS_W, "spacing");
				writeInt(serializer, pPr, ParagraphProperties.SPACING_BEFORE, "before");
				writeInt(serializer, pPr, ParagraphProperties.SPACING_AFTER, "after");
				writeInt(serializer, pPr, ParagraphProperties.SPACING_LINE, "line");
				if (pPr.containsKey(ParagraphProperties.SPACING_LINE_RULE)) {
					serializer.writeAttribute(NS_W, "lineRule",
							LINE_RULE[pPr.getInt(ParagraphProperties.SPACING_LINE_RULE, 0)]);
				}
				serializer.writeEndElement();
			}
			if (pPr.containsKey(ParagraphProperties.IND_LEFT) || pPr.containsKey(ParagraphProperties.IND_RIGHT)
					|| pPr.containsKey(ParagraphProperties.IND_FIRST_LINE)
					|| pPr.containsKey(ParagraphProperties.IND_HANGING)) {
				serializer.writeStartElement(NS_W, "ind");
				writeInt(serializer, pPr, ParagraphProperties.IND_LEFT, "left");
				writeInt(serializer, pPr, ParagraphProperties.IND_RIGHT, "right");
				writeInt(serializer, pPr, ParagraphProperties.IND_FIRST_LINE, "firstLine");
				writeInt(serializer, pPr, ParagraphProperties.IND_HANGING, "hanging");
				serializer.writeEndElement();
			}
			writeOnOff(serializer, "mirrorIndents", pPr.get(ParagraphProperties.MIRROR_INDENTS));
			if (pPr.containsKey(ParagraphProperties.JC)) {
				DocxW_jcExporter.exportDocx(serializer, DocxW_jcExporter.toW_jc(pPr.getJc(0)));
			}
		}
		if (markRPr != null && !markRPr.isEmpty()) {
			exportRPr(serializer, markRPr, "rPr");
		}
		if (sectPr != null) {
			exportSectPr(exporter, serializer, sectPr);
		}
		serializer.writeEndElement();
	}

	/** Writes the run properties under the element name (rPr). */
	public static void exportRPr(SimpleXmlSerializer serializer, RunProperties rPr, String name) throws IOException {
		serializer.writeStartElement(NS_W, name);
		writeVal(serializer, "rStyle", rPr.getStyle());
		if (rPr.getFontName() != null) {
			serializer.writeStartElement(NS_W, "rFonts");
			serializer.writeAttribute(NS_W, "ascii", rPr.getFontName());
			serializer.writeAttribute(NS_W, "hAnsi", rPr.getFontName());
			serializer.writeEndElement();
		}
		writeOnOff(serializer, "b", rPr.get(RunProperties.BOLD));
		writeOnOff(serializer, "bCs", rPr.get(RunProperties.BOLD_CS));
		writeOnOff(serializer, "i", rPr.get(RunProperties.ITALIC));
		writeOnOff(serializer, "iCs", rPr.get(RunProperties.ITALIC_CS));
		writeOnOff(serializer, "caps", rPr.get(RunProperties.CAPS));
		writeOnOff(serializer, "smallCaps", rPr.get(RunProperties.SMALL_CAPS));
		writeOnOff(serializer, "strike", rPr.get(RunProperties.STRIKE));
		writeOnOff(serializer, "dstrike", rPr.get(RunProperties.DSTRIKE));
		writeOnOff(serializer, "outline", rPr.get(RunProperties.OUTLINE));
		writeOnOff(serializer, "shadow", rPr.get(RunProperties.SHADOW));
		writeOnOff(serializer, "emboss", rPr.get(RunProperties.EMBOSS));
		writeOnOff(serializer, "imprint", rPr.get(RunProperties.IMPRINT));
		writeOnOff(serializer, "noProof", rPr.get(RunProperties.NO_PROOF));
		writeOnOff(serializer, "vanish", rPr.get(RunProperties.VANISH));
		writeOnOff(serializer, "webHidden", rPr.get(RunProperties.WEB_HIDDEN));
		AutoableColor color = rPr.getColor(false);
		if (color != null) {
			writeVal(serializer, "color", hex(color));
		}
		writeVal(serializer, "w", rPr.get(RunProperties.W));
		writeVal(serializer, "sz", rPr.get(RunProperties.SIZE));
		writeVal(serializer, "highlight", rPr.getHighlight());
		Underline u = rPr.getUnderline();
		if (u != null) {
			serializer.writeStartElement(NS_W, "u");
			serializer.writeAttribute(NS_W, "val", IUnderLineValue.UNDERLINE_NAME[u.type]);
			if (u.color != null) {
				serializer.writeAttribute(NS_W, "color", hex(u.color));
			}
			serializer.writeEndElement();
		}
		if (rPr.containsKey(RunProperties.VERT_ALIGN)) {
			writeVal(serializer, "vertAlign", VERT_ALIGN[rPr.getVertAlign(0)]);
		}
		serializer.writeEndElement();
	}

	/** Writes sectPr: header and footer references, page size and margins, columns, vertical alignment. */
	public static void exportSectPr(DocxDirectExporter exporter, SimpleXmlSerializer serializer, SectionProperties sectPr)
			throws IOException {
		serializer.writeStartElement(NS_W, "sectPr");
		int[] headers = { sectPr.getHeaderOddStoryID(), sectPr.getHeaderEvenStoryID(), sectPr.getHeaderFirstStoryID() };
		int[] footers = { sectPr.getFooterOddStoryID(), sectPr.getFooterEvenStoryID(), sectPr.getFooterFirstStoryID() };
		writeReferences(exporter, serializer, "headerReference", headers);
		writeReferences(exporter, serializer, "footerReference", footers);
		serializer.writeStartElement(NS_W, "pgSz");
		serializer.writeAttribute(NS_W, "w", String.valueOf(sectPr.getPageWidth()));
		serializer.writeAttribute(NS_W, "h", String.valueOf(sectPr.getPageHeight()));
		if (sectPr.isLandscape()) {
			serializer.writeAttribute(NS_W, "orient", "landscape");
		}
		serializer.writeEndElement();
		serializer.writeStartElement(NS_W, "pgMar");
		String[] sides = { "top", "left", "bottom", "right", "header", "footer" };
		for (int i = 0; i < sides.length; i++) {
			serializer.writeAttribute(NS_W, sides[i], String.valueOf(sectPr.getMargin(i)));
		}
		serializer.writeAttribute(NS_W, "gutter", "0");
		serializer.writeEndElement();
		exportBorders(serializer, "pgBorders", sectPr.getBorder(false), SIDES, 4);
		serializer.writeStartElement(NS_W, "cols");
		serializer.writeAttribute(NS_W, "num", String.valueOf(sectPr.getColumns()));
		serializer.writeAttribute(NS_W, "space", String.valueOf(sectPr.getColumnSpace()));
		serializer.writeEndElement();
		if (sectPr.getVAlign() != 0) {
			writeVal(serializer, "vAlign", ST_VerticalJc.values()[sectPr.getVAlign()].toString());
		}
		serializer.writeEndElement();
	}

	private static void writeReferences(DocxDirectExporter exporter, SimpleXmlSerializer serializer, String name,
			int[] storyIds) throws IOException {
		for (int i = 0; i < storyIds.length; i++) {
			if (storyIds[i] >= 0) {
				serializer.writeStartElement(NS_W, name);
				serializer.writeAttribute(NS_W, "type", HDR_FTR_TYPE[i]);
				serializer.writeAttribute(NS_R, "id", exporter.getStoryRelationId(storyIds[i]));
				serializer.writeEndElement();
			}
		}
	}

	/** Writes the border lines of an object (side names by index) as the container element name. */
	static void exportBorders(SimpleXmlSerializer serializer, String name, Borders borders, String[] sides, int count)
			throws IOException {
		if (borders == null) {
			return;
		}
		serializer.writeStartElement(NS_W, name);
		for (int i = 0; i < count; i++) {
			Border b = borders.getBorder(i);
			if (b == null) {
				continue;
			}
			serializer.writeStartElement(NS_W, sides[i]);
			String style = "none";
			for (ST_Border st : ST_Border.values()) {
				if (st.toWriteValue() == b._style) {
					style = st.toString();
				}
			}
			serializer.writeAttribute(NS_W, "val", style);
			if (b._style != 0) {
				serializer.writeAttribute(NS_W, "sz", String.valueOf(b._size));
				serializer.writeAttribute(NS_W, "space", String.valueOf(b._space));
				if (b._color != null) {
					serializer.writeAttribute(NS_W, "color", hex(new AutoableColor(b._color.getRGB())));
				}
				if (b._shadow) {
					serializer.writeAttribute(NS_W, "shadow", "1");
				}
				if (b._frame) {
					serializer.writeAttribute(NS_W, "frame", "1");
				}
			}
			serializer.writeEndElement();
		}
		serializer.writeEndElement();
	}

	/** The colour as ST_HexColor writes it ("auto" or RRGGBB). */
	static String hex(AutoableColor color) {
		return color.isAuto() ? "auto" : String.format("%06X", color.getRGB() & 0xFFFFFF);
	}

	static void writeVal(SimpleXmlSerializer serializer, String name, Object value) throws IOException {
		if (value != null) {
			serializer.writeStartElement(NS_W, name);
			serializer.writeAttribute(NS_W, "val", String.valueOf(value));
			serializer.writeEndElement();
		}
	}

	/** An on/off property: no val for on, val 0 for off; nothing when unset. */
	static void writeOnOff(SimpleXmlSerializer serializer, String name, Object value) throws IOException {
		if (value != null) {
			serializer.writeStartElement(NS_W, name);
			if (!((Boolean) value).booleanValue()) {
				serializer.writeAttribute(NS_W, "val", "0");
			}
			serializer.writeEndElement();
		}
	}

	private static void writeInt(SimpleXmlSerializer serializer, ParagraphProperties pPr, int key, String name)
			throws IOException {
		if (pPr.containsKey(key)) {
			serializer.writeAttribute(NS_W, name, String.valueOf(pPr.getInt(key, 0)));
		}
	}
}
