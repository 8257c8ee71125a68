/*
 * Shows shopping-cart items as list rows and tracks which items are selected, both one by one and
 * by designer-org group. Each row has an item checkbox, and the first row of a group also has a
 * group checkbox. Selection lives in three maps: checkMaps holds each cart ID's checked flag,
 * groupCheckMaps holds each org's flag, and entityMap holds the entity of each selected item (null
 * once it is deselected). A click updates the maps and then calls check(), which tells the
 * BtnListener whether every recorded item is checked and then calls sumPrice() to send it the
 * totals. checkAll and unCheckAll reset the state of the whole list.
 */
package com.jalledor.mall.shoppingcart.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.basebusiness.utils.DecimalUtil;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.shoppingcart.BtnListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopcartAdapter extends ListBaseAdapter<CartEntity> {
    /**
     * check状态记录
     */
    private Map<Integer, Boolean> checkMaps = new HashMap<>();
    /**
     * Group flag per designer org; a group checkbox is shown as ticked only on a head row whose
     * org has an entry here.
     */
    private Map<String, Boolean> groupCheckMaps = new HashMap<>();
    /**
     * Entity per cart ID for items counted in the totals; sumPrice skips IDs whose value is null
     * even when checkMaps says checked.
     */
    private Map<Integer, CartEntity> entityMap = new HashMap<>();
    private GenericDraweeHierarchy avHierarchy;
    private BtnListener btnListener;

    /**
     * 已选购物车
     */
    private List<CartEntity> list = new ArrayList<>();

    /**
     * The listener must be non-null, because check() and sumPrice() call it without testing it.
     */
    public ShopcartAdapter(Context context, BtnListener listener) {
        super(context);
        btnListener = listener;
    }

    /**
     * 全选
     */
    public void checkAll() {
        // Clearing first drops state left from earlier data; each item is then marked selected
        // with its entity recorded, so sumPrice totals the entire list.
        checkMaps.clear();
        groupCheckMaps.clear();
        for (CartEntity cartEntity : mDataList) {
            checkMaps.put(cartEntity.getCartID(), true);
            groupCheckMaps.put(cartEntity.getDesignerOrg(), true);
            //记录CartEntity
            entityMap.put(cartEntity.getCartID(), cartEntity);
        }
        sumPrice();
        notifyDataSetChanged();
    }

    /**
     * Every item is marked false and its entity nulled, so sumPrice reports 0, 0, an empty ID
     * string and an empty list.
     */
    public void unCheckAll() {
        checkMaps.clear();
        groupCheckMaps.clear();
        for (CartEntity cartEntity : mDataList) {
            checkMaps.put(cartEntity.getCartID(), false);
            groupCheckMaps.put(cartEntity.getDesignerOrg(), false);
            entityMap.put(cartEntity.getCartID(), null);
        }
        sumPrice();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        SimpleDraweeView mPatternSdv = holder.getView(R.id.image);
        // The hierarchy is set up again on every bind, so recycled rows keep center-crop scaling
        // and the default image for placeholder and failure.
        avHierarchy = mPatternSdv.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        TextView studioTitle = holder.getView(R.id.studioTitle);
        TextView tvId = holder.getView(R.id.tvId);
        TextView tvDate = holder.getView(R.id.tvDate);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvType = holder.getView(R.id.tvType);
        View layTitle = holder.getView(R.id.lay_title);
        View line = holder.getView(R.id.line);
        final CheckBox checkBox = holder.getView(R.id.checkbox);
        final CheckBox checkBox1 = holder.getView(R.id.checkbox1);
        final CartEntity cartEntity = mDataList.get(position);
        if (cartEntity != null) {
            // Both click listeners read the entity from the view tag rather than from position, so
            // a click acts on whichever item the row shows now.
            checkBox1.setTag(cartEntity);
            if (cartEntity.getHead()) {
                layTitle.setVisibility(View.VISIBLE);
                // Only head rows tag the group checkbox; on other rows it keeps an older tag, or
                // none, in which case its click does nothing.
                checkBox.setTag(cartEntity);
            } else {
                layTitle.setVisibility(View.GONE);
            }
            if (cartEntity.getLast()) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            studioTitle.setText(cartEntity.getDesignerOrg());
            tvDate.setText("订单日期：" + cartEntity.getAddDate());
            if (!TextUtils.isEmpty(cartEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(mPatternSdv, cartEntity.getImageSquare(), null);
            } else {
                // Clearing the URI stops a recycled row from showing the previous item's picture.
                mPatternSdv.setImageURI((Uri) null);
            }
            tvId.setText("编号:" + cartEntity.getId());
            // Up to two decimals, so 99.9 shows as ¥99.9.
            String price = DecimalUtil.formatterMoney(cartEntity.getPriceOriginal());
            tvPrice.setText("¥" + price);

            String status = cartEntity.getBuyType();
            // Any other buy type, null included, gets the second label, since equals is called on
            // the constant.
            if ("MINE".equals(status)) {
                tvType.setText("买断");
            } else {
                tvType.setText("授权");
            }

            int id = cartEntity.getCartID();
            // A non-head row, or a head row whose org has no entry yet, always shows the group box
            // unticked.
            if (cartEntity.getHead() && groupCheckMaps.containsKey(cartEntity.getDesignerOrg())) {
                if (groupCheckMaps.get(cartEntity.getDesignerOrg())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
            if (checkMaps != null && checkMaps.containsKey(id) && checkMaps.get(id)) {
                checkBox1.setChecked(checkMaps.get(id));
            } else {
                // An ID seen for the first time is recorded as unchecked, so check() can only
                // judge all-checked over rows already bound or clicked.
                checkMaps.put(id, false);
                checkBox1.setChecked(false);
            }
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartEntity ce = (CartEntity) v.getTag();
                if (ce != null) {
                    // By the time onClick runs the box has already toggled, so isChecked() gives
                    // the new state.
                    groupCheckMaps.put(ce.getDesignerOrg(), checkBox.isChecked());
                    checkHead(ce, checkBox.isChecked());
                }
            }
        });
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartEntity ce = (CartEntity) v.getTag();
                if (ce != null) {
                    checkMaps.put(ce.getCartID(), checkBox1.isChecked());
                    //记录CartEntity
                    entityMap.put(ce.getCartID(), ce);
                    // checkStudio then recomputes the group flag from the items' flags.
                    checkStudio(ce);
                }
            }
        });
    }

    /**
     * check选中头部
     */
    private void checkHead(CartEntity ce, boolean isCheck) {
        // Every item of the clicked item's org takes the group state, and each entity is recorded
        // or nulled to match; null rows are skipped.
        for (CartEntity cartEntity : mDataList) {
            if (cartEntity == null) continue;
            if (ce.getDesignerOrg().equals(cartEntity.getDesignerOrg())) {
                if (isCheck) {
                    checkMaps.put(cartEntity.getCartID(), isCheck);
                    //记录CartEntity
                    entityMap.put(cartEntity.getCartID(), cartEntity);
                } else {
                    checkMaps.put(cartEntity.getCartID(), false);
                    entityMap.put(cartEntity.getCartID(), null);
                }
            }
        }
        check();
        // A full refresh is needed because every row of the group changes its item box.
        notifyDataSetChanged();
    }

    /**
     * The group flag is true only if every item of that org is checked; the loop stops at the
     * first unchecked one, so entityMap is updated only up to it. Example: items 1 and 2 checked
     * and 3 unchecked give false, so the group box goes off.
     */
    private void checkStudio(CartEntity ce) {
        boolean allChecked = false;
        for (CartEntity cartEntity : mDataList) {
            if (cartEntity == null) continue;
            if (ce.getDesignerOrg().equals(cartEntity.getDesignerOrg())) {
                if (checkMaps.containsKey(cartEntity.getCartID()) && checkMaps.get(cartEntity.getCartID())) {
                    entityMap.put(cartEntity.getCartID(), cartEntity);
                    allChecked = true;
                } else {
                    entityMap.put(cartEntity.getCartID(), null);
                    allChecked = false;
                    break;
                }
            }
        }
        if (allChecked) {
            groupCheckMaps.put(ce.getDesignerOrg(), true);
        } else {
            groupCheckMaps.put(ce.getDesignerOrg(), false);
        }
        check();
        notifyDataSetChanged();
    }

    private void check() {
        //check全选判断
        boolean check = false;
        // Any false value ends the scan; an empty map also leaves false. Example: {1:true,
        // 2:false} reports false, {1:true, 2:true} reports true.
        for (int id : checkMaps.keySet()) {
            if (checkMaps.get(id)) {
                check = true;
            } else {
                check = false;
                break;
            }
        }
        if (check) {
            btnListener.refresh(true);
        } else {
            btnListener.refresh(false);
        }
        sumPrice();
    }

    /**
     * sum计算
     */
    private void sumPrice() {
        // The selected list is rebuilt from scratch on each call, so the listener receives only
        // the current selection.
        list.clear();
        float price = 0;
        float priceOriginal = 0;
        Iterator iterator = checkMaps.keySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            int id = (int) iterator.next();
            if (checkMaps.containsKey(id) && checkMaps.get(id)) {
                // A checked ID without an entity adds nothing to the totals, the IDs or the list.
                if (entityMap.get(id) == null) continue;
                price += entityMap.get(id).getPrice();
                priceOriginal += entityMap.get(id).getPriceOriginal();
                // IDs follow HashMap key order, not the on-screen order of the rows.
                stringBuilder.append(id).append(",");
                list.add(entityMap.get(id));
            }
        }
        String ids = stringBuilder.toString();
        if (!TextUtils.isEmpty(ids)) {
            // Only the trailing comma is removed: "3,7," becomes "3,7"; with nothing selected the
            // string stays empty.
            int lastComma = ids.lastIndexOf(",");
            ids = ids.substring(0, lastComma) + ids.substring(lastComma + 1, ids.length());
        }
        btnListener.sum(priceOriginal, price, ids, list);
    }
}
