/*
 * Follows the nesting of a video item: the title and a thumbnails object sit under snippet, and
 * only the high-size thumbnail's url is kept. A caller reaches the image through
 * getSnippet().getThumbnail().getHigh().getThumnailUrl(), and any missing level returns null on
 * the way.
 */
package com.free.fullmovie.network.videos;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the YouTube videos endpoint, with only the fields the app shows.
 */
public class Video {

    @SerializedName("id")
    private String id;
    @SerializedName("snippet")
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnails")
        private Thumbnails thumbnail;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * Gson ignores any other sizes in the thumbnails object, because no field maps them.
     */
    public static class Thumbnails {
        @SerializedName("high")
        private Thumbnail high;

        public Thumbnail getHigh() {
            return high;
        }
    }

    public static class Thumbnail {
        @SerializedName("url")
        private String thumnailUrl;

        public String getThumnailUrl() {
            return thumnailUrl;
        }
    }
}
