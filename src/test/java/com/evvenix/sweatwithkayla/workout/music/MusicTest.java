/*
 * Tests workout music from connecting the account to a playlist playing. The first test goes
 * through the screens: the picker opens the sign-in page from the stubs package, the page's result
 * comes back to the picker as a new intent, and a playlist row opens its detail screen, which
 * starts playback. The other tests call MusicService directly. Each result is passed through the
 * callback helper into an AtomicReference, which until polls, and the reference is cleared before
 * it is reused. ActiveMusicPlayer is a single shared instance, so music is stopped after every
 * test, and no test sees another's player state.
 */
package com.evvenix.sweatwithkayla.workout.music;

import static com.evvenix.sweatwithkayla.MemberServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.DeviceMusic;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.entities.music.SweatTrack;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.music.PlayerState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.spotify.SpotifySignInActivity;

/** Workout music: the picker a workout's music button opens, from connecting the account to the playlist playing. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Before
    public void setUp() {
        DeviceMusic.install();
    }

    @After
    public void stopMusic() {
        ActiveMusicPlayer.stopMusic();
    }

    @Test
    public void aPlaylistPickedAfterConnectingPlaysAndTheMusicButtonShowsIt() {
        // Built through a controller so that the sign-in result can later be handed to this same
        // picker instance with newIntent. The popup extra is set to true.
        ActivityController<MusicPopupActivity> picker = Robolectric.buildActivity(MusicPopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicPopupActivity.class).putExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, true)).setup();
        picker.get().findViewById(R.id.connect).performClick();
        Intent signIn = shadowOf(picker.get()).getNextStartedActivity();
        // Resolves the sign-in intent through the package manager, so the check holds even if the
        // intent names no component.
        assertEquals(SpotifySignInActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(signIn, 0).activityInfo.name);

        Activity page = Robolectric.buildActivity(SpotifySignInActivity.class, signIn).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        until(page::isFinishing);
        // Delivers the intent the sign-in page started to the existing picker through onNewIntent,
        // instead of building a second picker.
        picker.newIntent(shadowOf(page).getNextStartedActivity());

        RecyclerView playlists = picker.get().findViewById(R.id.playlists);
        until(() -> playlists.getAdapter().getItemCount() == 2);
        // The list needs an exact 1080×1920 measure and layout before view holders exist. Without
        // them, findViewHolderForAdapterPosition gives null.
        playlists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        playlists.layout(0, 0, 1080, 1920);
        playlists.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        PlaylistDetailActivity detail = Robolectric.buildActivity(PlaylistDetailActivity.class, open).setup().get();
        RecyclerView tracks = detail.findViewById(R.id.track_list);
        until(() -> tracks.getAdapter().getItemCount() == 3);
        detail.findViewById(R.id.playlist_select_button).performClick();
        until(() -> ActiveMusicPlayer.getInstance().getPlayerState().code == PlayerState.STATE_PLAYING);

        // Returns the detail screen's result code to the picker as the answer to the request that
        // opened it. The picker must then set RESULT_OK.
        shadowOf(picker.get()).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        assertEquals("Run Beats", GlobalMusic.getSelectedPlaylist().title);
        // A new music button, built after the selection, must show the title of the playlist
        // stored in GlobalMusic.
        MusicButton button = new MusicButton(picker.get());
        assertEquals("Run Beats", ((TextView) button.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTracksWithoutAPreviewAreLeftOut() throws Exception {
        connect();

        // Overwrites the token stored after connecting. Loading playlists then only succeeds if
        // the token is renewed, and the assertion below checks that the stored token changed.
        Global.setSpotifyAccessToken("expired");
        AtomicReference<Object> result = new AtomicReference<>();
        MusicService.getService().loadPlaylists(callback(result));
        until(() -> result.get() != null);
        List<SweatPlaylist> playlists = (List<SweatPlaylist>) result.get();
        assertEquals("Easy Walk", playlists.get(1).title);
        assertNotEquals("expired", Global.getSpotifyAccessToken());

        // Cleared before reuse. Otherwise until would see the playlist list still held and end at
        // once, before the tracks arrive.
        result.set(null);
        MusicService.getService().loadTracks(playlists.get(1), callback(result));
        until(() -> result.get() != null);
        // Exactly one of the second playlist's tracks comes back, which leaves out tracks without
        // a preview.
        assertEquals(1, ((List<?>) result.get()).size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void musicPausedForAVoiceCueAndThenStoppedForGoodKeepsItsPlace() throws Exception {
        connect();
        AtomicReference<Object> result = new AtomicReference<>();
        MusicService.getService().loadPlaylists(callback(result));
        until(() -> result.get() != null);
        SweatPlaylist playlist = ((List<SweatPlaylist>) result.get()).get(0);
        result.set(null);
        MusicService.getService().loadTracks(playlist, callback(result));
        until(() -> result.get() != null);
        List<SweatTrack> tracks = (List<SweatTrack>) result.get();

        ActiveMusicPlayer player = ActiveMusicPlayer.getInstance();
        player.play(playlist, tracks);
        until(() -> player.getPlayerState().code == PlayerState.STATE_PLAYING);
        // Five seconds of simulated playback, so the first track's saved position must reach at
        // least 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // a voice cue asks to duck: the music is told, so it pauses as pauseOnDuck says
        assertTrue(shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.willPauseWhenDucked());
        // Transient loss must pause the player. The permanent loss that follows must not reset the
        // position kept from the five seconds played.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(PlayerState.STATE_PAUSED, player.getPlayerState().code);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // played for 5 seconds: playing again starts the track there
        assertTrue(String.valueOf(tracks.get(0).position), tracks.get(0).position >= 5000);
    }

    /** Connects the music account with the code its sign-in page gives. */
    private static void connect() throws Exception {
        // Opens the authorization URI as a URL and reads its whole body as JSON. The "code" field
        // is the code connect exchanges.
        String code = new JSONObject(new String(new URL(MusicService.getService().getAuthorizationUri("client",
                "sweat://spotify-callback").toString()).openStream().readAllBytes())).getString("code");
        AtomicReference<Object> result = new AtomicReference<>();
        MusicService.getService().connect(code, callback(result));
        until(() -> result.get() != null);
        // Compared with Boolean true, so an "error" result from onError also fails this assertion.
        assertEquals(true, result.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> MusicService.ResultCallback<T> callback(AtomicReference<Object> result) {
        return new MusicService.ResultCallback<T>() {
            @Override
            public void onResult(T value) {
                result.set(value);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };
    }
}
