/*
 * Shows a screen of seven single-choice filter groups, lets the user pick one index in each, and
 * returns the seven indices to the calling activity as an OK result. initializeView finds the
 * title bar and submit button, then runs one init*View method per group. Each of those tags its
 * buttons with consecutive FilterEntity indices, attaches one shared click listener, and restores
 * the last choice from the static fields of GlobalCacheDataUtil. Every selection writes both the
 * activity's int field and the matching cache field, whether it comes from a click, a restore or
 * the reset action, so a choice carries into the next visit even when the screen is left without
 * submitting. Five groups also have a block of extra rows; their open flag, arrow image and row
 * visibility are kept in step by a toggle listener, by the restore step and by resetArrowView.
 */
package com.jalledor.mall.design;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.design.entity.FilterEntity;

/**
 * Fields come in one block per group: the option buttons, the row containers, the arrow image and
 * its tap area, and an int holding the chosen tag index that submit sends.
 */
public class FiltrationConditionActivity extends BaseActivity {

    private XTitleBar mTitleBar;

    private Button copyrightAll;
    private Button copyrightOne;
    private int filterCopyright;

    private Button filterStatusAll;
    private Button filterStatusOne;
    private Button filterStatusTwo;
    private Button filterStatusThree;
    private Button filterStatusFour;
    private LinearLayout filterStatusOneRowLl;
    private LinearLayout filterStatusTwoRowLl;
    private RelativeLayout filterStatusArrowRl;
    private ImageView filterStatusArrow;
    /**
     * Chosen status index, 0 to 4 from the tags set in initStatusView.
     */
    private int filterStatus;

    private Button filterApplyAll;
    private Button filterApplyOne;
    private Button filterApplyTwo;
    private Button filterApplyThree;
    private Button filterApplyFour;
    private Button filterApplySix;
    private Button filterApplySeven;
    private Button filterApplyEight;
    private Button filterApplyNine;
    private Button filterApplyTen;
    private Button filterApplyEleven;
    private LinearLayout filterApplyOneRowLl;
    private LinearLayout filterApplyTwoRowLl;
    private LinearLayout filterApplyThreeRowLl;
    private LinearLayout filterApplyFourRowLl;
    private RelativeLayout filterApplyArrowRl;
    private ImageView filterApplyArrow;
    /**
     * Chosen apply index, 0 to 10. The button names skip Five, so filterApplySix carries 5 and
     * filterApplyEleven carries 10.
     */
    private int filterApply;

    private Button filterColorAll;
    private Button filterColorOne;
    private Button filterColorTwo;
    private Button filterColorThree;
    private Button filterColorFour;
    private Button filterColorSix;
    private Button filterColorSeven;
    private Button filterColorEight;
    private Button filterColorNine;
    private Button filterColorTen;
    private Button filterColorEleven;
    private LinearLayout filterColorOneRowLl;
    private LinearLayout filterColorTwoRowLl;
    private LinearLayout filterColorThreeRowLl;
    private LinearLayout filterColorFourRowLl;
    private RelativeLayout filterColorArrowRl;
    private ImageView filterColorArrow;
    /**
     * Chosen color index, 0 to 10, with the same skipped Five naming as the apply group.
     */
    private int filterColor;

    private Button filterContentAll;
    private Button filterContentOne;
    private Button filterContentTwo;
    private Button filterContentThree;
    private Button filterContentFour;
    private Button filterContentSix;
    private Button filterContentSeven;
    private Button filterContentEight;
    private Button filterContentNine;
    private Button filterContentTen;
    private Button filterContentEleven;
    private Button filterContentTwelve;
    private Button filterContentThirteen;
    private Button filterContentFourteen;
    private Button filterContentFifteen;
    private Button filterContentSixteen;
    private Button filterContentSeventeen;
    private Button filterContentEighteen;
    private Button filterContentNineteen;
    private Button filterContentTwenty;
    private LinearLayout filterContentOneRowLl;
    private LinearLayout filterContentTwoRowLl;
    private LinearLayout filterContentThreeRowLl;
    private LinearLayout filterContentFourRowLl;
    private LinearLayout filterContentFiveRowLl;
    private LinearLayout filterContentSixRowLl;
    private LinearLayout filterContentSevenRowLl;
    private RelativeLayout filterContentArrowRl;
    private ImageView filterContentArrow;
    /**
     * Chosen content index, 0 to 19. filterContentSix carries 5 and filterContentTwenty carries
     * 19.
     */
    private int filterContent;

    private Button filterKindAll;
    private Button filterKindOne;
    private Button filterKindTwo;
    /**
     * Chosen kind index, 0 to 2.
     */
    private int filterKind;

    private Button filterReturnAll;
    private Button filterReturnOne;
    private Button filterReturnTwo;
    private Button filterReturnThree;
    private LinearLayout filterReturnOneRowLl;
    private LinearLayout filterReturnTwoRowLl;
    private RelativeLayout filterReturnArrowRl;
    private ImageView filterReturnArrow;
    /**
     * Chosen return index, 0 to 3.
     */
    private int filterReturn;

