/*
 * List adapter for a top-right popup menu that binds each MenuItem into an item layout showing an
 * optional icon and its text. Rows are read from this class's own list field. setData and
 * setShowIcon each change one field and then call notifyDataSetChanged so the rows are rebound.
 */
package com.jalledor.mall.baseui.component.toprightmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.adapter.XBaseAdapter;

import java.util.List;

public class TRMenuNewAdapter extends XBaseAdapter<MenuItem> {

    private Context mContext;
    private TopRightMenuNew mTopRightMenu;
    private List<MenuItem> menuItemList;
    private boolean showIcon;


    @Override
    public int getItemResource() {
        return R.layout.trm_item_popup_menu_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Reads from the menuItemList field, which is the reference setData replaces.
        MenuItem menuItem = menuItemList.get(position);

        ImageView icon = (ImageView) holder.getView(R.id.trm_menu_item_icon);
        if (showIcon) {
            icon.setVisibility(View.VISIBLE);
            int resId = menuItem.getIcon();
            // Negative icon ids are clamped to 0, and setImageResource(0) sets no drawable. For
            // example, an icon of -1 gives a visible but empty icon slot rather than a resource
            // lookup failure.
            if (resId < 0) {
                resId = 0;
            }
            icon.setImageResource(resId);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView text = (TextView) holder.getView(R.id.trm_menu_item_text);
        text.setText(menuItem.getText());

        // Returns the passed-in convertView after its child views were filled in place.
        return convertView;
    }

    public TRMenuNewAdapter(Context context, TopRightMenuNew topRightMenu, List<MenuItem> menuItemList, boolean showIcon) {
        super(context, menuItemList);

        this.mContext = context;
        this.mTopRightMenu = topRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
    }

    /**
     * 设置显示数据，需要刷新Adapter
     */
    public void setData(List<MenuItem> data) {
        this.menuItemList = data;
        notifyDataSetChanged();
    }

    /**
     * 是否显示Icon，需要刷新Adapter
     */
    public void setShowIcon(boolean show) {
        this.showIcon = show;
        notifyDataSetChanged();
    }


    /**
     * Builds a pressed/normal selector, where an id of -1 for either state means no drawable. The
     * pressed entry must be added first because StateListDrawable picks the first matching state
     * set, and the empty set matches every state.
     */
    private StateListDrawable addStateDrawable(Context context, int idNormal, int idPressed) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    private TopRightMenuNew.OnMenuItemClickListener onMenuItemClickListener;

    public void setOnMenuItemClickListener(TopRightMenuNew.OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

}
