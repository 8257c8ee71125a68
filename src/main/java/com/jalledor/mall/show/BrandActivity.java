/*
 * Lists a string array in the shared choice layout and returns the tapped entry to the caller.
 * titleId and valuesId are the hooks a subclass overrides to reuse the whole screen for another
 * list. initializeData loads values, which the click listener then indexes by the tapped position.
 */
package com.jalledor.mall.show;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;

/**
 * The show brands to choose from. A tap returns the chosen one as "value" with result 1 to
 * ShowSiftActivity, which asks with request 3.
 */
public class BrandActivity extends BaseActivity {

    private XTitleBar mTitleBar;
    private ListView mListView;
    private String[] values;

    protected int titleId() {
        return R.string.show_brand;
    }

    protected int valuesId() {
        return R.array.show_brands;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_choose;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(getString(titleId()));
        mTitleBar.setBackBtnVisible(true);
        mListView = (ListView) findViewById(R.id.mChooseList);
    }

    @Override
    protected void initializeListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes values directly; this holds because the ArrayAdapter shows
                // exactly that array, with no header rows.
                intent.putExtra("value", values[position]);
                // Result code 1 rather than RESULT_OK; leaving by back gives RESULT_CANCELED and
                // no value.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void initializeData() {
        values = getResources().getStringArray(valuesId());
        mListView.setAdapter(new ArrayAdapter<>(this, R.layout.item_show_choose, values));
    }
}
