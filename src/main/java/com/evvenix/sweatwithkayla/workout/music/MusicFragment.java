/*
 * Lists the user's playlists and moves between four states through showState: list, progress,
 * connect offer and retry offer. retry() is the single entry point. It is called from
 * onViewCreated, from the retry button and by MusicPopupActivity after an account connects. The
 * unbinder doubles as a "view exists" flag, so late callbacks do nothing once the view is gone. A
 * tapped playlist opens a detail screen for a result that goes to the host activity.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.MusicTrackListItemBinding;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Spotify playlists. Without a connected account it offers to connect one; a failed
 * load offers a retry. Tapping a playlist opens its tracks (PlaylistDetailActivity).
 */
public class MusicFragment extends BaseFragment {

    @BindView(R.id.playlists)
    RecyclerView playlistsView;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.progress_indicator)
    View progressIndicator;
    @BindView(R.id.connection)
    View connection;
    @BindView(R.id.retry)
    View retry;

    /**
     * Non-null only between onCreateView and onDestroyView. Every view-touching method checks it
     * first.
     */
    private Unbinder unbinder;
    /**
     * Backs the adapter; each successful load replaces its whole content.
     */
    private final List<SweatPlaylist> playlists = new ArrayList<>();
    private final PlaylistAdapter adapter = new PlaylistAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        playlistsView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        playlistsView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts whenever the view is created, including after the view is rebuilt.
        retry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulled after unbinding so that playlist or connect callbacks arriving later return
            // early.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Opens Spotify's authorisation page; the activity picks up the answer.
     */
    @OnClick(R.id.connect)
    public void connect() {
        // If the client id resource is empty, only an unknown-error toast is shown and no browser
        // is opened.
        String clientId = getString(R.string.spotify_client_id);
        if (TextUtils.isEmpty(clientId)) {
            Toast.makeText(requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, MusicService.getService()
                .getAuthorizationUri(clientId, getString(R.string.spotify_redirect_uri))));
    }

    /**
     * Loads the playlists again, or shows the connect offer when no account is connected.
     */
    @OnClick(R.id.retry_button)
    public void retry() {
        // Called from outside too, for example after connecting, when this fragment may have no
        // view.
        if (unbinder == null) {
            return;
        }
        // A logged-out service goes straight to the connect offer without a network load.
        if (MusicService.getService().isLoggedOut()) {
            showState(connection);
            return;
        }
        showLoading();
        MusicService.getService().loadPlaylists(new MusicService.ResultCallback<List<SweatPlaylist>>() {
            @Override
            public void onResult(List<SweatPlaylist> result) {
                // The load may finish after the view has been destroyed; its result is then
                // dropped.
                if (unbinder == null) {
                    return;
                }
                playlists.clear();
                playlists.addAll(result);
                adapter.notifyDataSetChanged();
                showState(playlistsView);
                // An empty result still shows the (empty) list and adds a toast explaining it.
                if (result.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.music_no_playlists, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                showRetry();
            }
        });
    }

    /**
     * Package-private so MusicPopupActivity can show progress while it connects; without a view it
     * does nothing.
     */
    void showLoading() {
        if (unbinder != null) {
            showState(progressIndicator);
        }
    }

    void showRetry() {
        if (unbinder != null) {
            showState(retry);
        }
    }

    /**
     * Shows one of the list, the progress indicator, the connect offer and the retry offer.
     */
    private void showState(View visible) {
        // The progress container and its indicator both follow progressIndicator. The connect and
        // retry buttons are looked up in the root view and follow the connection and retry states.
        // For example, showState(connection) leaves only the connection view and its connect
        // button visible.
        playlistsView.setVisibility(visible == playlistsView ? View.VISIBLE : View.GONE);
        progressIndicator.setVisibility(visible == progressIndicator ? View.VISIBLE : View.GONE);
        progress.setVisibility(visible == progressIndicator ? View.VISIBLE : View.GONE);
        connection.setVisibility(visible == connection ? View.VISIBLE : View.GONE);
        View root = getView();
        if (root != null) {
            root.findViewById(R.id.connect).setVisibility(visible == connection ? View.VISIBLE : View.GONE);
            root.findViewById(R.id.retry_button).setVisibility(visible == retry ? View.VISIBLE : View.GONE);
        }
        retry.setVisibility(visible == retry ? View.VISIBLE : View.GONE);
    }

    private void openPlaylist(SweatPlaylist playlist) {
        if (getActivity() == null) {
            return;
        }
        // The popup and cardio flags are copied from the host activity's intent so the detail
        // screen runs in the same mode. The request goes through the activity, so its
        // onActivityResult receives REQUEST_PLAYLIST.
        Intent source = getActivity().getIntent();
        getActivity().startActivityForResult(new Intent(getActivity(), PlaylistDetailActivity.class)
                        .putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, Parcels.wrap(playlist))
                        .putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST_MODE, PlaylistDetailActivity.MODE_BROWSE)
                        .putExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, source.getBooleanExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, false))
                        .putExtra(MusicPopupActivity.EXTRA_CARDIO, source.getBooleanExtra(MusicPopupActivity.EXTRA_CARDIO, false)),
                MusicPopupActivity.REQUEST_PLAYLIST);
    }

    private class PlaylistAdapter extends RecyclerView.Adapter<PlaylistHolder> {

        @NonNull
        @Override
        public PlaylistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlaylistHolder(MusicTrackListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlaylistHolder holder, int position) {
            // The artist line is hidden because each row shows a playlist, not a track. The click
            // listener captures this row's playlist.
            SweatPlaylist playlist = playlists.get(position);
            holder.binding.trackTitle.setText(playlist.title);
            holder.binding.trackArtist.setVisibility(View.GONE);
            Images.loadImage(playlist.image, holder.binding.trackImage);
            holder.itemView.setOnClickListener(v -> openPlaylist(playlist));
        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }
    }

    /**
     * Static so it holds no reference to the fragment; it only keeps the row binding.
     */
    private static class PlaylistHolder extends RecyclerView.ViewHolder {
        final MusicTrackListItemBinding binding;

        PlaylistHolder(MusicTrackListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
