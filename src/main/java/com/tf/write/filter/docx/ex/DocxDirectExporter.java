package com.tf.write.filter.docx.ex;

import static com.tf.write.filter.docx.ex.xmlmodel.DocxW_pExporter.NS_R;
import static com.tf.write.filter.docx.ex.xmlmodel.DocxW_pExporter.NS_W;

import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.IShape;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.ST_View;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_jcExporter;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_pExporter;
import com.tf.write.filter.docx.ex.xmlmodel.ParagraphsExporter;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.LvlOverride;
import com.tf.write.model.properties.Style;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Saves a write document as a DOCX package: the document is turned into the WordprocessingML
 * model (wordDocument), whose body the paragraph and table exporters write into
 * word/document.xml; styles, numbering, settings (view and zoom), headers and footers get parts of their own, tied in by the
 * relationships and content types. The floating shapes go into the body as drawings, their pictures into word/media.
 */
public class DocxDirectExporter {

	private static final String CT = "application/vnd.openxmlformats-officedocument.wordprocessingml.";
	private static final String NS_PKG_REL = "http://schemas.openxmlformats.org/package/2006/relationships";
	private static final String NS_CT = "http://schemas.openxmlformats.org/package/2006/content-types";

	public W_wordDocument wordDocument;

	private final Document document;
	/** Relationship id by header/footer story id, in the order the sections refer to them. */
	private final Map<Integer, String> storyRelations = new LinkedHashMap<Integer, String>();
	private DocxDrawingExporter drawings;

	public DocxDirectExporter(Document document) {
		this.document = document;
	}

	/**
	 * Writes the document to the file (replacing it); a document opened with a password is
	 * encrypted again with it (agile encryption, as DocxReader decrypts).
	 */
	public void export(File file) throws DocxExportException {
		DocumentContext context = DocumentContext.getContext(document);
		String password = context == null ? null : context.getPassword();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				if (password == null) {
					export(out);
				} else {
					POIFSFileSystem fs = new POIFSFileSystem();
					Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
					encryptor.confirmPassword(password);
					OutputStream data = encryptor.getDataStream(fs);
					try {
						export(data);
					} finally {
						data.close();
					}
					fs.writeFilesystem(out);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new DocxExportException("cannot write " + file, e);
		} catch (GeneralSecurityException e) {
			throw new DocxExportException("cannot encrypt " + file, e);
		}
	}

	/** Writes the document as a DOCX package to out; out stays open. */
	public void export(OutputStream out) throws DocxExportException {
		try {
			wordDocument = new WriteModelConverter(document).convert();
			storyRelations.clear();
			drawings = new DocxDrawingExporter(document);
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("word/document.xml"));
			SimpleXmlSerializer serializer = newSerializer(zip);
			serializer.writeStartElement(NS_W, "document");
			serializer.writeStartElement(NS_W, "body");
			ParagraphsExporter.exportDocx(this, serializer, wordDocument);
			if (wordDocument.sectPr != null) {
				DocxW_pExporter.exportSectPr(this, serializer, wordDocument.sectPr);
			}
			serializer.endDocument();
			zip.closeEntry();

			StringBuilder rels = new StringBuilder();
			StringBuilder overrides = new StringBuilder();
			overrides.append(override("/word/document.xml", CT + "document.main+xml"));
			zip.putNextEntry(new ZipEntry("word/styles.xml"));
			exportStyles(newSerializer(zip));
			zip.closeEntry();
			rels.append(relationship("rIdStyles", DocxConstants.TYPE_STYLES, "styles.xml"));
			overrides.append(override("/word/styles.xml", CT + "styles+xml"));
			zip.putNextEntry(new ZipEntry("word/numbering.xml"));
			exportNumbering(newSerializer(zip));
			zip.closeEntry();
			rels.append(relationship("rIdNumbering", DocxConstants.TYPE_NUMBERING, "numbering.xml"));
			overrides.append(override("/word/numbering.xml", CT + "numbering+xml"));
			zip.putNextEntry(new ZipEntry("word/settings.xml"));
			exportSettings(newSerializer(zip));
			zip.closeEntry();
			rels.append(relationship("rIdSettings", DocxConstants.TYPE_SETTINGS, "settings.xml"));
			overrides.append(override("/word/settings.xml", CT + "settings+xml"));
			int n = 0;
			for (Map.Entry<Integer, String> e : storyRelations.entrySet()) {
				Story story = document.getStory(e.getKey());
				boolean header = story.getRootElement().getTag() == XML.Tag.w_hdr;
				String name = (header ? "header" : "footer") + (++n) + ".xml";
				zip.putNextEntry(new ZipEntry("word/" + name));
				exportHdrFtr(newSerializer(zip), story, header);
				zip.closeEntry();
				rels.append(relationship(e.getValue(), header ? DocxConstants.TYPE_HEADER : DocxConstants.TYPE_FOOTER, name));
				overrides.append(override("/word/" + name, header ? DocxConstants.CONTENT_HEADER : DocxConstants.CONTENT_FOOTER));
			}
			drawings.writeMedia(zip, rels, overrides);
			zip.putNextEntry(new ZipEntry("word/_rels/document.xml.rels"));
			writeRelationships(zip, rels.toString());
			zip.closeEntry();
			zip.putNextEntry(new ZipEntry("_rels/.rels"));
			writeRelationships(zip, relationship("rId1", DocxConstants.TYPE_OFFICE_DOCUMENT, "word/document.xml"));
			zip.closeEntry();
			zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
			write(zip, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<Types xmlns=\"" + NS_CT + "\">"
					+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/>" + overrides + "</Types>");
			zip.closeEntry();
			zip.finish();
		} catch (IOException e) {
			throw new DocxExportException("cannot write the package", e);
		} catch (InvalidFormatException e) {
			throw new DocxExportException("cannot write the document", e);
		}
	}

