/*
 * Lets the user choose a season, person, city, brand and type, then returns the five choices to
 * the caller as one JSON string. initializeView binds the button groups, tags each value button
 * with the value it stands for, and highlights each group's all button. initializeData then
 * restores an earlier choice from the starting Intent's extras. The group listeners, the title bar
 * reset action and results from BrandActivity and TypeActivity all write into the same five String
 * fields. The confirm button packs those fields into the result Intent and finishes.
 */
package com.jalledor.mall.show;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener only for the brand row, the type row and the confirm
 * button; the three option groups use the separate listener fields further down.
 */
public class ShowSiftActivity extends BaseActivity implements View.OnClickListener {
    private XTitleBar mTitleBar;
    /**
     * Each group has one all button with no tag, plus value buttons whose tag is what a click
     * stores into the matching String field.
     */
    private Button season_all, season_one, season_two, season_three, season_four;
    private Button person_all, person_man, person_women;
    private Button city_all, city_niuyue, city_milan, city_bani, city_lundun;
    private View lay_brand, lay_type, mDefineBtn;
    private TextView tv_brand, tv_type;
    /**
     * Holds the current choice for each group. Each field starts null, then becomes a button tag,
     * a value returned by a picker, or the empty string after a reset, and the confirm button
     * sends whatever it holds.
     */
    private String season, person, city, brand, type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shows_sift;
    }

    @Override
    protected void initializeView() {
        mTitleBar = findViewById(R.id.mTitleBar);
        mTitleBar.setBackBtnVisible(true);
        mTitleBar.setTitle(getString(R.string.show_sift));
        mTitleBar.setRightText(getString(R.string.rest));
        mTitleBar.setRightTextVisibility(true);
        season_all = findViewById(R.id.season_all);
        season_one = findViewById(R.id.season_one);
        season_two = findViewById(R.id.season_two);
        season_three = findViewById(R.id.season_three);
        season_four = findViewById(R.id.season_four);

        person_all = findViewById(R.id.person_all);
        person_man = findViewById(R.id.person_man);
        person_women = findViewById(R.id.person_women);

        city_all = findViewById(R.id.city_all);
        city_niuyue = findViewById(R.id.city_niuyue);
        city_milan = findViewById(R.id.city_milan);
        city_bani = findViewById(R.id.city_bani);
        city_lundun = findViewById(R.id.city_lundun);

        lay_brand = findViewById(R.id.lay_brand);
        lay_type = findViewById(R.id.lay_type);
        lay_brand.setOnClickListener(this);
        lay_type.setOnClickListener(this);

        tv_brand = findViewById(R.id.tv_brand);
        tv_type = findViewById(R.id.tv_type);

        mDefineBtn = findViewById(R.id.mDefineBtn);
        mDefineBtn.setOnClickListener(this);

        season_all.setOnClickListener(seasonClick);
        season_one.setOnClickListener(seasonClick);
        season_two.setOnClickListener(seasonClick);
        season_three.setOnClickListener(seasonClick);
        season_four.setOnClickListener(seasonClick);
        // The season value buttons carry fixed code strings as tags, and initializeData matches
        // those same strings to restore a selection. season_all gets no tag, so clicking it stores
        // null.
        season_one.setTag("ps17");
        season_two.setTag("ss17");
        season_three.setTag("pf17");
        season_four.setTag("aw17");

        person_all.setOnClickListener(personClick);
        person_man.setOnClickListener(personClick);
        person_women.setOnClickListener(personClick);
        // Person and city tags copy each button's label text from the layout. initializeData only
        // restores them when that text equals one of its literal strings exactly.
        person_man.setTag(person_man.getText().toString());
        person_women.setTag(person_women.getText().toString());

        city_all.setOnClickListener(cityClick);
        city_niuyue.setOnClickListener(cityClick);
        city_milan.setOnClickListener(cityClick);
        city_bani.setOnClickListener(cityClick);
        city_lundun.setOnClickListener(cityClick);
        city_niuyue.setTag(city_niuyue.getText().toString());
        city_milan.setTag(city_milan.getText().toString());
        city_bani.setTag(city_bani.getText().toString());
        city_lundun.setTag(city_lundun.getText().toString());

        // Sets the default state, with each group's all button highlighted and selected; the other
        // buttons are left as the layout defines them.
        person_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
        season_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
        city_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
        person_all.setSelected(true);
        season_all.setSelected(true);
        city_all.setSelected(true);
    }

    @Override
    protected void initializeListener() {
        // The title bar's right text resets every group: the all buttons are highlighted, the
        // value buttons go back to the selector background, and the brand and type labels show the
        // literal all text again.
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                season_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
                season_one.setBackgroundResource(R.drawable.selector_show_sift);
                season_two.setBackgroundResource(R.drawable.selector_show_sift);
                season_three.setBackgroundResource(R.drawable.selector_show_sift);
                season_four.setBackgroundResource(R.drawable.selector_show_sift);
                season_all.setSelected(true);
                season_one.setSelected(false);
                season_two.setSelected(false);
                season_three.setSelected(false);
                season_four.setSelected(false);

                person_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
                person_man.setBackgroundResource(R.drawable.selector_show_sift);
                person_women.setBackgroundResource(R.drawable.selector_show_sift);
                person_all.setSelected(true);
                person_man.setSelected(false);
                person_women.setSelected(false);

                city_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
                city_niuyue.setBackgroundResource(R.drawable.selector_show_sift);
                city_milan.setBackgroundResource(R.drawable.selector_show_sift);
                city_bani.setBackgroundResource(R.drawable.selector_show_sift);
                city_lundun.setBackgroundResource(R.drawable.selector_show_sift);
                city_all.setSelected(true);
                city_niuyue.setSelected(false);
                city_milan.setSelected(false);
                city_bani.setSelected(false);
                city_lundun.setSelected(false);

                tv_brand.setText("全部");
                tv_type.setText("全部");

                // After a reset the fields become empty strings rather than null, so confirming
                // sends every key with an empty value. A field that was never touched is still
                // null and is left out, because JSONObject.put with a null value removes the key.
                season = "";
                person = "";
                city = "";
                brand = "";
                type = "";
            }
        });
    }

    @Override
    protected void initializeData() {
        // Each extra is copied only when it is non-empty, so a missing extra keeps the field null
        // and the group keeps its default from initializeView. This method needs tv_brand and
        // tv_type to be bound by initializeView already.
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("season"))) {
            season = intent.getStringExtra("season");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("person"))) {
            person = intent.getStringExtra("person");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("city"))) {
            city = intent.getStringExtra("city");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("brand"))) {
            brand = intent.getStringExtra("brand");
            tv_brand.setText(brand);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type");
            tv_type.setText(type);
        }
        // Only a recognised value moves the highlight. resetSeason clears the whole group first,
        // so exactly one button ends up selected. Any other value leaves the default all button
        // highlighted while the field still holds that value.
        if ("全部".equals(season)) {
            resetSeason();
            season_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            season_all.setSelected(true);
        } else if ("ps17".equals(season)) {
            resetSeason();
            season_one.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            season_one.setSelected(true);
        } else if ("ss17".equals(season)) {
            resetSeason();
            season_two.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            season_two.setSelected(true);
        } else if ("pf17".equals(season)) {
            resetSeason();
            season_three.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            season_three.setSelected(true);
        } else if ("aw17".equals(season)) {
            resetSeason();
            season_four.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            season_four.setSelected(true);
        }
        // These branches match literal label strings, so a person choice is restored only if the
        // layout text that became the tag is identical.
        if ("全部".equals(person)) {
            resetPerson();
            person_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            person_all.setSelected(true);
        } else if ("男士".equals(person)) {
            resetPerson();
            person_man.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            person_man.setSelected(true);
        } else if ("女士".equals(person)) {
            resetPerson();
            person_women.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            person_women.setSelected(true);
        }
        // City restoration works the same way: the extra must equal one of these literals,
        // otherwise city_all stays highlighted.
        if ("全部".equals(city)) {
            resetCity();
            city_all.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            city_all.setSelected(true);
        } else if ("纽约".equals(city)) {
            resetCity();
            city_niuyue.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            city_niuyue.setSelected(true);
        } else if ("米兰".equals(city)) {
            resetCity();
            city_milan.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            city_milan.setSelected(true);
        } else if ("巴黎".equals(city)) {
            resetCity();
            city_bani.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            city_bani.setSelected(true);
        } else if ("伦敦".equals(city)) {
            resetCity();
            city_lundun.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            city_lundun.setSelected(true);
        }

    }

    /**
     * Puts every season button into the unselected look. The callers in initializeData then mark
     * the one matching button.
     */
    private void resetSeason() {
        season_all.setBackgroundResource(R.drawable.selector_show_sift);
        season_one.setBackgroundResource(R.drawable.selector_show_sift);
        season_two.setBackgroundResource(R.drawable.selector_show_sift);
        season_three.setBackgroundResource(R.drawable.selector_show_sift);
        season_four.setBackgroundResource(R.drawable.selector_show_sift);
        season_all.setSelected(false);
        season_one.setSelected(false);
        season_two.setSelected(false);
        season_three.setSelected(false);
        season_four.setSelected(false);
    }

    /**
     * Clears all three person buttons before initializeData marks the matching one.
     */
    private void resetPerson() {
        person_all.setBackgroundResource(R.drawable.selector_show_sift);
        person_man.setBackgroundResource(R.drawable.selector_show_sift);
        person_women.setBackgroundResource(R.drawable.selector_show_sift);
        person_all.setSelected(false);
        person_man.setSelected(false);
        person_women.setSelected(false);
    }

    /**
     * Clears all five city buttons before initializeData marks the matching one.
     */
    private void resetCity() {
        city_all.setBackgroundResource(R.drawable.selector_show_sift);
        city_niuyue.setBackgroundResource(R.drawable.selector_show_sift);
        city_milan.setBackgroundResource(R.drawable.selector_show_sift);
        city_bani.setBackgroundResource(R.drawable.selector_show_sift);
        city_lundun.setBackgroundResource(R.drawable.selector_show_sift);
        city_all.setSelected(false);
        city_niuyue.setSelected(false);
        city_milan.setSelected(false);
        city_bani.setSelected(false);
        city_lundun.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        // Request codes 3 and 4 must match the checks in onActivityResult, which is how the picked
        // brand or type comes back to this screen.
        if (R.id.lay_brand == view.getId()) {
            startActivityForResult(new Intent(ShowSiftActivity.this, BrandActivity.class), 3);
        } else if (R.id.lay_type == view.getId()) {
            startActivityForResult(new Intent(ShowSiftActivity.this, TypeActivity.class), 4);
        } else if (R.id.mDefineBtn == view.getId()) {
            // Packs the five fields into one JSON string under the extra value, with result code
            // 1. For example, picking only the second season button yields an object holding just
            // season ss17, because the null fields are dropped.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("season", season);
                jsonObject.put("person", person);
                jsonObject.put("city", city);
                jsonObject.put("brand", brand);
                jsonObject.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("value", jsonObject.toString());
            setResult(1, intent);
            finish();
        }

    }


    /**
     * Shared by all five season buttons. It clears the group, marks the clicked view and stores
     * its tag, which is null for season_all because that button was never tagged.
     */
    private View.OnClickListener seasonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            season_all.setBackgroundResource(R.drawable.selector_show_sift);
            season_one.setBackgroundResource(R.drawable.selector_show_sift);
            season_two.setBackgroundResource(R.drawable.selector_show_sift);
            season_three.setBackgroundResource(R.drawable.selector_show_sift);
            season_four.setBackgroundResource(R.drawable.selector_show_sift);

            season_all.setSelected(false);
            season_one.setSelected(false);
            season_two.setSelected(false);
            season_three.setSelected(false);
            season_four.setSelected(false);

            // The clicked view must be marked after the clearing steps; in the other order the
            // clicked button would be unmarked too.
            view.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            view.setSelected(true);
            season = (String) view.getTag();
        }
    };

    /**
     * Shared by the three person buttons, using the same clear-then-mark order. person_all has no
     * tag, so it stores null.
     */
    private View.OnClickListener personClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            person_all.setBackgroundResource(R.drawable.selector_show_sift);
            person_man.setBackgroundResource(R.drawable.selector_show_sift);
            person_women.setBackgroundResource(R.drawable.selector_show_sift);

            person_all.setSelected(false);
            person_man.setSelected(false);
            person_women.setSelected(false);

            view.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            view.setSelected(true);
            person = (String) view.getTag();
        }
    };

    /**
     * Shared by the five city buttons, using the same clear-then-mark order. city_all has no tag,
     * so it stores null.
     */
    private View.OnClickListener cityClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            city_all.setBackgroundResource(R.drawable.selector_show_sift);
            city_niuyue.setBackgroundResource(R.drawable.selector_show_sift);
            city_milan.setBackgroundResource(R.drawable.selector_show_sift);
            city_bani.setBackgroundResource(R.drawable.selector_show_sift);
            city_lundun.setBackgroundResource(R.drawable.selector_show_sift);

            city_all.setSelected(false);
            city_niuyue.setSelected(false);
            city_milan.setSelected(false);
            city_bani.setSelected(false);
            city_lundun.setSelected(false);

            view.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            view.setSelected(true);
            city = (String) view.getTag();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is taken. Backing out of a picker delivers RESULT_CANCELED, which
        // leaves both the label and the field unchanged.
        if (requestCode == 3 && resultCode == 1) {
            // The label and the field read the same value extra, so the screen shows exactly what
            // the confirm button will send.
            tv_brand.setText(data.getStringExtra("value"));
            brand = data.getStringExtra("value");
        } else if (requestCode == 4 && resultCode == 1) {
            tv_type.setText(data.getStringExtra("value"));
            type = data.getStringExtra("value");
        }

    }
}
