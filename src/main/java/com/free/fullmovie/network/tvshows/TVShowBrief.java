/*
 * Gson fills a listed show's id, original name and poster path; the name is read from the
 * original_name key, unlike TVShow, which reads name.
 */
package com.free.fullmovie.network.tvshows;

import com.google.gson.annotations.SerializedName;

/**
 * A TV show as listed in TMDB results.
 */
public class TVShowBrief {

    @SerializedName("id")
    private int id;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("poster_path")
    private String posterPath;

    public int getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
