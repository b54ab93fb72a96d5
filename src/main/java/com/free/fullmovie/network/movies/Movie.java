/*
 * Gson fills one movie's id, title, overview and poster path from a details answer; the id stays 0
 * when absent because it is an int.
 */
package com.free.fullmovie.network.movies;

import com.google.gson.annotations.SerializedName;

/**
 * TMDB movie details.
 */
public class Movie {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
