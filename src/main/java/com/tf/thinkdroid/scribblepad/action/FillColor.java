/*
 * Action that applies the colour chosen on the action bar as the fill of the selected shapes and
 * keeps the bar's shown selection in step with it.
 */
package com.tf.thinkdroid.scribblepad.action;

import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;

/**
 * Defines the fill color action.
 */
public final class FillColor extends ScribblePadAction {

  public FillColor(ScribblePadActivity theActivity, int theParamID) {
    super(theActivity, R.id.scribblepad_action_fill_color);
  }

  /**
   * @{inheritDoc}
   */
  protected final void doIt(Extras theExtras) {
    Object anValue = getExtraSelected(theExtras);
    // Values that are not an Integer, including null, are ignored without touching the bar or the
    // shapes.
    if (anValue instanceof Integer) {
      // color with no alpha defines transparent
      Integer aColor = (Integer) anValue;
      // A zero alpha byte means no fill: the shapes get null and the bar records 0, so 0x00FF0000
      // becomes transparent while 0x80FF0000 is applied as given.
      if ((aColor.intValue() & 0xFF000000) == 0) {
        aColor = null;
        getActionbarManager().setSelected(getActionID(), Integer.valueOf(0));
      } else {
        getActionbarManager().setSelected(getActionID(), aColor);
      }
      getActionbarManager().invalidate();
      getActivity().getScribblePad().setFillColorToSelectedShapes(aColor);
    }
  }
}
