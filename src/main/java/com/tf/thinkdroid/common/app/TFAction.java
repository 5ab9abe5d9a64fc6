/*
 * Defines the base for actions run from menu items and views. onClick and onMenuItemClick hand a
 * new empty Extras to action, which runs beforeAction, the subclass's doIt and fireActionPerformed
 * in that order on the activity's UI thread, and then closes the action-bar submenu. Extras is a
 * string-keyed map that carries values between callers, beforeAction, doIt and the listener. The
 * static getExtra/setExtra helpers read and write it under the EXTRA_ keys; the getters return
 * null for a null Extras, while the setters need a non-null one.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.ISubMenuContainer;

import java.util.HashMap;

/**
 * Base class for actions triggered by menu items and views.
 *
 */
public abstract class TFAction implements MenuItem.OnMenuItemClickListener, View.OnClickListener {
    
    public static final String EXTRA_FILENAME = "thinkdroid.action.filename";
    // dialog result code
    public static final String EXTRA_RESULT_CODE = "thinkdroid.action.result_code";
    /** selected value; SELECTED_AUTOMATIC when the automatic color is chosen. */
    public static final String EXTRA_SELECTED = "thinkdroid.action.selected";
    /**
     * Identity sentinel: beforeAction stores this exact object under EXTRA_SELECTED when the
     * dialog result asks for the automatic color, so readers should compare with == rather than
     * expect an Integer.
     */
    public static final Object SELECTED_AUTOMATIC = new Object();
    public static final String EXTRA_STRING = "thinkdroid.action.string";
    public static final String EXTRA_KEYEVENT = "thinkdroid.action.keyevent";
    public static final String EXTRA_PREVPOPUP = "thinkdroid.action.previewpopup";
    public static final String EXTRA_CLOSEPOPUP = "thinkdroid.action.closepopup";
    
    /**
     * When this key is absent, isExtraRestartInput reports true, so restartInput runs unless a
     * caller stores false here.
     */
    public static final String EXTRA_RESTART_INPUT = "thinkdroid.action.restart.input";
    
    public static final String EXTRA_DATA = "thinkdroid.action.data";
    public static final String EXTRA_INTENT = "thinkdroid.action.intent";
    
    public static final String EXTRA_NEY_VALUE = "thinkdroid.action.new_value";
    public static final String EXTRA_OLD_VALUE = "thinkdroid.action.old_value";
    public static final String EXTRA_ACTION_TYPE = "thinkdroid.action.type";
    
    public static final String EXTRA_SAVE_CALLBACK = "thinkdroid.action.savecallback";
    
    private int mActionID;
    private ActionFrameWorkActivity mActivity;
    /**
     * Optional listener; fireActionPerformed does nothing while it is null.
     */
    private ITFActionListener mActionListener;

    public static final class Extras {
        /**
         * Public and replaced by the sized constructor; keys may map to null, which get cannot
         * tell apart from a missing key (containsKey can).
         */
        public HashMap<String, Object> mHolder = new HashMap<String, Object>();
        
        public Extras() {
        }
        
        /**
         * @param size initial capacity of the holder.
         */
        public Extras(int size) {
            mHolder = new HashMap<String, Object>(size);
        }
        
        public final Object put(String key, Object value) {
            return mHolder.put(key, value);
        }
        
        public final Object get(String key) {
            return mHolder.get(key);
        }
        
        public final boolean containsKey(String key) {
            return mHolder.containsKey(key);
        }
    }
    
    /**
     * Creates a new TFAction instance.
     *
     */
    public TFAction(ActionFrameWorkActivity activity, final int ActionID) {
        mActivity = activity;
        mActionID = ActionID;
    }

    /**
     * return action activity.
     * 
     * @return action activity.
     */
    public ActionFrameWorkActivity getActivity() {
        return mActivity;
    }
    
    /**
     * return running action id.
     * 
     * @return running action id.
     */
    public int getActionID() {
        return mActionID;
    }
    
    /**
     * TFAction supports a listener type. This method sets the given listener.
     * 
     * @param actionlistener
     * the listener for this action.
     */
    public void setActionListener(ITFActionListener actionlistener) {
        mActionListener = actionlistener;
    }
    
    /**
     * TFAction supports a listener type. This method removes the listener.
     */
    public void removeActionListener() {
        mActionListener = null;
    }

