/*
 * Opens a PDF in the base render screen after turning the intent's URI into a local file path.
 * Before the base class's onCreate runs, a content URI is copied into a file tied to a document
 * session. A DRM-protected file is then decrypted, given its display name and put back into the
 * intent as a file URI. The session is ended on the back key and in onStop.
 */
package com.tf.thinkdroid.pdf.hd;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.tf.common.drm.DRMFile;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.drm.ThinkdroidDRMHandler;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.pdf.app.RenderScreen;
import com.thinkfree.io.FileRoBinary;
import com.thinkfree.io.IoUtil;
import com.thinkfree.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HdPdfRenderScreen extends RenderScreen {
    
    private int damnsungPwCtrlStatus = -1;
    
    /** drm session **/
    private AndroidDocumentSession session;

    /**
     * Registers a shutdown hook that resets the device power save setting.
     */
    @SuppressWarnings("unused")
	private static void addShutdownHookForSamsungPowerCtrl() {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public final void run() {
                FileUtils.setDsPowerSave();
            }
        });
    }

    private void dispose() {
        if (session != null) {
            session.end();
            session = null;
        }
    }
    
    private void handleDRMFile() {
        Intent intent = getIntent();
        
        Uri uri = intent.getData();
        // The variable named path holds the URI scheme, which decides below how the file is
        // reached.
        String path = uri.getScheme();
        ContentResolver resolver = getContentResolver();
        String fileName = IntentUtils.getFileName(resolver, intent);

        // The session is handed to the copies made below and is ended by dispose.
        session = new AndroidDocumentSession(this.getApplicationContext(), intent.getDataString());
        
        String sourceFilePath;
        
        if("content".equals(path)) {
            InputStream is = null;
            try {
                is = resolver.openInputStream(intent.getData());
                // A content URI has no usable file path, so its bytes are copied into a session
                // file and that file's path is used instead.
                FileRoBinary frb = (FileRoBinary)RoBinary.copyFrom(is, session, null);
                File f = frb.getFile();
                sourceFilePath = Uri.fromFile(f).getPath();
            } catch(IOException e) {
                throw new RuntimeException(e);
            } finally {
                IoUtil.close(is);
            }
        } else if(!"file".equals(path)) {
            throw new IllegalArgumentException("Unexpected scheme: " + path);
        } else {
            sourceFilePath = uri.getPath();
        }
        
        ThinkdroidDRMHandler drmHandler = ThinkdroidDRMHandler.getInstance();
        if(drmHandler != null && drmHandler.isAgentInstalled(this) && drmHandler.isDRMFile(sourceFilePath)) {
            DRMFile drmFile = drmHandler.createDRMFile(sourceFilePath);
            FileRoBinary binary = drmFile.createRoBinary(session);
            File decryptedDRMFile = binary.getFile();
            try {
                //export하게되면 랜덤파일명이 저장이되어 파일명이 없으니 정상적인 파일명으로 설정
                String outPath = decryptedDRMFile.getAbsolutePath();
                // Keeps the decrypted file's directory, including the trailing slash.
                outPath = outPath.substring(0, outPath.lastIndexOf('/') + 1);
                // The last ".pdf" is found case-insensitively and cut off, so a display name
                // Report.PDF yields Report.
                int pdf_ext_idx = fileName.toLowerCase().lastIndexOf(".pdf");
                if(pdf_ext_idx >= 0) {
                    fileName = fileName.substring(0, pdf_ext_idx);
                }
                // getName drops any directory parts of the display name, and the canonical-parent
                // check keeps the rename inside the same directory; otherwise the decrypted file
                // keeps its own name.
                File namedDRMFile = new File(outPath + new File(fileName).getName());
                if(new File(outPath).getCanonicalFile().equals(namedDRMFile.getCanonicalFile().getParentFile())) {
                    decryptedDRMFile.renameTo(namedDRMFile);
                } else {
                    namedDRMFile = decryptedDRMFile;
                }
                Uri drmuri = Uri.fromFile(namedDRMFile);
                drmFile.decreaseOpenCount();
                // Later readers of the intent see the decrypted file's URI in place of the
                // original one.
                intent.setData(drmuri);
            } catch(Exception e) {
                Log.e(TAG, "Open failed!", e);
            } finally {
                binary.dispose();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // handleDRMFile runs before super.onCreate, so the intent already holds the resolved URI
        // when the base class starts; on failure an error screen is started and the activity
        // finishes, but super.onCreate is still called.
        try {
            handleDRMFile();
        } catch(Exception e) {
            startOpenErrorActivity(e);
            finish();
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dispose();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dispose sets session to null, so reaching it from both the back key and onStop ends the
        // session only once.
        dispose();
    }

    protected static final String TAG = "Pdfdroid";

    void startOpenErrorActivity(Throwable error) {
        Log.e(TAG, "error on reading document", error);

        // Falls back to the generic open-failure message when the exception carries none.
        String description = error.getMessage();
        if (description == null) {
            description = getString(R.string.msg_failed_to_open);
        }
        Intent intent = IntentUtils.createForErrorDialog(getString(R.string.tfpdf), description, error, this);
        startActivityForResult(intent, 4097);
    }

}
