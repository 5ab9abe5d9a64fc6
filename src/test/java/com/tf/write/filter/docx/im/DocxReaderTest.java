package com.tf.write.filter.docx.im;

import static com.tf.write.filter.docx.im.DocxFixture.p;
import static com.tf.write.filter.docx.im.DocxFixture.r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.framework.context.DocumentContext;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.ImportException;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.HdrFtrStory;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.event.IFastDocumentLoadListener;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.util.ListLabelResolver;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The DOCX importer reading packages made here into the write model.
 */
@RunWith(RobolectricTestRunner.class)
public class DocxReaderTest {

	private final DocumentSession session = new DocumentSession("/docx/test.docx");

	@After
	public void endSession() {
		session.end();
	}

	private AndroidDocument read(byte[] bytes, IDocPassword password, IFastDocumentLoadListener listener) throws Exception {
		AndroidDocument doc = new AndroidDocument();
		DocumentContext.addContext(doc, session);
		DocxReader reader = new DocxReader(session);
		if (listener != null) {
			reader.addIFastLoadingListener(listener);
		}
		reader.readContent(RoBinary.copyFrom(new ByteArrayInputStream(bytes), session, null), doc, password);
		return doc;
	}

	private static final String STYLES = "<w:docDefaults><w:rPrDefault><w:rPr><w:sz w:val=\"22\"/></w:rPr></w:rPrDefault></w:docDefaults>"
			+ "<w:style w:type=\"paragraph\" w:default=\"1\" w:styleId=\"Normal\"><w:name w:val=\"Normal\"/></w:style>"
			+ "<w:style w:type=\"paragraph\" w:styleId=\"Heading1\"><w:name w:val=\"heading 1\"/><w:basedOn w:val=\"Normal\"/>"
			+ "<w:next w:val=\"Normal\"/><w:pPr><w:jc w:val=\"center\"/></w:pPr><w:rPr><w:b/><w:sz w:val=\"32\"/></w:rPr></w:style>";

	private static final String NUMBERING = "<w:abstractNum w:abstractNumId=\"0\"><w:multiLevelType w:val=\"hybridMultilevel\"/>"
			+ "<w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/><w:numFmt w:val=\"decimal\"/><w:lvlText w:val=\"%1.\"/><w:lvlJc w:val=\"left\"/></w:lvl>"
			+ "<w:lvl w:ilvl=\"1\"><w:start w:val=\"1\"/><w:numFmt w:val=\"lowerLetter\"/><w:lvlText w:val=\"%2)\"/><w:lvlPicBulletId w:val=\"0\"/></w:lvl></w:abstractNum>"
			+ "<w:num w:numId=\"1\"><w:abstractNumId w:val=\"0\"/></w:num>";

	private static String listItem(int ilvl, String text) {
		return p("<w:numPr><w:ilvl w:val=\"" + ilvl + "\"/><w:numId w:val=\"1\"/></w:numPr>", "", text);
	}

	static byte[] sampleDocx() throws Exception {
		String body = p("<w:pStyle w:val=\"Heading1\"/>", "", "Title")
				+ "<w:p>" + r("", "Hello ") + r("<w:b/>", "bold") + r("<w:i/><w:color w:val=\"FF0000\"/><w:sz w:val=\"28\"/><w:u w:val=\"double\"/>", " red")
				+ "<w:r><w:tab/><w:t>x</w:t></w:r></w:p>"
				+ listItem(0, "one") + listItem(0, "two") + listItem(1, "sub") + listItem(0, "three")
				+ "<w:tbl><w:tblPr><w:tblW w:w=\"4000\" w:type=\"dxa\"/></w:tblPr><w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"2000\"/></w:tblGrid>"
				+ "<w:tr><w:tc><w:tcPr><w:tcW w:w=\"2000\" w:type=\"dxa\"/><w:vMerge w:val=\"restart\"/></w:tcPr>" + p("", "", "A1") + "</w:tc>"
				+ "<w:tc>" + p("", "", "B1") + "</w:tc></w:tr>"
				+ "<w:tr><w:tc><w:tcPr><w:vMerge/></w:tcPr>" + p("", "", "A2") + "</w:tc><w:tc>" + p("", "", "B2") + "</w:tc></w:tr></w:tbl>"
				+ p("<w:sectPr><w:pgSz w:w=\"12240\" w:h=\"15840\"/><w:pgMar w:top=\"1000\" w:right=\"1100\" w:bottom=\"1200\" w:left=\"1300\"/></w:sectPr>", "", "end of one")
				+ p("", "", "wide")
				+ "<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rIdH\"/><w:footerReference w:type=\"first\" r:id=\"rIdF\"/><w:pgSz w:w=\"15840\" w:h=\"12240\" w:orient=\"landscape\"/><w:cols w:num=\"2\"/></w:sectPr>";
		return new DocxFixture(body).styles(STYLES).numbering(NUMBERING).settings("<w:zoom w:percent=\"120\"/>")
				.header("rIdH", "header1.xml", p("", "", "Header text"))
				.footer("rIdF", "footer1.xml", p("", "", "Footer text")).toBytes();
	}

