/*
 * Shows a short swipeable tour of workout content, driven by an "argument" Bundle whose int "type"
 * selects the background, the number of pages and each page's text. The Bundle arrives through
 * start(), survives recreation via onSaveInstanceState, and is copied into every page fragment.
 * The inner adapter builds one WorkoutVideoContentTourFragment per page. Two dot views track the
 * selected page when the tour has two pages and are hidden when it has one.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.fragment.WorkoutVideoContentTourFragment;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class VideoContentTourActivity extends AppCompatActivity {
    /**
     * Launch Bundle; onCreate needs it non-null, since it reads "type" from it unconditionally.
     */
    private Bundle mArgument;
    /**
     * Type value from the Bundle; it drives the background, page count, page text and dot
     * visibility.
     */
    private int mWorkoutType;
    @BindView(R.id.workout_intro_carousel)
    protected SlowViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;
    @BindView(R.id.videocontent_background)
    protected ImageView mBackground;
    @BindView(R.id.workout_intro_icon)
    protected ImageView mIcon;
    @BindView(R.id.video_intro_dot1)
    protected TextView mDot1;
    @BindView(R.id.video_intro_dot2)
    protected TextView mDot2;
    public static void start(Activity activity, Bundle argument)
    {
        // A null activity is ignored rather than launched from.
        if (activity == null)
        {
            return;
        }
        activity.startActivity(new Intent(activity, VideoContentTourActivity.class).putExtra("argument", argument));
        // Slides the tour up from below while the calling screen stays in place.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    /**
     * Called before the fields are bound, with an empty title.
     */
    private void initSystemUI(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.video_intro_app_bar);
        setSupportActionBar(toolbar);
        setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Together with the transparent status bar, lets content draw under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the tour; the returned result still comes from super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore it from state instead of the intent.
        outState.putBundle("argument", mArgument);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocontent_tour);
        initSystemUI("");
        if (savedInstanceState != null) {
            mArgument = savedInstanceState.getBundle("argument");
        } else {
            mArgument = getIntent().getBundleExtra("argument");
        }
        // Reads "type" from the Bundle, which gives 0 if the key is absent.
        mWorkoutType = mArgument.getInt("type");
        // ButterKnife fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
        mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Types 21 and 22 share a background; type 1 and any unlisted type use the same one.
        switch (mWorkoutType) {
            case 9:
                mBackground.setImageResource(R.drawable.challenge_video_back);
                break;
            case 21:
                mBackground.setImageResource(R.drawable.cardio_video_back);
                break;
            case 22:
                mBackground.setImageResource(R.drawable.cardio_video_back);
                break;
            case 1:
                mBackground.setImageResource(R.drawable.resistance_video_back);
                break;
            case 3:
                mBackground.setImageResource(R.drawable.recovery_video_back);
                break;
            default:
                mBackground.setImageResource(R.drawable.resistance_video_back);
                break;
        }
        mPager = (SlowViewPager) findViewById(R.id.workout_intro_carousel);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps the two glyphs so dot 1 marks page 0 and dot 2 marks page 1.
                if (position == 0) {
                    mDot1.setText("\uf111");
                    mDot2.setText("\uf10c");
                } else {
                    mDot1.setText("\uf10c");
                    mDot2.setText("\uf111");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Mirrors getCount: one page hides the dots, two pages start with dot 1 marked; unlisted
        // types change nothing here.
        switch (mWorkoutType) {
            case 1:
            case 3:
                if (Global.ifContentChosen(this)) {
                    mDot1.setVisibility(View.GONE);
                    mDot2.setVisibility(View.GONE);
                } else {
                    mDot1.setText("\uf111");
                    mDot2.setText("\uf10c");
                }
                break;
            case 9:
            case 21:
            case 22:
                mDot1.setVisibility(View.GONE);
                mDot2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a fresh fragment per page, passing the tour Bundle plus the page's type, title,
     * content, index and whether it is the last page.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new WorkoutVideoContentTourFragment();
            Bundle arg = new Bundle();
            arg.putBundle("argument", mArgument);
            // Page 0 gets fragment_type 1 and later pages get 21.
            switch (position) {
                case 0:
                    arg.putInt("fragment_type", 1);
                    break;
                case 1:
                    arg.putInt("fragment_type", 21);
                    break;
                case 2:
                    arg.putInt("fragment_type", 21);
                    break;
            }
            // Only types 1 and 3 vary text by page; type 9 forces fragment_type 21 and sets no
            // title or content. Example: type 1 with content not chosen gives page 0 the
            // about-resistance text and page 1 the video text, with is_last_page true on page 1.
            switch (mWorkoutType) {
                case 1:
                    if (position == 0) {
                        arg.putString("fragment_title", getString(R.string.about_resistance));
                        arg.putString("fragment_content", getString(R.string.about_resistance_body));
                    } else if (position == 1) {
                        arg.putString("fragment_title", getString(R.string.exercise_with_video));
                        arg.putString("fragment_content", getString(R.string.exercise_with_video_body));
                    }
                    break;
                case 3:
                    if (position == 0) {
                        arg.putString("fragment_title", getString(R.string.about_recovery));
                        arg.putString("fragment_content", getString(R.string.about_recovery_body));
                    } else if (position == 1) {
                        arg.putString("fragment_title", getString(R.string.exercise_with_video));
                        arg.putString("fragment_content", getString(R.string.exercise_with_video_body));
                    }
                    break;
                case 9:
                    arg.putInt("fragment_type", 21);
                    break;
                case 21:
                    arg.putString("fragment_title", getString(R.string.about_liss));
                    arg.putString("fragment_content", getString(R.string.about_liss_body));
                    break;
                case 22:
                    arg.putString("fragment_title", getString(R.string.about_hiit));
                    arg.putString("fragment_content", getString(R.string.about_hiit_body));
                    break;
            }
            arg.putInt("challenge_fragment_number", position);
            // Relies on getCount, so a one-page tour marks page 0 as last.
            arg.putBoolean("is_last_page", position == getCount() - 1);
            fragment.setArguments(arg);
            return fragment;
        }

        @Override
        public int getCount() {
            // Types 1 and 3 get two pages unless Global reports content already chosen; 9, 21 and
            // 22 get one; any other type gets zero pages.
            int number = 0;
            switch (mWorkoutType) {
                case 1:
                case 3:
                    if (Global.ifContentChosen(VideoContentTourActivity.this)) {
                        number = 1;
                    } else {
                        number = 2;
                    }
                    break;
                case 9:
                case 21:
                case 22:
                    number = 1;
                    break;
            }
            return number;
        }
    }
}
