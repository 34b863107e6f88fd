/*
 * Loads one playlist's tracks through MusicService and lists them. When the user selects the
 * playlist, it is saved with GlobalMusic and handed, with those same tracks, to ActiveMusicPlayer.
 * The playlist, the mode and the popup flag come from the launching intent, and a missing playlist
 * closes the screen before anything loads. onRetry and showState switch between three views
 * (progress, content and retry). The tracks list is shared by the adapter and the select action,
 * and the select action does nothing while the list is empty. The change bar opens
 * MusicPopupActivity for a result, and an OK result from it is passed straight on to this screen's
 * caller.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.MusicTrackListItemBinding;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.entities.music.SweatTrack;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of one playlist, with the button that makes it the workout music. Mode 1 browses a
 * playlist from the picker; mode 2 shows the playlist already chosen, with a bar to change it.
 * Choosing the playlist starts it and finishes with RESULT_OK.
 */
public class PlaylistDetailActivity extends SweatActivity {

    /**
     * Key of the Parceler-wrapped SweatPlaylist; onCreate reads it back with Parcels.unwrap, so
     * callers must store Parcels.wrap output under it.
     */
    public static final String EXTRA_PLAYLIST = "extra_playlist";
    /**
     * When the extra is absent the mode falls back to MODE_BROWSE, which shows the back button and
     * hides the change bar.
     */
    public static final String EXTRA_PLAYLIST_MODE = "extra_playlist_mode";
    public static final int MODE_BROWSE = 1;
    public static final int MODE_SELECTED = 2;
    /**
     * onActivityResult reacts only to results that carry this request code.
     */
    private static final int REQUEST_CHANGE_PLAYLIST = 2202;

