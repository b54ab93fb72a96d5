// Stand-in for the YouTube Android Player API: only the player call the app makes.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setFullscreen(boolean fullscreen);
}
