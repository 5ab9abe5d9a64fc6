package com.tf.write.filter.docx.im;

import com.tf.base.TFLog;
import com.tf.common.openxml.PackageReader;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.util.TFCommonUtil;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.io.CachedZipFile;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.model.Document;
import com.thinkfree.io.DocumentSession;

import org.xml.sax.InputSource;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a DOCX package into a document: finds the main document part through the package
 * relationships, then parses its styles, numbering and settings parts and the main part itself
 * with one WordprocessingMLHandler (header parts are parsed from inside it, through parse).
 */
public class DocxHandler {

    private final Document document;
    private final DocumentSession session;
    private final DocxReader reader;
    private final PackageReader packageReader;
    private final SAXParserFactory factory;
    private CT_Relationships documentRelationships;
    private CT_Relationships currentRelationships;
    private WordprocessingMLHandler handler;

    public DocxHandler(Document document, CachedZipFile zip, DocumentSession session, DocxReader reader) {
        this.document = document;
        this.session = session;
        this.reader = reader;
        this.packageReader = new PackageReader(zip);
        factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
    }

    /** Fills the document; ImportException 2 when the package holds no readable main document. */
    public void read() throws ImportException {
        try {
            CT_Relationships packageRelationships = packageReader.getRelationships("");
            CT_Relationship main = packageRelationships.getByType(DocxConstants.TYPE_OFFICE_DOCUMENT);
            if (main == null) {
                throw new ImportException(2);
            }
            String mainPart = main.toPartName(packageRelationships);
            documentRelationships = packageReader.getRelationships(mainPart);
            handler = new WordprocessingMLHandler(document, this);
            for (String type : new String[] { DocxConstants.TYPE_STYLES, DocxConstants.TYPE_NUMBERING, DocxConstants.TYPE_SETTINGS }) {
                CT_Relationship rel = documentRelationships.getByType(type);
                if (rel != null && packageReader.hasPart(rel.toPartName(documentRelationships))) {
                    parsePart(rel.toPartName(documentRelationships));
                }
            }
            parsePart(mainPart);
        } catch (ImportException e) {
            throw e;
        } catch (Exception e) {
            TFLog.error(TFLog.Category.WRITE, e.getMessage(), e);
            throw new ImportException(2);
        }
    }

    private void parsePart(String partName) throws Exception {
        InputStream head = packageReader.getPartStream(partName);
        String encoding;
        try {
            encoding = TFCommonUtil.getUTFEncoding(head);
        } finally {
            head.close();
        }
        parse(packageReader.getPartStream(partName), partName, encoding);
    }

    /** Parses a part of the package with the document's handler; the part's relationships are current meanwhile. */
    public void parse(InputStream in, String partName, String encoding) throws Exception {
        CT_Relationships saved = currentRelationships;
        currentRelationships = packageReader.getRelationships(partName);
        try {
            InputSource source = new InputSource(in);
            source.setEncoding(encoding);
            factory.newSAXParser().parse(source, handler);
        } finally {
            currentRelationships = saved;
            in.close();
        }
    }

    public PackageReader getPackageReader() {
        return packageReader;
    }

    public CT_Relationships getDocumentRelationships() {
        return documentRelationships;
    }

    /** The relationships of the part being parsed. */
    public CT_Relationships getCurrentStreamRelationships() {
        return currentRelationships;
    }

    /** The document theme is not read: colours are taken from their own values. */
    public Object getTheme() {
        return null;
    }

    /** The document's drawing group, with the shapes and pictures of the body's drawings (w:drawing). */
    public IDrawingGroupContainer getDrawingGroupContainer() {
        return document.getDrawingGroupContainer();
    }

    DocxReader getReader() {
        return reader;
    }

    public DocumentSession getDocumentSession() {
        return session;
    }
}
