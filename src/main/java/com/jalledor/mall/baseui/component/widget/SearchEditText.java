package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The search box: one line of text whose keyboard action key is "search", so the screen gets
 * EditorInfo.IME_ACTION_SEARCH in its OnEditorActionListener.
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for the action key: a multi-line field would give Enter a new line instead of
        // search.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
