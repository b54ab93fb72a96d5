package com.free.fullmovie.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.free.fullmovie.PopcornApp;
import com.free.fullmovie.network.Youtube;
import com.google.gson.Gson;

/**
 * Small cache kept in the default shared preferences.
 */
public class SharedPrefs {

    private static final String POPULAR_VIDEOS = "POPULAR_VIDEOS";

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(PopcornApp.getAppContext());
    }

    /**
     * Returns the stored trending list, or null when nothing has been stored.
     */
    public static Youtube getPopularVideos() {
        String json = getPrefs().getString(POPULAR_VIDEOS, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, Youtube.class);
    }

    public static void setPopularVideos(Youtube youtube) {
        getPrefs().edit().putString(POPULAR_VIDEOS, new Gson().toJson(youtube)).apply();
    }
}
