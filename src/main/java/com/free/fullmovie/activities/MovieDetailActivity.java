/*
 * Fills DetailActivity's hooks for movies: the "movie_id" extra goes to the client's movie details
 * call, and the answer's title, overview and poster path are passed to show(), while any failure
 * calls showError().
 */
package com.free.fullmovie.activities;

import com.free.fullmovie.network.TmdbApiClient;
import com.free.fullmovie.network.movies.Movie;

/**
 * Shows one TMDB movie, by the int "movie_id" extra.
 */
public class MovieDetailActivity extends DetailActivity {

    @Override
    protected String getIdExtra() {
        return "movie_id";
    }

    @Override
    protected void load(int id) {
        TmdbApiClient.getClient().getMovieDetails(id).enqueue(new TmdbApiClient.Callback<Movie>() {
            @Override
            public void success(Movie item) {
                show(item.getTitle(), item.getOverview(), item.getPosterPath());
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }
}
