/*
 * Gson builds each search hit through the no-argument constructor and maps the JSON keys onto the
 * fields below. View counts and publish dates are kept as the strings sent, with no parsing.
 */
package com.free.fullmovie.models;

import com.google.gson.annotations.SerializedName;

/**
 * One video from the Omtech search endpoint.
 */
public class YoutubeResult {

    @SerializedName("videoId")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("viewsCount")
    private String viewsCount;
    @SerializedName("publishDate")
    private String publishDate;
    @SerializedName("thumbnail")
    private Thumbnail thumbnail;

    /**
     * Leaves every field null until Gson or the setters fill them.
     */
    public YoutubeResult() {
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * videoId and title are the only fields with setters; the others change only through parsing.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * Only the url of the thumbnail object is mapped; when the JSON has no thumbnail, getThumbnail
     * returns null.
     */
    public static class Thumbnail {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
