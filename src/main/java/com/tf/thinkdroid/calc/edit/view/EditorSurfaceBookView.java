/*
 * Hosts an EditorBookView in the surface book view and adds editor reactions. After the base class
 * handles a property change, a "movedBy" event makes the editor activity update its shape text
 * editing area. Each touch goes to the book view first, and focus is then requested unless the
 * activity is in formula input.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.SurfaceBookView;

import java.beans.PropertyChangeEvent;

public class EditorSurfaceBookView extends SurfaceBookView  {

    public EditorSurfaceBookView(Context context) {
        super(context);
    }

    public EditorSurfaceBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
    public final void handlePropertyChangeEvent(PropertyChangeEvent event) {
        String property = event.getPropertyName();

        super.handlePropertyChangeEvent(event);

        if (property == "movedBy") {
        	// The context must be a CalcEditorActivity, or this cast fails.
        	CalcEditorActivity activity = (CalcEditorActivity)getContext();
        	activity.updateShapeTextEditingArea(); // Change the text editing area.
        }
	}
    
	@Override
    protected final void initBookView() {
        bookView = new EditorBookView(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Focus is read before the book view handles the event, so the request depends on the
        // state at touch time.
        boolean isFocused = this.hasFocus();
        boolean result = bookView.dispatchTouchEvent(ev);
        CalcEditorActivity activity = (CalcEditorActivity)getContext();
        if(!activity.isFormulaInputState() && !isFocused){
            requestFocus();
        }
        return result;
    }
}