	@Test
	public void readsParagraphsRunsTablesListsAndSections() throws Exception {
		final List<String> loaded = new ArrayList<String>();
		final boolean[] ended = new boolean[1];
		AndroidDocument doc = read(sampleDocx(), null, new IFastDocumentLoadListener() {
			public void loadedElement(Story.Element element) {
				loaded.add(element.getText());
			}

			public void end() {
				ended[0] = true;
			}
		});
		Story main = doc.getMainStory();
		assertEquals("Title\nHello bold red\tx\none\ntwo\nsub\nthree\nA1\nB1\nA2\nB2\nend of one\nwide\n", main.getText(0, main.getLength()));
		assertEquals(12, loaded.size());
		assertEquals("Hello bold red\tx\n", loaded.get(1));
		assertTrue(ended[0]);

		// runs and their effective formatting: defaults, style chain, direct formatting
		Story.Element title = main.getParagraphs().get(0);
		assertEquals(32, RunPropertiesResolver.getSize(title.getChild(0)));
		assertTrue(RunPropertiesResolver.resolve(doc, title.getChild(0)).isBold(false));
		assertEquals(1, doc.getStyle("Heading1").getParagraphProperties().getJc(0));
		assertEquals("Normal", doc.getStyle("Heading1").getNext());
		Story.Element para = main.getParagraphs().get(1);
		assertEquals(XML.Tag.w_r, para.getChild(0).getTag());
		assertEquals(22, RunPropertiesResolver.getSize(para.getChild(0)));
		assertFalse(RunPropertiesResolver.resolve(doc, para.getChild(0)).isBold(false));
		assertTrue(doc.getRunProperties(para.getChild(1)).isBold(false));
		RunProperties red = RunPropertiesResolver.resolve(doc, main.getLeafElement(para.getStartOffset() + 11));
		assertEquals(" red", main.getLeafElement(para.getStartOffset() + 11).getText());
		assertTrue(red.isItalic(false));
		assertEquals(28, red.getSize(0));
		assertEquals(0xFFFF0000, RunPropertiesResolver.getColor(red));
		assertEquals(3, red.getUnderline().type);

		// lists
		List<Story.Element> paras = main.getParagraphs();
		assertEquals("1.", ListLabelResolver.getLabel(doc, paras.get(2)));
		assertEquals("2.", ListLabelResolver.getLabel(doc, paras.get(3)));
		assertEquals("a)", ListLabelResolver.getLabel(doc, paras.get(4)));
		assertEquals("3.", ListLabelResolver.getLabel(doc, paras.get(5)));
		assertNull(ListLabelResolver.getLabel(doc, paras.get(1)));

		// sections: the paragraph with sectPr ends the first
		List<Story.Element> sections = doc.getSections();
		assertEquals(2, sections.size());
		assertEquals("end of one\n", sections.get(0).getChild(sections.get(0).getChildCount() - 1).getText());
		SectionProperties first = doc.getSectionProperties(sections.get(0));
		assertEquals(12240, first.getPageWidth());
		assertEquals(1300, first.getMargin(1));
		SectionProperties second = doc.getSectionProperties(sections.get(1));
		assertTrue(second.isLandscape());
		assertEquals(15840, second.getPageWidth());
		assertEquals(2, second.getColumns());
		HdrFtrStory header = (HdrFtrStory) doc.getStory(second.getHeaderOddStoryID());
		assertEquals("Header text\n", header.getText(0, header.getLength()));
		assertEquals(1, header.type);
		HdrFtrStory footer = (HdrFtrStory) doc.getStory(second.getFooterFirstStoryID());
		assertEquals("Footer text\n", footer.getText(0, footer.getLength()));
		assertEquals(4, footer.type);
		assertEquals(120, doc.getDocPr().getZoomPercent());

		// the table: rows of cells holding paragraphs, grid and cell properties
		List<Story.Element> tables = sections.get(0).getElements(XML.Tag.w_tbl);
		assertEquals(1, tables.size());
		Story.Element tbl = tables.get(0);
		assertEquals(2, tbl.getChildCount());
		Story.Element a2 = tbl.getChild(1).getChild(0);
		assertEquals(XML.Tag.w_tc, a2.getTag());
		assertEquals("A2\n", a2.getText());
		assertEquals(2, doc.getPropertiesPool().getTableProperties(tbl.attr).getGrid().length);
		assertSame(TableCellProperties.Vmerge.Restart,
				doc.getPropertiesPool().getTableCellProperties(tbl.getChild(0).getChild(0).attr).getVmerge());
		assertSame(TableCellProperties.Vmerge.Continue, doc.getPropertiesPool().getTableCellProperties(a2.attr).getVmerge());
	}

