/*
 * Reads and writes ints in the default SharedPreferences. saveVideoState stores a video's position
 * keyed by its title and writes synchronously through commit, and getPrefInt returns 0 for a
 * missing key.
 */
package com.pelnerex.sax.video.player.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pelnerex.sax.video.player.model.VideoFile;

public class PrefsUtils {

    public static int getPrefInt(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(name, 0);
    }

    public static void saveVideoState(Context context, VideoFile video) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(video.getTitle(), video.getPosition()).commit();
    }
}
