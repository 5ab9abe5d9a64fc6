package com.tf.thinkdroid.common.widget.popup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.activity.NaturalColorChooser;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.KPopupUtils;
import com.tf.thinkdroid.common.widget.IOnPreparePopupWindowListener;
import com.tf.thinkdroid.common.widget.ISubMenuContainer;
import com.tf.thinkdroid.common.widget.PopupItemProperties;
import com.tf.thinkdroid.common.widget.actionbar.IItem;
import com.tf.thinkdroid.common.widget.actionbar.IItemPropertyChangeListener;
import com.tf.thinkdroid.common.widget.actionbar.ItemContainer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The popup sub-menus of the action bar buttons. Items are kept by parent id; showSubMenu builds
 * the popup of a parent from them and a click on an item runs the activity's action of its id
 * (a colour item first asks the colour chooser, whose colour reaches the action as its result).
 * Depth items open a page of their own children, or show them inline when made as a tree.
 */
public class PopupContainer implements ISubMenuContainer, IItemPropertyChangeListener {
    private static final int TYPE_TEXT = 11;
    private static final int TYPE_CHECKABLE = 12;
    private static final int TYPE_DEPTH = 13;
    private static final int TYPE_LIST = 14;
    private static final int TYPE_SEPARATOR = 15;
    private static final int TYPE_CAPTION = 16;
    private static final int TYPE_COLOR = 17;
    private static final int TYPE_BUTTON = 18;
    private static final int TYPE_VIEW = 19;

    private static final String PROP_TREE = "tree";
    private static final String PROP_SUB = "sub";
    private static final String PROP_VALUES = "values";
    private static final String PROP_IDS = "ids";
    private static final String PROP_SEPARATOR = "separator";
    private static final String TAG_COLOR = "color";
    private static final int SELECTED_COLOR = Color.rgb(187, 221, 255);
    private static final float DISABLED_ALPHA = ContentWrapper.ALPHAVALUE_DISABLE / 255f;

    private final ActionFrameWorkActivity mActivity;
    private final ItemContainer mItems = new ItemContainer();
    private final HashMap<Integer, ArrayList<Integer>> mChildren = new HashMap<Integer, ArrayList<Integer>>();
    private final HashMap<Integer, View> mViews = new HashMap<Integer, View>();
    /** Ids for entries that have none (separators, captions, unnamed rows), below any item id. */
    private int mNextAnonymousId = Integer.MIN_VALUE;
    private PopupWindow mPopup;
    private int mCurrentSubmenuId;
    private boolean mClosable = true;
    private IOnPreparePopupWindowListener mOnPreparePopupWindowListener;

    /**
     * @param uiSet the UI set of the action bar; there is one (7).
     */
    public PopupContainer(ActionFrameWorkActivity activity, int uiSet) {
        mActivity = activity;
        TFPopupDimensUtil.init(activity);
        mItems.setPropertyChangeListener(this);
    }

    public void setOnPreparePopupWindowListener(IOnPreparePopupWindowListener listener) {
        mOnPreparePopupWindowListener = listener;
    }

    private IItem add(int parentId, int id, int type, String text, Drawable icon, Integer index) {
        IItem item = mItems.addItem(id, type, parentId, text, icon);
        ArrayList<Integer> children = mChildren.get(parentId);
        if (children == null) {
            children = new ArrayList<Integer>();
            mChildren.put(parentId, children);
        }
        if (index != null && index.intValue() >= 0 && index.intValue() < children.size()) {
            children.add(index.intValue(), id);
        } else {
            children.add(id);
        }
        return item;
    }

    public void addCheckableItem(int itemId, int parentId, String text, Drawable icon) {
        add(parentId, itemId, TYPE_CHECKABLE, text, icon, null);
    }

    public void addCheckableItem(int itemId, int parentId, String text, Drawable icon, Integer index) {
        add(parentId, itemId, TYPE_CHECKABLE, text, icon, index);
    }

    public void addSubDepthTextItem(int parentDepthId, int itemId, String text, Drawable icon, Integer index,
            boolean checkable) {
        add(parentDepthId, itemId, checkable ? TYPE_CHECKABLE : TYPE_TEXT, text, icon, index);
    }

