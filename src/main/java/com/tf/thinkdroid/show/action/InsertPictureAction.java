package com.tf.thinkdroid.show.action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.thinkfree.io.RoBinary;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Inserts a picture from the gallery (or taken by the camera, or drawn on the scribble pad), in its own proportions, in the middle of the active slide.
 */
public final class InsertPictureAction extends ShowAction {

    public InsertPictureAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent getInvokingIntent() {
        if (getActionID() == R.id.show_action_insert_picture_from_camera) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (getActionID() == R.id.show_action_insert_shape_from_scribble_pad) {
            return new Intent(getActivity(), ScribblePadActivity.class);
        }
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    @Override
    protected boolean performOnOK(TFAction.Extras extras) {
        Intent data = TFAction.getExtraIntent(extras);
        Slide slide = getActiveSlide();
        byte[] png = data == null ? null : ScribbleShape.toPng(data.getStringExtra("shapes"));
        if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
            // the camera's small picture
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
            png = out.toByteArray();
        }
        if (data == null || (data.getData() == null && png == null) || slide == null) {
            return false;
        }
        try {
            InputStream in = png != null ? new ByteArrayInputStream(png) : getActivity().getContentResolver().openInputStream(data.getData());
            RoBinary binary;
            try {
                binary = RoBinary.copyFrom(in, getActivity().getDocumentSession(), null);
            } finally {
                in.close();
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream size = binary.createInputStream();
            BitmapFactory.decodeStream(size, null, o);
            size.close();
            int index = slide.getDocument().addBlip(new TFPicture(binary, TFImageFormatManager.getImageFormatType(binary)));
            AutoShape picture = (AutoShape) slide.create(75, true, true);
            BlipFormat blip = new BlipFormat();
            blip.put(BlipFormat.IMAGE_INDEX, Integer.valueOf(index));
            picture.putAll(java.util.Collections.singletonMap(AutoShape.BLIP_FORMAT, (Object) blip));
            double w = 0.5;
            double h = o.outWidth > 0 ? w * o.outHeight / o.outWidth * slide.getSize().width / slide.getSize().height : 0.5;
            if (h > 0.9) {
                w = w * 0.9 / h;
                h = 0.9;
            }
            return insertShape(picture, w, h);
        } catch (Exception e) {
            getActivity().showToastMessage(e.getMessage());
            return false;
        }
    }
}
