/*
 * Prints in two passes. Called without a range, perform shows a dialog holding a PrintRangeView,
 * and the OK button calls perform again with FROM and TO extras. That second pass makes a fresh
 * timestamped directory under the session's transient directory. It then starts a
 * SlideImageWritingTask that writes the chosen slides there at the given scale, or 0.5 by default,
 * with a PrintHandler and a Handler as listeners. The started task is kept in a field, and any
 * later print request made while it is set throws IllegalStateException.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.doc.PrintHandler;
import com.tf.thinkdroid.show.doc.SlideImageWritingTask;

import java.io.File;

public final class PrintAction extends ShowAction {
	/**
	 * Set once a print task starts; while non-null, further print requests throw.
	 */
	SlideImageWritingTask task;
    public PrintAction(ShowActivity activity, int actionType) {
        super(activity, R.id.show_action_print);
    }
    
    private Dialog buildDialog(Context context) {
        AlertDialog d = new AlertDialog.Builder(context).create();
        
        ShowActivity activity = getActivity();
        Show core = activity.getCore();
        
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        int totalSlideCount = doc.getTotalSlideCount();
        
        // The view takes the last zero-based slide index, so a 10-slide deck gives max 9 and shows
        // pages 1 to 10, starting on the active slide.
        final PrintRangeView rangeView = new PrintRangeView(context, totalSlideCount - 1,
        		core.activeSlideIndex);
        Resources res = context.getResources();
        CharSequence title;
        
        // Falls back to the app title if the range label resource is missing.
        try {
            title = res.getText(R.string.show_label_print_range);
        } catch (Resources.NotFoundException e) {
            title = res.getText(R.string.show_title_app);
        }
        
        d.setTitle(title);
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int from = rangeView.getFrom();
				int to = rangeView.getTo();
		        TFAction.Extras extras = new TFAction.Extras(2);
		            extras.put("thinkdroid.show.action.extra.range.FROM", from);
		            extras.put("thinkdroid.show.action.extra.range.TO", to);
		            
		            // Re-enters perform with both keys set, so this call takes the printing branch
		            // instead of opening another dialog.
		            perform(extras);
			}
		};
		
		d.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.show_label_ok), listener);
		// The cancel button has no listener, so it only dismisses the dialog.
		d.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.show_label_cancel),
				(DialogInterface.OnClickListener) null);
        
        if (rangeView != null) {
            d.setView(rangeView);
        }
        
        return d;
    }
    
    @Override
    protected final boolean perform(TFAction.Extras extras) {
        Integer from = extras == null ? null : (Integer) extras.get("thinkdroid.show.action.extra.range.FROM");
        Integer to   = extras == null ? null : (Integer) extras.get("thinkdroid.show.action.extra.range.TO");
        
        // The dialog is shown only when both bounds are missing; if just one is given, printing
        // starts with the other passed on as null.
        if (from == null && to == null) {
            Dialog d = buildDialog(getActivity());
            d.show();
        } else {
            Float scale = extras == null ? null : (Float) extras.get("thinkdroid.show.action.extra.scale");
            if (scale == null) {
                scale = 0.5f;
            }
            
            if(task != null){
            	throw new IllegalStateException("Printing in progress.");
            }
            
            ShowActivity activity = getActivity();
            
            // Generate a directory path where the files used for printing are to be saved.
            long timeStamp = System.currentTimeMillis();
            // A path relative to the transient directory, such as print/ followed by the current
            // millis, so separate prints get separate folders.
            String subDirPath = "print" + File.separator + timeStamp;
            File transientDir = activity.getDocumentSession().getTransientDir();
            File printDir = new File(transientDir, subDirPath);
            
            // Each check throws instead of printing into a reused, missing or read-only folder;
            // two requests in the same millisecond would hit the first check.
            if (printDir.exists()) {
                throw new IllegalStateException("The directory already exists: " + printDir);
            }
            if (!printDir.mkdirs()) {
                throw new IllegalStateException("Cannot create a directory: " + printDir);
            }
            if (!printDir.canWrite()) {
                throw new IllegalStateException("Not allowed to write to the directory: " + printDir);
            }
            
            String outputDirPath = printDir.getAbsolutePath();
            
            SlideImageWritingTask t = new SlideImageWritingTask();
            
            AsyncShowDoc doc = activity.getCore().getDocumentController().getAsyncShowDoc();
            t.addListener(new PrintHandler(doc));
            t.addListener(new Handler(this, outputDirPath));
            // from and to are zero-based slide indices, as produced by PrintRangeView.
            t.execute(activity, outputDirPath, scale, from, to);
            
            this.task = t;
        }
        
        return false;
    }
}
