/*
 * Reads a DOCX package into a write Document. If the package is encrypted, the caller is asked for
 * a password, which is verified; the package is then decrypted and the password is stored in the
 * document context. The plain bytes are opened as a CachedZipFile and parsed by a DocxHandler,
 * which is given this reader. Its drawing group container is kept, and finally the fast-loading
 * listener, if any, is told that loading ended. Failures are reported as ImportException codes: 3
 * when there is no password, 4 when the password is wrong, 5 for decrypt failures or zip failures
 * on encrypted input, and 2 for zip failures on plain input.
 */
package com.tf.write.filter.docx.im;

import com.tf.base.Fragile;
import com.tf.base.TFLog;
import com.tf.common.filter.crypto.OpenXMLDecryptHandler;
import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.io.CachedZipFile;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.IFastLoadingImporter;
import com.tf.write.filter.IWriteImporter;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.UCS;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.event.IFastDocumentLoadListener;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads a DOCX package, decrypting it if needed, into a write {@link Document}.
 */
public class DocxReader implements Fragile, IFastLoadingImporter, IWriteImporter {

    /**
     * Null until readContent has finished a successful read.
     */
    private IDrawingGroupContainer dggContainer;

    /**
     * Reflects the most recent call to readContent.
     */
    private boolean isEncrypted = false;

    private DocumentSession documentSession;

    /**
     * Holds at most one listener; a second call to addIFastLoadingListener replaces the first.
     */
    private IFastDocumentLoadListener iFastLoadingListener;

    private UCS ucs;

    public DocxReader(DocumentSession documentSession) {
        this.documentSession = documentSession;
    }

    @Override
    public boolean isDirectConversion() {
        return true;
    }

    @Override
    public void readContent(RoBinary inputStream, Document document, IDocPassword password) throws ImportException {
        String uri = documentSession.getUri();
        // Encryption is detected before anything else reads the binary, and every error path below
        // disposes the input before throwing.
        isEncrypted = OpenXMLDecryptHandler.isEncrypted(inputStream, documentSession);
        if (isEncrypted) {
            OpenXMLDecryptHandler decryptHandler = new OpenXMLDecryptHandler(inputStream, documentSession);

            String pw = password.getPassword(uri, false);
            if (pw != null) {
                boolean verify = decryptHandler.verify(pw);
                if (verify) {
                    RoBinary decryptRoBinary = decryptHandler.decrypt();
                    if (decryptRoBinary != null) {
                        DocumentContext context = DocumentContext.getContext(document);
                        context.setPassword(pw);

                        // decrypted stream 을 구성한다.
                        inputStream.dispose();
                        inputStream = decryptRoBinary;
                    } else {
                        inputStream.dispose();
                        throw new ImportException(5);
                    }
                } else {
                    inputStream.dispose();
                    throw new ImportException(4);
                }
            } else {
                inputStream.dispose();
                throw new ImportException(3);
            }
        }

        CachedZipFile docFile;
        try {
            docFile = CachedZipFile.create(inputStream, documentSession);
        } catch (IOException e) {
            TFLog.error(TFLog.Category.WRITE, e.getMessage(), e);
            // The IO error is logged first; encrypted input maps to code 5 and plain input to code
            // 2.
            throw isEncrypted ? new ImportException(5)
                    : new ImportException(2);
        } finally {
            inputStream.dispose();
        }

        // The handler receives this reader along with the document, zip file and session.
        DocxHandler handler = new DocxHandler(document, docFile, documentSession, this);

        handler.read();
        dggContainer = handler.getDrawingGroupContainer();

        // Signals end to the listener only after a full read; a read that throws skips this call.
        close();
    }

    @Override
    public void readContent(InputStream inputStream, Document document, IDocPassword password) throws ImportException {
        // The given stream is ignored, and the file at the session URI is read again as a
        // RoBinary.
        RoBinary rb = RoBinary.createFileRoBinary(new File(documentSession.getUri()));
        readContent(rb, document, password);
    }

    @Override
    public InputStream getXmlSource() throws IOException, InvalidFormatException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Hashtable<?, ?> getDataTable() {
        // This importer never supplies a data table.
        return null;
    }

    @Override
    public IDrawingGroupContainer getDrawingGroupContainer() {
        return dggContainer;
    }

    @Override
    public void setUCS(UCS ucs) {
        this.ucs = ucs;
    }

    @Override
    public void closeImporter() {
    }

    /**
     * Paste mode is always off, and setPasteMode does not change it.
     */
    public boolean isPasteMode() {
        return false;
    }

    @Override
    public void setPasteMode(boolean pasteMode) {
    }

    public UCS getUCS() {
        return ucs;
    }

    public DocumentSession getDocumentSession() {
        return documentSession;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void addIFastLoadingListener(IFastDocumentLoadListener iFastLoadingListener) {
        this.iFastLoadingListener = iFastLoadingListener;
    }

    /**
     * Forwards each loaded paragraph element to the listener, if one is registered.
     */
    public void fireLoadedElement(Story.Element paraElement) {
        if (iFastLoadingListener != null) {
            iFastLoadingListener.loadedElement(paraElement);
        }
    }

    private void close() {
        if (iFastLoadingListener != null) {
            iFastLoadingListener.end();
        }
    }
}
