/*
 * Wraps a ListView of MenuItem rows in a focusable PopupWindow that closes on an outside touch.
 * The setters only store options; showAsDropDown reads them and builds a new adapter and popup on
 * each call, so options changed later apply to the next showing. While the menu is open it can dim
 * the whole activity window by lowering its alpha, and the popup's dismiss listener restores it.
 */
package com.jalledor.mall.baseui.component.toprightmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalledor.mall.R;

import java.util.List;

/**
 * Popup menu dropped under a view (e.g. a title bar's right corner). Built with chained setters,
 * then shown with showAsDropDown; a tapped row is reported by position and closes the menu.
 */
public class TopRightMenuNew {

    private Activity mContext;
    private List<MenuItem> menuItemList;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private TRMenuNewAdapter mAdapter;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * 0 means no custom style; see showAsDropDown for how it combines with needAnimationStyle.
     */
    private int animationStyle;
    /**
     * Window alpha while the menu is open; 1 is fully opaque.
     */
    private static final float ALPHA_DIM = 0.75f;

    public TopRightMenuNew(Activity context, List<MenuItem> menuItems) {
        this.mContext = context;
        this.menuItemList = menuItems;
        mListView = new ListView(context);
        mListView.setBackgroundColor(context.getResources().getColor(R.color.white));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so one set after showing still gets taps, and
                // the menu closes whether or not a listener is set.
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
                // mPopupWindow exists here, because rows are only shown once showAsDropDown has
                // set the adapter and built the popup.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Width of the menu in pixels.
     */
    public TopRightMenuNew setWidth(int width) {
        this.popWidth = width;
        return this;
    }

    public TopRightMenuNew showIcon(boolean show) {
        this.showIcon = show;
        return this;
    }

    /**
     * Darkens the screen behind the menu while it is open.
     */
    public TopRightMenuNew dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenuNew needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenuNew setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public TopRightMenuNew setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mAdapter = new TRMenuNewAdapter(mContext, this, menuItemList, showIcon);
        mAdapter.setOnMenuItemClickListener(onMenuItemClickListener);
        mListView.setAdapter(mAdapter);
        // A focusable popup takes key input, so the back key closes it.
        mPopupWindow = new PopupWindow(mListView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        // Three cases: needAnimationStyle false turns animation off with style 0, a non-zero
        // animationStyle replaces the default, and otherwise the popup keeps its default
        // animation.
        if (!needAnimationStyle) {
            mPopupWindow.setAnimationStyle(0);
        } else if (animationStyle != 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
        // This runs however the popup closes (row tap, outside touch or back key), so a dimmed
        // window returns to full opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    setBackgroundAlpha(1f);
                }
            }
        });
        if (dimBackground) {
            setBackgroundAlpha(ALPHA_DIM);
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    private void setBackgroundAlpha(float alpha) {
        // Sets the alpha of the whole activity window, so everything behind the popup fades, e.g.
        // 0.75 while the menu is open and 1 after.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * position is the row index in the list given to the constructor.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
