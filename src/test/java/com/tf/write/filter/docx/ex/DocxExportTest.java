package com.tf.write.filter.docx.ex;

import static com.tf.write.filter.docx.im.DocxFixture.p;
import static com.tf.write.filter.docx.im.DocxFixture.r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tf.common.framework.context.DocumentContext;
import com.tf.write.filter.docx.im.DocxFixture;
import com.tf.write.filter.docx.im.DocxReader;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.AbstractProperties;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.PropertiesPool;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Border;
import com.tf.write.model.struct.Borders;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.ParaBorder;
import com.tf.write.model.struct.TableWidth;
import com.tf.write.model.struct.Underline;
import com.tf.write.model.util.ListLabelResolver;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A .docx read by DocxReader, edited in the model, written by DocxDirectExporter and read again:
 * the edits and everything else the model held come back.
 */
@RunWith(RobolectricTestRunner.class)
public class DocxExportTest {

	private final DocumentSession session = new DocumentSession("/docx/export.docx");

	@After
	public void endSession() {
		session.end();
	}

	private AndroidDocument read(byte[] bytes) throws Exception {
		AndroidDocument doc = new AndroidDocument();
		DocumentContext.addContext(doc, session);
		new DocxReader(session).readContent(RoBinary.copyFrom(new ByteArrayInputStream(bytes), session, null), doc, null);
		return doc;
	}

	private static final String STYLES = "<w:docDefaults><w:rPrDefault><w:rPr><w:sz w:val=\"22\"/></w:rPr></w:rPrDefault>"
			+ "<w:pPrDefault><w:pPr><w:spacing w:after=\"160\"/></w:pPr></w:pPrDefault></w:docDefaults>"
			+ "<w:style w:type=\"paragraph\" w:default=\"1\" w:styleId=\"Normal\"><w:name w:val=\"Normal\"/></w:style>"
			+ "<w:style w:type=\"paragraph\" w:styleId=\"Heading1\"><w:name w:val=\"heading 1\"/><w:basedOn w:val=\"Normal\"/>"
			+ "<w:next w:val=\"Normal\"/><w:pPr><w:jc w:val=\"center\"/></w:pPr><w:rPr><w:b/><w:sz w:val=\"32\"/></w:rPr></w:style>"
			+ "<w:style w:type=\"character\" w:styleId=\"Strong\"><w:name w:val=\"Strong\"/><w:hidden/><w:rPr><w:b/></w:rPr></w:style>";

	private static final String NUMBERING = "<w:abstractNum w:abstractNumId=\"3\">"
			+ "<w:lvl w:ilvl=\"0\"><w:start w:val=\"2\"/><w:numFmt w:val=\"decimal\"/><w:lvlText w:val=\"%1.\"/><w:lvlJc w:val=\"right\"/>"
			+ "<w:pPr><w:ind w:left=\"720\" w:hanging=\"360\"/></w:pPr></w:lvl>"
			+ "<w:lvl w:ilvl=\"1\"><w:numFmt w:val=\"bullet\"/><w:lvlText w:val=\"o\"/><w:rPr><w:rFonts w:ascii=\"Courier New\"/></w:rPr></w:lvl></w:abstractNum>"
			+ "<w:num w:numId=\"5\"><w:abstractNumId w:val=\"3\"/></w:num>"
			+ "<w:num w:numId=\"6\"><w:abstractNumId w:val=\"3\"/><w:lvlOverride w:ilvl=\"0\"><w:startOverride w:val=\"7\"/></w:lvlOverride></w:num>";

	private static String item(int numId, int ilvl, String text) {
		return p("<w:numPr><w:ilvl w:val=\"" + ilvl + "\"/><w:numId w:val=\"" + numId + "\"/></w:numPr>", "", text);
	}

