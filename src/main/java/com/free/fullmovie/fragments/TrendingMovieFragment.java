/*
 * Shows YouTube trending videos in a two-column grid, with spinners to pick a region and a video
 * category, and a Facebook banner. onViewCreated sets up the ad, the list and the spinners, then
 * calls load(). load() passes either the default region with category "1" or the spinner
 * selections to the three-argument load. That method serves the list cached in SharedPrefs or
 * fetches it through YoutubeApiClient, and switches between the progress bar, error view and list.
 * loadSpinner fetches regions first and only then the categories for the selected region, and
 * load() uses the selections only after both answers have arrived.
 */
package com.free.fullmovie.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.adapters.TrendingVidioAdapter;
import com.free.fullmovie.network.Region;
import com.free.fullmovie.network.VideoCategory;
import com.free.fullmovie.network.Youtube;
import com.free.fullmovie.network.YoutubeApiClient;
import com.free.fullmovie.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class TrendingMovieFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rv_all_full_movies)
    RecyclerView mRVallFullMovies;
    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.region_spinner)
    Spinner regionSpinner;
    @BindView(R.id.video_category_spinner)
    Spinner videoCategorySpinner;
    private TrendingVidioAdapter trendingVideoAdapter;
    /**
     * Last region answer; it stays null until loadSpinner succeeds, which keeps load() on the
     * default path.
     */
    private Region region;
    /**
     * Last category answer; while null, apply requests defaultLocale with category "1" instead of
     * the selections.
     */
    private VideoCategory videoCategory;
    /**
     * Region code used before regions arrive; onViewCreated replaces it with the device locale's
     * country.
     */
    private String defaultLocale = "US";
    AdView adView;

    public TrendingMovieFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Country of the configured locale, for example "GB" for en_GB; it sets both the default
        // request and the region the spinner preselects.
        String locale = getContext().getResources().getConfiguration().locale.getCountry();
        if (locale != null) {
            defaultLocale = locale;
        }


        // The banner is built and attached to its container before loadAd, which does nothing
        // while adView is null.
        adView = new AdView(getActivity(), getString(R.string.FB_BANNER_AD_ID_popular_Frag), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = view.findViewById(R.id.banner_ad_view);
        adContainer.addView(adView);

        loadAd();


        // The progress bar shows and the list hides until load fills the adapter, which must exist
        // before initRV and load use it.
        progressBar.setVisibility(View.VISIBLE);
        trendingVideoAdapter = new TrendingVidioAdapter();
        mRVallFullMovies.setVisibility(View.GONE);
        initRV(mRVallFullMovies, trendingVideoAdapter);

        // Both requests start together; region and videoCategory are still null here, so this
        // first load uses defaultLocale and "1" and may come from the cache.
        loadSpinner();
        load();

        // Retry repeats the spinner and list requests and hides the error view, while load shows
        // the progress bar again.
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                loadSpinner();
                load();
                errorView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_popular_movie;
    }


    /**
     * Fixed size tells the RecyclerView that changes to its items don't change its own size.
     */
    private void initRV(RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Ad items span both columns and all others take one, so two ordinary items
        // share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) != TrendingVidioAdapter.AD) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the cache unless it is empty or isNeedRefresh is true. Example: a first call with
     * ("US", "1", false) and an empty cache fetches and stores the result; a later apply for
     * another region passes true, fetches and shows the new list, but the cache keeps the first
     * result because it is only written while empty.
     */
    private void load(String regionCode, String videoCategoryId, boolean isNeedRefresh) {
        progressBar.setVisibility(View.VISIBLE);
        mRVallFullMovies.setVisibility(View.GONE);
        if (SharedPrefs.getPopularVideos() == null || isNeedRefresh) {
            YoutubeApiClient.getClient().getTrending(regionCode, videoCategoryId).enqueue(new YoutubeApiClient.Callback<Youtube>() {
                @Override
                public void success(Youtube youtube) {
                    // The adapter takes the items even when the views are already unbound.
                    trendingVideoAdapter.setFullMovies(youtube.getVideoItems());

                    if (SharedPrefs.getPopularVideos() == null) {
                        SharedPrefs.setPopularVideos(youtube);
                    }
                    // After unbind has cleared the views, the answer only fills the cache.
                    if (progressBar == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    mRVallFullMovies.setVisibility(View.VISIBLE);
                }

                @Override
                public void failure(Error error) {
                    // On failure the list stays hidden and the error view offers a retry, if the
                    // view has not gone in the meantime.
                    if (progressBar == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The cached path runs at once, with no request, so the list shows straight away.
            trendingVideoAdapter.setFullMovies(SharedPrefs.getPopularVideos().getVideoItems());
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            mRVallFullMovies.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the category spinner with titles; any exception while building or setting the adapter
     * is ignored, leaving the old adapter in place.
     */
    private void loadVideoCategorySpinner(List<String> strings) {
        try {
            ArrayAdapter<String> areasAdapter = new ArrayAdapter<>(
                    getContext(), android.R.layout.simple_spinner_dropdown_item, strings);
            areasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            videoCategorySpinner.setAdapter(areasAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Same as loadVideoCategorySpinner, for the region spinner with country names.
     */
    private void loadRegionSpinner(List<String> strings) {
        try {
            ArrayAdapter<String> areasAdapter = new ArrayAdapter<>(
                    getContext(), android.R.layout.simple_spinner_dropdown_item, strings);
            areasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            regionSpinner.setAdapter(areasAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Chains two requests: regions, then the categories for the region selected after
     * preselection. A failure of either is ignored, so region or videoCategory stays null and
     * load() keeps the default path.
     */
    private void loadSpinner() {
        YoutubeApiClient.getClient().getRegions().enqueue(new YoutubeApiClient.Callback<Region>() {
            @Override
            public void success(Region region) {
                TrendingMovieFragment.this.region = region;
                List<String> regions;
                List<String> regionCodes;
                if (region != null) {
                    regions = new ArrayList<>();
                    regionCodes = new ArrayList<>();
                    // regions and regionCodes fill in the same order as region.getItems(), so one
                    // spinner position indexes all three.
                    for (int i = 0; i < region.getItems().size(); i++) {
                        regions.add(region.getItems().get(i).getSnippet().getCountry());
                        regionCodes.add(region.getItems().get(i).getRegionCode());
                    }
                    if (regionSpinner != null) {
                        loadRegionSpinner(regions);
                        // Preselects the device country; for example, "DE" at index 5 selects
                        // position 5, and a missing country leaves the spinner at its first item.
                        if (regionCodes.contains(defaultLocale)) {
                            int localPosition = regionCodes.indexOf(defaultLocale);
                            if (localPosition != -1) {
                                regionSpinner.setSelection(localPosition);
                            }
                        }
                    }

                }

                // Stops when no regions came back or the views are unbound, since the category
                // request reads the region spinner.
                if (region == null || regionSpinner == null) {
                    return;
                }
                // Categories are asked for the region now selected, which is the device country
                // when it was found.
                YoutubeApiClient.getClient().getVideoCategories(region.getItems().get((int) regionSpinner.getSelectedItemId()).getRegionCode()).enqueue(new YoutubeApiClient.Callback<VideoCategory>() {
                    @Override
                    public void success(VideoCategory videoCategory) {
                        if (videoCategory != null) {
                            // Set only after a non-null answer, and set even if the views are
                            // gone; from now on apply makes refresh requests.
                            TrendingMovieFragment.this.videoCategory = videoCategory;
                            List<String> videoCategories = new ArrayList<>();
                            for (int i = 0; i < videoCategory.getItems().size(); i++) {
                                videoCategories.add(videoCategory.getItems().get(i).getSnippet().getTitle());
                            }
                            if (videoCategorySpinner != null) {
                                loadVideoCategorySpinner(videoCategories);
                            }
                        }
                    }

                    @Override
                    public void failure(Error error) {
                    }
                });
            }

            @Override
            public void failure(Error error) {

            }
        });
    }

    /**
     * Bound to the apply button. Once regions and categories are loaded, it forces a network
     * refresh for the region and category selected in the spinners. Otherwise it asks for
     * defaultLocale and category "1" and accepts the cached list.
     */
    @OnClick(R.id.apply)
    public void load() {
        if (region != null && videoCategory != null) {
            // The selected item ids equal the spinner positions, which index regions and
            // categories in the same order as their titles.
            load(region.getItems().get((int) regionSpinner.getSelectedItemId()).getRegionCode(),
                    videoCategory.getItems().get((int) videoCategorySpinner.getSelectedItemId()).getId(), true);
        } else {
            load(defaultLocale, "1", false);
        }
    }
    //Load Facebook Ad
    private void loadAd(){
        // Does nothing if no banner was created; load errors and successful loads both go to the
        // error log under one tag.
        if(adView != null){
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FullMovieFragAds",adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FullMovieFragAds",ad.getPlacementId());

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // The listener travels in the load config, so it gets the callbacks for this load.
            AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
            adView.loadAd(loadConfig);
        }
    }
}
