/*
 * Parses the regions answer. Each item pairs a code, read from the id key, with a snippet whose
 * name key is exposed as the country.
 */
package com.free.fullmovie.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Regions from the YouTube i18nRegions endpoint.
 */
public class Region {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        // The region code, such as "US".
        @SerializedName("id")
        private String regionCode;
        /**
         * The display name sits one level down, so callers read getSnippet().getCountry(); a
         * missing snippet makes getSnippet return null.
         */
        @SerializedName("snippet")
        private Snippet snippet;

        public String getRegionCode() {
            return regionCode;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {
        @SerializedName("name")
        private String country;

        public String getCountry() {
            return country;
        }
    }
}
