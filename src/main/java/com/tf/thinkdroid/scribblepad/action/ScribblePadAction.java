package com.tf.thinkdroid.scribblepad.action;

import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;

/**
 * Defines the scribble pad action.
 */
public abstract class ScribblePadAction extends TFAction {

  /**
   * The subclasses shown pass their own fixed action ID here and ignore the ID given to their
   * constructors.
   */
  public ScribblePadAction(ActionFrameWorkActivity theActivity, int theParamID) {
    super(theActivity, theParamID);
  }

  /**
   * Returns the activity. Overriden to provide the exact instance of the activity.
   *
   * @throws ClassCastException
   *           If incompatible activity instance attached to the action.
   */
  public final ScribblePadActivity getActivity() {
    return (ScribblePadActivity) super.getActivity();
  }
}
