/*
 * Displays step-by-step instructions for one exercise from the workout held in Global, selected by
 * the "cooldown", "circuit" and "exercise" intent extras. onCreate resolves the exercise and a
 * colour pair from the workout's category and finishes at once if none matches. It then styles the
 * toolbar, tabs, arrows and text. A DashboardCarousel fed by mAdapter shows one image per step,
 * and its select listener writes the matching step text and toggles a scroll shadow. The
 * isStandard flag, flipped by the two tabs, decides whether both the adapter and the listener read
 * the regular step list or the alternative one.
 */
package com.evvenix.sweatwithkayla;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.Step;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.ui.widget.CarouselAdapter;
import com.evvenix.sweatwithkayla.ui.widget.DashboardCarousel;
import com.evvenix.sweatwithkayla.utils.ColorPalette;
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.util.ArrayList;

public class ResistanceInstructionActivity extends SweatActivity {

    /**
     * Darker shade, used for the status bar.
     */
    private int mSelectColor;
    /**
     * Base shade, used for the toolbar, tabs, arrows and text.
     */
    private int mColor;
    private TextView mContent;
    private ImageView mShadow;
    private boolean mCooldown;
    private DashboardCarousel carousel;
    /**
     * True until the second tab is chosen. mAdapter and the select listener both read it, so they
     * always index the same step list.
     */
    private boolean isStandard = true;
    private TextView name;
    private TextView left;
    private TextView right;
    private Exercise mExercise;

    @Override
    protected String getActivityName() {
        return "ViewedExercise";
    }


