/*
 * Action that removes whatever shapes are currently selected on the activity's scribble pad.
 */
package com.tf.thinkdroid.scribblepad.action;

import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;

/**
 * Defines the delete action.
 */
public final class Delete extends ScribblePadAction {

  public Delete(ScribblePadActivity theActivity, int theParamID) {
    // The passed ID is ignored; the action always registers under the delete action ID.
    super(theActivity, R.id.scribblepad_action_delete);
  }

  /**
   * @{inheritDoc}
   */
  protected final void doIt(Extras theExtras) {
    getActivity().getScribblePad().removeSelectedShapes();
  }
}