    public void addColorItem(int parentId, int itemId, String text, Drawable icon) {
        add(parentId, itemId, TYPE_COLOR, text, icon, null);
    }

    public void addCustomView(int parentId, View view) {
        add(parentId, mNextAnonymousId++, TYPE_VIEW, null, null, null).setProperty(ItemContainer.PROP_CUSTOM_VIEW, view);
    }

    /**
     * @param createTree the children of the depth item are shown under it on the same page
     * @param hasSub the depth item opens its children; otherwise a click runs its action
     */
    public void addDepthItem(int depthId, int parentId, int itemId, String text, Drawable icon, Integer index,
            boolean createTree, boolean hasSub) {
        IItem item = add(parentId, itemId, TYPE_DEPTH, text, icon, index);
        item.setProperty(PROP_TREE, createTree);
        item.setProperty(PROP_SUB, hasSub);
    }

    public void addDepthItem(int depthId, int parentId, int itemId, String text, Drawable icon,
            boolean createTree, boolean hasSub) {
        addDepthItem(depthId, parentId, itemId, text, icon, null, createTree, hasSub);
    }

    public void addSubDepthDepthItem(int depthId, int parentDepthId, int itemId, String text, Drawable icon,
            boolean hasSub) {
        addDepthItem(depthId, parentDepthId, itemId, text, icon, null, false, hasSub);
    }

    /** Shows the items of the listed ids (added elsewhere) under the depth item as well. */
    public void addSubDepthItems(int parentDepthId, int parentId, int[] ids) {
        for (int id : ids) {
            if (mItems.getItem(id) != null) {
                add(parentDepthId, id, mItems.getItemType(id), null, null, null);
            }
        }
    }

    public void addSubDepthListItem(int parentDepthId, int parentId, String text, Drawable icon,
            PopupItemProperties properties) {
        addListGroupItem(parentDepthId, mNextAnonymousId++, text, icon, properties);
    }

    public void addGroupSeparator(int groupId) {
        add(groupId, mNextAnonymousId++, TYPE_SEPARATOR, null, null, null);
    }

    public void addListGroupItem(int groupId, String text, Drawable icon, PopupItemProperties properties) {
        addListGroupItem(groupId, mNextAnonymousId++, text, icon, properties);
    }

    /** A row of buttons, one per entry of the properties. */
    public void addListGroupItem(int groupId, int itemId, String text, Drawable icon, PopupItemProperties properties) {
        add(groupId, itemId, TYPE_LIST, text, icon, null);
        if (properties != null) {
            for (PopupItemProperties.Item entry : properties.getItems()) {
                add(itemId, entry.id, TYPE_BUTTON, entry.title, entry.icon, null).setProperty(PROP_VALUES, entry.values);
            }
        }
    }

    /** Puts the rows of the listed ids under a caption; without such rows it is a caption line. */
    public void createCaptionViewGroup(int groupId, String caption, int[] ids, boolean useSeparator) {
        IItem item = add(groupId, mNextAnonymousId++, TYPE_CAPTION, caption, null, null);
        item.setProperty(PROP_IDS, ids);
        item.setProperty(PROP_SEPARATOR, useSeparator);
    }

    /** Sets a property (text, icon, enabled, selected, visibility) of a popup item. */
    public void setItemProperty(int id, String property, Object value) {
        mItems.setItemProperty(id, property, value);
    }

    public void onConfigurationChanged(int orientation) {
        dismiss();
    }

    public void setCurrentSubmenu(int id) {
        mCurrentSubmenuId = id;
    }

    public int getCurrentSubmenuId() {
        return mCurrentSubmenuId;
    }

    public void setSubmenuClosable(boolean closable) {
        mClosable = closable;
    }

    public void closeCurrentSubmenu() {
        if (mClosable) {
            dismiss();
        }
    }

