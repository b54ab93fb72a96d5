/*
 * Shows a three-column grid of movies for the search term given to createFragment, then asks TMDB
 * for matches and fills the grid when the answer comes. The fragment owns the movies list and
 * hands that same instance to the adapter, so the callback refreshes the grid by changing the list
 * in place and calling notifyDataSetChanged. The progress bar hides on success and on failure.
 */
package com.free.fullmovie.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.R;
import com.free.fullmovie.adapters.MovieBriefsSmallAdapter;
import com.free.fullmovie.network.TmdbApiClient;
import com.free.fullmovie.network.movies.MovieBrief;
import com.free.fullmovie.network.movies.MovieSearchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the TMDB movies found for the "query" argument in a grid whose ad cells span a row.
 */
public class SearchMoviesFragment extends BaseFragment {

    private static final String QUERY = "query";
    /**
     * Shared with the adapter by reference, so the callback must mutate this list rather than
     * replace it, or the adapter would keep showing the old one.
     */
    private final List<MovieBrief> movies = new ArrayList<>();

    /**
     * Stores the query in the arguments bundle under QUERY, the key onViewCreated reads it back
     * from.
     */
    public static Fragment createFragment(String query) {
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        SearchMoviesFragment fragment = new SearchMoviesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_results;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = view.findViewById(R.id.rv_search_results);
        final MovieBriefsSmallAdapter adapter = new MovieBriefsSmallAdapter(getContext(), movies);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Spans are counted against the 3 columns: movies at positions 0 and 1 fill two cells, and
        // an ad at position 2 needs all 3, so it starts a new row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 is an ad and takes the full row
                return adapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The request runs asynchronously; ApiCallback calls success with the body of a successful
        // answer and failure for a non-success code or a network error.
        TmdbApiClient.getClient().searchMovies(getArguments().getString(QUERY)).enqueue(new TmdbApiClient.Callback<MovieSearchResponse>() {
            @Override
            public void success(MovieSearchResponse response) {
                progressBar.setVisibility(View.GONE);
                // Clearing first makes a later response replace the grid rather than add to it; a
                // null body or null results leaves the grid empty.
                movies.clear();
                if (response != null && response.getResults() != null) {
                    movies.addAll(response.getResults());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(Error error) {
                // The list and adapter are left as they were, so a failed search shows no message,
                // only the hidden progress bar.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
