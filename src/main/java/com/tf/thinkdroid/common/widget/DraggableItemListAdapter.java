package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * This list adapter adds the dragger view to the item view generated from the
 * delegated
 * {@link DraggableItemListAdapter#DraggableItemListAdapter(ListAdapter)
 * adapter}.
 */
class DraggableItemListAdapter extends SimpleWrapperListAdapter {

    /**
     * Wraps a ListAdapter so that each row it returns is a DraggableItemView, with the dragger
     * first and the wrapped adapter's row view after it.
     */
    DraggableItemListAdapter(ListAdapter adapter) {
        super(adapter);
    }

    /**
     * Creates a dragger view which is the container of the view as the
     * {@link SimpleWrapperListAdapter#getView(int, View, ViewGroup) delegated}.
     * The layout of the list item in the wrapped adapter must take some margin
     * to show the dragger view.
     * 
     * @return dragger view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null unless a recycled DraggableItemView is offered, so the wrapped adapter only
        // ever receives its own previously created row view to recycle.
        View dest = null;
        DraggableItemView draggerView;
        if (convertView instanceof DraggableItemView) {
            draggerView = (DraggableItemView) convertView;
            dest = draggerView.getItemView();
        } else {
            draggerView = new DraggableItemView(parent.getContext());
        }
        // The wrapper is passed as parent, so the wrapped adapter builds its row against the
        // LinearLayout that will hold it.
        dest = super.getView(position, dest, draggerView);
        // Called even when the recycled view came back unchanged; setItemView first removes the
        // old child and then adds the result again.
        draggerView.setItemView(dest);
        return draggerView;
    }

    /**
     * A view that consists of the dragger view and an item view. Each item
     * view is configured from the original list adapter. The
     * {@link #getDragger() drag handle} may be hidden in some situations, and
     * be shown in some other situations.
     */
    static class DraggableItemView extends LinearLayout implements Checkable {
        /**
         * Shared by every instance and built lazily on first use, so all rows reuse one Picture.
         */
        private static Drawable DEFAULT_DRAGGER_DRAWABLE = null;
        private ImageView dragger;

        DraggableItemView(Context context) {
            super(context);
            // The dragger is inserted at index 0 here, so the item view always sits at index 1.
            setDraggerDrawable(getDefaultDraggerDrawable());
        }

        /**
         * Returns the image view which is used for the dragger as also named
         * drag handle
         * 
         * @return image view that views as a dragger
         */
        ImageView getDragger() {
            return dragger;
        }

        /**
         * Changes the dragger, an image view shown at the left side of the item
         * view.
         * 
         * @param drawable
         *            drawable to be shown at the left side of the item view.
         */
        void setDraggerDrawable(Drawable drawable) {
            // The ImageView is created and added only on the first call; later calls only replace
            // its drawable.
            ImageView draggerView = dragger;
            if (draggerView == null) {
                draggerView = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                addView(draggerView, 0, lp);
                dragger = draggerView;
            }
            draggerView.setImageDrawable(drawable);
        }

        /**
         * Returns the item view
         * 
         * @return current item view
         */
        View getItemView() {
            // Index 0 is always the dragger. Before any item view has been set, this returns null.
            if (getChildCount() > 1) {
                return getChildAt(1);
            }
            return null;
        }

        /**
         * Changes the item view nested in this view.
         * 
         * @param itemView
         *            new item view
         */
        void setItemView(View itemView) {
            // Removes everything after the dragger before adding, so at most one item view is
            // kept.
            int childCount = getChildCount();
            if (childCount > 1) {
                removeViews(1, childCount - 1);
            }
            addView(itemView);
        }

        /**
         * creates an image which default dragger has
         * 
         * @return drawable to be {@link #getDragger() dragger}
         */
        private static Drawable getDefaultDraggerDrawable() {
            Drawable drawable = DEFAULT_DRAGGER_DRAWABLE;
            if (drawable == null) {
                final Picture draggerPicture = new Picture();
                // A 32x32 grip. drawLines takes groups of four floats (x0, y0, x1, y1), so each
                // array draws three lines from x 11 to 21: light ones at y 12, 15 and 18, and dark
                // ones one pixel lower at 13, 16 and 19.
                final Canvas canvas = draggerPicture.beginRecording(32, 32);
                Paint p = new Paint();
                p.setStrokeWidth(1);
                p.setAntiAlias(false);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(0x99FFFFFF);
                canvas.drawLines(new float[] { 11, 12, 21, 12, 11, 15, 21, 15, 11, 18, 21, 18 }, p);
                p.setColor(0x99000000);
                canvas.drawLines(new float[] { 11, 13, 21, 13, 11, 16, 21, 16, 11, 19, 21, 19 }, p);
                draggerPicture.endRecording();
                drawable = DEFAULT_DRAGGER_DRAWABLE = new PictureDrawable(draggerPicture);
            }
            return drawable;
        }

        /**
         * Check state is delegated to the item view so a choice-mode ListView can drive the
         * wrapper. When the item is not Checkable, this reads false and setChecked does nothing.
         */
        public boolean isChecked() {
            final View itemView = getItemView();
            if (itemView instanceof Checkable) {
                return ((Checkable) itemView).isChecked();
            }
            return false;
        }

        public void setChecked(boolean checked) {
            final View itemView = getItemView();
            if (itemView instanceof Checkable) {
                ((Checkable) itemView).setChecked(checked);
            }
        }

        public void toggle() {
            setChecked(!isChecked());
        }
    }
}
