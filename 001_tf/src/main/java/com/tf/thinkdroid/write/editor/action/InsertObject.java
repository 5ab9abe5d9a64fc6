package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteUndoManager;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.struct.TableWidth;

/**
 * The object popup's insert items: a table (the extras' selected int[] {rows, columns}, else two
 * by two) after the caret's paragraph, an auto shape (a rectangle, then selected), and a picture
 * from the gallery, the camera or the scribble pad: the picker's result comes back to this action
 * (its id is the request code) and becomes a picture frame shape. Each insert can be undone.
 */
public final class InsertObject extends WriteEditModeAction {

	/** ST_TblWidth dxa (twips). */
	private static final int WIDTH_DXA = 2;
	private static final int TABLE_WIDTH = 9000;

	public InsertObject(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		int id = getActionID();
		if (id == R.id.write_action_insert_table) {
			Object selected = getExtraSelected(extras);
			int[] size = selected instanceof int[] ? (int[]) selected : new int[] { 2, 2 };
			edit(null, size);
		} else if (id == R.id.write_action_insert_auto_shape) {
			edit(new AutoShape(), null);
		} else if (getExtraIntent(extras) != null || getExtraResultCode(extras) != null) {
			Integer resultCode = getExtraResultCode(extras);
			if (resultCode != null && resultCode.intValue() == Activity.RESULT_OK) {
				AutoShape picture = new AutoShape();
				picture.setShapeType(75);
				edit(picture, null);
			}
		} else {
			Intent intent;
			if (id == R.id.write_action_insert_picture_from_gallery) {
				intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
			} else if (id == R.id.write_action_insert_picture_from_camera) {
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			} else {
				intent = new Intent(getActivity(), ScribblePadActivity.class);
			}
			getActivity().startActivityForResult(intent, id);
		}
	}

	/** Inserts the shape (selecting it) or a table of size {rows, columns} as one edit. */
	private void edit(IShape shape, int[] size) {
		DefaultWriteEditorActivity activity = (DefaultWriteEditorActivity) getActivity();
		AndroidDocument document = activity.getDocument();
		WriteUndoManager undo = activity.getUndoManager();
		undo.beginEdit();
		if (shape != null) {
			document.getShapes().add(shape);
		} else {
			Range range = document.getSelection().current();
			Story story = document.getStory(range.mStory);
			Story.Element para = story.getParagraphElement(range.getStartOffset());
			Story.Element tbl = story.insertTable(para, size[0], size[1]);
			for (Story.Element cell : tbl.getElements(XML.Tag.w_tc)) {
				TableCellProperties props = new TableCellProperties();
				props.setWidth(new TableWidth(TABLE_WIDTH / size[1], WIDTH_DXA));
				cell.attr = document.getPropertiesPool().addTableCellProperties(props);
				Story.Element p = cell.getChild(0);
				p.attr = para.attr;
				p.getChild(0).attr = para.getChild(para.getChildCount() - 1).attr;
			}
		}
		undo.endEdit();
		activity.getRootView().getTrackerView().setTargetShape(shape);
		activity.getRootView().documentChanged();
	}
}
