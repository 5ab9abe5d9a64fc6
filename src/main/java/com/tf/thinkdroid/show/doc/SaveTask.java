/*
 * Saves a presentation on a background thread: it refreshes the document's properties unless a DRM
 * restriction applies, optionally copies the existing file to a ".bak" sibling, writes the
 * document into a session temp file, optionally applies DRM to it, then moves it onto the
 * destination. The session is shared state: it supplies the temp file and the writer, and it
 * records the saved file's canonical path under "session.filepath" for later DRM saves. The
 * callback is posted to the UI thread whether or not the save succeeded. A failure is published as
 * a ShowFilterEvent progress update, and the returned Integer is then null.
 */
package com.tf.thinkdroid.show.doc;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tf.common.framework.context.DocumentContext;
import com.tf.common.manager.UserInformationProfileManager;
import com.tf.io.XFile;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.IShowWriter;
import com.tf.show.filter.ShowFileFormat;
import com.tf.show.filter.ShowWriterFactory;
import com.tf.show.filter.event.ShowFilterEvent;
import com.tf.show.util.DocumentDateConverter;
import com.tf.show.util.DocumentPropertiesUpdater;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.tf.thinkdroid.common.dex.fastole2.TFRoBinaryWrapper;
import com.tf.thinkdroid.common.drm.ThinkdroidDRMHandler;
import com.tf.thinkdroid.common.util.FileUtils;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.FileRoBinary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Date;

/**
 * Show document file save task.
 */
public final class SaveTask extends CallbackAsyncTask {

    /**
     * When saveCallback is non-null, this must be an Activity, because it is cast to Activity to
     * post the callback.
     */
    private Context context;
    private AsyncShowDoc asyncShowDoc = null;
    private DocumentSession session;
    private Runnable saveCallback;

    public SaveTask(DocumentSession session, Runnable saveCallback, Context context,
            AsyncShowDoc asyncShowDoc) {
        this.session = session;
        this.saveCallback = saveCallback;
        this.context = context;
        this.asyncShowDoc = asyncShowDoc;
    }

