package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

/**
 * FrameLayout for finder feature in ThinkFree Office.
 * 
 */
public class FinderView extends FrameLayout {
    /**
     * Alpha 200 of 255, so the rounded background stays partly see-through.
     */
    private static final int BACKGROUND_COLOR = Color.argb(200, 50, 50, 50);
    private static final int BORDER_COLOR = Color.argb(200, 240, 240, 240);
    /**
     * These small literal ids are looked up with findViewById inside this view. They must stay
     * distinct from one another.
     */
    private static final int ID_KEYWORD = 3;
    static final int ID_MESSAGE = 4;
    static final int ID_NEXT = 2;
    static final int ID_PREV = 1;
    static final int ID_PROGRESS = 5;
    /**
     * One Paint is shared by all FinderView instances and is only read in dispatchDraw.
     */
    private static final Paint INNER_PAINT = new Paint();

    static {
        INNER_PAINT.setColor(BACKGROUND_COLOR);
        INNER_PAINT.setAntiAlias(true);
    }

    private OnCloseListener mOnCloseListener;
    OnKeyboardCloseListener mOnKeyboardCloseListener;
    OnKeyboardOpenListener mOnKeyboardOpenListener;
    OnKeywordChangeListener mOnKeywordChangeListener;
    OnNextListener mOnNextListener;
    OnPreviousListener mOnPreviousListener;

