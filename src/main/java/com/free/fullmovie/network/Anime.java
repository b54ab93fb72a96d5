/*
 * Gson parses a results array into AnimeResult items, each with an id, a title and a poster path.
 */
package com.free.fullmovie.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TMDB page of animated movies.
 */
public class Anime {

    @SerializedName("results")
    private List<AnimeResult> results;

    public List<AnimeResult> getResults() {
        return results;
    }

    public static class AnimeResult {
        /**
         * A missing id parses as 0, since the field is a primitive int.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        /**
         * The poster_path key is read into the field named poster.
         */
        @SerializedName("poster_path")
        private String poster;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPoster() {
            return poster;
        }
    }
}
