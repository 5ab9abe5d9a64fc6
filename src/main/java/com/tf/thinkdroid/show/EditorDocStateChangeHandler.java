/*
 * Reacts to document state changes, each carrying an integer state code and a slide index, by
 * driving the editor activity's progress indicators, edit mode, slide views and post-save
 * bookkeeping. Each event runs through a fixed series of switches on the new state: out-of-memory
 * handling, progress flags, preference refresh, undo hookup, editability, mode updates,
 * slide-count refresh, save follow-up and a one-time action-bar setup. Much of the UI work is
 * posted to the activity rather than run inside the callback. Two flags limit the edit-mode post
 * and the action-bar shuffle to at most once per handler instance.
 */
package com.tf.thinkdroid.show;

import android.view.View;
import android.widget.ImageButton;

import com.tf.common.drm.DRMException;
import com.tf.common.framework.context.DocumentContext;
import com.tf.show.doc.Slide;
import com.tf.show.filter.ShowFileExtension;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;

import java.io.File;

final class EditorDocStateChangeHandler implements StateChangeListener<Integer> {
  final ShowEditorActivity showEditorActivity;
  /**
   * Set once a mode change has been posted and never cleared, so later events post no further mode
   * change.
   */
  private boolean modeUpdatePosted = false;
  /**
   * Set when the first state-3 event posts the action-bar shuffle; never cleared.
   */
  private boolean actionbarUpdatePosted = false;
  
  EditorDocStateChangeHandler(ShowEditorActivity showEditorActivity) {
    this.showEditorActivity = showEditorActivity;
  }
  
  /**
   * Posts the hide so it runs later on the activity's queue rather than inside this callback.
   */
  private void postHideAnyProgressDialog() {
    showEditorActivity.post(new Runnable() {
      @Override
      public void run() {
        showEditorActivity.hideAnyProgressDialog();
      }
    });
  }
  
  /**
   * Posts mode 1 when not in edit mode and the DRM lookup for the edit permission key returns
   * true, or mode 3 when that lookup returns false; if already in edit mode with the lookup true,
   * nothing is posted and the flag stays false so a later call can try again.
   */
  private void updateEditMode() {
    if (!modeUpdatePosted) {
      if(!showEditorActivity.modeHandler.isEditMode() && showEditorActivity.getCore().getDocumentController().asyncShowDoc.getDrmRestriction("drm_edit_permission", true)){
        showEditorActivity.post(new Runnable() {
          @Override
          public void run() {
            showEditorActivity.modeHandler.setMode(1);
          }
        });
        modeUpdatePosted = true;
      } else if (!showEditorActivity.getCore().getDocumentController().asyncShowDoc.getDrmRestriction("drm_edit_permission", true)){
        showEditorActivity.post(new Runnable() {
          @Override
          public void run() {
            showEditorActivity.modeHandler.setMode(3);
          }
        });
        modeUpdatePosted = true;
      }
    }
  }
  
