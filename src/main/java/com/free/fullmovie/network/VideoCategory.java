/*
 * Parses the categories answer into items, each an id plus a snippet holding the title.
 */
package com.free.fullmovie.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Video categories from the YouTube videoCategories endpoint.
 */
public class VideoCategory {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * The id is kept as the string sent in the JSON, not converted to a number.
     */
    public static class Item {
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
    }

    /**
     * The title sits one level down, so callers read getSnippet().getTitle(); a missing snippet
     * makes getSnippet return null.
     */
    public static class Snippet {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