    private void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        mPopup = null;
    }

    /**
     * Opens the popup of the items under the id, below the anchor (or at the top right of the
     * window without one).
     *
     * @return false when the id has no items
     */
    public boolean showSubMenu(int id, View anchor) {
        if (!mChildren.containsKey(id)) {
            return false;
        }
        if (mOnPreparePopupWindowListener != null) {
            mOnPreparePopupWindowListener.onPreparePopupWindow();
        }
        dismiss();
        mViews.clear();

        final ContentWrapper wrapper = new ContentWrapper(mActivity);
        KPopup popup = new KPopup(mActivity);
        popup.showPage(buildPage(id, popup), null);
        wrapper.setContentView(popup);
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popup.getMeasuredHeight() > TFPopupDimensUtil.resource.getDimension(R.dimen.kpopup_max_height)) {
            wrapper.showScrollButton();
        }

        mPopup = new PopupWindow(wrapper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                wrapper.onDismissPopup();
            }
        });
        if (anchor != null && anchor.getWindowToken() != null) {
            mPopup.showAsDropDown(anchor);
        } else {
            mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
        }
        return true;
    }

    private View buildPage(int parentId, KPopup popup) {
        ContentView page = new ContentView(mActivity);
        fill(page, parentId, popup);
        return page;
    }

    /** Adds the views of the items under the parent; rows claimed by a caption go into its group. */
    private void fill(ViewGroup page, int parentId, KPopup popup) {
        ArrayList<Integer> children = mChildren.get(parentId);
        if (children == null) {
            return;
        }
        HashMap<Integer, CaptionViewGroup> claimed = new HashMap<Integer, CaptionViewGroup>();
        HashMap<Integer, CaptionViewGroup> captions = new HashMap<Integer, CaptionViewGroup>();
        for (Integer id : children) {
            if (mItems.getItemType(id) == TYPE_CAPTION) {
                IItem item = mItems.getItem(id);
                CaptionViewGroup group = new CaptionViewGroup(mActivity, mItems.getItemText(id),
                        Boolean.TRUE.equals(item.getProperty(PROP_SEPARATOR)));
                captions.put(id, group);
                for (int rowId : (int[]) item.getProperty(PROP_IDS)) {
                    if (children.contains(rowId)) {
                        claimed.put(rowId, group);
                    }
                }
            }
        }
        ArrayList<View> placed = new ArrayList<View>();
        for (Integer id : children) {
            int type = mItems.getItemType(id);
            CaptionViewGroup group = type == TYPE_CAPTION ? captions.get(id) : claimed.get(id);
            if (group != null && !placed.contains(group)) {
                placed.add(group);
                page.addView(group);
            }
            if (type == TYPE_CAPTION) {
                continue;
            }
            View view = createItemView(id, type, popup);
            if (type != TYPE_SEPARATOR && type != TYPE_VIEW) {
                mViews.put(id, view);
                applyState(id);
            }
            if (group != null) {
                group.addView(view);
            } else {
                page.addView(view);
            }
            if (type == TYPE_DEPTH && Boolean.TRUE.equals(mItems.getItem(id).getProperty(PROP_TREE))) {
                fill(page, id, popup);
            }
        }
    }

    private View createItemView(final int id, int type, final KPopup popup) {
        switch (type) {
        case TYPE_SEPARATOR:
            KPopupGroupSeperator separator = new KPopupGroupSeperator(mActivity);
            int padding = KPopupUtils.dipToPixel(mActivity, 4);
            separator.setPadding(0, padding, 0, padding);
            return separator;
        case TYPE_VIEW:
            View view = (View) mItems.getItem(id).getProperty(ItemContainer.PROP_CUSTOM_VIEW);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        case TYPE_LIST:
            LinearLayout row = createRow(id);
            for (Integer buttonId : mChildren.containsKey(id) ? mChildren.get(id) : new ArrayList<Integer>()) {
                View button = createButton(buttonId);
                mViews.put(buttonId, button);
                applyState(buttonId);
                row.addView(button);
            }
            return row;
        default:
            final IItem item = mItems.getItem(id);
            LinearLayout line = createRow(id);
            line.setId(id);
            if (type == TYPE_COLOR) {
                View swatch = new View(mActivity);
                swatch.setTag(TAG_COLOR);
                line.addView(swatch, new LinearLayout.LayoutParams(KPopupUtils.dipToPixel(mActivity, 24),
                        KPopupUtils.dipToPixel(mActivity, 16)));
            }
            final boolean opensPage = type == TYPE_DEPTH && Boolean.TRUE.equals(item.getProperty(PROP_SUB))
                    && !Boolean.TRUE.equals(item.getProperty(PROP_TREE));
            final boolean choosesColor = type == TYPE_COLOR;
            if (opensPage) {
                TextView arrow = new TextView(mActivity);
                arrow.setText(" \u203A");
                arrow.setTextSize(TFPopupDimensUtil.getItemTextSize());
                line.addView(arrow);
            }
            line.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (opensPage && mChildren.containsKey(id)) {
                        popup.showPage(buildPage(id, popup), mItems.getItemText(id));
                    } else if (choosesColor) {
                        // the chosen colour comes back to the action of the id (the request code)
                        mActivity.startActivityForResult(new Intent(mActivity, NaturalColorChooser.class), id);
                    } else {
                        runAction(id, null);
                    }
                }
            });
            return line;
        }
    }

    /** A horizontal line with the icon and text of the item. */
    private LinearLayout createRow(int id) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = KPopupUtils.dipToPixel(mActivity, 6);
        row.setPadding(padding, padding, padding, padding);
        Drawable icon = mItems.getItemIcon(id);
        if (icon != null) {
            ImageView image = new ImageView(mActivity);
            image.setImageDrawable(icon);
            row.addView(image);
        }
        String text = mItems.getItemText(id);
        if (text != null) {
            TextView label = new TextView(mActivity);
            label.setText(text);
            label.setTextColor(Color.BLACK);
            label.setTextSize(TFPopupDimensUtil.getItemTextSize());
            label.setPadding(padding, 0, padding, 0);
            row.addView(label);
        }
        return row;
    }

    /** A button of a list row; one with a value list shows the selected value and offers the list. */
    private View createButton(final int id) {
        final String[] values = (String[]) mItems.getItem(id).getProperty(PROP_VALUES);
        View button;
        if (values != null) {
            TextView valueView = new TextView(mActivity);
            valueView.setBackgroundDrawable(mItems.getItemIcon(id));
            valueView.setGravity(Gravity.CENTER);
            valueView.setTextColor(Color.BLACK);
            valueView.setTextSize(TFPopupDimensUtil.getItemTextSize());
            valueView.setMinWidth((int) TFPopupDimensUtil.getItemSpinnerIconWidth());
            button = valueView;
        } else {
            ImageView image = new ImageView(mActivity);
            image.setImageDrawable(mItems.getItemIcon(id));
            image.setScaleType(ImageView.ScaleType.CENTER);
            int padding = KPopupUtils.dipToPixel(mActivity, 4);
            image.setPadding(padding, padding, padding, padding);
            button = image;
        }
        button.setId(id);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (values == null) {
                    runAction(id, null);
                    return;
                }
                new AlertDialog.Builder(mActivity).setItems(values, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        runAction(id, values[which]);
                    }
                }).show();
            }
        });
        return button;
    }

    /** Runs the activity's action of the id, with the chosen value as EXTRA_SELECTED. */
    private void runAction(int id, Object value) {
        TFAction action = mActivity.getAction(id);
        if (action == null) {
            return;
        }
        TFAction.Extras extras = new TFAction.Extras();
        if (value != null) {
            TFAction.setExtraSelected(extras, value);
        }
        action.action(extras);
    }

    /** Shows the enabled, selected and visible state of the item on its view, if it is built. */
    private void applyState(int id) {
        View view = mViews.get(id);
        if (view == null) {
            return;
        }
        boolean enabled = mItems.isEnabled(id);
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        view.setVisibility(mItems.getItemVisibility(id));
        Object selected = mItems.getSelected(id);
        boolean on = Boolean.TRUE.equals(selected);
        view.setSelected(on);
        if (!(view instanceof TextView && mItems.getItem(id).getProperty(PROP_VALUES) != null)) {
            view.setBackgroundColor(on ? SELECTED_COLOR : Color.TRANSPARENT);
        } else if (selected != null && !(selected instanceof Boolean)) {
            ((TextView) view).setText(String.valueOf(selected));
        }
        View swatch = view.findViewWithTag(TAG_COLOR);
        if (swatch != null) {
            swatch.setBackgroundColor(selected instanceof Integer ? ((Integer) selected).intValue() : Color.TRANSPARENT);
        }
    }

    public void propertyChange(int parent, int item, String property, Object value) {
        applyState(item);
    }
}