	private static byte[] sample() throws Exception {
		String body = p("<w:pStyle w:val=\"Heading1\"/>", "", "Title")
				+ "<w:p><w:pPr><w:jc w:val=\"right\"/><w:ind w:left=\"400\" w:right=\"300\" w:firstLine=\"200\"/>"
				+ "<w:pBdr><w:bottom w:val=\"single\" w:sz=\"4\" w:space=\"1\" w:color=\"FF0000\"/></w:pBdr>"
				+ "<w:spacing w:before=\"120\" w:after=\"60\" w:line=\"360\" w:lineRule=\"exact\"/><w:rPr><w:i/></w:rPr></w:pPr>"
				+ r("<w:rStyle w:val=\"Strong\"/><w:rFonts w:ascii=\"Arial\"/>", "Hello ")
				+ r("<w:b/><w:caps/><w:strike/><w:outline/><w:emboss/>", "plain")
				+ r("<w:i/><w:smallCaps/><w:dstrike/><w:shadow/><w:imprint/><w:color w:val=\"auto\"/><w:highlight w:val=\"green\"/>", " more")
				+ r("<w:color w:val=\"00FF00\"/><w:sz w:val=\"28\"/><w:u w:val=\"wave\" w:color=\"0000FF\"/><w:vertAlign w:val=\"subscript\"/>", "x")
				+ "<w:r><w:tab/><w:t>y</w:t><w:br/><w:t>z</w:t></w:r></w:p>"
				+ item(5, 0, "one") + item(5, 1, "sub") + item(6, 0, "seven")
				+ "<w:p><w:r><w:fldChar w:fldCharType=\"begin\"/></w:r><w:r><w:instrText xml:space=\"preserve\"> PAGE </w:instrText></w:r>"
				+ "<w:r><w:fldChar w:fldCharType=\"separate\"/></w:r>" + r("", "1") + "<w:r><w:fldChar w:fldCharType=\"end\"/></w:r>"
				+ "<w:ins w:author=\"amy\" w:date=\"2020-01-02T03:04:05Z\">" + r("", "new") + "</w:ins>"
				+ "<w:del w:author=\"bob\"><w:r><w:delText>old</w:delText></w:r></w:del></w:p>"
				+ "<w:tbl><w:tblPr><w:tblStyle w:val=\"Grid\"/><w:tblW w:w=\"5000\" w:type=\"pct\"/>"
				+ "<w:tblBorders><w:top w:val=\"single\" w:sz=\"8\"/><w:insideH w:val=\"dotted\" w:sz=\"4\" w:color=\"00FF00\"/></w:tblBorders>"
				+ "<w:tblCellMar><w:left w:w=\"108\" w:type=\"dxa\"/></w:tblCellMar></w:tblPr>"
				+ "<w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"1000\"/></w:tblGrid>"
				+ "<w:tr><w:trPr><w:wBefore w:w=\"100\" w:type=\"dxa\"/><w:hidden/></w:trPr>"
				+ "<w:tc><w:tcPr><w:tcW w:w=\"4000\" w:type=\"dxa\"/><w:gridSpan w:val=\"2\"/><w:vMerge w:val=\"restart\"/></w:tcPr>"
				+ p("", "", "A1") + "</w:tc><w:tc><w:tcPr><w:tcBorders><w:tl2br w:val=\"double\" w:sz=\"6\" w:shadow=\"1\"/></w:tcBorders>"
				+ "<w:tcMar><w:top w:w=\"20\" w:type=\"dxa\"/></w:tcMar><w:vAlign w:val=\"center\"/></w:tcPr>" + p("", "", "C1") + "</w:tc></w:tr>"
				+ "<w:tr><w:trPr><w:wAfter w:w=\"50\" w:type=\"dxa\"/></w:trPr><w:tc><w:tcPr><w:gridSpan w:val=\"2\"/><w:vMerge/></w:tcPr>"
				+ p("", "", "A2") + "</w:tc><w:tc>" + p("", "<w:b/>", "C2") + "</w:tc></w:tr></w:tbl>"
				+ p("<w:sectPr><w:pgSz w:w=\"11906\" w:h=\"16838\"/><w:pgMar w:top=\"1000\" w:right=\"1100\" w:bottom=\"1200\" w:left=\"1300\""
						+ " w:header=\"500\" w:footer=\"600\"/><w:pgBorders><w:left w:val=\"thick\" w:sz=\"12\" w:frame=\"1\"/></w:pgBorders><w:vAlign w:val=\"center\"/></w:sectPr>", "", "end of one")
				+ p("", "", "wide")
				+ "<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rIdH\"/><w:footerReference w:type=\"first\" r:id=\"rIdF\"/>"
				+ "<w:pgSz w:w=\"16838\" w:h=\"11906\" w:orient=\"landscape\"/><w:cols w:num=\"2\" w:space=\"400\"/></w:sectPr>";
		return new DocxFixture(body).styles(STYLES).numbering(NUMBERING).settings("<w:view w:val=\"web\"/><w:zoom w:percent=\"130\"/>")
				.header("rIdH", "header1.xml", p("<w:jc w:val=\"center\"/>", "<w:b/>", "Header text"))
				.footer("rIdF", "footer1.xml", p("", "", "Footer text")).toBytes();
	}

