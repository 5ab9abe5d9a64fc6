/*
 * Save reuses Save As. perform always puts the working file path under "selected_dir" and goes
 * straight to performOnOK. getInvokingIntent returns null, meaning no file dialog, for an existing
 * writable file that is not new, not a template and has no password, with filter type 301 or 304.
 * Every other case shows the Save As dialog.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

import java.io.File;

public final class SaveAction extends SaveAsAction {

    public SaveAction(ShowEditorActivity activity, int actionType) {
        super(activity, R.id.show_action_save);
    }
    
    @Override
    protected final Intent getInvokingIntent() {
        String filePath = getWorkingFilePath();
        
        File file = new File(filePath);
        
        // To save file as [Save As] without file dialog.
        if (file.exists() && file.canWrite()
                && !getActivity().getDocumentContext().isNewFile()
                && !getActivity().getIntent().getBooleanExtra("templatefile", false)
                && getActivity().getDocumentContext().getPassword() == null) {
            int filterType = getActivity().getDocumentContext().getFilterType();
            
            // Only these two filter types save in place; any other type goes to the Save As dialog
            // even when the file itself qualifies.
            if (filterType == 301  ||
                filterType == 304) {
                    return null;
            }
        }
        
        return super.getInvokingIntent();
    }
    
    @Override
    protected final boolean perform(TFAction.Extras extras) {
        // Null extras get a new container sized for the one entry added here.
        TFAction.Extras loadedExtras = extras == null ? new TFAction.Extras(1) : extras;
        loadedExtras.put("selected_dir", getWorkingFilePath());
        
        return performOnOK(loadedExtras);
    }
    
}