    public FinderView(Context context) {
        super(context);
        initialize();
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        Context context = getContext();
        
        // This default applies only until a parent or caller sets other layout params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // create a panel which belongs to the foreground
        LinearLayout panel = new LinearLayout(context);
        panel.setPadding(4, 10, 4, 5);
        panel.setOrientation(LinearLayout.VERTICAL);
        
        panel.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // create a background view which does not allow a user to touch or interact
        FinderBackgroundView backgroundView = new FinderBackgroundView(context, panel);
        // MATCH_PARENT here, but FinderBackgroundView measures itself to the panel's size anyway.
        backgroundView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // line 1
        LinearLayout line1 = new LinearLayout(context);
        
        line1.setGravity(Gravity.TOP);
        
        line1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

        // about all of buttons has the same layout params
        LayoutParams buttonParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // previous button
        ImageButton btnPrevious = new ImageButton(context);
        btnPrevious.setId(ID_PREV);
        btnPrevious.setLayoutParams(buttonParam);
        // initially disabled
        btnPrevious.setEnabled(false);

        // next button
        ImageButton btnNext = new ImageButton(context);
        btnNext.setId(ID_NEXT);
        btnNext.setLayoutParams(buttonParam);
        // initially disabled
        btnNext.setEnabled(false);

        // a container for the text input and delete button for text input
        FrameLayout textInputPanel = new FrameLayout(context);
        textInputPanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // keyword
        final TFCommonEditText txtKeyword = new TFCommonEditText(context);
        txtKeyword.setId(ID_KEYWORD);
        txtKeyword.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        txtKeyword.setSingleLine();
        
        // limit 1024 characters
        txtKeyword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1024) });
        // IME_ACTION_DONE is OR-ed into the existing options so that other flags already set are
        // kept.
        txtKeyword.setImeOptions(txtKeyword.getImeOptions() | EditorInfo.IME_ACTION_DONE);

        textInputPanel.addView(txtKeyword);

        // delete keyword button
        Drawable drawableBtnDelKeyword = context.getResources().getDrawable(R.drawable.finderview_btn_delete);
        ImageButton btnDelKeyword = new ImageButton(context);
        btnDelKeyword.setImageDrawable(drawableBtnDelKeyword);
        // Width is the icon width plus 15 px. The button is right-aligned and vertically centred
        // over the edit text in the same FrameLayout.
        LayoutParams delParams = new LayoutParams(drawableBtnDelKeyword.getIntrinsicWidth() + 15, drawableBtnDelKeyword.getIntrinsicHeight(), Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btnDelKeyword.setLayoutParams(delParams);
        btnDelKeyword.setPadding(0, 0, 0, 0);
        // 0xffffff has a zero alpha byte, so the background is fully transparent and only the icon
        // shows.
        btnDelKeyword.setBackgroundColor(0xffffff);
        // don't get the focus!!
        btnDelKeyword.setFocusable(false);
        btnDelKeyword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // reset a keyword
                Editable text = txtKeyword.getText();
                // Clearing the Editable also notifies the TextWatcher added below, just like
                // typing would.
                text.clear();
            }
        });
        // Right padding equals the delete button's width (icon + 15), so the text stops before the
        // button. The other sides each get 1 px more.
        txtKeyword.setPadding(txtKeyword.getPaddingLeft() + 1, txtKeyword.getPaddingTop() + 1, (int) drawableBtnDelKeyword.getIntrinsicWidth() + 15, txtKeyword.getPaddingBottom() + 1);

        textInputPanel.addView(btnDelKeyword);

        // line 2
        LinearLayout line2 = new LinearLayout(context);
        line2.setOrientation(LinearLayout.HORIZONTAL);

        // line 2 is on the right side.
        line2.setGravity(Gravity.RIGHT);

        // find result
        TextView txtMessage = new TextView(context);
        txtMessage.setId(ID_MESSAGE);
        txtMessage.setLayoutParams(buttonParam);
        txtMessage.setGravity(Gravity.RIGHT);
        // invisible for a while
        txtMessage.setVisibility(View.INVISIBLE);

        txtMessage.setTextColor(BORDER_COLOR);

        line2.addView(txtMessage);

        // progress indicator
        ProgressBar indProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        indProgress.setId(ID_PROGRESS);
        indProgress.setLayoutParams(buttonParam);
        // not yet search
        indProgress.setVisibility(View.GONE);

        line2.addView(indProgress);

        btnPrevious.setImageResource(R.drawable.finderview_btn_prev);

        btnNext.setImageResource(R.drawable.finderview_btn_next);

        // create a listener and assign to the buttons and text
        FinderListener eventListener = new FinderListener(this);
        btnPrevious.setOnClickListener(eventListener);
        btnNext.setOnClickListener(eventListener);
        txtKeyword.addTextChangedListener(eventListener);
        txtKeyword.setOnKeyListener(eventListener);

        line1.addView(btnPrevious);
        line1.addView(btnNext);
        line1.addView(textInputPanel);

        panel.addView(line1);
        panel.addView(line2);

        // The background is added first, so FrameLayout draws the panel on top and offers touches
        // to the panel first. Events the panel leaves unhandled are consumed by the background.
        addView(backgroundView);
        addView(panel);

        setClickable(false);
        setLongClickable(false);
    }

    /**
     * Clear the previous search result.
     */
    public void clearResult() {
        // This goes through the Editable, so the keyword TextWatcher fires here as well.
        EditText txtKeyword = (EditText) findViewById(ID_KEYWORD);
        txtKeyword.getText().clear();
    }

    /*
     * (non Javadoc)
     * 
     * @see android.view.View#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw rectangle as the background
        RectF rect = new RectF();
        // Drawn before the children so they paint over it. The 5 px corner radius covers the full
        // measured size.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rect, 5, 5, INNER_PAINT);

        super.dispatchDraw(canvas);
    }

    /**
     * Returns the text view which uses to input keyword.
     * 
     * @return text view to input keyword
     */
    public EditText getKeywordView() {
        return (EditText) findViewById(ID_KEYWORD);
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnCloseListener getOnCloseListener() {
        return mOnCloseListener;
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnKeyboardCloseListener getOnKeyboardCloseListener() {
        return mOnKeyboardCloseListener;
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnKeyboardOpenListener getOnKeyboardOpenListener() {
        return mOnKeyboardOpenListener;
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnKeywordChangeListener getOnKeywordChangeListener() {
        return mOnKeywordChangeListener;
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnNextListener getOnNextListener() {
        return mOnNextListener;
    }

    /**
     * Returns set listener.
     * 
     * @return listener
     */
    public OnPreviousListener getOnPreviousListener() {
        return mOnPreviousListener;
    }

    /**
     * If an object which implements listener is set, the method
     * {@link OnCloseListener#onClose() onClose} will be invoked in
     * {@link #setVisibility(int) setVisibility}.
     * 
     * <p>
     * Caution: this method does not check whether the given listener is already
     * assigned, or not.
     * 
     * @param listener
     *            listener which listens the close event of this view
     */
    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * Register a callback to be invoked when the Android virtual keyboard
     * will be closed.
     * 
     * @param listener
     *            a callback to be invoked in close event of Android virtual
     *            keyboard
     */
    public void setOnKeyboardCloseListener(OnKeyboardCloseListener listener) {
        mOnKeyboardCloseListener = listener;
    }

    /**
     * Register a callback to be invoked when the Android virtual keyboard
     * will be opened.
     * 
     * @param listener
     *            a callback to be invoked in open event of Android virtual
     *            keyboard
     */
    public void setOnKeyboardOpenListener(OnKeyboardOpenListener listener) {
        mOnKeyboardOpenListener = listener;
    }

    /**
     * Register a callback to be invoked when the keyword to find has been
     * changed.
     * 
     * @param listener
     *            a callback to be invoked in keyword change event
     */
    public void setOnKeywordChangeListener(OnKeywordChangeListener listener) {
        mOnKeywordChangeListener = listener;
    }

    /**
     * Register a callback to be invoked when the next button will be clicked.
     * 
     * @param listener
     *            a callback to be invoked in an operation of searching next
     *            result
     */
    public void setOnNextListener(OnNextListener listener) {
        mOnNextListener = listener;
    }

    /**
     * Register a callback to be invoked when the previous button will be
     * clicked.
     * 
     * @param listener
     *            a callback to be invoked in an operation of searching
     *            previous result
     */
    public void setOnPreviousListener(OnPreviousListener listener) {
        mOnPreviousListener = listener;
    }

    /*
     * <p>This method tracks the visibility of a keyboard with the given visibility value, not with the result of {@link #getVisibility() getVisibility}.</p>
     */
    @Override
    public void setVisibility(int visibility) {
        TextView keywordText = (TextView) findViewById(ID_KEYWORD);

        // Only VISIBLE counts as shown. Both INVISIBLE and GONE take the hiding path.
        boolean shown = visibility == View.VISIBLE ? true : false;

        if (shown) {
            // Focus is moved to the keyword first, so the input method attaches to that field. The
            // call toggles the keyboard rather than forcing it open.
            keywordText.requestFocus();

            // show a virtual keyboard
            InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.toggleSoftInputFromWindow(getWindowToken(), 0, 0);

            // call the listener
            if (mOnKeyboardOpenListener != null) {
                mOnKeyboardOpenListener.onKeyboardOpen();
            }
        } else {
            // reset the keyword
            keywordText.setText("");

            // hide a message
            findViewById(ID_MESSAGE).setVisibility(View.INVISIBLE);

            // hide the progress indicator
            findViewById(ID_PROGRESS).setVisibility(View.GONE);

            // hide a virtual keyboard
            InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(getWindowToken(), 0);

            // call the listener
            if (mOnKeyboardCloseListener != null) {
                mOnKeyboardCloseListener.onKeyboardClose();
            }
        }

        // Keyboard listeners run before the visibility actually changes; onClose runs after it.
        super.setVisibility(visibility);

        // call the close event listener
        if (!shown && mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    /**
     * Shows the given message and hides a progress indicator.
     * 
     * @param message
     *            message to be shown
     */
    public void showMessageAndHideProgress(String message) {
        TextView txtMessage = (TextView) findViewById(ID_MESSAGE);

        // A null or empty message hides the text but keeps its space, because INVISIBLE is used.
        if (message != null && message.length() > 0) {
            txtMessage.setVisibility(View.VISIBLE);

            txtMessage.setText(message);
        } else {
            txtMessage.setVisibility(View.INVISIBLE);
        }

        View hideProgress = findViewById(ID_PROGRESS);
        if (hideProgress.getVisibility() == View.VISIBLE) {
            hideProgress.setVisibility(View.GONE);
        }
    }

    /**
     * If you register a close listener, the method
     * {@link OnCloseListener#onClose() onClose} is invoked.
     */
    public interface OnCloseListener {
        /**
         * This method is invoked when a view will be closed.
         */
        void onClose();
    }

    /**
     * If you register keyboard close event, the method
     * {@link OnKeyboardCloseListener#onKeyboardClose() onKeyboardClose} is
     * invoked when Android virtual keyboard will be closed.
     * 
     * @see #setOnKeyboardCloseListener(OnKeyboardCloseListener)
     */
    public interface OnKeyboardCloseListener {
        /**
         * This method is invoked when a virtual keyboard will be closed.
         */
        void onKeyboardClose();
    }

    /**
     * If you register keyboard open event, the method
     * {@link OnKeyboardOpenListener#onKeyboardOpen() onKeyboardOpen} is
     * invoked when Android virtual keyboard will be opened.
     * 
     * @see #setOnKeyboardOpenListener(OnKeyboardOpenListener)
     */
    public interface OnKeyboardOpenListener {
        /**
         * This method is invoked when a virtual keyboard will be shown.
         */
        void onKeyboardOpen();
    }

    /**
     * If you register next button click event, the method
     * {@link OnNextListener#onNext() onNext} is invoked when the next button
     * will be invoked.
     * 
     * @see #setOnNextListener(OnNextListener)
     */
    public interface OnNextListener {
        /**
         * Called when a keyword seek should be progressed to next.
         */
        void onNext();
    }
    
    /**
     * If you register previous button click event, the method
     * {@link OnPreviousListener#onPrevious() onPrevious} is invoked when the previous button
     * will be clicked.
     * 
     * @see #setOnPreviousListener(OnPreviousListener)
     */
    public interface OnPreviousListener {
        /**
         * Called when a keyword seek should be progressed to previous.
         */
        void onPrevious();
    }
    
    /**
     * If you register keyword change event, the method
     * {@link OnKeywordChangeListener#onKeywordChange(CharSequence) onKeywordChange} is
     * invoked when the keyword to find will be changed.
     * 
     * @see #setOnKeywordChangeListener(OnKeywordChangeListener)
     */
    public interface OnKeywordChangeListener {
        /**
         * Called when a new keyword is set.
         * 
         * @param keyword
         *            a keyword to find
         */
        void onKeywordChange(CharSequence keyword);
    }
    
}
