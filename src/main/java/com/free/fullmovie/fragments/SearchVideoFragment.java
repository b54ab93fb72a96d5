/*
 * Shows, in a vertical list, the videos found for the query given to createFragment. onViewCreated
 * connects a SearchVideoAdapter to the recycler view, then sends the query to the maker's search
 * endpoint. On success the returned list goes to the adapter; on either outcome the progress bar
 * is hidden.
 */
package com.free.fullmovie.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.R;
import com.free.fullmovie.adapters.SearchVideoAdapter;
import com.free.fullmovie.models.YoutubeResult;
import com.free.fullmovie.network.OmtechApiClient;

import java.util.List;

/**
 * Lists the videos that the Omtech search finds for the "query" argument.
 */
public class SearchVideoFragment extends BaseFragment {

    /**
     * Key shared by createFragment, which writes the query, and onViewCreated, which reads it.
     */
    private static final String QUERY = "query";

    public static Fragment createFragment(String query) {
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        SearchVideoFragment fragment = new SearchVideoFragment();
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
        // Unlike the movie search, the results are kept by the adapter through setYoutubeList, not
        // in a list held by the fragment.
        final SearchVideoAdapter adapter = new SearchVideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The query is sent as the q parameter, and the client's interceptor adds the key
        // parameter to the request.
        OmtechApiClient.getClient().getSearchResults(getArguments().getString(QUERY)).enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
            @Override
            public void success(List<YoutubeResult> results) {
                progressBar.setVisibility(View.GONE);
                // A successful answer with no body leaves the adapter untouched.
                if (results != null) {
                    adapter.setYoutubeList(results);
                }
            }

            @Override
            public void failure(Error error) {
                // Nothing is shown to the user on failure apart from the progress bar
                // disappearing.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
