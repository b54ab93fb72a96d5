/*
 * Fills DetailActivity's hooks for TV shows: the "tv_show_id" extra goes to the client's TV
 * details call, and the answer's name, overview and poster path are passed to show(), while any
 * failure calls showError().
 */
package com.free.fullmovie.activities;

import com.free.fullmovie.network.TmdbApiClient;
import com.free.fullmovie.network.tvshows.TVShow;

/**
 * Shows one TMDB TV show, by the int "tv_show_id" extra.
 */
public class TVShowDetailActivity extends DetailActivity {

    @Override
    protected String getIdExtra() {
        return "tv_show_id";
    }

    @Override
    protected void load(int id) {
        TmdbApiClient.getClient().getTVShowDetails(id).enqueue(new TmdbApiClient.Callback<TVShow>() {
            @Override
            public void success(TVShow item) {
                show(item.getName(), item.getOverview(), item.getPosterPath());
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }
}
