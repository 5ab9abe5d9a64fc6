package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteTrackerView;

/**
 * A group action for Font area.
 * 
 */
public final class FontAction extends WriteEditorAction {

	/**
	 * the constructor
	 * @param editor the editor 
	 * @param actionID the action Id
	 */
	public FontAction(WriteEditorActivity editor, int actionID) {
		// actionID is ignored; this group always uses write_action_font.
		super(editor, R.id.write_action_font);
	}

	/**
	 * empty since an internal child action will be run
	 */
    @Override
    protected final void doIt(TFAction.Extras extras) {
    }

    /**
     * do nothing since this is group action
     */
    @Override
    public final void action(TFAction.Extras extras) {
    }
    
	/**
	 * Enabled only when the base allows it, no target shape is tracked, no shape is selected in
	 * the document, and the file is not a read-only DRM file.
	 */
	@Override
	public final boolean isEnabled() {
		WriteEditorActivity act = getActivity();
		boolean ret = super.isEnabled();
		boolean isReadOnlyDoc = act.isReadOnlyDRMFile();
		WriteTrackerView tv = act.getRootView().getTrackerView();
		// Despite its name, this flag is true when there is no tracked target shape.
		boolean isShapeSelected = (tv==null ||tv.getTargetShape()==null)?true:false;
		ret = ret && isShapeSelected 
		    	&& !act.getDocument().isShapeSelected()
				&& !isReadOnlyDoc;
		return ret;
	}

}
