package com.tf.thinkdroid.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * This class represents simple progress dialog which has only progress bar
 * 
 */
public class SimpleProgressDialog extends Dialog {


	/**
	 * Creates simple progress dialog with builtin progress bar
	 * 
	 * @param context
	 */
    public SimpleProgressDialog(Context context) {
        // The no-title feature must be requested before setContentView. ColorDrawable(0) gives a
        // fully transparent window background.
        super(context);

        // hides a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // set transparent background window
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        // user can't close dialog
        setCancelable(false);
        
        ProgressBar progressBar = new ProgressBar(context);
        
        LinearLayout outerLayout = new LinearLayout(context);
        // The progress bar fills the layout, and gravity CENTER keeps the spinner in the middle.
        LinearLayout.LayoutParams progressLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        progressLayoutParam.gravity =  Gravity.CENTER;
        outerLayout.addView(progressBar, progressLayoutParam);
        
        setContentView(outerLayout);
    }

}