	private byte[] export(Document doc) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DocxDirectExporter(doc).export(out);
		return out.toByteArray();
	}

	@Test
	public void editedDocumentRoundTrips() throws Exception {
		AndroidDocument doc = read(sample());
		Story main = doc.getMainStory();
		String text = main.getText(0, main.getLength());

		// edits: typed text, formatting of a stretch, the text of a table cell
		int at = text.indexOf("plain");
		main.insertString(at + 5, " typed");
		RunProperties delta = new RunProperties();
		delta.setSize(40);
		delta.setBold(false);
		delta.setItalic(true);
		delta.setVertAlign(1);
		delta.setColor(new AutoableColor(0xFF123456));
		delta.setCaps(true);
		delta.setSmallCaps(true);
		delta.setStrike(true);
		delta.setDStrike(true);
		delta.setHighlight("yellow");
		delta.setOutline(true);
		delta.setShadow(true);
		delta.setEmboss(true);
		delta.setImprint(true);
		Underline u = new Underline();
		u.type = 5;
		u.color = new AutoableColor(0xFFFF0000);
		delta.setUnderline(u);
		doc.applyRunProperties(0, at + 2, at + 9, delta);
		int c2 = main.getText(0, main.getLength()).indexOf("C2");
		main.remove(c2, 2);
		main.insertString(c2, "cell edit");

		AndroidDocument back = read(export(doc));
		assertEquals(describe(doc), describe(back));

		// the edits are among what came back
		Story backMain = back.getMainStory();
		String backText = backMain.getText(0, backMain.getLength());
		assertTrue(backText.contains("plain typed more"));
		assertTrue(backText.contains("cell edit\n"));
		RunProperties edited = back.getRunProperties(backMain.getLeafElement(backText.indexOf("ain typ")));
		assertEquals(40, edited.getSize(0));
		assertEquals(5, edited.getUnderline().type);
		assertEquals(1, edited.getVertAlign(0));
		assertEquals("yellow", edited.getHighlight());
		assertEquals("2.", ListLabelResolver.getLabel(back, backMain.getParagraphs().get(2)));
		assertEquals("7.", ListLabelResolver.getLabel(back, backMain.getParagraphs().get(4)));
	}

	/** The model as text: stories with their elements and properties, sections, styles and lists. */
	private static String describe(Document doc) {
		StringBuilder sb = new StringBuilder();
		describe(doc, doc.getMainStory().getRootElement(), sb, "");
		for (Story.Element section : doc.getSections()) {
			SectionProperties s = doc.getSectionProperties(section);
			sb.append("sect ").append(s.getPageWidth()).append('x').append(s.getPageHeight()).append(' ').append(s.isLandscape());
			for (int i = 0; i < 6; i++) {
				sb.append(' ').append(s.getMargin(i));
			}
			sb.append(borders(s.getBorder(false), 4));
			sb.append(" cols ").append(s.getColumns()).append('/').append(s.getColumnSpace()).append(" v").append(s.getVAlign());
			for (int id : new int[] { s.getHeaderOddStoryID(), s.getHeaderEvenStoryID(), s.getHeaderFirstStoryID(),
					s.getFooterOddStoryID(), s.getFooterEvenStoryID(), s.getFooterFirstStoryID() }) {
				sb.append("\n story:");
				if (id >= 0) {
					describe(doc, doc.getStory(id).getRootElement(), sb, "  ");
				}
			}
			sb.append('\n');
		}
		sb.append("view ").append(doc.getDocPr().getView()).append(" zoom ").append(doc.getDocPr().getZoomPercent()).append('\n');
		sb.append("defaults ").append(props(doc.getDefaultRunProperties())).append(props(doc.getDefaultParagraphProperties())).append('\n');
		for (Style s : doc.getStyles()) {
			sb.append("style ").append(s.getId()).append(' ').append(s.getType()).append(' ').append(s.getName()).append(' ')
					.append(s.getBasedOn()).append(' ').append(s.getNext()).append(' ').append(s.isDefault()).append(s.isHidden())
					.append(props(s.getParagraphProperties())).append(props(s.getRunProperties())).append('\n');
		}
		for (ListDefinition def : doc.getListDefinitions()) {
			sb.append("abstractNum ").append(def.getId());
			for (int i = 0; i < 9; i++) {
				Lvl l = def.getLvl(i);
				if (l != null) {
					sb.append(" [").append(l.getStart()).append(l.getNumFmt()).append(l.getLvlText()).append(l.getLvlJc())
							.append(l.getLvlReStart()).append(props(l.getParagraphProperties())).append(props(l.getRunProperties())).append(']');
				}
			}
			sb.append('\n');
		}
		for (ListInstance list : doc.getLists()) {
			sb.append("num ").append(list.getId()).append(" -> ").append(list.getAbstractNumId());
			for (int i = 0; i < 9; i++) {
				if (list.getLvlOverride(i) != null) {
					sb.append(" override ").append(i).append(':').append(list.getLvlOverride(i).getStartOverride());
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	private static void describe(Document doc, Story.Element e, StringBuilder sb, String indent) {
		PropertiesPool pool = doc.getPropertiesPool();
		for (int i = 0; i < e.getChildCount(); i++) {
			Story.Element c = e.getChild(i);
			sb.append(indent).append(c.getTag());
			if (c.getTag() == XML.Tag.w_r) {
				sb.append(" '").append(c.getText()).append("' ").append(((Story.LeafElement) c).isHidden())
						.append(props(pool.getRunProperties(c.attr)));
			} else if (c.getTag() == XML.Tag.w_p) {
				sb.append(props(pool.getParagraphProperties(c.attr)));
			} else if (c.getTag() == XML.Tag.w_tbl) {
				TableProperties t = pool.getTableProperties(c.attr);
				sb.append(' ').append(t.getStyle()).append(width(t.getWidth())).append(borders(t.getBorder(false), 6))
						.append(margins(t.getMargins(false)));
				for (int w : t.getGrid()) {
					sb.append(' ').append(w);
				}
			} else if (c.getTag() == XML.Tag.w_tr) {
				TableRowProperties t = pool.getTableRowProperties(c.attr);
				sb.append(' ').append(t.isHidden()).append(width(t.getWBefore())).append(width(t.getWAfter()));
			} else if (c.getTag() == XML.Tag.w_tc) {
				TableCellProperties t = pool.getTableCellProperties(c.attr);
				sb.append(width(t.getWidth())).append(' ').append(t.getGridSpan()).append(t.getVmerge()).append(t.getValign())
						.append(borders(t.getBorder(false), 8)).append(margins(t.getMargins(false)));
			}
			sb.append('\n');
			describe(doc, c, sb, indent + "  ");
		}
	}

	private static String borders(Borders b, int sides) {
		StringBuilder sb = new StringBuilder(" borders");
		for (int i = 0; b != null && i < sides; i++) {
			Border s = b.getBorder(i);
			sb.append(s == null ? " -" : " " + s._style + "/" + s._size + "/" + s._space + "/" + s._shadow + s._frame + "/" + s._color);
		}
		return sb.toString();
	}

	private static String margins(Margins m) {
		return m == null ? " -" : " " + java.util.Arrays.toString(m.margins) + java.util.Arrays.toString(m.types);
	}

	private static String width(TableWidth w) {
		return w == null ? " -" : " " + w.getW() + "/" + w.getType();
	}

	/** The set properties by key; pool indexes (the mark's run properties) left out. */
	private static String props(AbstractProperties p) {
		StringBuilder sb = new StringBuilder(" {");
		for (int key : new TreeSet<Integer>(p.keySet())) {
			if (p instanceof ParagraphProperties && key == ParagraphProperties.MARK_RUN) {
				continue;
			}
			Object v = p.get(key);
			if (v instanceof AutoableColor) {
				v = Integer.toHexString(((AutoableColor) v).getRGB()) + ((AutoableColor) v).isAuto();
			} else if (v instanceof Underline) {
				v = ((Underline) v).type + "/" + Integer.toHexString(((Underline) v).color.getRGB());
			} else if (v instanceof AnnotationProperties) {
				v = ((AnnotationProperties) v).getType() + "/" + ((AnnotationProperties) v).getAuthor() + "/"
						+ ((AnnotationProperties) v).getDate();
			} else if (v instanceof FieldProperties) {
				v = ((FieldProperties) v).getType() + "/" + ((FieldProperties) v).isVisible();
			} else if (v instanceof ParaBorder) {
				v = borders((ParaBorder) v, 5);
			} else if (v instanceof ListProperties) {
				v = ((ListProperties) v).getNumId() + "/" + ((ListProperties) v).getIlvl();
			}
			sb.append(key).append('=').append(v).append(',');
		}
		return sb.append('}').toString();
	}
}
