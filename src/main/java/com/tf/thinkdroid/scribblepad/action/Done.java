/*
 * Action that finishes the pad by delegating to the exit action with the save flag set to true, so
 * the shapes are returned without asking the user.
 */
package com.tf.thinkdroid.scribblepad.action;

import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;

/**
 * Defines the done action.
 */
public final class Done extends ScribblePadAction {

  public Done(ScribblePadActivity theActivity, int theParamID) {
    super(theActivity, R.id.scribblepad_action_done);
  }

  /**
   * @{inheritDoc}
   */
  protected final void doIt(Extras theExtras) {
    // The caller's extras are reused and gain the save flag; a new single-entry Extras is made
    // only when none were passed.
    getActivity().getAction(R.id.scribblepad_action_exit).action(Exit.createExtras(theExtras, true));
  }
}
