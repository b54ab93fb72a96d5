/*
 * Gson maps one search result's id, title and poster path; this is the item type
 * SearchMoviesFragment copies into its grid list.
 */
package com.free.fullmovie.network.movies;

import com.google.gson.annotations.SerializedName;

/**
 * A movie as listed in TMDB search results.
 */
public class MovieBrief {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("poster_path")
    private String posterPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
