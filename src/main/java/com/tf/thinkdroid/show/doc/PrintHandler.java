package com.tf.thinkdroid.show.doc;

import android.app.ProgressDialog;
import android.content.Context;

import com.tf.thinkdroid.common.concurrent.TaskListener;
import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.show.R;

import java.io.File;

/** Shows the progress of printing a document's slides while the images are written. */
public class PrintHandler extends TaskListener.Adapter<Integer, Object> {

    private final AsyncShowDoc doc;
    private ProgressDialog progressDialog;

    public PrintHandler(AsyncShowDoc doc) {
        this.doc = doc;
    }

    @Override
    public void onPreExecute() {
        Context context = doc.context;
        progressDialog = new TFProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.show_msg_printing, new File(doc.filePath).getName()));
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Object result) {
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
    }
}
