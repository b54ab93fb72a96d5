/*
 * Gson parses a results array into CelebsResult items, each with an id, a name and a profile path.
 */
package com.free.fullmovie.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TMDB page of people.
 */
public class Celebs {

    @SerializedName("results")
    private List<CelebsResult> results;

    public List<CelebsResult> getResults() {
        return results;
    }

    public static class CelebsResult {
        /**
         * A missing id parses as 0, since the field is a primitive int.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * Stays null for a person whose entry has no profile_path.
         */
        @SerializedName("profile_path")
        private String profilePath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfilePath() {
            return profilePath;
        }
    }
}
