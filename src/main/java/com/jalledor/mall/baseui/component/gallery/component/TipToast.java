/*
 * Short toast shown centred, with its own layout holding a message and an icon. The two-argument
 * constructor uses a default icon, and setText and setImg change the two parts afterwards.
 */
package com.jalledor.mall.baseui.component.gallery.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalledor.mall.R;

/**
 * 自定义Toast
 *
 */
public class TipToast extends Toast {

    private TextView txt_tip;
    private ImageView img_tip;

    public TipToast(Context context, int resId, int img) {
        super(context);
        View view = View.inflate(context, R.layout.imageselect_tip_toast, null);
        txt_tip = (TextView) view.findViewById(R.id.txt_tip);
        // resId is a string resource id; img on the next lines is a drawable resource id.
        txt_tip.setText(resId);
        img_tip = (ImageView) view.findViewById(R.id.img_tip);
        img_tip.setImageResource(img);
        this.setView(view);
        this.setDuration(Toast.LENGTH_SHORT);
        this.setGravity(Gravity.CENTER, 0, 0);
    }
    
    public TipToast(Context context, int resId) {
        this(context,resId,R.drawable.image_save_tip);
    }
    
    @Override
    public void setText(CharSequence s) {
        // The text goes into the custom layout's TextView, because this toast uses its own view.
        txt_tip.setText(s);
    }

    /**
     * 弹出框图片
     */
    public void setImg(int img) {
        img_tip.setImageResource(img);
    }
}
