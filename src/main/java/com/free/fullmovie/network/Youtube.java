package com.free.fullmovie.network;

import com.free.fullmovie.network.videos.Video;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of videos from the YouTube videos endpoint.
 */
public class Youtube {

    @SerializedName("items")
    private List<Video> videoItems;

    public List<Video> getVideoItems() {
        return videoItems;
    }
}