    /**
     * <code>action</code> launches doIt method.
     * 
     * @param params
     */
    public void action(final Extras params) {
        // Off the UI thread the three steps are only queued on the activity handler, so action
        // returns before doIt has run.
        if (mActivity.isUiThread()) {
            beforeAction(params);
            doIt(params);
            fireActionPerformed(params);
        } else {
            mActivity.getHandler().post(new Runnable() {
                
                @Override
                public void run() {
                    beforeAction(params);
                    doIt(params);
                    fireActionPerformed(params);
                }
            });
        }
        
        // This block runs right after the steps above, so when they were posted, the submenu may
        // close before the queued doIt runs.
        if (mActivity != null) {
            Boolean closePopup = TFAction.getExtraClosePopup(params);
            
            IActionbarManager actionbarManager = mActivity.getActionbarManager();
            if (actionbarManager != null) {
                final ISubMenuContainer subContainer = actionbarManager.getSubContainer();
                // A null or true closePopup deselects and closes the submenu; false leaves it open
                // and selected. Example: a plain click with empty Extras gives null, so the
                // submenu closes without the setSubmenuClosable call.
                if ( (closePopup == null || closePopup) && subContainer != null) {
                    actionbarManager.setSelected(subContainer.getCurrentSubmenuId(), false);
                    // Only an explicit true marks the submenu closable before closing it.
                    if (closePopup != null && closePopup) {
                        subContainer.setSubmenuClosable(true);
                    }
                    subContainer.closeCurrentSubmenu();
                }
            }
        }
    }

    /**
     * This method will contain the code that performs a real logic according to each action.
     * 
     * @param params
     */
    protected abstract void doIt(final Extras params);
    
    /**
     * Turns a color dialog result into EXTRA_SELECTED before doIt reads it. This needs an intent,
     * a result code of exactly RESULT_OK and a "color" extra. Otherwise EXTRA_SELECTED is left as
     * the caller set it.
     */
    private void beforeAction(Extras params) {
        Intent intent = TFAction.getExtraIntent(params);
        Integer result = TFAction.getExtraResultCode(params);
        if (intent != null && result != null && result == Activity.RESULT_OK
                && intent.hasExtra("color")) {
            if (intent.getBooleanExtra("automatic", false)) {
                TFAction.setExtraSelected(params, SELECTED_AUTOMATIC);
            } else {
                // Black is used only if the "color" extra cannot be read as an int; the value is
                // stored as a boxed Integer.
                int color = intent.getIntExtra("color", Color.BLACK);
                TFAction.setExtraSelected(params, color);
            }
        }

        // True by default, so every plain click restarts input unless the Extras holds false.
        if (TFAction.isExtraRestartInput(params)) {
            restartInput();
        }
    }
    
    /**
     * Hook that does nothing by default; beforeAction calls it before doIt whenever
     * isExtraRestartInput is true.
     */
    protected void restartInput() {
    }
    
    protected IActionbarManager getActionbarManager() {
        return mActivity.getActionbarManager();
    }

    /**
     * Reads the old and new values that doIt or the caller stored, and reports them to the
     * listener with the action id and action type.
     */
    private void fireActionPerformed(Extras params) {
        if (mActionListener != null) {
            Object oldobj = TFAction.getExtraOldValue(params);
            Object newobj = TFAction.getExtraNewValue(params);

            // Both values being null also counts as an update
            boolean needUpdate = (newobj == null && oldobj == null);
            // Example: old 5 and new 5 give no event; old null and new 3 give an event; both null
            // also give an event.
            if (!needUpdate && newobj != null) {
                needUpdate = !newobj.equals(oldobj);
            }
            if (!needUpdate && oldobj != null) {
                // Handles a null new value with a non-null old one, which the check above skips.
                needUpdate = !oldobj.equals(newobj);
            }

            if (needUpdate) {
                String actiontype = TFAction.getExtraActionType(params);
                // The action type may be null when the caller never called setExtraActionType.
                ActionStateEvent event = new ActionStateEvent(
                        mActionID, actiontype, oldobj, newobj);
                mActionListener.actionPerformed(event);
            }
        }
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        // A fresh empty Extras means closePopup is null and restart input is true for every click.
        action(new Extras());
    }
    
    /**
     * @see android.view.MenuItem.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    public boolean onMenuItemClick(MenuItem item) {
        action(new Extras());
        // Returns true to mark the menu click as handled.
        return true;
    }
    
    /**
     * Hook that does nothing by default.
     */
    public void onPrepareMenuItem(MenuItem item) {
    }
    
