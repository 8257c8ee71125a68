/*
 * Builds a dialog from the dialog_ios layout with an ok and a cancel button, each shown only when
 * it has text; the title is hidden when empty. A shown button calls its listener with this dialog,
 * or dismisses the dialog itself when no listener was given. A listener that wants the dialog
 * closed must therefore call dismiss.
 */
package com.jalledor.mall.baseui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalledor.mall.R;

/**
 * An alert with a title, a message and one or two buttons; an empty second text gives one button.
 */
public class IosDialog extends Dialog {

    public interface OnClickListener {
        void onClick(IosDialog dialog, View v);
    }

    public IosDialog(Context context, String title, String message, String okText, final OnClickListener okListener,
                     String cancelText, final OnClickListener cancelListener) {
        super(context);
        // The window's own title bar is dropped before setContentView, because window features
        // must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ios);
        TextView titleTv = (TextView) findViewById(R.id.dialog_title);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        bind((TextView) findViewById(R.id.dialog_ok), okText, okListener);
        bind((TextView) findViewById(R.id.dialog_cancel), cancelText, cancelListener);
    }

    private void bind(TextView button, String text, final OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(IosDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