    @BindView(R.id.content)
    View content;
    @BindView(R.id.retry)
    View retry;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.back)
    AppCompatImageView backButton;
    @BindView(R.id.close)
    TextView closeButton;
    @BindView(R.id.track_list)
    RecyclerView trackListView;
    @BindView(R.id.playlist_header)
    View playlistHeader;
    @BindView(R.id.playlist_header_background)
    AppCompatImageView playlistHeaderBackground;
    @BindView(R.id.playlist_header_image)
    CardView playlistHeaderImage;
    @BindView(R.id.header_square_image)
    AppCompatImageView headerSquareImage;
    @BindView(R.id.playlist_select_button)
    TextView playlistSelectButton;
    @BindView(R.id.playlist_change_bar)
    View playlistChangeBar;
    @BindView(R.id.playlist_icon)
    AppCompatImageView playlistIcon;
    @BindView(R.id.playlist_title)
    TextView playlistTitle;
    @BindView(R.id.playlist_creator)
    TextView playlistCreator;

    /**
     * Checked for null straight after unwrapping, and the screen finishes if so, so every later
     * method can use it.
     */
    private SweatPlaylist playlist;
    private int mode;
    private boolean showAsPopup;
    /**
     * Filled only by a successful load and refilled in place, so the adapter, which reads this
     * same list, stays in step after notifyDataSetChanged.
     */
    private final List<SweatTrack> tracks = new ArrayList<>();
    private final TrackAdapter adapter = new TrackAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_detail_activity);
        ButterKnife.bind(this);
        playlist = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PLAYLIST));
        mode = getIntent().getIntExtra(EXTRA_PLAYLIST_MODE, MODE_BROWSE);
        showAsPopup = getIntent().getBooleanExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, false);
        // Checked after the extras are read but before any view is filled, so a missing playlist
        // closes the screen without starting a load.
        if (playlist == null) {
            finish();
            return;
        }
        // Example: browse mode in a popup shows both back and close, while selected mode outside a
        // popup shows neither and leaves only the change bar.
        backButton.setVisibility(mode == MODE_BROWSE ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(showAsPopup ? View.VISIBLE : View.GONE);
        playlistChangeBar.setVisibility(mode == MODE_SELECTED ? View.VISIBLE : View.GONE);
        playlistSelectButton.setText(mode == MODE_SELECTED ? R.string.music_playlist_selected : R.string.music_use_playlist);
        playlistTitle.setText(playlist.title);
        playlistCreator.setVisibility(View.GONE);
        Images.loadImage(playlist.image, headerSquareImage);
        Images.loadImage(playlist.image, playlistHeaderBackground);
        playlistIcon.setImageResource(R.drawable.workout_no_music);
        // The cardio flag of this screen's own intent and the popup flag are forwarded unchanged
        // to the picker.
        playlistChangeBar.setOnClickListener(v -> startActivityForResult(new android.content.Intent(this, MusicPopupActivity.class)
                .putExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, showAsPopup)
                .putExtra(MusicPopupActivity.EXTRA_CARDIO, getIntent().getBooleanExtra(MusicPopupActivity.EXTRA_CARDIO, false)), REQUEST_CHANGE_PLAYLIST));

        trackListView.setLayoutManager(new LinearLayoutManager(this));
        trackListView.setAdapter(adapter);
        // The first load uses the same path as the retry button, so the screen starts in the
        // progress state.
        onRetry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another playlist was chosen from here, so this one is done with.
        if (requestCode == REQUEST_CHANGE_PLAYLIST && resultCode == RESULT_OK) {
            // The caller receives the same outcome as when this playlist itself is chosen.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.retry_button)
    public void onRetry() {
        showState(progress);
        // The callback can arrive after the user has left, so both branches check isFinishing
        // before touching views.
        MusicService.getService().loadTracks(playlist, new MusicService.ResultCallback<List<SweatTrack>>() {
            @Override
            public void onResult(List<SweatTrack> result) {
                if (isFinishing()) {
                    return;
                }
                tracks.clear();
                tracks.addAll(result);
                adapter.notifyDataSetChanged();
                // A playlist with no tracks loads without error but leaves the select button
                // disabled; onPlaylistSelect also guards this case.
                playlistSelectButton.setEnabled(!tracks.isEmpty());
                showState(content);
            }

            @Override
            public void onError() {
                if (!isFinishing()) {
                    showState(retry);
                }
            }
        });
    }

    /**
     * Exactly one state is shown. Passing content shows the content and the track list, while
     * progress or retry hides both; the retry button is found by id because it is not a bound
     * field.
     */
    private void showState(View visible) {
        content.setVisibility(visible == content ? View.VISIBLE : View.GONE);
        trackListView.setVisibility(visible == content ? View.VISIBLE : View.GONE);
        progress.setVisibility(visible == progress ? View.VISIBLE : View.GONE);
        retry.setVisibility(visible == retry ? View.VISIBLE : View.GONE);
        findViewById(R.id.retry_button).setVisibility(visible == retry ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes this the workout playlist and starts it.
     */
    @OnClick(R.id.playlist_select_button)
    public void onPlaylistSelect() {
        // Also covers taps made before the first load has filled the list.
        if (tracks.isEmpty()) {
            return;
        }
        // The saved choice and the player both get this playlist object and the tracks already
        // loaded, with no second load.
        GlobalMusic.saveSelectPlaylist(playlist);
        ActiveMusicPlayer.getInstance().play(playlist, tracks);
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.back)
    public void onBack() {
        // Back and close both report RESULT_CANCELED, so a waiting caller treats them alike.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.close)
    public void onClose() {
        setResult(RESULT_CANCELED);
        finish();
        if (showAsPopup) {
            // Replaces the exit animation of the finish just requested; this is only done when the
            // screen is shown as a popup.
            overridePendingTransition(R.anim.stay, R.anim.push_down_out);
        }
    }

    private class TrackAdapter extends RecyclerView.Adapter<TrackHolder> {

        @NonNull
        @Override
        public TrackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TrackHolder(MusicTrackListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TrackHolder holder, int position) {
            // Position indexes the shared tracks list, which getItemCount also measures, so both
            // change together on reload.
            SweatTrack track = tracks.get(position);
            holder.binding.trackTitle.setText(track.title);
            holder.binding.trackArtist.setText(track.artist);
            Images.loadImage(playlist.image, holder.binding.trackImage);
        }

        @Override
        public int getItemCount() {
            return tracks.size();
        }
    }

    private static class TrackHolder extends RecyclerView.ViewHolder {
        final MusicTrackListItemBinding binding;

        TrackHolder(MusicTrackListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
