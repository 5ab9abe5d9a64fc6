/*
 * Lets the user pick a page range and prints it by first rendering the pages to image files. doIt
 * has two roles. Called without range extras, it shows a dialog whose OK button calls doIt again
 * with FROM and TO set. Called with them, it creates a fresh folder under the document session's
 * transient directory and starts a PageImageWritingTask. Two listeners follow the task:
 * PrintHandler shows and dismisses a progress dialog, and Handler clears the task field and then
 * either hands the folder to PrintUtils.print or shows a failure toast.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.concurrent.TaskListener;
import com.tf.thinkdroid.common.util.PrintUtils;
import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.PageImageWritingTask;
import com.tf.write.view.DocumentView;

import java.io.File;

public final class ShowPrintDialog extends WriteAction {
    
    /**
     * Non-null only while a print job runs; doIt refuses to start a second job until a Handler
     * callback resets it.
     */
    private PageImageWritingTask task;
    
    
    public ShowPrintDialog(final WriteActivity a, final int id) {
        // The id argument is ignored; the action always registers under its own print-dialog id.
        super(a, R.id.write_action_show_print_dialog);
    }
    
    
    private AlertDialog buildDialog(final Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final DocumentView v = getActivity().getRootView().getDocumentView();
        // Range bounds are zero-based page indices, so a document of 10 page views gives pageMax
        // 9; the current page index is also passed to the range view.
        final int pageMax = v.getViewCount() - 1;
        final int currentPage = v.getCurPageIndex();
        final PrintRangeView rangeView = new PrintRangeView(context, pageMax, currentPage);
        
        final Resources res = context.getResources();
        CharSequence title;
        // Falls back to the application name as the title if the print-range string resource is
        // not found.
        try {
            title = res.getText(R.string.label_print_range);
        } catch (final Resources.NotFoundException e) {
            title = res.getText(R.string.app_tfwrite);
        }
        dialog.setTitle(title);
        
        final DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
            public final void onClick(final DialogInterface dialog, final int which) {
                final int from = rangeView.getFrom();
                final int to = rangeView.getTo();
                // Re-entering doIt with both keys set takes the printing branch instead of
                // reopening this dialog.
                final TFAction.Extras e = new TFAction.Extras(2);
                e.put("thinkdroid.write.action.extra.range.FROM", Integer.valueOf(from));
                e.put("thinkdroid.write.action.extra.range.TO", Integer.valueOf(to));
                ShowPrintDialog.this.doIt(e);
            }
        };
        
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.label_ok), handler);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.label_cancel), (DialogInterface.OnClickListener)null);
        
        if (rangeView != null) {
            dialog.setView(rangeView);
        }
        
        return dialog;
    }

    
    @Override
    protected final void doIt(final TFAction.Extras data) {
        final Integer ifrom = data == null ? null : (Integer)data.get("thinkdroid.write.action.extra.range.FROM");
        final Integer ito = data == null ? null : (Integer)data.get("thinkdroid.write.action.extra.range.TO");
        
        // The dialog opens only when neither bound is present; a call carrying either key goes
        // straight to printing.
        if (ifrom == null && ito == null) {
            buildDialog(getActivity()).show();
        } else {
            final Float iscale = data == null ? null : (Float)data.get("thinkdroid.write.action.extra.scale");
            // A missing scale extra means pages are rendered at 1.0.
            final float scale = iscale == null ? 1.0f : iscale.floatValue();
            
            if (task != null) {
                throw new IllegalStateException("Printing in progress.");
            }
            final WriteActivity activity = getActivity();
            final long now = System.currentTimeMillis();
            
            // The folder is named by the current time in milliseconds, under print/; if that
            // folder already exists, or cannot be created or written, the job is aborted with an
            // IllegalStateException.
            final String dirname = "print" + File.separator + now;

            final File d = new File(activity.getDocumentContext().getDocumentSession().getTransientDir(), dirname);
            if (d.exists()) {
                throw new IllegalStateException("The directory already exists: " + d);
            }
            final boolean mkdirRet = d.mkdirs();
            if (!mkdirRet) {
                throw new IllegalStateException("Cannot create a directory: " + d);
            }
            if (!d.canWrite()) {
                throw new IllegalStateException("Not allowed to write to the directory: " + d);
            }
            
            final String dd = d.getAbsolutePath();
            
            final PageImageWritingTask t = new PageImageWritingTask();
            // PrintHandler manages the progress dialog and Handler deals with the outcome; both
            // receive the same task callbacks.
            t.addListener(new PrintHandler());
            t.addListener(new Handler(dd));
            t.execute(activity, dd, scale, ifrom, ito);
            // Stored once execute has been called, so the guard above rejects further calls while
            // this task runs.
            task = t;
        }
    }
    
    
    /**
     * Finishes a job: it clears the task field so printing can start again, then reports the
     * result.
     */
    private final class Handler extends TaskListener.Adapter<Integer, Object> {
        private final String directory;
        
        
        Handler(final String directory) {
            this.directory = directory;
        }
        

        @Override
        public final void onCancelled() {
            task = null;
            Toast.makeText(getActivity(), R.string.msg_print_fail, Toast.LENGTH_SHORT).show();
        }

        
        @Override
        public final void onPostExecute(final Object result) {
            task = null;
            final WriteActivity activity = getActivity();
            final Object e = result;
            // The task signals failure by returning a Throwable; any other result means the page
            // images are in directory and are sent to the print helper.
            if (e instanceof Throwable) {
                Toast.makeText(activity, R.string.msg_print_fail, Toast.LENGTH_SHORT).show();
            } else {
                PrintUtils.print(activity, directory);
            }
        }

        
        @Override
        public final void onPreExecute() {
        }

        
        @Override
        public final void onProgressUpdate(final Object[] values) {
        }
    }
    
    
    private final class PrintHandler extends TaskListener.Adapter<Integer, Object> {
        /**
         * Set in onPreExecute; onCancelled and onPostExecute dismiss it, so they depend on
         * onPreExecute having run first.
         */
        private ProgressDialog progressDialog;

        
        @Override
        public final void onCancelled() {
            progressDialog.dismiss();
        }

        
        @Override
        public final void onPostExecute(final Object result) {
            progressDialog.dismiss();
        }


        @Override
        public final void onPreExecute() {
            final WriteActivity activity = getActivity();
            final String title = activity.getString(R.string.msg_printing, activity.getFileName());
            final ProgressDialog pd = new TFProgressDialog(activity);
            pd.setMessage(title);
            pd.show();
            progressDialog = pd;
        }

        
        @Override
        public final void onProgressUpdate(final Object[] values) {
        }
    }
}
