/*
 * Scrolls the book view one step in the direction of a D-pad key taken from the action's extras.
 */
package com.tf.thinkdroid.calc.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**This action is for scrolling a book view.
 * The <code>Extras</code> must contain the scroll key to make the book view scroll. */
public final class ScrollView extends CalcViewerAction {
	
    public ScrollView(TFActivity activity, int actionEvent) {
	    super(activity, R.id.calc_act_scroll_view);
    }

    @Override
	protected final void doIt(TFAction.Extras e) {
    	if (e != null) {
    		// The key must be stored under "scrollKeyCode" as an Integer, since the switch unboxes
    		// it. Keys other than the four D-pad directions do nothing, and null extras are
    		// ignored.
    		Integer keyCode = (Integer) e.get("scrollKeyCode");
        	BookView bv = getActivity().getBookView();
    		switch (keyCode) {
	    	    case KeyEvent.KEYCODE_DPAD_RIGHT :
	    	    	bv.scrollRight();
	    	    	break;
	    	    case KeyEvent.KEYCODE_DPAD_LEFT :
	    	    	bv.scrollLeft();
	    	    	break;
	    	    case KeyEvent.KEYCODE_DPAD_DOWN :
    	    		bv.scrollDown();
	    	    	break;
	    	    case KeyEvent.KEYCODE_DPAD_UP :
    	    		bv.scrollUp();
	    	    	break;
    		}
    	}
    }
}