	/** The relationship id of a header or footer story that a section refers to; its part is written after the body. */
	public String getStoryRelationId(int storyId) {
		String id = storyRelations.get(storyId);
		if (id == null) {
			id = "rIdHdrFtr" + storyId;
			storyRelations.put(storyId, id);
		}
		return id;
	}

	/** A floating shape of the body as a drawing run; its picture is written with the media parts. */
	public void exportDrawing(SimpleXmlSerializer serializer, IShape shape) throws IOException {
		serializer.writeStartElement(NS_W, "r");
		serializer.writeStartElement(NS_W, "drawing");
		serializer.writeRaw(drawings.anchor(shape));
		serializer.writeEndElement();
		serializer.writeEndElement();
	}

	private static SimpleXmlSerializer newSerializer(OutputStream out) throws IOException {
		SimpleXmlSerializer serializer = new SimpleXmlSerializer(out);
		serializer.setPrefix("w", NS_W);
		serializer.setPrefix("r", NS_R);
		serializer.startDocument();
		return serializer;
	}

	private void exportHdrFtr(SimpleXmlSerializer serializer, Story story, boolean header)
			throws IOException, InvalidFormatException, DocxExportException {
		final Vector<IParaLevelElement> content = new Vector<IParaLevelElement>();
		new WriteModelConverter(document).convertContent(story.getRootElement(), content);
		serializer.writeStartElement(NS_W, header ? "hdr" : "ftr");
		ParagraphsExporter.exportDocx(this, serializer, new IParaLevelElementContainer() {
			public Vector getParaLevelElement() {
				return content;
			}
		});
		serializer.endDocument();
	}

	/** settings.xml: the view and the zoom. */
	private void exportSettings(SimpleXmlSerializer serializer) throws IOException {
		serializer.writeStartElement(NS_W, "settings");
		if (document.getDocPr().getView() != 0) {
			writeVal(serializer, "view", ST_View.values()[document.getDocPr().getView()].toString());
		}
		serializer.writeStartElement(NS_W, "zoom");
		serializer.writeAttribute(NS_W, "percent", String.valueOf(document.getDocPr().getZoomPercent()));
		serializer.writeEndElement();
		serializer.endDocument();
	}