    private Button mSubmitBtn;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in the init*View methods. findViewById
        // returns null for a missing id, and the first call made on that field would throw a
        // NullPointerException.
        return R.layout.activity_filtration_condition;
    }

    @Override
    protected void initializeView() {
        // The right-hand text of the title bar is wired below as the reset action for all groups.
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setBackBtnVisible(true);
        mTitleBar.setTitle(getString(R.string.show_sift));
        mTitleBar.setRightText(getString(R.string.rest));
        mTitleBar.setRightTextVisibility(true);
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetView();
            }
        });

        // Only looked up here. Its listener is attached in initializeListener, which dereferences
        // this field, so this method has to run before that one.
        mSubmitBtn = (Button) findViewById(R.id.mSubmitBtn);

        // Each group looks up its own views before it restores its selection. resetView later
        // needs every group's buttons, rows and arrows, so all seven calls must have run before
        // the reset text can be tapped safely.
        initCopyrightView();
        initStatusView();
        initApplyView();
        initColorView();
        initContentView();
        initKindView();
        initReturnView();
    }

    /**
     * Selects the first button, tag 0, in every group through the same helpers used for restoring.
     * Those helpers also write 0 into every GlobalCacheDataUtil field, so a reset persists even if
     * the user then leaves without submitting. A group already on its first button is left
     * untouched because the helper returns early.
     */
    private void resetView() {
        initCopyrightSelect(copyrightAll);
        initFilterStatusSelect(filterStatusAll);
        initFilterApplySelect(filterApplyAll);
        initFilterColorSelect(filterColorAll);
        initFilterContentSelect(filterContentAll);
        initFilterKindSelect(filterKindAll);
        initFilterReturnSelect(filterReturnAll);

        // Collapsing runs after the selection reset. Index 0 is never above the restore threshold
        // of 2, so collapsed is the matching layout.
        resetArrowView();
    }

    private void resetArrowView() {
        this.isStatusOpen = false;
        filterStatusArrow.setBackgroundResource((!isStatusOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
        filterStatusTwoRowLl.setVisibility((!isStatusOpen)? View.GONE:View.VISIBLE);

        // Each block here uses the same convention as the toggle listeners: collapsed shows
        // ic_up_arrow with the rows GONE, and expanded shows ic_down_arrow with the rows VISIBLE.
        isApplyOpen = false;
        if (!isApplyOpen) {
            filterApplyTwoRowLl.setVisibility(View.GONE);
            filterApplyThreeRowLl.setVisibility(View.GONE);
            filterApplyFourRowLl.setVisibility(View.GONE);
        } else {
            filterApplyTwoRowLl.setVisibility(View.VISIBLE);
            filterApplyThreeRowLl.setVisibility(View.VISIBLE);
            filterApplyFourRowLl.setVisibility(View.VISIBLE);
        }
        filterApplyArrow.setBackgroundResource((!isApplyOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);

        isColorOpen = false;
        if (!isColorOpen) {
            filterColorTwoRowLl.setVisibility(View.GONE);
            filterColorThreeRowLl.setVisibility(View.GONE);
            filterColorFourRowLl.setVisibility(View.GONE);
        } else {
            filterColorTwoRowLl.setVisibility(View.VISIBLE);
            filterColorThreeRowLl.setVisibility(View.VISIBLE);
            filterColorFourRowLl.setVisibility(View.VISIBLE);
        }
        filterColorArrow.setBackgroundResource((!isColorOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);

        isContentOpen = false;
        if (!isContentOpen) {
            filterContentTwoRowLl.setVisibility(View.GONE);
            filterContentThreeRowLl.setVisibility(View.GONE);
            filterContentFourRowLl.setVisibility(View.GONE);
            filterContentFiveRowLl.setVisibility(View.GONE);
            filterContentSixRowLl.setVisibility(View.GONE);
            filterContentSevenRowLl.setVisibility(View.GONE);
        } else {
            filterContentTwoRowLl.setVisibility(View.VISIBLE);
            filterContentThreeRowLl.setVisibility(View.VISIBLE);
            filterContentFourRowLl.setVisibility(View.VISIBLE);
            filterContentFiveRowLl.setVisibility(View.VISIBLE);
            filterContentSixRowLl.setVisibility(View.VISIBLE);
            filterContentSevenRowLl.setVisibility(View.VISIBLE);
        }
        filterContentArrow.setBackgroundResource((!isContentOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);

        // The return group has a single extra row, like the status group.
        isReturnOpen = false;
        filterReturnArrow.setBackgroundResource((!isReturnOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
        filterReturnTwoRowLl.setVisibility((!isReturnOpen)? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initializeListener() {
        // Packs the seven current indices into a fresh Intent, sets it as the OK result and closes
        // the screen. A reader of this result must use these exact extra keys.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The values sent are the activity fields. The select helpers and click listeners
                // keep these in step with the highlighted buttons, except where a restore matched
                // no case and the field kept its previous value.
                Intent intent = new Intent();
                intent.putExtra("filterCopyrightIndex",filterCopyright); //版权
                intent.putExtra("filterStatusIndex",filterStatus); //状态
                intent.putExtra("filterApplyIndex",filterApply); //应用
                intent.putExtra("filterColorIndex",filterColor); //颜色
                intent.putExtra("filterContentIndex",filterContent); //内容
                intent.putExtra("filterKindIndex",filterKind); //类型
                intent.putExtra("filterReturnIndex",filterReturn); //退货
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Left empty. All starting state comes from the cache fields, read while initializeView builds
     * each group.
     */
    @Override
    protected void initializeData() {

    }

    private View.OnClickListener filterCopyrightClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the already highlighted button is a no-op, so the index and the cache are
            // not rewritten.
            if (v == filterCopyrightSelectView) {
                return;
            }
            // Every button given this listener is tagged in initCopyrightView, so the cast finds a
            // FilterEntity.
            FilterEntity tab = (FilterEntity) v.getTag();
            filterCopyright = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterCopyrightIndex = tab.tabIndex;
            // When isSelected is false, the index and the cache still change, but the highlight
            // does not move and the remembered view is not updated. A second tap on the same
            // button is then not caught by the guard above.
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterCopyrightSelectView != null) {
                    filterCopyrightSelectView.setSelected(false);
                }
                filterCopyrightSelectView = v;
            }
        }
    };

    /**
     * Two options, tagged 0 and 1. Unlike the other groups, this one has no collapsible rows.
     */
    private void initCopyrightView() {
        copyrightAll = (Button) findViewById(R.id.copyright_all);
        copyrightOne = (Button) findViewById(R.id.copyright_one);

        copyrightAll.setOnClickListener(filterCopyrightClick);
        copyrightOne.setOnClickListener(filterCopyrightClick);
        copyrightAll.setTag(new FilterEntity(0));
        copyrightOne.setTag(new FilterEntity(1));

        switch (GlobalCacheDataUtil.cachefilterCopyrightIndex) {
            case 0:
                initCopyrightSelect(copyrightAll);
                break;
            case 1:
                initCopyrightSelect(copyrightOne);
                break;
        }
    }

    /**
     * The single highlighted button of this group. It is null until the first selection, and it
     * serves both for clearing the old highlight and as the repeat-click guard.
     */
    private View filterCopyrightSelectView;
    /**
     * Programmatic counterpart of filterCopyrightClick, called by the restore step and by
     * resetView.
     */
    private void initCopyrightSelect(View v) {
        if (v == filterCopyrightSelectView) {
            return;
        }
        // Reads the index from the FilterEntity tag rather than from the button's identity, so the
        // tags set in initCopyrightView decide the value that is sent.
        FilterEntity tab = (FilterEntity) v.getTag();
        filterCopyright = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterCopyrightIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterCopyrightSelectView != null) {
                filterCopyrightSelectView.setSelected(false);
            }
            filterCopyrightSelectView = v;
        }
    }

    /**
     * Same logic as initFilterStatusSelect. The cache is written before the field here, which
     * makes no difference because nothing runs between the two writes.
     */
    private View.OnClickListener filterStatusClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterStatusSelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            GlobalCacheDataUtil.cachefilterStatusIndex = tab.tabIndex;
            filterStatus = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterStatusSelectView != null) {
                    filterStatusSelectView.setSelected(false);
                }
                filterStatusSelectView = v;
            }
        }
    };

    /**
     * True while the second status row is visible. The toggle listener, the restore step and
     * resetArrowView each set it together with the arrow image.
     */
    boolean isStatusOpen = false;
    private void initStatusView() {
        filterStatusArrow = (ImageView) findViewById(R.id.filter_status_arrow);
        filterStatusArrowRl = (RelativeLayout) findViewById(R.id.filter_status_arrow_rl);
        // Reads the old flag to pick the new state, then flips it. If the row is open, tapping
        // sets it to GONE and the arrow to ic_up_arrow. filterStatusTwoRowLl is assigned only a
        // few lines later, which works because the listener runs on a tap after this method has
        // returned.
        filterStatusArrowRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterStatusArrow.setBackgroundResource((isStatusOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
                filterStatusTwoRowLl.setVisibility((isStatusOpen)? View.GONE : View.VISIBLE);
                isStatusOpen = !isStatusOpen;
            }
        });
        filterStatusOneRowLl = (LinearLayout) findViewById(R.id.filter_status_one_row_ll);
        filterStatusTwoRowLl = (LinearLayout) findViewById(R.id.filter_status_two_row_ll);
        filterStatusAll = (Button) findViewById(R.id.filter_status_all);
        filterStatusOne = (Button) findViewById(R.id.filter_status_one);
        filterStatusTwo = (Button) findViewById(R.id.filter_status_two);
        filterStatusThree = (Button) findViewById(R.id.filter_status_three);
        filterStatusFour = (Button) findViewById(R.id.filter_status_four);

        filterStatusAll.setOnClickListener(filterStatusClick);
        filterStatusOne.setOnClickListener(filterStatusClick);
        filterStatusTwo.setOnClickListener(filterStatusClick);
        filterStatusThree.setOnClickListener(filterStatusClick);
        filterStatusFour.setOnClickListener(filterStatusClick);
        // Tags 0 to 4 follow the button order. These are the values stored in filterStatus and
        // sent on submit.
        filterStatusAll.setTag(new FilterEntity(0));
        filterStatusOne.setTag(new FilterEntity(1));
        filterStatusTwo.setTag(new FilterEntity(2));
        filterStatusThree.setTag(new FilterEntity(3));
        filterStatusFour.setTag(new FilterEntity(4));

        // A cached index above 2 starts the group expanded, so a restored 3 or 4 opens the second
        // row. A restored 0, 1 or 2 starts collapsed. The flag is set here so the first tap on the
        // arrow collapses rather than reopens.
        if (GlobalCacheDataUtil.cachefilterStatusIndex > 2) {
            filterStatusArrow.setBackgroundResource(R.drawable.ic_down_arrow);
            isStatusOpen = true;
            filterStatusTwoRowLl.setVisibility(View.VISIBLE);
        } else {
            filterStatusArrow.setBackgroundResource(R.drawable.ic_up_arrow);
            filterStatusTwoRowLl.setVisibility(View.GONE);
            isStatusOpen = false;
        }

        // Maps the cached index to the button with that tag. An index outside 0 to 4 selects
        // nothing and leaves filterStatus unchanged.
        switch (GlobalCacheDataUtil.cachefilterStatusIndex) {
            case 0:
                initFilterStatusSelect(filterStatusAll);
                break;
            case 1:
                initFilterStatusSelect(filterStatusOne);
                break;
            case 2:
                initFilterStatusSelect(filterStatusTwo);
                break;
            case 3:
                initFilterStatusSelect(filterStatusThree);
                break;
            case 4:
                initFilterStatusSelect(filterStatusFour);
                break;
        }
    }

    /**
     * The highlighted status button, or null before any selection.
     */
    private View filterStatusSelectView;
    /**
     * Same contract as initCopyrightSelect, for the status group.
     */
    private void initFilterStatusSelect(View v) {
        if (v == filterStatusSelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterStatus = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterStatusIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterStatusSelectView != null) {
                filterStatusSelectView.setSelected(false);
            }
            filterStatusSelectView = v;
        }
    }

    /**
     * Tap handler for all eleven apply buttons. It mirrors initFilterApplySelect.
     */
    private View.OnClickListener filterApplyClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterApplySelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            filterApply = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterApplyIndex = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterApplySelectView != null) {
                    filterApplySelectView.setSelected(false);
                }
                filterApplySelectView = v;
            }
        }
    };

    /**
     * True while the apply rows two, three and four are shown. The three rows always change
     * together.
     */
    boolean isApplyOpen = false;
    private void initApplyView() {
        filterApplyOneRowLl = (LinearLayout) findViewById(R.id.filter_apply_one_row_ll);
        filterApplyTwoRowLl = (LinearLayout) findViewById(R.id.filter_apply_two_row_ll);
        filterApplyThreeRowLl = (LinearLayout) findViewById(R.id.filter_apply_three_row_ll);
        filterApplyFourRowLl = (LinearLayout) findViewById(R.id.filter_apply_four_row_ll);
        filterApplyArrowRl = (RelativeLayout) findViewById(R.id.filter_apply_arrow_rl);
        filterApplyArrow = (ImageView) findViewById(R.id.filter_apply_arrow);
        // Shows or hides rows two to four together, based on the flag before the tap, then sets
        // the arrow from the same old value and flips the flag.
        filterApplyArrowRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isApplyOpen) {
                    filterApplyTwoRowLl.setVisibility(View.GONE);
                    filterApplyThreeRowLl.setVisibility(View.GONE);
                    filterApplyFourRowLl.setVisibility(View.GONE);
                } else {
                    filterApplyTwoRowLl.setVisibility(View.VISIBLE);
                    filterApplyThreeRowLl.setVisibility(View.VISIBLE);
                    filterApplyFourRowLl.setVisibility(View.VISIBLE);
                }
                filterApplyArrow.setBackgroundResource((isApplyOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
                isApplyOpen = !isApplyOpen;
            }
        });
        filterApplyAll = (Button) findViewById(R.id.filter_apply_all);
        filterApplyOne = (Button) findViewById(R.id.filter_apply_one);
        filterApplyTwo = (Button) findViewById(R.id.filter_apply_two);
        filterApplyThree = (Button) findViewById(R.id.filter_apply_three);
        filterApplyFour = (Button) findViewById(R.id.filter_apply_four);
        filterApplySix = (Button) findViewById(R.id.filter_apply_six);
        filterApplySeven = (Button) findViewById(R.id.filter_apply_seven);
        filterApplyEight = (Button) findViewById(R.id.filter_apply_eight);
        filterApplyNine = (Button) findViewById(R.id.filter_apply_nine);
        filterApplyTen = (Button) findViewById(R.id.filter_apply_ten);
        filterApplyEleven = (Button) findViewById(R.id.filter_apply_eleven);

        filterApplyAll.setOnClickListener(filterApplyClick);
        filterApplyOne.setOnClickListener(filterApplyClick);
        filterApplyTwo.setOnClickListener(filterApplyClick);
        filterApplyThree.setOnClickListener(filterApplyClick);
        filterApplyFour.setOnClickListener(filterApplyClick);
        filterApplySix.setOnClickListener(filterApplyClick);
        filterApplySeven.setOnClickListener(filterApplyClick);
        filterApplyEight.setOnClickListener(filterApplyClick);
        filterApplyNine.setOnClickListener(filterApplyClick);
        filterApplyTen.setOnClickListener(filterApplyClick);
        filterApplyEleven.setOnClickListener(filterApplyClick);
        // Tags are consecutive even though the button names skip Five. For example, filterApplySix
        // carries 5 and filterApplyNine carries 8.
        filterApplyAll.setTag(new FilterEntity(0));
        filterApplyOne.setTag(new FilterEntity(1));
        filterApplyTwo.setTag(new FilterEntity(2));
        filterApplyThree.setTag(new FilterEntity(3));
        filterApplyFour.setTag(new FilterEntity(4));
        filterApplySix.setTag(new FilterEntity(5));
        filterApplySeven.setTag(new FilterEntity(6));
        filterApplyEight.setTag(new FilterEntity(7));
        filterApplyNine.setTag(new FilterEntity(8));
        filterApplyTen.setTag(new FilterEntity(9));
        filterApplyEleven.setTag(new FilterEntity(10));

        // Same threshold as the status group: a cached 7 opens all three extra rows, while a
        // cached 2 keeps them hidden.
        if (GlobalCacheDataUtil.cachefilterApplyIndex > 2) {
            filterApplyArrow.setBackgroundResource(R.drawable.ic_down_arrow);
            isApplyOpen = true;
            filterApplyTwoRowLl.setVisibility(View.VISIBLE);
            filterApplyThreeRowLl.setVisibility(View.VISIBLE);
            filterApplyFourRowLl.setVisibility(View.VISIBLE);
        } else {
            filterApplyArrow.setBackgroundResource(R.drawable.ic_up_arrow);
            isApplyOpen = false;
            filterApplyTwoRowLl.setVisibility(View.GONE);
            filterApplyThreeRowLl.setVisibility(View.GONE);
            filterApplyFourRowLl.setVisibility(View.GONE);
        }

        // Cases 5 to 10 go to the buttons named Six to Eleven, matching the tags above. An
        // unmatched index selects nothing.
        switch (GlobalCacheDataUtil.cachefilterApplyIndex) {
            case 0:
                initFilterApplySelect(filterApplyAll);
                break;
            case 1:
                initFilterApplySelect(filterApplyOne);
                break;
            case 2:
                initFilterApplySelect(filterApplyTwo);
                break;
            case 3:
                initFilterApplySelect(filterApplyThree);
                break;
            case 4:
                initFilterApplySelect(filterApplyFour);
                break;
            case 5:
                initFilterApplySelect(filterApplySix);
                break;
            case 6:
                initFilterApplySelect(filterApplySeven);
                break;
            case 7:
                initFilterApplySelect(filterApplyEight);
                break;
            case 8:
                initFilterApplySelect(filterApplyNine);
                break;
            case 9:
                initFilterApplySelect(filterApplyTen);
                break;
            case 10:
                initFilterApplySelect(filterApplyEleven);
                break;
        }
    }

    /**
     * The highlighted apply button, or null before any selection.
     */
    private View filterApplySelectView;
    /**
     * Same contract as initCopyrightSelect, for the apply group.
     */
    private void initFilterApplySelect(View v) {
        if (v == filterApplySelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterApply = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterApplyIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterApplySelectView != null) {
                filterApplySelectView.setSelected(false);
            }
            filterApplySelectView = v;
        }
    }


    /**
     * Tap handler for the eleven color buttons. It mirrors initFilterColorSelect.
     */
    private View.OnClickListener filterColorClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterColorSelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            filterColor = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterColorIndex = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterColorSelectView != null) {
                    filterColorSelectView.setSelected(false);
                }
                filterColorSelectView = v;
            }
        }
    };

    /**
     * True while the color rows two to four are visible.
     */
    boolean isColorOpen = false;
    private void initColorView() {
        filterColorArrow = (ImageView) findViewById(R.id.filter_color_arrow);
        filterColorArrowRl = (RelativeLayout) findViewById(R.id.filter_color_arrow_rl);
        // Toggles rows two to four together and swaps the arrow, using the flag value from before
        // the tap.
        filterColorArrowRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isColorOpen) {
                    filterColorTwoRowLl.setVisibility(View.GONE);
                    filterColorThreeRowLl.setVisibility(View.GONE);
                    filterColorFourRowLl.setVisibility(View.GONE);
                } else {
                    filterColorTwoRowLl.setVisibility(View.VISIBLE);
                    filterColorThreeRowLl.setVisibility(View.VISIBLE);
                    filterColorFourRowLl.setVisibility(View.VISIBLE);
                }
                filterColorArrow.setBackgroundResource((isColorOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
                isColorOpen = !isColorOpen;
            }
        });
        // filterColorOneRowLl is looked up but only the later rows are shown or hidden, so the
        // first row stays visible in every state.
        filterColorOneRowLl = (LinearLayout) findViewById(R.id.filter_color_one_row_ll);
        filterColorTwoRowLl = (LinearLayout) findViewById(R.id.filter_color_two_row_ll);
        filterColorThreeRowLl = (LinearLayout) findViewById(R.id.filter_color_three_row_ll);
        filterColorFourRowLl = (LinearLayout) findViewById(R.id.filter_color_four_row_ll);

        filterColorAll = (Button) findViewById(R.id.filter_color_all);
        filterColorOne = (Button) findViewById(R.id.filter_color_one);
        filterColorTwo = (Button) findViewById(R.id.filter_color_two);
        filterColorThree = (Button) findViewById(R.id.filter_color_three);
        filterColorFour = (Button) findViewById(R.id.filter_color_four);
        filterColorSix = (Button) findViewById(R.id.filter_color_six);
        filterColorSeven = (Button) findViewById(R.id.filter_color_seven);
        filterColorEight = (Button) findViewById(R.id.filter_color_eight);
        filterColorNine = (Button) findViewById(R.id.filter_color_nine);
        filterColorTen = (Button) findViewById(R.id.filter_color_ten);
        filterColorEleven = (Button) findViewById(R.id.filter_color_eleven);

        filterColorAll.setOnClickListener(filterColorClick);
        filterColorOne.setOnClickListener(filterColorClick);
        filterColorTwo.setOnClickListener(filterColorClick);
        filterColorThree.setOnClickListener(filterColorClick);
        filterColorFour.setOnClickListener(filterColorClick);
        filterColorSix.setOnClickListener(filterColorClick);
        filterColorSeven.setOnClickListener(filterColorClick);
        filterColorEight.setOnClickListener(filterColorClick);
        filterColorNine.setOnClickListener(filterColorClick);
        filterColorTen.setOnClickListener(filterColorClick);
        filterColorEleven.setOnClickListener(filterColorClick);
        // Consecutive tags 0 to 10, with filterColorSix carrying 5, as in the apply group.
        filterColorAll.setTag(new FilterEntity(0));
        filterColorOne.setTag(new FilterEntity(1));
        filterColorTwo.setTag(new FilterEntity(2));
        filterColorThree.setTag(new FilterEntity(3));
        filterColorFour.setTag(new FilterEntity(4));
        filterColorSix.setTag(new FilterEntity(5));
        filterColorSeven.setTag(new FilterEntity(6));
        filterColorEight.setTag(new FilterEntity(7));
        filterColorNine.setTag(new FilterEntity(8));
        filterColorTen.setTag(new FilterEntity(9));
        filterColorEleven.setTag(new FilterEntity(10));

        // A cached color index of 3 or more starts the extra rows open. For example, 10 opens
        // them, 1 leaves them closed.
        if (GlobalCacheDataUtil.cachefilterColorIndex > 2) {
            filterColorArrow.setBackgroundResource(R.drawable.ic_down_arrow);
            isColorOpen = true;
            filterColorTwoRowLl.setVisibility(View.VISIBLE);
            filterColorThreeRowLl.setVisibility(View.VISIBLE);
            filterColorFourRowLl.setVisibility(View.VISIBLE);
        } else {
            filterColorArrow.setBackgroundResource(R.drawable.ic_up_arrow);
            isColorOpen = false;
            filterColorTwoRowLl.setVisibility(View.GONE);
            filterColorThreeRowLl.setVisibility(View.GONE);
            filterColorFourRowLl.setVisibility(View.GONE);
        }

        // Restores the highlighted color from the cache. Indices outside 0 to 10 leave no button
        // selected.
        switch (GlobalCacheDataUtil.cachefilterColorIndex) {
            case 0:
                initFilterColorSelect(filterColorAll);
                break;
            case 1:
                initFilterColorSelect(filterColorOne);
                break;
            case 2:
                initFilterColorSelect(filterColorTwo);
                break;
            case 3:
                initFilterColorSelect(filterColorThree);
                break;
            case 4:
                initFilterColorSelect(filterColorFour);
                break;
            case 5:
                initFilterColorSelect(filterColorSix);
                break;
            case 6:
                initFilterColorSelect(filterColorSeven);
                break;
            case 7:
                initFilterColorSelect(filterColorEight);
                break;
            case 8:
                initFilterColorSelect(filterColorNine);
                break;
            case 9:
                initFilterColorSelect(filterColorTen);
                break;
            case 10:
                initFilterColorSelect(filterColorEleven);
                break;
        }
    }

    /**
     * The highlighted color button, or null before any selection.
     */
    private View filterColorSelectView;
    /**
     * Same contract as initCopyrightSelect, for the color group.
     */
    private void initFilterColorSelect(View v) {
        if (v == filterColorSelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterColor = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterColorIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterColorSelectView != null) {
                filterColorSelectView.setSelected(false);
            }
            filterColorSelectView = v;
        }
    }

    /**
     * Tap handler for all twenty content buttons. It mirrors initFilterContentSelect.
     */
    private View.OnClickListener filterContentClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterContentSelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            filterContent = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterContentIndex = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterContentSelectView != null) {
                    filterContentSelectView.setSelected(false);
                }
                filterContentSelectView = v;
            }
        }
    };

    /**
     * True while content rows two to seven are visible. The six rows change together.
     */
    boolean isContentOpen = false;
    private void initContentView() {
        filterContentOneRowLl = (LinearLayout) findViewById(R.id.filter_content_one_row_ll);
        filterContentTwoRowLl = (LinearLayout) findViewById(R.id.filter_content_two_row_ll);
        filterContentThreeRowLl = (LinearLayout) findViewById(R.id.filter_content_three_row_ll);
        filterContentFourRowLl = (LinearLayout) findViewById(R.id.filter_content_four_row_ll);
        filterContentFiveRowLl = (LinearLayout) findViewById(R.id.filter_content_five_row_ll);
        filterContentSixRowLl = (LinearLayout) findViewById(R.id.filter_content_six_row_ll);
        filterContentSevenRowLl = (LinearLayout) findViewById(R.id.filter_content_seven_row_ll);
        filterContentArrowRl = (RelativeLayout) findViewById(R.id.filter_content_arrow_rl);
        filterContentArrow = (ImageView) findViewById(R.id.filter_content_arrow);
        // Toggles the six extra content rows as a block, then sets the arrow from the old flag and
        // flips it.
        filterContentArrowRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isContentOpen) {
                    filterContentTwoRowLl.setVisibility(View.GONE);
                    filterContentThreeRowLl.setVisibility(View.GONE);
                    filterContentFourRowLl.setVisibility(View.GONE);
                    filterContentFiveRowLl.setVisibility(View.GONE);
                    filterContentSixRowLl.setVisibility(View.GONE);
                    filterContentSevenRowLl.setVisibility(View.GONE);
                } else {
                    filterContentTwoRowLl.setVisibility(View.VISIBLE);
                    filterContentThreeRowLl.setVisibility(View.VISIBLE);
                    filterContentFourRowLl.setVisibility(View.VISIBLE);
                    filterContentFiveRowLl.setVisibility(View.VISIBLE);
                    filterContentSixRowLl.setVisibility(View.VISIBLE);
                    filterContentSevenRowLl.setVisibility(View.VISIBLE);
                }
                filterContentArrow.setBackgroundResource((isContentOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
                isContentOpen = !isContentOpen;
            }
        });
        // Twenty buttons in all. Their names skip Five, so the highest, filterContentTwenty, holds
        // tag 19.
        filterContentAll = (Button) findViewById(R.id.filter_content_all);
        filterContentOne = (Button) findViewById(R.id.filter_content_one);
        filterContentTwo = (Button) findViewById(R.id.filter_content_two);
        filterContentThree = (Button) findViewById(R.id.filter_content_three);
        filterContentFour = (Button) findViewById(R.id.filter_content_four);
        filterContentSix = (Button) findViewById(R.id.filter_content_six);
        filterContentSeven = (Button) findViewById(R.id.filter_content_seven);
        filterContentEight = (Button) findViewById(R.id.filter_content_eight);
        filterContentNine = (Button) findViewById(R.id.filter_content_nine);
        filterContentTen = (Button) findViewById(R.id.filter_content_ten);
        filterContentEleven = (Button) findViewById(R.id.filter_content_eleven);
        filterContentTwelve = (Button) findViewById(R.id.filter_content_twelve);
        filterContentThirteen = (Button) findViewById(R.id.filter_content_thirteen);
        filterContentFourteen = (Button) findViewById(R.id.filter_content_fourteen);
        filterContentFifteen = (Button) findViewById(R.id.filter_content_fifteen);
        filterContentSixteen = (Button) findViewById(R.id.filter_content_sixteen);
        filterContentSeventeen = (Button) findViewById(R.id.filter_content_seventeen);
        filterContentEighteen = (Button) findViewById(R.id.filter_content_eighteen);
        filterContentNineteen = (Button) findViewById(R.id.filter_content_nineteen);
        filterContentTwenty = (Button) findViewById(R.id.filter_content_twenty);

        filterContentAll.setOnClickListener(filterContentClick);
        filterContentOne.setOnClickListener(filterContentClick);
        filterContentTwo.setOnClickListener(filterContentClick);
        filterContentThree.setOnClickListener(filterContentClick);
        filterContentFour.setOnClickListener(filterContentClick);
        filterContentSix.setOnClickListener(filterContentClick);
        filterContentSeven.setOnClickListener(filterContentClick);
        filterContentEight.setOnClickListener(filterContentClick);
        filterContentNine.setOnClickListener(filterContentClick);
        filterContentTen.setOnClickListener(filterContentClick);
        filterContentEleven.setOnClickListener(filterContentClick);
        filterContentTwelve.setOnClickListener(filterContentClick);
        filterContentThirteen.setOnClickListener(filterContentClick);
        filterContentFourteen.setOnClickListener(filterContentClick);
        filterContentFifteen.setOnClickListener(filterContentClick);
        filterContentSixteen.setOnClickListener(filterContentClick);
        filterContentSeventeen.setOnClickListener(filterContentClick);
        filterContentEighteen.setOnClickListener(filterContentClick);
        filterContentNineteen.setOnClickListener(filterContentClick);
        filterContentTwenty.setOnClickListener(filterContentClick);
        // Tags run 0 to 19 in the order of the buttons, and these are the values sent as
        // filterContentIndex.
        filterContentAll.setTag(new FilterEntity(0));
        filterContentOne.setTag(new FilterEntity(1));
        filterContentTwo.setTag(new FilterEntity(2));
        filterContentThree.setTag(new FilterEntity(3));
        filterContentFour.setTag(new FilterEntity(4));
        filterContentSix.setTag(new FilterEntity(5));
        filterContentSeven.setTag(new FilterEntity(6));
        filterContentEight.setTag(new FilterEntity(7));
        filterContentNine.setTag(new FilterEntity(8));
        filterContentTen.setTag(new FilterEntity(9));
        filterContentEleven.setTag(new FilterEntity(10));
        filterContentTwelve.setTag(new FilterEntity(11));
        filterContentThirteen.setTag(new FilterEntity(12));
        filterContentFourteen.setTag(new FilterEntity(13));
        filterContentFifteen.setTag(new FilterEntity(14));
        filterContentSixteen.setTag(new FilterEntity(15));
        filterContentSeventeen.setTag(new FilterEntity(16));
        filterContentEighteen.setTag(new FilterEntity(17));
        filterContentNineteen.setTag(new FilterEntity(18));
        filterContentTwenty.setTag(new FilterEntity(19));

        // Same threshold of 2 as the other groups. For example, a cached 15 opens all six extra
        // rows before the matching button is highlighted.
        if (GlobalCacheDataUtil.cachefilterContentIndex > 2) {
            filterContentArrow.setBackgroundResource(R.drawable.ic_down_arrow);
            isContentOpen = true;
            filterContentTwoRowLl.setVisibility(View.VISIBLE);
            filterContentThreeRowLl.setVisibility(View.VISIBLE);
            filterContentFourRowLl.setVisibility(View.VISIBLE);
            filterContentFiveRowLl.setVisibility(View.VISIBLE);
            filterContentSixRowLl.setVisibility(View.VISIBLE);
            filterContentSevenRowLl.setVisibility(View.VISIBLE);
        } else {
            filterContentArrow.setBackgroundResource(R.drawable.ic_up_arrow);
            isContentOpen = false;
            filterContentTwoRowLl.setVisibility(View.GONE);
            filterContentThreeRowLl.setVisibility(View.GONE);
            filterContentFourRowLl.setVisibility(View.GONE);
            filterContentFiveRowLl.setVisibility(View.GONE);
            filterContentSixRowLl.setVisibility(View.GONE);
            filterContentSevenRowLl.setVisibility(View.GONE);
        }

        // Maps each cached index to the button carrying that tag. Index 5 goes to filterContentSix
        // and index 19 to filterContentTwenty.
        switch (GlobalCacheDataUtil.cachefilterContentIndex) {
            case 0:
                initFilterContentSelect(filterContentAll);
                break;
            case 1:
                initFilterContentSelect(filterContentOne);
                break;
            case 2:
                initFilterContentSelect(filterContentTwo);
                break;
            case 3:
                initFilterContentSelect(filterContentThree);
                break;
            case 4:
                initFilterContentSelect(filterContentFour);
                break;
            case 5:
                initFilterContentSelect(filterContentSix);
                break;
            case 6:
                initFilterContentSelect(filterContentSeven);
                break;
            case 7:
                initFilterContentSelect(filterContentEight);
                break;
            case 8:
                initFilterContentSelect(filterContentNine);
                break;
            case 9:
                initFilterContentSelect(filterContentTen);
                break;
            case 10:
                initFilterContentSelect(filterContentEleven);
                break;
            case 11:
                initFilterContentSelect(filterContentTwelve);
                break;
            case 12:
                initFilterContentSelect(filterContentThirteen);
                break;
            case 13:
                initFilterContentSelect(filterContentFourteen);
                break;
            case 14:
                initFilterContentSelect(filterContentFifteen);
                break;
            case 15:
                initFilterContentSelect(filterContentSixteen);
                break;
            case 16:
                initFilterContentSelect(filterContentSeventeen);
                break;
            case 17:
                initFilterContentSelect(filterContentEighteen);
                break;
            case 18:
                initFilterContentSelect(filterContentNineteen);
                break;
            case 19:
                initFilterContentSelect(filterContentTwenty);
                break;
        }
    }

    /**
     * The highlighted content button, or null before any selection.
     */
    private View filterContentSelectView;
    /**
     * Same contract as initCopyrightSelect, for the content group.
     */
    private void initFilterContentSelect(View v) {
        if (v == filterContentSelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterContent = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterContentIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterContentSelectView != null) {
                filterContentSelectView.setSelected(false);
            }
            filterContentSelectView = v;
        }
    }

    /**
     * Tap handler for the three kind buttons. It mirrors initFilterKindSelect.
     */
    private View.OnClickListener filterKindClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterKindSelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            filterKind = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterKindIndex = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterKindSelectView != null) {
                    filterKindSelectView.setSelected(false);
                }
                filterKindSelectView = v;
            }
        }
    };

    /**
     * Three options tagged 0 to 2, with no collapsible rows.
     */
    private void initKindView() {
        filterKindAll = (Button) findViewById(R.id.filter_kind_all);
        filterKindOne = (Button) findViewById(R.id.filter_kind_one);
        filterKindTwo = (Button) findViewById(R.id.filter_kind_two);

        filterKindAll.setOnClickListener(filterKindClick);
        filterKindOne.setOnClickListener(filterKindClick);
        filterKindTwo.setOnClickListener(filterKindClick);
        filterKindAll.setTag(new FilterEntity(0));
        filterKindOne.setTag(new FilterEntity(1));
        filterKindTwo.setTag(new FilterEntity(2));
        // Unlike the other groups, this does not read cachefilterKindIndex. It always starts on
        // filterKindAll, and because the helper writes the cache, each opening of the screen sets
        // cachefilterKindIndex back to 0.
        initFilterKindSelect(filterKindAll);
    }

    /**
     * The highlighted kind button, or null before any selection.
     */
    private View filterKindSelectView;
    /**
     * Same contract as initCopyrightSelect, for the kind group.
     */
    private void initFilterKindSelect(View v) {
        if (v == filterKindSelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterKind = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterKindIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterKindSelectView != null) {
                filterKindSelectView.setSelected(false);
            }
            filterKindSelectView = v;
        }
    }

    /**
     * Tap handler for the four return buttons. It mirrors initFilterReturnSelect.
     */
    private View.OnClickListener filterReturnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == filterReturnSelectView) {
                return;
            }
            FilterEntity tab = (FilterEntity) v.getTag();
            filterReturn = tab.tabIndex;
            GlobalCacheDataUtil.cachefilterReturnIndex = tab.tabIndex;
            if(tab.isSelected) {
                v.setSelected(true);
                if(filterReturnSelectView != null) {
                    filterReturnSelectView.setSelected(false);
                }
                filterReturnSelectView = v;
            }
        }
    };

    /**
     * True while the second return row is visible.
     */
    boolean isReturnOpen = false;
    private void initReturnView() {
        filterReturnArrow = (ImageView) findViewById(R.id.filter_return_arrow);
        filterReturnArrowRl = (RelativeLayout) findViewById(R.id.filter_return_arrow_rl);
        // Toggles the single second row and the arrow from the old flag, as the status toggle
        // does. filterReturnTwoRowLl is assigned below, before any tap can occur.
        filterReturnArrowRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterReturnArrow.setBackgroundResource((isReturnOpen)? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
                filterReturnTwoRowLl.setVisibility((isReturnOpen)? View.GONE : View.VISIBLE);
                isReturnOpen = !isReturnOpen;
            }
        });
        filterReturnOneRowLl = (LinearLayout) findViewById(R.id.filter_return_one_row_ll);
        filterReturnTwoRowLl = (LinearLayout) findViewById(R.id.filter_return_two_row_ll);
        filterReturnAll = (Button) findViewById(R.id.filter_return_all);
        filterReturnOne = (Button) findViewById(R.id.filter_return_one);
        filterReturnTwo = (Button) findViewById(R.id.filter_return_two);
        filterReturnThree = (Button) findViewById(R.id.filter_return_three);

        filterReturnAll.setOnClickListener(filterReturnClick);
        filterReturnOne.setOnClickListener(filterReturnClick);
        filterReturnTwo.setOnClickListener(filterReturnClick);
        filterReturnThree.setOnClickListener(filterReturnClick);
        // Tags 0 to 3 in button order.
        filterReturnAll.setTag(new FilterEntity(0));
        filterReturnOne.setTag(new FilterEntity(1));
        filterReturnTwo.setTag(new FilterEntity(2));
        filterReturnThree.setTag(new FilterEntity(3));

        // With only four options, 3 is the only cached index that starts this group expanded.
        if (GlobalCacheDataUtil.cachefilterReturnIndex > 2) {
            filterReturnArrow.setBackgroundResource(R.drawable.ic_down_arrow);
            isReturnOpen = true;
            filterReturnTwoRowLl.setVisibility(View.VISIBLE);
        } else {
            filterReturnArrow.setBackgroundResource(R.drawable.ic_up_arrow);
            filterReturnTwoRowLl.setVisibility(View.GONE);
            isReturnOpen = false;
        }

        // Restores the return choice. An index outside 0 to 3 selects nothing and leaves
        // filterReturn unchanged.
        switch (GlobalCacheDataUtil.cachefilterReturnIndex) {
            case 0:
                initFilterReturnSelect(filterReturnAll);
                break;
            case 1:
                initFilterReturnSelect(filterReturnOne);
                break;
            case 2:
                initFilterReturnSelect(filterReturnTwo);
                break;
            case 3:
                initFilterReturnSelect(filterReturnThree);
                break;
        }
    }

    /**
     * The highlighted return button, or null before any selection.
     */
    private View filterReturnSelectView;
    /**
     * Same contract as initCopyrightSelect, for the return group.
     */
    private void initFilterReturnSelect(View v) {
        if (v == filterReturnSelectView) {
            return;
        }
        FilterEntity tab = (FilterEntity) v.getTag();
        filterReturn = tab.tabIndex;
        GlobalCacheDataUtil.cachefilterReturnIndex = tab.tabIndex;
        if(tab.isSelected) {
            v.setSelected(true);
            if(filterReturnSelectView != null) {
                filterReturnSelectView.setSelected(false);
            }
            filterReturnSelectView = v;
        }
    }

}
