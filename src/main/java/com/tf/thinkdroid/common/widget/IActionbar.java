package com.tf.thinkdroid.common.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * This Actionbar interface is a facility so the implement class can be various
 * Ex: old style, image, action and so on.
 * 
 */
public interface IActionbar extends IItemStateContainer{
    
   /**
    * Returns the View of specific id.
    * 
    * @param id
    * @return This returns null if not found.
    */
   public View findActionItemById(int id);
   
   /**
    * Add an separator to the actionbar
    * @param separatorDrawable
    */
   abstract public void addSeparator(Drawable separatorDrawable);
   
   /** Hide all of the actionbar items */
   abstract public void hideActionbarItems();
   
   /** Show all of the actionbar items */
   abstract public void showActionbarItems();
   
   /** Invalidate the itemview */
   abstract public void invalidate();
   
   /** Add an icon button to the action bar */
   abstract public void addIconButton(int id, String title, Drawable icon);
   
   /** 
    * Notify the change when the orientation has changed.
    * @param orientation landscape or portrait 
    * */
   abstract public void onCongifurationChanged(int orientation);
   
   /** Add a title icon button to the action bar */
   abstract public void addTitleIconButton(int id, String title, Drawable icon);
   
   /** Add a color item to the action bar */
   abstract public void addColorItem(int id,Drawable icon, boolean iscolored, boolean hastextcolor, boolean isdepthicon, Boolean hasUpdate, boolean clickable);
   
   /** 
    * Change the icon drawable of spec id.
    * @param id the id 
    * @param icon the icon Drawable to replace.
    */
   abstract public void setIcon(int id, Drawable icon);
   
   /**
    * Change the visibility of a view.
    * @param view the target view.
    * @param visibility the View's visible property.
    */
   abstract public void setItemVisibility(View view, int visibility);
   
   /** Set the actionbar to limited mode. */
   abstract public void setLimitedMode(boolean isLimited);
   
   /**
    * Change the title of actionbar.
    * @param title the text string. 
    */
   abstract public void setActionbarTitle(String title);
   
   /**
    * Change the visibility of the actionbar title.
    */
   abstract public void setActionbarTitleVisibility(int visibility);
   
   /**
    * Set the actionbar to split-mode.
    * @param isSplit is the actionbar works in split-mode.
    */
   abstract public void setSplitMode(boolean isSplit);
   
   /**
    * Set the visible or hides the progress indicator of corresponding menu.
    * @param visible whether the progress indicator is shown.
    * @param id the menu id.
    */
   abstract public void setProgressIndicatorVisibility(boolean visible, int id);
   
   /**
    * Set the viewer UI set.
    * @param viewerMode is actionbar in view mode or not.
    */
   abstract public void setViewerMode(boolean viewerMode);
   
   /**
    * Set the menu to spec id.
    * @param id This id should set actual menu id as different with ui id.
    */
   abstract public void setUISet(int id);
   
   /**
    * Set the image resource to spec id.
    * @param resid This resid means an icon resource in the package of a application.
    */
   abstract public void setTitleImage(int resid);
}
