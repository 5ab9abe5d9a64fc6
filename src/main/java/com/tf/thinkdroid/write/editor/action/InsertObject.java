package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.tf.base.TFLog;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteUndoManager;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.WriteClientBounds;
import com.tf.write.model.XML;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.struct.TableWidth;
import com.thinkfree.io.IoUtil;
import com.thinkfree.io.RoBinary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;

/**
 * The object popup's insert items: a table (the extras' selected int[] {rows, columns}, else two
 * by two) after the caret's paragraph, an auto shape (a rectangle, then selected), and a picture
 * from the gallery, the camera or the scribble pad: the picker's result comes back to this action
 * (its id is the request code) and its image (the picked content, the scribble pad's strokes drawn
 * as a picture, or the camera's small picture)
 * becomes a picture frame shape in the image's proportions. Shapes go onto the page in view, two
 * inches from its top left corner. Each insert can be undone.
 */
public final class InsertObject extends WriteEditModeAction {

	/** ST_TblWidth dxa (twips). */
	private static final int WIDTH_DXA = 2;
	private static final int TABLE_WIDTH = 9000;
	/** The place and width of an inserted shape, in twips. */
	private static final int SHAPE_OFFSET = 2880;
	private static final int SHAPE_WIDTH = 2880;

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
			edit(place(new AutoShape(), SHAPE_WIDTH / 2), null);
		} else if (getExtraIntent(extras) != null || getExtraResultCode(extras) != null) {
			Integer resultCode = getExtraResultCode(extras);
			byte[] image = resultCode != null && resultCode.intValue() == Activity.RESULT_OK ? image(getExtraIntent(extras)) : null;
			if (image != null) {
				BitmapFactory.Options size = new BitmapFactory.Options();
				size.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(image, 0, image.length, size);
				try {
					RoBinary data = RoBinary.copyFrom(new ByteArrayInputStream(image), getActivity().getDocumentContext().getDocumentSession(), null);
					BlipFormat blip = new BlipFormat();
					blip.put(BlipFormat.IMAGE_INDEX, Integer.valueOf(getActivity().getDocument().getDrawingGroupContainer()
							.addBlip(new TFPicture(data, TFImageFormatManager.getImageFormatType(data)))));
					LineFormat noLine = new LineFormat(true);
					noLine.setStroked(false);
					AutoShape picture = new AutoShape();
					picture.setShapeType(75);
					picture.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.BLIP_FORMAT, blip));
					picture.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.LINE_FORMAT, noLine));
					edit(place(picture, size.outWidth > 0 ? SHAPE_WIDTH * size.outHeight / size.outWidth : SHAPE_WIDTH), null);
				} catch (java.io.IOException e) {
					TFLog.error(TFLog.Category.WRITE, e.getMessage(), e);
				}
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

	/** The image that the picker returned: the content of its data, the scribble pad's drawing or the camera's small picture; null if none. */
	private byte[] image(Intent data) {
		if (data == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (data.getData() != null) {
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				try {
					IoUtil.copy(in, out);
				} finally {
					in.close();
				}
			} else if (data.hasExtra("shapes")) {
				return ScribbleShape.toPng(data.getStringExtra("shapes"));
			} else if (data.getParcelableExtra("data") instanceof Bitmap) {
				((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				return null;
			}
			return out.toByteArray();
		} catch (Exception e) {
			TFLog.error(TFLog.Category.WRITE, e.getMessage(), e);
			return null;
		}
	}

	/** The shape on the page in view, two inches from its top left corner, SHAPE_WIDTH wide and height high. */
	private IShape place(AutoShape shape, int height) {
		com.tf.write.view.DocumentView view = getActivity().getRootView().getDocumentView();
		shape.setBounds(new WriteClientBounds(view.getPageStartOffset(view.getCurPageIndex()), SHAPE_OFFSET, SHAPE_OFFSET, SHAPE_WIDTH, height));
		return shape;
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
