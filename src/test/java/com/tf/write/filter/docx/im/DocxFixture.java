package com.tf.write.filter.docx.im;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes small .docx packages for tests: the parts' XML is written here and zipped with their
 * content types and relationships.
 */
public final class DocxFixture {

	static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\""
			+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
	private static final String CT = "application/vnd.openxmlformats-officedocument.wordprocessingml.";

	private final Map<String, String> parts = new LinkedHashMap<String, String>();
	private final StringBuilder docRels = new StringBuilder();
	private final StringBuilder overrides = new StringBuilder();

	/** The main document with the given body content. */
	public DocxFixture(String body) {
		parts.put("word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:document " + W
				+ "><w:body>" + body + "</w:body></w:document>");
		overrides.append(override("word/document.xml", CT + "document.main+xml"));
	}

	/** Adds a part that the document refers to (styles, numbering, settings, header ...) under id rId. */
	public DocxFixture part(String rId, String type, String name, String contentType, String root, String content) {
		parts.put("word/" + name, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:" + root + " " + W + ">" + content
				+ "</w:" + root + ">");
		docRels.append("<Relationship Id=\"" + rId + "\" Type=\"" + REL + type + "\" Target=\"" + name + "\"/>");
		overrides.append(override("word/" + name, CT + contentType));
		return this;
	}

	public DocxFixture styles(String content) {
		return part("rIdS", "styles", "styles.xml", "styles+xml", "styles", content);
	}

	public DocxFixture numbering(String content) {
		return part("rIdN", "numbering", "numbering.xml", "numbering+xml", "numbering", content);
	}

	public DocxFixture settings(String content) {
		return part("rIdT", "settings", "settings.xml", "settings+xml", "settings", content);
	}

	public DocxFixture header(String rId, String name, String content) {
		return part(rId, "header", name, "header+xml", "hdr", content);
	}

	public DocxFixture footer(String rId, String name, String content) {
		return part(rId, "footer", name, "footer+xml", "ftr", content);
	}

	private static String override(String name, String type) {
		return "<Override PartName=\"/" + name + "\" ContentType=\"" + type + "\"/>";
	}

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/>" + overrides + "</Types>");
		put(zip, "_rels/.rels", rels("<Relationship Id=\"rId1\" Type=\"" + REL + "officeDocument\" Target=\"word/document.xml\"/>"));
		put(zip, "word/_rels/document.xml.rels", rels(docRels.toString()));
		for (Map.Entry<String, String> e : parts.entrySet()) {
			put(zip, e.getKey(), e.getValue());
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static String rels(String content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">" + content
				+ "</Relationships>";
	}

	private static void put(ZipOutputStream zip, String name, String content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/** A paragraph of one run: pPr and rPr content may be empty. */
	public static String p(String pPr, String rPr, String text) {
		return "<w:p><w:pPr>" + pPr + "</w:pPr>" + r(rPr, text) + "</w:p>";
	}

	public static String r(String rPr, String text) {
		return "<w:r><w:rPr>" + rPr + "</w:rPr><w:t xml:space=\"preserve\">" + text + "</w:t></w:r>";
	}
}