  @Override
  public void stateChanged(StateChangeEvent<Integer> event) {
    // Both states are unboxed, so an event with a null old or new state throws
    // NullPointerException here.
    Integer newStateInt = event.getNewState();
    Integer oldState = event.getOldState();
    int newState = newStateInt.intValue();
    int oldStateInt = oldState.intValue();
    IActionbarManager mgr;

    switch (newState) {
      case 8:
        // out of memory: keep only the loaded slides, in a limited mode
        mgr = showEditorActivity.getActionbarManager();
        mgr.setLimitedMode(true);
        showEditorActivity.showOutOfMemoryError(showEditorActivity.getResources().getString(R.string.show_title_app), false);
        showEditorActivity.initalizeItemStates(mgr);
        showEditorActivity.setEditbarProgressIndicator(false);
        showEditorActivity.modeHandler.setMode(2);
        ImageButton insertSlideButton = (ImageButton) showEditorActivity.findViewById(R.id.show_insert_slide_button);
        if (insertSlideButton != null) {
          insertSlideButton.setVisibility(View.GONE);
        }
        int loadedSlideCount = showEditorActivity.getCore().getDocumentController().asyncShowDoc.getLoadedSlideCount();
        // If the active slide lies past the last loaded one it jumps back to that one; e.g. with 5
        // slides loaded and index 7 active, it goes to index 4.
        if (showEditorActivity.getCore().activeSlideIndex > loadedSlideCount - 1) {
          showEditorActivity.getCore().gotoSlide(loadedSlideCount - 1);
        }
        break;
    }

    // progress ends true only for states 1, 2, 3 and 5; every other state, 4 included, hides the
    // indeterminate progress bar.
    boolean progress = false;
    switch (newState) {
      case -2:
        postHideAnyProgressDialog();
        break;
      case -1:
        postHideAnyProgressDialog();
        // The failure cause is read from the document's e field; a memory error gives a toast, a
        // DRMException an error message, and anything else, null included, a confirm-then-finish.
        Throwable throwable = showEditorActivity.core.getDocumentController().asyncShowDoc.e;

        //When oom exception is thrown at  fail of loading  
        if(throwable instanceof OutOfMemoryError){
          showEditorActivity.showToastMessage("msg_not_enough_memory");
          //when DRMException is thrown
        } else if (throwable instanceof DRMException){
            showEditorActivity.showErrorMessage(showEditorActivity.getString(R.string.show_title_app), 
                throwable.getMessage(), throwable, showEditorActivity);
          //When all of the other exceptions are thrown
        } else {
          showEditorActivity.finishWithErrorConfirm(R.string.msg_failed_to_open, throwable);
        }
        break;
      case 1:
        showEditorActivity.setEditbarProgressIndicator(true);
        showEditorActivity.isLoading = true;
        progress = true;
        break;
      case 2:
        progress = true;
        break;
      case 3:
        progress = true;
        break;
      case 4:
        postHideAnyProgressDialog();
        // Going from 5 to 4 marks a save finishing rather than a load, so the editbar indicator
        // and isLoading are left as they are.
        if (oldStateInt != 5) {
          showEditorActivity.setEditbarProgressIndicator(false);
          showEditorActivity.isLoading = false;
        }
        break;
      case 5:
        progress = true;
        showEditorActivity.post(new Runnable() {
          @Override
          public void run() {
            showEditorActivity.showSaveProgressDialog();
          }
        });
        break;
    }
    showEditorActivity.setProgressBarIndeterminateVisibility(progress);

    switch (newState) {
      case 2:
        showEditorActivity.updateWithPreferences();
        break;
    }

    // The event value is unboxed for every state, so it must be non-null even when the state does
    // not use the index.
    final int index = event.getValue().intValue();

    switch (newState) {
      case 3:
        // Each state-3 event hooks text undo listeners onto the slide at that index, when the
        // document returns one.
        Slide slide = showEditorActivity.core.getDocumentController().asyncShowDoc.getSlide(index);
        if (slide != null) showEditorActivity.getUndoSupport().addTextUndoableListener(slide);
    }

    // Editability is refreshed on every event, whatever the state.
    showEditorActivity.updateEditability();
    switch (newState) {
      case 3:
        updateEditMode();
        break;
      case 4:
        // As above, a 5-to-4 change is a save, so the edit mode and toolbar state are not
        // re-evaluated.
        if (oldStateInt != 5) {
          updateEditMode();
          showEditorActivity.modeHandler.updateToolbarState();
        }
        break;
    }

    switch (newState) {
      case 3:
      case 4:
      case 5:
      case 7:
        // States 3, 4, 5 and 7 refresh the slide count, thumbnails, notes view and centering on
        // the UI queue; any exception thrown there is swallowed.
        showEditorActivity.post(new Runnable() {
          public void run() {
            try {
              showEditorActivity.showSlideCount();
              showEditorActivity.viewHandler.updateSlideThumb();
              showEditorActivity.showNotesView(showEditorActivity.notesHandler.isNotesVisible());
              ((SlideScrollView)showEditorActivity.findViewById(R.id.show_ui_screen_scroller)).setCentered();
            } catch (Exception e) {
            }
          }
        });
        break;
    }

    switch (newState) {
      case 4:
        if (5 == oldStateInt) { // after save
            showEditorActivity.showSaveMessage();
            // A requested finish-after-save happens only when the save left no error; otherwise
            // the request is cleared and the editor stays open.
            if(showEditorActivity.finishAfterSave){
              if(showEditorActivity.core.getDocumentController().asyncShowDoc.e == null)
                showEditorActivity.finish(false);
              else
                showEditorActivity.finishAfterSave = false;
            }
            // Document context bookkeeping runs only after a save that left no error.
            if (showEditorActivity.core.getDocumentController().asyncShowDoc.e == null) {
            DocumentContext documentContext = showEditorActivity.getDocumentContext();
            if (documentContext != null) {
              // For a new file, the file at the context's old path is deleted, or scheduled for
              // deletion at exit if delete fails, before the context is pointed at the core's
              // path.
              if (documentContext.isNewFile()) {
                documentContext.setNewFile(false);
                File file = new File(documentContext.getFilePath());
                if (!file.delete()) {
                  file.deleteOnExit();
                }
              }
              documentContext.setModified(false);
              documentContext.setDocumentName(showEditorActivity.core.getFileName());
              documentContext.setFilePath(showEditorActivity.core.getFilePath());

              // Maps the saved extension to a filter type: the PPT family gives 302 for POT, 303
              // for PPS and 301 otherwise; the PPTX family gives 305, 306 and 304; any other
              // format leaves -1.
              ShowFileExtension ext = ShowFileExtension.get(showEditorActivity.core.getFilePath());
              int type = -1;
              switch(ext.getFormat()) { 
                case PPT:                  
                  if(ShowFileExtension.POT.equals(ext)){
                    type = 302; 
                  } else if (ShowFileExtension.PPS.equals(ext)) {
                    type = 303;
                  } else {
                    type = 301;
                  }
                  break; 
                case PPTX:
                  if(ShowFileExtension.POTX.equals(ext)){
                    type = 305; 
                  } else if (ShowFileExtension.PPSX.equals(ext)) {
                    type = 306;
                  } else {
                    type = 304;
                  }
                  break; 
              }              
              documentContext.setFilterType(type);
            }

            showEditorActivity.updateIntent();
            }

            // From here on the steps run after every save completion, even one that ended with an
            // error.
            showEditorActivity.setFileListChanged(true);
            showEditorActivity.setChangedFileName(showEditorActivity.core.getFileName());
            
            /** When the save operation (from template) has been executed successfully, 
             * setting the template flag as false. */
            if (showEditorActivity.getIntent().getBooleanExtra("templatefile", false)) {
              showEditorActivity.getIntent().putExtra("templatefile", false);
            }
            
            // The stored password is cleared after each save completion, with or without an error.
            showEditorActivity.getDocumentContext().setPassword(null);
          }
    }

    // The first state-3 event posts a one-time action-bar shuffle and action state sync; the flag
    // is set when the runnable is posted, not when it runs.
    if (!actionbarUpdatePosted) {
      switch (newState) {
        case 3:
          showEditorActivity.post(new Runnable() {
            public void run() {
              IActionbarManager mgr = showEditorActivity.getActionbarManager();
              mgr.shuffle();
              showEditorActivity.core.setActionsState(showEditorActivity.getActionbarManager());
            }
          });
          actionbarUpdatePosted = true;
      }
    }
  }
}
