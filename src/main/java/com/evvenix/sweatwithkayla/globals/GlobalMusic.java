package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;

/**
 * Music state: the selected playlist Global keeps, and whether workout music is muted.
 */
public class GlobalMusic {

    private static final String PREFS_MUSIC_MUTED = "music_muted";

    public static SweatPlaylist getSelectedPlaylist() {
        return Global.getSelectedPlaylist();
    }

    /**
     * null clears the selection.
     */
    public static void saveSelectPlaylist(SweatPlaylist playlist) {
        Global.saveSelectPlaylist(playlist);
    }

    public static boolean isMuted() {
        return GlobalApp.getSharedPreferences().getBoolean(PREFS_MUSIC_MUTED, false);
    }

    /**
     * For the music player, which owns the mute state.
     */
    public static void setMuted(boolean muted) {
        GlobalApp.getSharedPreferences().edit().putBoolean(PREFS_MUSIC_MUTED, muted).apply();
    }
}