    /**
     * Expects params[0] as the ShowDoc, params[1] as the destination path String and params[2] as
     * a Boolean backup flag that defaults to true. With fewer than three elements, doc stays null
     * and the result becomes an IllegalArgumentException. Returns 0 on success and null on any
     * failure.
     */
    private Integer saveInBackground(Object... params) {
        Object result = null;
        ShowDoc doc = null;
        String dstFilePath = null;
        boolean saveBackupFile = true;

        if (params.length > 2 && params[0] instanceof ShowDoc) {
            doc = (ShowDoc) params[0];

            if (params[1] instanceof String) {
                dstFilePath = (String) params[1];
            }
            if (params[2] instanceof Boolean) {
                saveBackupFile = ((Boolean) params[2]).booleanValue();
            }

        }

        if (doc != null && dstFilePath != null) {
            boolean restrictCopyForDRM = false;
            // DRM제한 여부
            if (asyncShowDoc != null) {
                // A null asyncShowDoc counts as no DRM restriction, so properties are then always
                // updated.
                restrictCopyForDRM = asyncShowDoc.getDrmRestriction("drm_file", false);
            }

            // DRM제한이 아닐때만 갱신한다.
            if (!(restrictCopyForDRM)) {
                ShowDocumentProperties showDocumentProperties = doc.getDocumentProperties();

                // The statistics array is read by index below: 0 slides, 1 paragraphs, 2 words, 3
                // notes, 4 hidden slides, 5 media clips and 6 the presentation format String.
                final Object[] docStats = DocumentPropertiesUpdater.getStatistics(doc);
                if (showDocumentProperties != null) {
                    final long now = System.currentTimeMillis();
                    showDocumentProperties.setModified(new Date(now));

                    // update username
                    final UserInformationProfileManager upm = UserInformationProfileManager.getManager();
                    String username = upm.getUsername();
                    showDocumentProperties.setLastModifiedBy(username);

                    // update revision
                    Integer rev = showDocumentProperties.getRevision();
                    if (rev == null) {
                        rev = 0;
                    }
                    // A missing revision counts as 0, so the first save stores 1, and each later
                    // save stores the old value plus one.
                    showDocumentProperties.setRevision(++rev);

                    // update editing time
                    BigInteger totalTime = showDocumentProperties.getTotalTime();
                    if (totalTime == null) {
                        totalTime = BigInteger.ZERO;
                    }
                    final long editingTime = doc.getEditingTime();
                    // Integer division truncates, so a partial minute of editing time is dropped
                    // rather than rounded.
                    long inc = editingTime / DocumentDateConverter.MILLISECOND_TO_MINUTE;
                    totalTime = totalTime.add(BigInteger.valueOf(inc));
                    // Once the running total reaches Integer.MAX_VALUE, it restarts at zero
                    // instead of keeping a value that no longer fits an int.
                    if (totalTime.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) >= 0) {
                        totalTime = BigInteger.ZERO;
                    }
                    // The document's editing clock is reset right after this, so the next save
                    // adds only the time spent since this one.
                    showDocumentProperties.setTotalTime(totalTime);
                    // reset editing time
                    doc.setTimeAsCurrentTime();

                    // update statistics
                    showDocumentProperties.setWords((Integer) docStats[2]);
                    showDocumentProperties.setSlides((Integer) docStats[0]);
                    showDocumentProperties.setParagraphs((Integer) docStats[1]);
                    showDocumentProperties.setNotes((Integer) docStats[3]);
                    showDocumentProperties.setHiddenSlides((Integer) docStats[4]);
                    showDocumentProperties.setMMClips((Integer) docStats[5]);

                    // show slide specific
                    showDocumentProperties.setPresentationFormat((String) docStats[6]);
                }
            }
            // The creator is set for new files even when the DRM restriction skipped the other
            // property updates.
            if (DocumentContext.getContext(doc).isNewFile()) {
                UserInformationProfileManager upm = UserInformationProfileManager.getManager();
                if (upm != null) {
                    String username = upm.getUsername();
                    doc.getDocumentProperties().setCreator(username);
                }
            }

            String fileFilePath = dstFilePath;
            File file = new File(fileFilePath);

            File destinationFile = null;

            if (saveBackupFile && file.exists()) {
                try {
                    // For example, "/sdcard/deck.pptx" gives "/sdcard/deck.bak.pptx", while
                    // "/sdcard/deck" with no dot gives "/sdcard/deck.bak".
                    int fnPos = fileFilePath.lastIndexOf(".");
                    String backupFileFilePath;
                    if (fnPos < 0) {
                        backupFileFilePath = fileFilePath + ".bak";
                    } else {
                        backupFileFilePath =
                                fileFilePath.substring(0, fnPos) + ".bak"
                                        + fileFilePath.substring(fnPos);
                    }

                    destinationFile = new File(backupFileFilePath);
                    FileUtils.copyFile(file, destinationFile);
                    destinationFile.setLastModified(System.currentTimeMillis());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Writing to a temp file first leaves the destination untouched if the writer throws
            // partway through.
            File tmpFile = session.createTempFile();
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(tmpFile);
                result = save(doc, os, fileFilePath);
            } catch (Exception e) {
                // Any exception from the writer is kept as the result, so the move below is
                // skipped and the error is published at the end.
                result = e;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // DRM is applied to the temp file before the move, using destinationFile as the
            // source: the backup copy if one was made, otherwise the session's recorded path, or
            // else the path of the opened binary.
            if (restrictCopyForDRM) {
                // no backup was made, so take the DRM source from the session or the opened binary
                if (destinationFile == null) {
                    String drmSourceFilePath = (String) session.get("session.filepath");
                    if (drmSourceFilePath != null) {
                        destinationFile = new File(drmSourceFilePath);
                        System.out.println(">> get DRM source path : " + drmSourceFilePath);
                    } else {
                        destinationFile = new File(getFilePath(session));
                    }
                }
                //객체를 받아서 가공처리를한다.
                ThinkdroidDRMHandler.getInstance().applyDRMFile(tmpFile, destinationFile);
            }

            // Only a successful write replaces the destination. Storing the canonical path lets a
            // later DRM save find its source through the session.
            if (!(result instanceof Throwable)) {
                try {
                    FileUtils.move(tmpFile, file);
                    session.put("session.filepath", file.getCanonicalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    result = e;
                }
            }

        } else {
            result = new IllegalArgumentException("Document and file path should be specified.");
        }

        // The callback runs on the UI thread before the result is examined, so it fires for
        // failures as well as successes.
        if (saveCallback != null) {
            ((Activity) context).runOnUiThread(saveCallback);
        }

        Integer i = null;

        // The save method returns Integer 0, so a successful save yields 0 here.
        if (result instanceof Integer) {
            i = (Integer) result;
        } else if (result instanceof Throwable) {
            this.publishProgress(new ShowFilterEvent[] {new ShowFilterEvent((Throwable) result)});
        }
        return i;

    }

    /**
     * Resolves the canonical path of the file behind the session's binary, which must be a
     * FileRoBinary. The path goes through a file Uri and is decoded back. Returns null if
     * canonicalization throws.
     */
    private static String getFilePath(DocumentSession session) {
        String filepath = null;
        FileRoBinary rob = (FileRoBinary) session.getBinary();
        String path = Uri.decode(Uri.fromFile(rob.getFile()).toString());
        XFile xfile = new XFile(path);
        try {
            filepath = xfile.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filepath;
    }

    /**
     * Save the content to a stream.
     * 
     * @param path the path that the file will be saved as
     */
    private Object save(ShowDoc doc, OutputStream os, String path) throws Exception {

        // The output format comes from the destination path, so the file's extension chooses which
        // writer is created.
        int filterType = ShowFileFormat.getDocumentFilterType(path);
        IShowWriter writer = ShowWriterFactory.createWriter(session, filterType);

        if (writer != null) {
            writer.setShowDoc(doc);
        }

        try {
            // The copy flag is raised just before writing, for the binary wrapper to see during
            // this save.
            TFRoBinaryWrapper.setCopyFlagForSave(true);
            writer.write(os, path, filterType);
        } catch (Exception e) {
            throw e;
        }
        // 0 is the success marker that saveInBackground recognizes as an Integer result.
        return 0;

    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.saveInBackground(params);
    }
}
