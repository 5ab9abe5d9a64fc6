/*
 * Opens the document named by the launching intent. It wraps the intent's data URI in a session,
 * builds an AsyncShowDoc with the new-file and template flags, gives it the core's document state
 * listeners plus a FirstSlideListener, and installs it in the document controller before any
 * loading starts. With an activity, a background OpenTask does the loading and reports to an
 * OpenHandler; otherwise the file is read in place and its DocumentContext is filled in. Both
 * paths end by setting the extra action type to NOTHING and returning false.
 */
package com.tf.thinkdroid.show.action;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentTitle;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowFileFormat;
import com.tf.show.filter.ShowReaderFactory;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.FirstSlideListener;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.doc.ReaderProgressListener;
import com.tf.thinkdroid.show.doc.OpenHandler;
import com.tf.thinkdroid.show.doc.OpenTask;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.thinkfree.io.RoBinary;

public final class OpenAction extends ShowAction {

    public OpenAction(ShowActivity activity, int actionType) {
        super(activity, R.id.show_action_open);
    }

    @Override
    protected final boolean perform(TFAction.Extras extras) {
        ShowActivity activity = getActivity();
        
        ContentResolver cr = activity.getContentResolver();
        Intent intent = activity.getIntent();
        // The intent must carry a data URI, because its string form becomes the session key just
        // below.
        Uri docUri = intent.getData();
        
        boolean isNewFile        = intent.getBooleanExtra("newfile", false);
        boolean isTemplateFile   = intent.getBooleanExtra("templatefile", false);
        
        AndroidDocumentSession session = new AndroidDocumentSession(activity, docUri.toString());
        String fileName = IntentUtils.getFilePath(cr, intent);
        
        Show core = activity.getCore();
        
        AsyncShowDoc newOne = new AsyncShowDoc(session, fileName, isNewFile, isTemplateFile, activity);
        // Listeners are attached before the document is installed or opened, so they see its first
        // state change.
        for (StateChangeListener<Integer> listener : core.documentStateChangeListeners) {
            newOne.addStateChangeListener(listener);
        }

        newOne.addStateChangeListener(new FirstSlideListener(core));
        
        // Installed before loading, so code that asks the controller for the current document gets
        // this one while it loads.
        core.getDocumentController().setAsyncShowDoc(newOne);
        
        if (activity != null) {

            AsyncShowDoc doc = newOne;
            
            // Only a document still in state 0 gets a task, which keeps a second OpenTask from
            // being started on it.
            if (doc.state == 0) {
                doc.openTask = new OpenTask(doc);
                OpenHandler openAsyncHandler = new OpenHandler(doc);
                // The handler is attached before execute so that no event from the task is missed.
                doc.openTask.addListener(openAsyncHandler);
                doc.openTask.execute(
                        doc.session,
                        doc.filePath,
                        doc.isNewFile,
                        doc.isTemplateFile,
                        doc.context);
                doc.setState(1, -1);
            }
        } else {
            // Without an activity the document is read synchronously.
            AsyncShowDoc doc = newOne;
            
            if (doc.session == null) {
                throw new NullPointerException("DocumentSession is null");
            }
            System.currentTimeMillis();
            
            // A fresh ShowDoc is bound to the session's context so that DocumentContext.getContext
            // can find it afterwards.
            doc.doc = new ShowDoc();
            DocumentContext.addContext(doc.doc, doc.session);
            RoBinary binary = doc.session.getBinary();
            
            try {
                IShowReader reader = ShowReaderFactory.createReader(binary, doc.session);
                OpenHandler openHandler = new OpenHandler(doc);
                // Reader progress goes to an OpenHandler, the same handler type the background
                // path uses.
                reader.addParserListener(new ReaderProgressListener(doc, openHandler));
                // Read errors and property errors are caught and printed separately, so a failed
                // read still tries to copy properties and the context below is still filled in.
                try {
                    reader.read(binary, doc.doc);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    doc.doc.setDocumentProperties(reader.getDocumentProperties());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            DocumentContext docContext = DocumentContext.getContext(doc.doc);
            // The document is marked as not new whatever the newfile flag said. Its name comes
            // from the document type and path, and its filter type from the path and the content.
            docContext.setNewFile(false);
            docContext.setFilePath(doc.filePath);
            docContext.setDocumentName(
                    DocumentTitle.getDocumentTitle().getTitleString(doc.doc.getType(), doc.filePath));
            docContext.setFilterType(ShowFileFormat.getDocumentFilterType(doc.filePath, binary));
        }

        setExtraActionType(extras, ShowActionType.NOTHING.toString());

        return false;
    }
}
