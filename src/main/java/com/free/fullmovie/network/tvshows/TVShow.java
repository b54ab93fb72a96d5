/*
 * Gson fills one show's id, name, overview and poster path from a details answer; the show's title
 * comes from the name key, not from title.
 */
package com.free.fullmovie.network.tvshows;

import com.google.gson.annotations.SerializedName;

/**
 * TMDB TV show details.
 */
public class TVShow {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
