/*
 * Keeps a clear icon as the right compound drawable only while the field has focus and holds text,
 * and empties the field when a tap ends on that icon. The text watcher and the focus callback both
 * feed the same visibility method. The touch handler checks the icon is showing before reacting.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalledor.mall.R;

/**
 * An EditText with a clear icon on its right while it has focus and holds text; tapping the icon
 * empties the field.
 */
public class ClearEditorText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditorText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditorText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // The icon is a square 1.2 times the text size, so 40px text gives a 48px icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the icon. This includes the empty text set by a tap on the
                // icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // length() is used here because the listener's CharSequence is not at hand.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only if the right drawable is showing and the release falls between the
        // right edge of the text area and the inner edge of the right padding. For example, with
        // width 500, total right padding 70 and plain right padding 10, x must lie between 430 and
        // 490.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            // The tap is consumed so it does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are passed back unchanged, so only the right one is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
