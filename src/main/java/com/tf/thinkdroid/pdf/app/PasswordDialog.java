/*
 * Asks for a document password. The field comes from an inflated layout; OK reloads the document
 * at the render state's path with the typed text, and Cancel closes the document. Enter and Back
 * pressed in the field are routed to those two buttons, and show() gives the field focus and the
 * soft keyboard shortly after the dialog appears.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public final class PasswordDialog extends AlertDialog {
    private EditText et;

    protected PasswordDialog(final Context context, final RenderView rv) {
        super(context);
        
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(ResourceHelper.getLayoutId("tfp_password"), null);
        et = (EditText)v.findViewById(ResourceHelper.getViewId("tfp_password_edit"));
        setView(v);
        
        setButton(BUTTON1, res.getString(ResourceHelper.getStringId("tfp_misc_ok")),
            new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                // Both the path and the password are read when OK is pressed, so the render state
                // current at that moment is used.
                RenderState rs = rv.getRenderState();
                String pathName = rs.pathName;
                String password = et.getText().toString();
                rv.loadDoc(pathName, password);
            }
        });
        setButton(BUTTON2, res.getString(ResourceHelper.getStringId("tfp_misc_cancel")),
            new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                boolean back = true;
                rv.closeDoc(back);
            }
        });
        // Enter acts on key-up and Back on key-down. Each clicks the matching button, so keys and
        // taps share one handler; if getButton finds no button, the key is still consumed but does
        // nothing.
        et.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean processed = false;
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    processed = true;
                    Button okButton = getButton(DialogInterface.BUTTON1);
                    if (okButton != null) {
                        okButton.performClick();
                    }
                } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    processed = true;
                    Button cancelButton = getButton(DialogInterface.BUTTON2);
                    if (cancelButton != null) {
                        cancelButton.performClick();
                    }
                }
                return processed;
            }
        });
        
    }
    public void show() {
        super.show();
        // после задержки принудительно возвращаем фокус в поле ввода
        if (et != null) {
            // Posting with a 100 ms delay runs the request after show() has returned, on the
            // field's UI thread.
            et.postDelayed(new Runnable() {
                public void run() {
                    et.requestFocus();
                    InputMethodManager imm = 
                            (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et, 0);
                }
            }, 100);
        }       
    }
    
}
