/*
 * Shows the current choice in a header made of text and an arrow icon, and on tap drops down a
 * PopupWindow that lists the items of a SelectItem list. initPopwindow builds a fresh adapter over
 * mDataList and sets the header text. Picking a row stores its index in mSelectPosition, which
 * both the tick mark and the header read, then notifies the SelectedListener and closes the popup.
 * Opening the popup turns the arrow up and the dismiss listener turns it back. The popup exists
 * only after a non-null list is given, and detaching from the window drops it along with the
 * listener.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.interfaces.SelectItem;
import com.jalledor.mall.baseui.utils.XDensityUtils;

import java.util.List;

public class SelectListView<T extends SelectItem> extends LinearLayout {

    private ImageView mSelectIcon;
    private TextView mSelectText;
    private PopupWindow mPopupWindow;
    /**
     * Index into mDataList of the current choice. It starts at 0, so the first item is shown and
     * ticked until another is picked, and setDataList keeps it.
     */
    private int mSelectPosition = 0;
    private List<T> mDataList;
    private SelectedListener mSelectListener;
    private LayoutInflater mLayoutInflater;
    private Context context;

    private SelectAdapter selectAdapter;

    /**
     * With a null list the popup is not built, and taps do nothing until setDataList is called.
     */
    public SelectListView(Context context, AttributeSet attrs, List<T> dataList) {
        super(context, attrs);
        this.context = context;
        mDataList = dataList;
        LayoutInflater.from(context).inflate(
                R.layout.view_select_top, this, true);
        mSelectText = (TextView) findViewById(R.id.select_view_top_name_text);
        mSelectIcon = (ImageView) findViewById(R.id.select_view_show_hide_icon);
        mLayoutInflater = LayoutInflater.from(context);
        if (dataList != null) {
            initPopwindow();
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelector();
            }
        });
    }

    /**
     * selectView is a layout resource that must provide the same two view ids as view_select_top.
     * The list must be non-null here, because initPopwindow always runs and reads its size.
     */
    public SelectListView(Context context, List<T> dataList, int selectView) {
        super(context, null);
        this.context = context;
        mDataList = dataList;
        LayoutInflater.from(context).inflate(selectView, this, true);
        mSelectText = (TextView) findViewById(R.id.select_view_top_name_text);
        mSelectIcon = (ImageView) findViewById(R.id.select_view_show_hide_icon);
        mLayoutInflater = LayoutInflater.from(context);
        initPopwindow();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelector();
            }
        });
    }

    public SelectListView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    /**
     * Rebuilds the popup and adapter from scratch. mSelectPosition is not reset, so if it is still
     * in range the header shows the item at the old index in the new list.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        initPopwindow();
    }

    /**
     * Does nothing before a list is set or after the view is detached, because mPopupWindow is
     * null then.
     */
    private void showSelector() {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(this);
            setSelectStatus(true);
        }
    }

    public SelectListView(Context context, List<T> dataList) {
        this(context, null, dataList);
    }


    /**
     * Receives the chosen item and its index in the list.
     */
    public interface SelectedListener {
        void onItemSelect(SelectItem item, int position);
    }

    private void initPopwindow() {
        View view = mLayoutInflater.inflate(
                R.layout.view_select_listview, null);
        ListView listView = (ListView) view
                .findViewById(R.id.listview);
        selectAdapter = new SelectAdapter();
        listView.setAdapter(selectAdapter);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.color_dfdfdf)));
        listView.setDividerHeight(XDensityUtils.dp2px(0.5F));
        // The popup is sized match_parent both ways, so its root view can cover more than the
        // rows.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int selectPosition, long id) {

                ((BaseAdapter) adapterView.getAdapter()).notifyDataSetChanged();
                // setSelect stores the new index before the listener runs, so the listener already
                // sees the new choice. The header text is set next, and the popup is dismissed
                // last, which resets the arrow.
                selectAdapter.setSelect(selectPosition);

                if (mSelectListener != null) {
                    mSelectListener.onItemSelect(mDataList.get(selectPosition), selectPosition);
                }
                mSelectText.setText(mDataList.get(
                        selectPosition).getDisplayName());
                mPopupWindow.dismiss();
            }
        });
        // Focusable plus outside-touchable lets a back press or a touch outside close the popup,
        // and each dismissal runs onDismiss below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setSelectStatus(false);
            }
        });
        // Range guard: with an empty list, 0 < 0 is false, so the header text is left unchanged
        // instead of throwing.
        if (mSelectPosition < mDataList.size() && mSelectPosition >= 0)
            mSelectText.setText(mDataList.get(
                    mSelectPosition).getDisplayName());

        // Only touches that no child consumes reach this listener, such as those on the area not
        // covered by rows. It closes the popup and returns false, so the event is not consumed.
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
    }

    private void setSelectStatus(boolean isInSelect) {
        if (isInSelect) {
            mSelectIcon.setImageResource(R.drawable.ic_up_black);
        } else {
            mSelectIcon.setImageResource(R.drawable.ic_down_black);
        }
    }

    class SelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(
                        R.layout.item_select_view, null);
                viewHolder.selectItemLeftIcon = (ImageView) convertView.findViewById(R.id.item_select_lefticon_imv);
                viewHolder.selectItemSelectIcon = (ImageView) convertView.findViewById(R.id.item_select_imv);
                viewHolder.selectItemNameText = (TextView) convertView.findViewById(R.id.item_select_name_text);
                viewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.item_select_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The row height is set again on every bind, whether the row is new or recycled.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, XDensityUtils.dp2px(48));
            convertView.setLayoutParams(lp);


            T item = (T) getItem(position);

            // getDisplayIcon() is used as a drawable resource id, and a value of 0 or less hides
            // the left icon with GONE.
            viewHolder.selectItemLeftIcon.setVisibility(item.getDisplayIcon() > 0 ? View.VISIBLE : View.GONE);
            if (item.getDisplayIcon() > 0)
                viewHolder.selectItemLeftIcon.setImageResource(item.getDisplayIcon());
            viewHolder.selectItemNameText.setText(item
                    .getDisplayName());
            // The stored selection is marked with the tick icon.
            viewHolder.selectItemSelectIcon.setVisibility(position == mSelectPosition ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }

        /**
         * Stores the index and redraws the visible rows so the tick mark moves to the new row.
         */
        public void setSelect(int position) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {

        public ImageView selectItemLeftIcon;
        public ImageView selectItemSelectIcon;
        public RelativeLayout selectLayout;
        public TextView selectItemNameText;
    }

    /**
     * Dismisses the popup, then drops it and the listener. After the view is attached again, taps
     * do nothing and no listener runs until setDataList and setSelectListener are called again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPopupWindow != null) mPopupWindow.dismiss();
        mPopupWindow = null;
        mSelectListener = null;
    }

    public void setSelectListener(SelectedListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    /**
     * Selects a row without notifying the listener. It has no effect before the popup exists;
     * after that, selectPosition must be within 0 to size-1, because mDataList.get is called
     * without a range check.
     */
    public void setPreSelect(int selectPosition) {
        if (selectAdapter != null) {
            selectAdapter.setSelect(selectPosition);
            mSelectText.setText(mDataList.get(
                    selectPosition).getDisplayName());
        }
    }
}