	@Test
	public void fieldsAndTrackedChanges() throws Exception {
		String body = "<w:p><w:hyperlink r:id=\"rIdL\">" + r("", "link") + "</w:hyperlink>"
				+ "<w:ins w:author=\"amy\" w:date=\"2020-01-02T03:04:05Z\">" + r("", "new") + "</w:ins>"
				+ "<w:del w:author=\"amy\"><w:r><w:delText>old</w:delText></w:r><w:r><w:delInstrText>PAGE</w:delInstrText></w:r></w:del></w:p>";
		byte[] docx = new DocxFixture(body).part("rIdL", "hyperlink", "unused.xml", "x", "x", "").toBytes();
		AndroidDocument doc = read(docx, null, null);
		Story main = doc.getMainStory();
		String text = main.getText(0, main.getLength());
		assertEquals("\u0001 Hyperlink \"unused.xml\" \u0001link\u0001newoldPAGE\n", text);
		Story.Element para = main.getParagraphs().get(0);
		assertFalse(doc.getRunProperties(para.getChild(1)).getFieldProperties().isVisible());
		Story.LeafElement inserted = main.getLeafElement(text.indexOf("new"));
		assertEquals("Word.Insertion", doc.getRunProperties(inserted).getAnnotationProperties().getType());
		assertEquals("amy", doc.getRunProperties(inserted).getAnnotationProperties().getAuthor());
		Story.LeafElement deleted = main.getLeafElement(text.indexOf("old"));
		assertTrue(deleted.isHidden());
		assertFalse(inserted.isHidden());
		assertEquals("Word.Deletion", doc.getRunProperties(deleted).getAnnotationProperties().getType());
		// a deleted field instruction is a hidden instruction run
		Story.LeafElement instruction = main.getLeafElement(text.indexOf("PAGE"));
		assertTrue(instruction.isHidden());
		assertEquals("instruction", doc.getRunProperties(instruction).getFieldProperties().getType());
		// the change's date is in UTC
		assertEquals(1577934245000L, doc.getRunProperties(inserted).getAnnotationProperties().getDate().getTime());
	}

	@Test
	public void notAZipFailsWithCode2() throws Exception {
		try {
			read("plain text, not a package".getBytes("UTF-8"), null, null);
			fail();
		} catch (ImportException e) {
			assertEquals(2, e.getCode());
		}
		// a zip without the main document part
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		zip.putNextEntry(new java.util.zip.ZipEntry("a.txt"));
		zip.write(1);
		zip.close();
		try {
			read(bytes.toByteArray(), null, null);
			fail();
		} catch (ImportException e) {
			assertEquals(2, e.getCode());
		}
	}

	private static byte[] encrypt(byte[] docx, String password) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		encryptor.confirmPassword(password);
		OutputStream os = encryptor.getDataStream(fs);
		os.write(docx);
		os.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		fs.close();
		return out.toByteArray();
	}

	private static IDocPassword password(final String pw) {
		return new IDocPassword() {
			public String getPassword(String uri, boolean retry) {
				return pw;
			}
		};
	}

	@Test
	public void encryptedPackageNeedsItsPassword() throws Exception {
		byte[] encrypted = encrypt(new DocxFixture(p("", "", "secret text")).toBytes(), "pass");
		for (Object[] c : new Object[][] { { "wrong", 4 }, { null, 3 } }) {
			try {
				read(encrypted, password((String) c[0]), null);
				fail();
			} catch (ImportException e) {
				assertEquals(c[1], e.getCode());
			}
		}
		AndroidDocument doc = read(encrypted, password("pass"), null);
		assertEquals("secret text\n", doc.getMainStory().getText(0, doc.getMainStory().getLength()));
		assertEquals("pass", DocumentContext.getContext(doc).getPassword());
	}
}
