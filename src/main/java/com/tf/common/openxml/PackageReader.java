package com.tf.common.openxml;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the parts of an Open XML package: part streams, each part's relationships (its .rels) and
 * the content types ([Content_Types].xml). Part names have no leading "/".
 */
public class PackageReader {

	private final CachedZipFile zip;
	private Map<String, String> overrides;
	private Map<String, String> defaults;

	public PackageReader(CachedZipFile zip) {
		this.zip = zip;
	}

	public boolean hasPart(String partName) {
		return zip.hasEntry(partName);
	}

	public InputStream getPartStream(String partName) throws IOException {
		InputStream in = zip.getInputStream(partName);
		if (in == null) {
			throw new FileNotFoundException(partName);
		}
		return in;
	}

	/** The relationships of the part ("" for the package's own); empty when it has no .rels. */
	public CT_Relationships getRelationships(String partName) throws IOException {
		int slash = partName.lastIndexOf('/');
		String dir = partName.substring(0, slash + 1);
		final CT_Relationships rels = new CT_Relationships(dir);
		String relsName = dir + "_rels/" + partName.substring(slash + 1) + ".rels";
		if (zip.hasEntry(relsName)) {
			parse(relsName, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes atts) {
					if ("Relationship".equals(localName)) {
						rels.add(new CT_Relationship(atts.getValue("Id"), atts.getValue("Type"), atts.getValue("Target"),
								atts.getValue("TargetMode")));
					}
				}
			});
		}
		return rels;
	}

	public CT_Relationship getRelationshipByID(CT_Relationships rels, String rId) {
		return rels.getByID(rId);
	}

	/** The stream of the part that the relationship rId names; an IOException when it is not of the given types. */
	public InputStream getPartStreamByID(CT_Relationships rels, String rId, String relType, String contentType) throws IOException {
		CT_Relationship rel = rels.getByID(rId);
		if (rel == null || !relType.equals(rel.getType())) {
			throw new IOException("no relationship " + rId + " of type " + relType);
		}
		String partName = rel.toPartName(rels);
		if (contentType != null && !contentType.equals(getContentType(partName))) {
			throw new IOException("part " + partName + " is not " + contentType);
		}
		return getPartStream(partName);
	}

	/** The content type of the part: its Override, else the Default of its extension; null when none. */
	public String getContentType(String partName) throws IOException {
		if (overrides == null) {
			overrides = new HashMap<String, String>();
			defaults = new HashMap<String, String>();
			if (zip.hasEntry("[Content_Types].xml")) {
				parse("[Content_Types].xml", new DefaultHandler() {
					@Override
					public void startElement(String uri, String localName, String qName, Attributes atts) {
						if ("Override".equals(localName)) {
							String name = atts.getValue("PartName");
							overrides.put(name.startsWith("/") ? name.substring(1) : name, atts.getValue("ContentType"));
						} else if ("Default".equals(localName)) {
							defaults.put(atts.getValue("Extension").toLowerCase(), atts.getValue("ContentType"));
						}
					}
				});
			}
		}
		String type = overrides.get(partName);
		if (type == null) {
			type = defaults.get(partName.substring(partName.lastIndexOf('.') + 1).toLowerCase());
		}
		return type;
	}

	/** Reads every external entity that a part's DTD declares as empty, so no other file or address is read. */
	public static final EntityResolver NO_ENTITIES = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	private void parse(String partName, DefaultHandler handler) throws IOException {
		InputStream in = getPartStream(partName);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.setDTDHandler(handler);
			reader.setErrorHandler(handler);
			reader.setEntityResolver(NO_ENTITIES);
			reader.parse(new InputSource(in));
		} catch (SAXException e) {
			throw new IOException(partName + ": " + e.getMessage(), e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