    public static Uri getExtraData(Extras params) {
        // Each getter casts the stored value, so a value of another type under the key throws
        // ClassCastException.
        return params != null ? (Uri) params.get(EXTRA_DATA) : null;
    }
    
    public static void setExtraData(Extras params, Uri data) {
        // Setters call put directly, so a null params throws NullPointerException, unlike the
        // getters.
        params.put(EXTRA_DATA, data);
    }
    
    public static Intent getExtraIntent(Extras params) {
        return params != null ? (Intent) params.get(EXTRA_INTENT) : null;
    }
    
    public static void setExtraIntent(Extras params, Intent intent) {
        params.put(EXTRA_INTENT, intent);
    }
    
    public static String getExtraFileName(Extras params) {
        return params != null ? (String) params.get(EXTRA_FILENAME) : null;
    }
    
    public static void setExtraFileName(Extras params, String filename) {
        params.put(EXTRA_FILENAME, filename);
    }
    
    public static Integer getExtraResultCode(Extras params) {
        return params != null ? (Integer) params.get(EXTRA_RESULT_CODE) : null;
    }

    public static void setExtraResultCode(Extras params, int resultCode) {
        // Boxed so that getExtraResultCode's Integer cast and beforeAction's RESULT_OK comparison
        // work.
        params.put(EXTRA_RESULT_CODE, Integer.valueOf(resultCode));
    }
    
    public static String getExtraString(Extras params) {
        return params != null ? (String) params.get(EXTRA_STRING) : null;
    }
    
    public static void setExtraString(Extras params, String selected) {
        params.put(EXTRA_STRING, selected);
    }
    
    public static Object getExtraSelected(Extras params) {
        return params != null ? params.get(EXTRA_SELECTED) : null;
    }

    public static void setExtraSelected(Extras params, Object selected) {
        params.put(EXTRA_SELECTED, selected);
    }

    public static KeyEvent getExtraKeyEvent(Extras params) {
        return params != null ? (KeyEvent) params.get(EXTRA_KEYEVENT) : null;
    }
    
    public static void setExtraKeyEvent(Extras params, KeyEvent keyEvent) {
        params.put(EXTRA_KEYEVENT, keyEvent);
    }
    
    public static Boolean getExtraClosePopup(Extras params) {
        return params != null ? (Boolean) params.get(EXTRA_CLOSEPOPUP) : null;
    }
    
    public static void setExtraClosePopup(Extras params, Boolean closePopup) {
        params.put(EXTRA_CLOSEPOPUP, closePopup);
    }
    
    public static Boolean getExtraPrevPopup(Extras params) {
        return params != null ? (Boolean) params.get(EXTRA_PREVPOPUP) : null;
    }
    
    public static void setExtraPrevPopup(Extras params, Boolean prevPopup) {
        params.put(EXTRA_PREVPOPUP, prevPopup);
    }

    /**
     * Returns the stored flag only when params is non-null and holds the key; otherwise true.
     * Example: after setExtraRestartInput(p, false) it returns false, and for new Extras() it
     * returns true.
     */
    public static boolean isExtraRestartInput(Extras params) {
        return params != null && params.containsKey(EXTRA_RESTART_INPUT)
                ? (Boolean) params.get(EXTRA_RESTART_INPUT)
                : true;
    }

    public static void setExtraRestartInput(Extras params, boolean restart) {
        params.put(EXTRA_RESTART_INPUT, restart);
    }
    
    public static void setExtraNewValue(Extras params, Object newValue) {
        // Stored under EXTRA_NEY_VALUE, which getExtraNewValue reads back for fireActionPerformed.
        params.put(EXTRA_NEY_VALUE, newValue);
    }
    
    public static Object getExtraNewValue(Extras params) {
        return params != null ? params.get(EXTRA_NEY_VALUE) : null;
    }
    
    public static void setExtraOldValue(Extras params, Object oldValue) {
        // fireActionPerformed compares this value with the new value to decide whether to notify
        // the listener.
        params.put(EXTRA_OLD_VALUE, oldValue);
    }
    
    public static Object getExtraOldValue(Extras params) {
        return params != null ? params.get(EXTRA_OLD_VALUE) : null;
    }
    
    public static void setExtraActionType(Extras params, String actiontype) {
        params.put(EXTRA_ACTION_TYPE, actiontype);
    }
    
    public static String getExtraActionType(Extras params) {
        return params != null ? (String) params.get(EXTRA_ACTION_TYPE) : null;
    }

}