	/** styles.xml: the document defaults and each style with its paragraph and run properties. */
	private void exportStyles(SimpleXmlSerializer serializer) throws IOException {
		serializer.writeStartElement(NS_W, "styles");
		serializer.writeStartElement(NS_W, "docDefaults");
		serializer.writeStartElement(NS_W, "rPrDefault");
		DocxW_pExporter.exportRPr(serializer, document.getDefaultRunProperties(), "rPr");
		serializer.writeEndElement();
		serializer.writeStartElement(NS_W, "pPrDefault");
		DocxW_pExporter.exportPPr(this, serializer, document.getDefaultParagraphProperties(), null, null);
		serializer.writeEndElement();
		serializer.writeEndElement();
		for (Style style : document.getStyles()) {
			serializer.writeStartElement(NS_W, "style");
			serializer.writeAttribute(NS_W, "type", style.getType());
			if (style.isDefault()) {
				serializer.writeAttribute(NS_W, "default", "1");
			}
			serializer.writeAttribute(NS_W, "styleId", style.getId());
			writeVal(serializer, "name", style.getName());
			writeVal(serializer, "basedOn", style.getBasedOn());
			writeVal(serializer, "next", style.getNext());
			if (style.isHidden()) {
				serializer.writeStartElement(NS_W, "hidden");
				serializer.writeEndElement();
			}
			DocxW_pExporter.exportPPr(this, serializer, style.getParagraphProperties(), null, null);
			DocxW_pExporter.exportRPr(serializer, style.getRunProperties(), "rPr");
			serializer.writeEndElement();
		}
		serializer.endDocument();
	}

	/** numbering.xml: the list definitions with their levels, then the lists with their level overrides. */
	private void exportNumbering(SimpleXmlSerializer serializer) throws IOException {
		serializer.writeStartElement(NS_W, "numbering");
		for (ListDefinition def : document.getListDefinitions()) {
			serializer.writeStartElement(NS_W, "abstractNum");
			serializer.writeAttribute(NS_W, "abstractNumId", String.valueOf(def.getId()));
			writeVal(serializer, "name", def.getName());
			for (int ilvl = 0; ilvl < 9; ilvl++) {
				if (def.getLvl(ilvl) != null) {
					exportLvl(serializer, def.getLvl(ilvl));
				}
			}
			serializer.writeEndElement();
		}
		for (ListInstance list : document.getLists()) {
			serializer.writeStartElement(NS_W, "num");
			serializer.writeAttribute(NS_W, "numId", String.valueOf(list.getId()));
			writeVal(serializer, "abstractNumId", String.valueOf(list.getAbstractNumId()));
			for (int ilvl = 0; ilvl < 9; ilvl++) {
				LvlOverride override = list.getLvlOverride(ilvl);
				if (override != null) {
					serializer.writeStartElement(NS_W, "lvlOverride");
					serializer.writeAttribute(NS_W, "ilvl", String.valueOf(ilvl));
					if (override.getStartOverride() >= 0) {
						writeVal(serializer, "startOverride", String.valueOf(override.getStartOverride()));
					}
					if (override.getLvl() != null) {
						exportLvl(serializer, override.getLvl());
					}
					serializer.writeEndElement();
				}
			}
			serializer.writeEndElement();
		}
		serializer.endDocument();
	}

	private void exportLvl(SimpleXmlSerializer serializer, Lvl lvl) throws IOException {
		serializer.writeStartElement(NS_W, "lvl");
		serializer.writeAttribute(NS_W, "ilvl", String.valueOf(lvl.getIlvl()));
		writeVal(serializer, "start", String.valueOf(lvl.getStart()));
		writeVal(serializer, "numFmt", lvl.getNumFmt());
		if (lvl.getLvlReStart() >= 0) {
			writeVal(serializer, "lvlRestart", String.valueOf(lvl.getLvlReStart()));
		}
		writeVal(serializer, "lvlText", lvl.getLvlText());
		writeVal(serializer, "lvlJc", DocxW_jcExporter.toW_jc(lvl.getLvlJc()).val);
		DocxW_pExporter.exportPPr(this, serializer, lvl.getParagraphProperties(), null, null);
		DocxW_pExporter.exportRPr(serializer, lvl.getRunProperties(), "rPr");
		serializer.writeEndElement();
	}

	private static void writeVal(SimpleXmlSerializer serializer, String name, String value) throws IOException {
		if (value != null) {
			serializer.writeStartElement(NS_W, name);
			serializer.writeAttribute(NS_W, "val", value);
			serializer.writeEndElement();
		}
	}

	private static String relationship(String id, String type, String target) {
		return "<Relationship Id=\"" + id + "\" Type=\"" + type + "\" Target=\"" + target + "\"/>";
	}

	private static String override(String partName, String contentType) {
		return "<Override PartName=\"" + partName + "\" ContentType=\"" + contentType + "\"/>";
	}

	private static void writeRelationships(OutputStream out, String rels) throws IOException {
		write(out, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<Relationships xmlns=\"" + NS_PKG_REL
				+ "\">" + rels + "</Relationships>");
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}
}
