/*
 * Shows a dictionary popup for the selected text. The text between the selection's start and end
 * offsets is read from its story. A lookup task is built with the dictionary language stored in
 * the default shared preferences. The popup is then positioned in screen coordinates beside, below
 * or above the selection, and the task is started before the window is shown. Nothing is shown
 * when the root view maps the selection mark to a null rectangle.
 */
package com.tf.thinkdroid.write.editor.action;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.popup.TFPopupDimensUtil;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.AndroidEditorRootView;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.widget.popupdictionary.IDicContentHelper;
import com.tf.thinkdroid.write.editor.widget.popupdictionary.LookupTask;
import com.tf.thinkdroid.write.editor.widget.popupdictionary.PopupDictionary;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.util.Converter;
import com.tf.write.view.RootView;

import java.awt.Rectangle;

public class FindDefinition
  extends WriteEditModeAction
{

  /**
   * The type argument is not used; the action id is always the find-definition id.
   */
  public FindDefinition(WriteEditorActivity editor, int type)
  {
    super(editor, R.id.write_action_find_definition);
  }

  @Override
  protected void doIt(TFAction.Extras extras)
  {
    WriteEditorActivity editor = getActivity();
    AndroidDocument doc = editor.getDocument();
    Range range = doc.getSelection().current();
    Story story = doc.getStory(range.mStory);
    String s = null;
    
    try{
      // The length is end minus start, so a caret with no selection requests zero characters; on a
      // BadLocationException the text stays null and is still handed to the lookup task.
      s = story.getText(range.getStartOffset(), range.getEndOffset() - range.getStartOffset());
    }catch(BadLocationException e){
		Log.e(FindDefinition.class.toString(), e.getMessage());
		e.printStackTrace();
    }   
    
    
    PopupDictionary pd = new PopupDictionary(editor);
    // The stored preference string must equal an enum constant name, or valueOf throws; when the
    // key is absent, ENGLISH is used.
    IDicContentHelper.Languages language = IDicContentHelper.Languages.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("write_pref_key_dictionary_language", IDicContentHelper.Languages.ENGLISH.toString()));
    pd.backgroundWorker = new LookupTask(pd, language, s);
    
    View rootView = editor.getRootView();
    RootView rv = (RootView) rootView;
    // Mark and dot rectangles are in view coordinates; docLoc below shifts them to screen
    // coordinates.
    Rectangle r0 = rv.modelToView(range.mStory, range.mMark, range.mMarkBias);
    Rectangle r1 = rv.modelToView(range.mStory, range.mDot, range.mDotBias);
    if (r0 != null) {
	  
	  // Both popup dimensions come from the dictionary width, so the placement maths treats the
	  // popup as a square of side w.
	  int h = (int) TFPopupDimensUtil.getDictionaryWidth();
	  int w = (int) TFPopupDimensUtil.getDictionaryWidth();
	  int root_w = editor.getContainerView().getMeasuredWidth();
	  int root_h = editor.getContainerView().getMeasuredHeight();
	  
	  int sel_startX, sel_w;
	  int[] docLoc = new int[2];
	  rootView.getLocationOnScreen(docLoc);
	  
	  // Equal y values mean a one-line selection: the width runs from the mark x to the dot x,
	  // clamped to 0 and to the container width. For example, docLoc x 10, r0.x 50, r1.x 200 and
	  // root_w 480 give start 60, end 210 and width 150.
	  if( r0.y == r1.y ){
		  sel_startX = Math.max(0, docLoc[0]+r0.x);
		  int sel_endX = Math.min(docLoc[0]+r1.x, root_w);
		  sel_w = sel_endX - sel_startX;
	  }else{
		  // when the selection spans more than one line.
		  int range_w = Math.round(Converter.twip2pixel(((AndroidEditorRootView)rootView).getLineView(story.id, range.mMark, range.mMarkBias).getContentWidth()));
		  sel_startX = Math.max(0, docLoc[0]+r0.x);
		  int sel_endX = Math.min(sel_startX+range_w, root_w);
		  sel_w = sel_endX - sel_startX;	  
	  }
	  
	  
	  // place the popup beside the selection if it fits, otherwise below or above it.
	  int pos=0, ver=0;
	  int sel_h = r0.height;
	  // Side placement is used when the selection is no wider than the popup and either its start
	  // x or the free space to its right is at most w.
	  if(sel_w <= w && (sel_startX <= w || root_w-(sel_startX+sel_w) <= w)){  
		  int sel_startY = docLoc[1]+r0.y;
		  int sel_free_h = root_h-sel_startY;
		  
		  // The popup goes to the right by default. If the right-hand gap is narrower than w, it
		  // goes left of the selection when the start leaves room, else against the right edge.
		  // For example, root_w 480, w 200, start 300 and sel_w 50 leave a gap of 130, so pos
		  // becomes 100.
		  pos = sel_startX+sel_w;
		  if(root_w-(sel_startX+sel_w) < w){
			  if(sel_startX >= w){
				  pos = sel_startX-w;
			  }else{
				  pos = root_w-w;
			  }
		  }
		  
		  // The popup top aligns with the selection top if it fits below that; otherwise its
		  // bottom meets the selection bottom if it fits above; otherwise it is centred
		  // vertically.
		  if (sel_free_h >= h) {
			  ver = docLoc[1]+r0.y;
		  }else if(sel_startY >= h){
			  ver = docLoc[1]+r0.y-h+sel_h;
		  }else{
			  ver = (root_h-h)/2;
		  }
		  
	  }else{
		  // The popup is centred horizontally on the selection and placed below it, or else above
		  // it. Only when neither fits does it fall back to a side position and the same three-way
		  // vertical choice.
		  pos = (sel_w-w)/2+sel_startX;
		  int sel_startY = docLoc[1]+r0.y;
		  int sel_free_h = root_h-sel_startY-sel_h;
		  
		  if(sel_free_h >= h){
			  ver = docLoc[1]+r0.y+sel_h;
		  }else{
			  if(sel_startY >= h){
				  ver = sel_startY-h;
			  }else{
				  if(root_w-(sel_startX+sel_w) >= w){
					  pos = sel_startX+sel_w;
				  }else if(sel_startX >= w){
					  pos = sel_startX-w;
				  }else{
					  pos = root_w-w;
				  }
				  if(sel_free_h+sel_h >= h){
					  ver = docLoc[1]+r0.y;
				  }else if(sel_startY+sel_h >= h){
					  ver = docLoc[1]+r0.y+sel_h-h;
				  }else{
					  ver = (root_h-h)/2; 
				  }
			  }
		  }
	  }
	  // The lookup is started before the window appears; both are reached through the popup's
	  // public fields.
	  pd.backgroundWorker.execute();
      pd.popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, pos, ver);
    }
  }
}
