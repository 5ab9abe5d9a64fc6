package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Handles the buttons, the keyword field and its keys of a {@link FinderView}: previous/next
 * start a search (progress shown, message hidden) and call the finder's listeners; a keyword
 * change enables the buttons only for a non-empty keyword; Enter closes the keyboard and searches
 * the next match.
 */
class FinderListener implements View.OnClickListener, TextWatcher, View.OnKeyListener {

    private final FinderView finder;

    FinderListener(FinderView finder) {
        this.finder = finder;
    }

    private void showProgress() {
        finder.findViewById(FinderView.ID_MESSAGE).setVisibility(View.INVISIBLE);
        finder.findViewById(FinderView.ID_PROGRESS).setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case FinderView.ID_PREV:
            showProgress();
            if (finder.mOnPreviousListener != null) {
                finder.mOnPreviousListener.onPrevious();
            }
            break;
        case FinderView.ID_NEXT:
            showProgress();
            if (finder.mOnNextListener != null) {
                finder.mOnNextListener.onNext();
            }
            break;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        boolean hasKeyword = s.length() > 0;
        finder.findViewById(FinderView.ID_PREV).setEnabled(hasKeyword);
        finder.findViewById(FinderView.ID_NEXT).setEnabled(hasKeyword);
        // an old result does not belong to the new keyword
        finder.findViewById(FinderView.ID_MESSAGE).setVisibility(View.INVISIBLE);
        finder.findViewById(FinderView.ID_PROGRESS).setVisibility(View.GONE);
        if (finder.mOnKeywordChangeListener != null) {
            finder.mOnKeywordChangeListener.onKeywordChange(s);
        }
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (finder.mOnKeyboardCloseListener != null) {
                finder.mOnKeyboardCloseListener.onKeyboardClose();
            }
            View next = finder.findViewById(FinderView.ID_NEXT);
            if (next.isEnabled()) {
                onClick(next);
            }
        }
        return true;
    }
}