    @Override
    public void onBackPressed() {
        // Result code 1 is set before super so the caller receives it when this screen closes.
        setResult(1);
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The isFinishing guard keeps repeated up-arrow taps during closing from setting
                // the result and finishing again.
                if (!isFinishing()) {
                    setResult(1);
                    finish();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    /**
     * Reads mColor and mSelectColor, so it must run after onCreate has chosen the exercise and its
     * colours.
     */
    private void initSystemUI() {
        Toolbar tb = (Toolbar) findViewById(R.id.instruction_app_bar);
        setSupportActionBar(tb);
        setTitle(getString(R.string.back));
        tb.setTitleTextColor(Color.WHITE);
        tb.setBackgroundColor(mColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setStatusBarColor(mSelectColor);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Tabs appear only when the exercise has a non-empty alternative step list, and the first tab
     * starts selected. Selecting a tab swaps the heading and sets the adapter again, so the
     * carousel is rebuilt from the other list. The listener reads name and carousel at click time;
     * onCreate assigns both later.
     */
    private void initTab() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.instruction_tab_bar);
        if (mExercise.getAlternative_exercise_steps() != null &&
            !mExercise.getAlternative_exercise_steps().isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.standard)), true);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.alternative)), false);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        isStandard = true;
                        name.setText(mExercise.getName());
                    } else {
                        isStandard = false;
                        name.setText(mExercise.getAlternative_exercise_name());
                    }
                    carousel.setAdapter(mAdapter);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab){}

                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // The background is tinted whether the tabs are shown or hidden.
        tabLayout.setBackgroundColor(mColor);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCooldown = getIntent().getBooleanExtra("cooldown", false);
        Workout w = Global.getWork();
        int circuit = getIntent().getIntExtra("circuit", 0);
        setContentView(R.layout.activity_instruction);
        int exercise = getIntent().getIntExtra("exercise", 0);
        // Cooldown checks the exercise index against the first cooldown circuit; other workouts
        // choose by category. Category 1 uses circuit 0 or 1 with separate colours, while 9 and 2
        // or 4 always use circuit 0, whatever the circuit extra says. For example, category 1 with
        // circuit 2, or no workout at all, leaves mExercise null.
        if (mCooldown) {
            mSelectColor = mColor = ColorPalette.getCooldownBaseColor(this);
            if (w != null && exercise < w.getCooldown().get(0).getExercises().size()) {
                mExercise = w.getCooldown().get(0).getExercises().get(exercise);
            }
        } else if (w != null) {
            int id = w.getCategory_id();
            if (id == 1) {
                if (circuit == 0) {
                    mSelectColor = getResources().getColor(R.color.resistance_dark_color);
                    mColor = getResources().getColor(R.color.resistance_base_color);
                    mExercise = w.getCircuits().get(0).getExercises().get(exercise);
                } else if (circuit == 1) {
                    mSelectColor = getResources().getColor(R.color.dark_blue);
                    mColor = getResources().getColor(R.color.light_blue);
                    mExercise = w.getCircuits().get(1).getExercises().get(exercise);
                }
            } else if (id == 9) {
                mSelectColor = getResources().getColor(R.color.challenge_dark_color);
                mColor = getResources().getColor(R.color.challenge_base_color);
                mExercise = w.getCircuits().get(0).getExercises().get(exercise);
            } else if (id == 2 ||
                       id == 4){
                mSelectColor = getResources().getColor(R.color.recovery_dark_color);
                mColor = getResources().getColor(R.color.recovery_base_color);
                mExercise = w.getCircuits().get(0).getExercises().get(exercise);
            }
        }
        // Without an exercise the screen closes before any view setup, which would otherwise
        // dereference it.
        if (mExercise == null) {
            finish();
            return;
        }
        initSystemUI();
        initTab();
        // Both arrow listeners read carousel when clicked, after it has been assigned below.
        left = (TextView) findViewById(R.id.instruction_left);
        left.setTypeface(FontUtils.getFontAwesome(this));
        left.setTextColor(mColor);
        left.setText("\uf104");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carousel.moveRight();
            }
        });
        right = (TextView) findViewById(R.id.instruction_right);
        right.setTypeface(FontUtils.getFontAwesome(this));
        right.setTextColor(mColor);
        right.setText("\uf105");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carousel.moveLeft();
            }
        });
        name = (TextView) findViewById(R.id.instruction_name);
        name.setTypeface(FontUtils.getBebasNeueBold(this));
        name.setTextColor(mColor);
        name.setText(mExercise.getName());
        mContent = (TextView) findViewById(R.id.instruction_content);
        mContent.setTypeface(FontUtils.getOpenSansLight(this));
        mContent.setTextColor(mColor);
        // mAdapter's getCount toggles left and right, so both are assigned above before the
        // adapter is attached.
        carousel = (DashboardCarousel) findViewById(R.id.instruction_img);
        carousel.setAdapter(mAdapter);
        carousel.setOnSelectListener(new DashboardCarousel.OnSelectListener() {
            @Override
            public void onSelect(int position, View v) {
                String body;
                // The position is taken to be within the list that isStandard selects, which is
                // the same list whose size getCount reported.
                if (isStandard) {
                    Step s = mExercise.getSteps().get(position);
                    body = s.getBody();
                } else {
                    Step s = mExercise.getAlternative_exercise_steps().get(position);
                    body = s.getBody();
                }
                // For position 0 the prefix is the steps label followed by " 1 • ". The light span
                // runs from the prefix length to the prefix length plus the body length, which
                // covers the whole body.
                String num = getString(R.string.steps) + " " + (position + 1) + " \u2022 ";
                SpannableStringBuilder ss = new SpannableStringBuilder(num + body);
                // With num of length 9 and a 20-char body, the bold span covers 0–8 and the light
                // span covers 9–29.
                ss.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansBold(ResistanceInstructionActivity.this)),
                        0, num.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansLight(ResistanceInstructionActivity.this)),
                        num.length(), num.length() + body.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mContent.setText(ss);
                // Measuring the text at its current width with an unspecified height gives its
                // full height. For example, with a 400 px scroll view, 520 px of text gives −120,
                // so the shadow shows, while 300 px keeps it invisible.
                ScrollView sv = (ScrollView) findViewById(R.id.instruction_scroll);
                int viewHeight = sv.getMeasuredHeight();
                int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(mContent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                mContent.measure(widthSpec, freeSpec);
                int contentHeight = mContent.getMeasuredHeight();
                if ((viewHeight - contentHeight) < 0) {
                    mShadow.setVisibility(View.VISIBLE);
                } else {
                    mShadow.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The select listener reads mShadow when it fires, so a selection must not arrive before
        // this assignment.
        mShadow = (ImageView)findViewById(R.id.instruction_shadow);
    }

    /**
     * A circuit of -1 means the first cooldown circuit. The result is null when there is no
     * workout, the cooldown list is empty, or either index is out of range.
     */
    private Exercise getExercise(int circuit, int exercise) {
        Exercise ex = null;
        Workout w = Global.getWork();
        if (w != null) {
            if (circuit == -1) {
                ArrayList<Circuit> list = w.getCooldown();
                if (list.size() >= 1) {
                    Circuit c = list.get(0);
                    if (exercise < c.getExercises().size() && exercise >= 0) {
                        ex = c.getExercises().get(exercise);
                    }
                }
            } else if (circuit < w.getCircuits().size() && circuit >= 0) {
                Circuit c = w.getCircuits().get(circuit);
                if (exercise < c.getExercises().size() && exercise >= 0) {
                    ex = c.getExercises().get(exercise);
                }
            }
        }
        return ex;
    }


    /**
     * Built as a field initializer, but its methods read mExercise, left and right, which are set
     * only in onCreate before the carousel receives this adapter.
     */
    private CarouselAdapter mAdapter = new CarouselAdapter() {

        @Override
        public int getCount() {
            int count;
            if (isStandard) {
                count = mExercise.getSteps().size();
            } else {
                count = mExercise.getAlternative_exercise_steps().size();
            }
            // One step hides both arrows and several show them; a count of 0 leaves their
            // visibility as it was.
            if (count == 1) {
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
            } else if (count > 1) {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
            }
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imgView;
            // A recycled view is reused, and only a new one gets full-size layout parameters and
            // FIT_CENTER scaling.
            if (convertView == null) {
                imgView = new ImageView(ResistanceInstructionActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            else
                imgView = (ImageView) convertView;
            String url;
            if (isStandard) {
                Step s = mExercise.getSteps().get(position);
                url = s.getImage();
            } else {
                Step s = mExercise.getAlternative_exercise_steps().get(position);
                url = s.getImage();
            }
            // Glide loads the step image asynchronously into the view.
            Glide.with(ResistanceInstructionActivity.this).load(url).into(imgView);
            return imgView;
        }
    };

}
