/*
 * Wraps the results array of a movie search; getResults returns null when the key is absent, a
 * case SearchMoviesFragment checks for.
 */
package com.free.fullmovie.network.movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieSearchResponse {

    @SerializedName("results")
    private List<MovieBrief> results;

    public List<MovieBrief> getResults() {
        return results;
    }
}
