package com.tf.thinkdroid.show.doc;

import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentTitle;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowFileFormat;
import com.tf.show.filter.ShowReaderFactory;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

/**
 * Reads the document of an AsyncShowDoc on a worker thread. Parameters: the session, the file
 * path, new file, template file, the context. The reader's steps go to the document as states
 * (through ReaderProgressListener and the OpenHandler); the result is null when read, else the error.
 */
public class OpenTask extends CallbackAsyncTask<Object, Object, Object> {

    private final AsyncShowDoc asyncShowDoc;
    private final OpenHandler progress;

    public OpenTask(AsyncShowDoc asyncShowDoc) {
        this.asyncShowDoc = asyncShowDoc;
        this.progress = new OpenHandler(asyncShowDoc);
    }

    @Override
    protected Object doInBackground(Object... params) {
        DocumentSession session = (DocumentSession) params[0];
        String path = (String) params[1];
        boolean isNewFile = ((Boolean) params[2]).booleanValue();
        try {
            ShowDoc doc = new ShowDoc();
            DocumentContext.addContext(doc, session);
            RoBinary binary = session.getBinary();
            IShowReader reader = ShowReaderFactory.createReader(binary, session);
            reader.addParserListener(new ReaderProgressListener(asyncShowDoc, progress));
            reader.read(binary, doc);
            doc.setDocumentProperties(reader.getDocumentProperties());
            asyncShowDoc.doc = doc;

            DocumentContext docContext = DocumentContext.getContext(doc);
            docContext.setNewFile(isNewFile);
            docContext.setFilePath(path);
            docContext.setDocumentName(DocumentTitle.getDocumentTitle().getTitleString(doc.getType(), path));
            docContext.setFilterType(ShowFileFormat.getDocumentFilterType(path, binary));
            return null;
        } catch (Throwable t) {
            return t;
        }
    }
}
