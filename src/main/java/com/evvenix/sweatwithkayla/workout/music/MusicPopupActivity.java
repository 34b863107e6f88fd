/*
 * Hosts MusicFragment in a container added at runtime and turns an authorisation redirect into a
 * connected account. handleAuthorization runs on both onCreate and onNewIntent. It reads the
 * "code" query parameter, shows the fragment's progress and connects through MusicService. It then
 * has the fragment reload on success or offer a retry on error. The back button, the close button,
 * back presses and navigation all pass through close().
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * The music picker of the workout screens: connects the user's Spotify account and lists its
 * playlists (MusicFragment). Picking a playlist finishes with RESULT_OK; closing finishes with
 * RESULT_CANCELED.
 * <p>
 * Extras: "show_as_popup" slides it up over a running workout (closed with "close" rather than
 * "back"), "cardio" marks a cardio workout, "in_workout_overview" an overview.
 */
public class MusicPopupActivity extends SweatActivity {

    public static final String EXTRA_SHOW_AS_POPUP = "show_as_popup";
    public static final String EXTRA_CARDIO = "cardio";
    public static final String EXTRA_IN_WORKOUT_OVERVIEW = "in_workout_overview";
    /**
     * Passed by MusicFragment.openPlaylist and matched in onActivityResult.
     */
    static final int REQUEST_PLAYLIST = 2201;

    @BindView(R.id.back)
    View back;
    @BindView(R.id.close)
    View close;
    @BindView(R.id.title)
    SweatTextView title;

    private boolean showAsPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_popup_activity);
        ButterKnife.bind(this);
        showAsPopup = getIntent().getBooleanExtra(EXTRA_SHOW_AS_POPUP, false);
        // Exactly one of back and close is visible, depending on the popup flag.
        back.setVisibility(showAsPopup ? View.GONE : View.VISIBLE);
        close.setVisibility(showAsPopup ? View.VISIBLE : View.GONE);
        title.setText(R.string.select_playlist);

        // The container is added to the title's parent with height 0 and weight 1, so it takes the
        // space left below the title.
        ViewGroup root = (ViewGroup) title.getParent();
        FrameLayout container = new FrameLayout(this);
        // The id is set on every creation, because a fragment restored after recreation reattaches
        // to a container with this id.
        container.setId(R.id.music_fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // A new fragment is added only on first creation. commitNow adds it immediately, so
        // getMusicFragment can already find it in handleAuthorization below.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.music_fragment_container, new MusicFragment())
                    .commitNow();
        }
        handleAuthorization(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleAuthorization(intent);
    }

    /**
     * Spotify returns here with the authorisation code once the user has allowed access.
     */
    private void handleAuthorization(Intent intent) {
        Uri data = intent.getData();
        // Intents without data, or without a "code" parameter, are ignored. This covers every
        // normal launch.
        String code = data == null ? null : data.getQueryParameter("code");
        if (code == null) {
            return;
        }
        MusicFragment fragment = getMusicFragment();
        if (fragment != null) {
            // Progress is shown while the code is exchanged; the fragment may be absent, hence the
            // null checks.
            fragment.showLoading();
        }
        MusicService.getService().connect(code, new MusicService.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                MusicFragment musicFragment = getMusicFragment();
                if (musicFragment != null) {
                    // The Boolean result is not inspected; retry itself checks the login state and
                    // shows either the list or the connect offer.
                    musicFragment.retry();
                }
            }

            @Override
            public void onError() {
                MusicFragment musicFragment = getMusicFragment();
                if (musicFragment != null) {
                    musicFragment.showRetry();
                }
            }
        });
    }

    /**
     * Null when no fragment sits in the container.
     */
    private MusicFragment getMusicFragment() {
        return (MusicFragment) getSupportFragmentManager().findFragmentById(R.id.music_fragment_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A playlist picked on the detail screen ends the picker too.
        if (requestCode == REQUEST_PLAYLIST && resultCode == RESULT_OK) {
            // A cancelled or failed detail screen leaves the picker open; only RESULT_OK is passed
            // on.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.back, R.id.close})
    public void close() {
        // The result is set before finish. The slide-down animation is applied after finish and
        // only in popup mode.
        setResult(RESULT_CANCELED);
        finish();
        if (showAsPopup) {
            overridePendingTransition(R.anim.stay, R.anim.push_down_out);
        }
    }

    /**
     * Navigation and back presses both route to close, so every exit other than a picked playlist
     * returns RESULT_CANCELED.
     */
    public void onNavigationClicked() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
