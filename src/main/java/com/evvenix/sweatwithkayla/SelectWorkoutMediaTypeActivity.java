/*
 * Lets the user pick between video and photo workout content in a two-row single-choice list, with
 * an optional background passed by the caller. startForResult builds the intent that carries that
 * background. onCreate binds the views and calls setupUi, which pre-checks the video row. On
 * confirm the checked row becomes a boolean stored in the global settings, and the activity
 * finishes with RESULT_OK.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Screen for choosing whether workouts show video or photo content
 */
public class SelectWorkoutMediaTypeActivity extends SweatActivity {

    /**
     * Intent key for a drawable resource id used as the root background.
     */
    public static final String EXTRA_BACKGROUND = "background";

    private static final boolean VIDEO_OPTION_FIRST = Boolean.parseBoolean("true");

    @BindView(R.id.workout_media_image)
    ImageView imageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.confirm_button)
    View confirmButton;

    @BindView(R.id.workout_media_root)
    View root;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_select_workout_media);
        ButterKnife.bind(this);
        setupUi();
    }

    private void setupUi() {
        // 0 is the default when no background was passed, and the layout's own background is then
        // kept.
        int background = getIntent().getIntExtra(EXTRA_BACKGROUND, 0);
        if (background > 0) {
            root.setBackgroundResource(background);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Tints the header image white, whatever colors its drawable has.
        imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        String[] modes = new String[] {
                getString(R.string.video_content),
                getString(R.string.photo_content)
        };

        listView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_single_choice, modes));

        // Pre-checks the video row, which is row 0 while VIDEO_OPTION_FIRST is true.
        listView.setItemChecked(VIDEO_OPTION_FIRST ? 0 : 1, true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // Leaving through the toolbar finishes without calling setResult, so the caller gets
            // the default RESULT_CANCELED.
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmClicked() {
        // getCheckedItemPosition returns -1 when no row is checked, and the confirm tap is then
        // ignored.
        int selected = listView.getCheckedItemPosition();
        if (selected >= 0) {
            // With VIDEO_OPTION_FIRST true, row 0 gives false XOR true, which is true (video), and
            // row 1 gives true XOR true, which is false (photo).
            boolean showVideo = (selected == 1) ^ VIDEO_OPTION_FIRST;
            setResult(RESULT_OK);
            finish();
            Global.getSetting().setShowVideo(showVideo);
        }
    }

    public static void startForResult(Activity activity, int requestCode,
                                      @DrawableRes int background) {
        Intent i = new Intent(activity, SelectWorkoutMediaTypeActivity.class);
        i.putExtra(EXTRA_BACKGROUND, background);
        activity.startActivityForResult(i, requestCode);
    }
}
