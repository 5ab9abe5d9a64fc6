/*
 * Action that closes the scribble pad activity and can return the drawn shapes as text to the
 * caller. When the extras carry no save choice and the pad holds shapes, it asks the user yes or
 * no and runs itself again with the answer. Otherwise it finishes at once. Saving serializes the
 * pad size, the shapes' bounding box and one line per shape into a string placed under the
 * "shapes" extra of an OK result.
 */
package com.tf.thinkdroid.scribblepad.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;

import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.scribblepad.ScribblePad;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

import java.io.IOException;

/**
 * Defines the exit action.
 */
public final class Exit extends ScribblePadAction {

  public Exit(ScribblePadActivity theActivity, int theParamID) {
    super(theActivity, R.id.scribblepad_action_exit);
  }

  /**
   * Writes the save flag into the given extras and returns that same object, so the caller's
   * extras are changed; with null it creates a single-entry Extras.
   */
  static public Extras createExtras(Extras theBaseExtras, boolean theSaveParam) {
    Extras anExtras;
    if (theBaseExtras == null) {
      anExtras = new Extras(1);
    } else {
      anExtras = theBaseExtras;
    }
    anExtras.put("scribblepad.action.save", theSaveParam);
    return anExtras;
  }

  /**
   * Serialize scribble pad data.
   * Caller must be surrounded with a try-catch block for {@link IOException}.
   */
  private void serializeData(Appendable theDestination) throws IOException {
    // Output is newline-separated: first width,height of the pad, then left,top,width,height of
    // the shapes' bounds rounded to whole numbers, then one line per shape; e.g. a 800x600 pad
    // starts "800,600" followed by a bounds line such as "10,20,300,150".
    ScribblePad aSP = getActivity().getScribblePad();
    // write scribble pad size
    theDestination.append(String.valueOf(aSP.getPadWidth())).append(",").append(
            String.valueOf(aSP.getPadHeight()));

    // write shapes bounds
    RectF aBounds = new RectF();
    aSP.computeShapesBounds(aBounds);
    theDestination.append("\n").append(
            String.valueOf(Math.round(aBounds.left))).append(",").append(
            String.valueOf(Math.round(aBounds.top))).append(",").append(
            String.valueOf(Math.round(aBounds.width()))).append(",").append(
            String.valueOf(Math.round(aBounds.height())));

    // write shapes, one per line
    ScribbleShape[] aShapes = aSP.getShapes();
    // A null shapes array counts as empty, so only the two header lines are written.
    int aShapeCount = (aShapes != null) ? aShapes.length : 0;
    if (aShapeCount > 0) {
      for (int i = 0; i < aShapeCount; i++) {
        theDestination.append("\n");
        aShapes[i].toSerializedString(theDestination);
      }
    }
  }

  /**
   * @{inheritDoc}
   */
  protected final void doIt(final Extras theExtras) {
    // The save flag has three states: absent means ask, true means save then finish, false means
    // finish without setting a result.
    Boolean aSave;
    if (theExtras != null) {
      aSave = (Boolean) theExtras.get("scribblepad.action.save");
    } else {
      aSave = null;
    }
    // An empty pad skips the dialog and finishes straight away with no result, because aSave is
    // still null in the finish branch.
    if (aSave == null && !getActivity().getScribblePad().isEmpty()) {
      ScribblePadActivity anActivity = getActivity();
      AlertDialog.Builder aBuilder = new AlertDialog.Builder(anActivity);
      aBuilder.setTitle(anActivity.getString(R.string.label_exit));
      aBuilder.setMessage(anActivity.getString(R.string.msg_exit));
      aBuilder.setPositiveButton(R.string.label_yes, new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface theDI, int theWhich) {
          // Running action again with the answer set sends the next doIt into the finish branch
          // instead of showing the dialog a second time.
          action(createExtras(theExtras, true));
        }
      });
      aBuilder.setNegativeButton(R.string.label_no, new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface theDI, int theWhich) {
          action(createExtras(theExtras, false));
        }
      });
      aBuilder.show();
    } else {
      if (aSave != null && aSave.booleanValue()) {
        // serialize shapes
        String aShapeData;
        try {
          StringBuilder aShapeDataBuilder = new StringBuilder(1024);
          serializeData(aShapeDataBuilder);
          aShapeData = aShapeDataBuilder.toString();
        } catch (IOException e) {
          e.printStackTrace();
          // On an I/O error the exception message is sent in place of the shape data, and the
          // result is still RESULT_OK.
          aShapeData = e.getMessage();
        }

        // inject serialized shapes to the intent
        Intent anIntent = new Intent();
        anIntent.putExtra("shapes", aShapeData);
        getActivity().setResult(Activity.RESULT_OK, anIntent);
      }

      // Reached for every case except the dialog one; when saving was declined no result is set
      // before finishing.
      getActivity().superFinish();
    }
  }
}
