/*
 * Action that toggles the scribble pad between input modes 1 and 2 and updates its own action-bar
 * icon and title to match. Any mode other than 1 is treated like 2, so the next mode is then 1.
 */
package com.tf.thinkdroid.scribblepad.action;

import android.content.res.Resources;

import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.scribblepad.ScribblePad;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;

/**
 * Defines the input mode switch action.
 */
public final class SwitchInputMode extends ScribblePadAction {

  public SwitchInputMode(ScribblePadActivity theActivity, int theParamID) {
    super(theActivity, R.id.scribblepad_action_switch_input_mode);
  }

  /**
   * @{inheritDoc}
   */
  protected final void doIt(Extras theExtras) {
    ScribblePadActivity anActivity = getActivity();
    final ScribblePad aScribblePad = anActivity.getScribblePad();
    final int aNextMode;
    final int anIconID;
    final int aTitleID;
    // the icon and title offer switching back to the mode being left
    if (aScribblePad.getMode() == 1) {
      // From mode 1 the pad moves to mode 2 and the button shows the draw icon and label.
      aNextMode = 2;
      anIconID = R.drawable.scribble_pad_draw;
      aTitleID = R.string.label_switch_to_draw_mode;
    } else {
      // From any other mode the pad moves to mode 1 and the button shows the pan icon and label.
      aNextMode = 1;
      anIconID = R.drawable.scribble_pad_pan;
      aTitleID = R.string.label_switch_to_pan_mode;
    }
    IActionbarManager aMgr = anActivity.getActionbarManager();
    Resources aRes = anActivity.getResources();
    int anActionID = getActionID();
    // The mode is changed before the icon and title, and the new icon and title appear only after
    // invalidate.
    aScribblePad.setMode(aNextMode);
    aMgr.setIcon(anActionID, aRes.getDrawable(anIconID));
    aMgr.setTitle(anActionID, aRes.getString(aTitleID));
    aMgr.invalidate();
  }
}
