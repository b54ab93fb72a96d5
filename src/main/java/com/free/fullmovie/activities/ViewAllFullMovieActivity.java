/*
 * Shows YouTube search results for one movie type and category, chosen by intent extras, as a
 * two-column grid with a banner ad. The static getInstance builders write the title, category and
 * type extras as enum strings. onCreate hides the list, shows the progress bar, sets up the grid
 * and calls load. load parses the extras back into enums and passes the category to the method for
 * that type. Each of those methods maps the category to a fixed search phrase and enqueues one
 * request. Its callback then toggles the list, progress bar and error view; retrying the error
 * view runs load again, and the banner ad lives from onCreate to onDestroy.
 */
package com.free.fullmovie.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.adapters.ViewAllFullMovieAdapter;
import com.free.fullmovie.enums.MovieCategory;
import com.free.fullmovie.enums.MovieType;
import com.free.fullmovie.models.YoutubeResult;
import com.free.fullmovie.network.OmtechApiClient;

import java.util.List;

import tr.xip.errorview.ErrorView;

public class ViewAllFullMovieActivity extends BaseActivity {
    /**
     * Visible from onCreate until the first success or failure callback hides it.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Hidden in onCreate and shown only by a success callback, so it never shows an empty grid
     * before the first result arrives.
     */
    @BindView(R.id.rv_all_full_movies)
    RecyclerView mRVallFullMovies;
    /**
     * Hidden by every success callback and shown by every failure callback. Its retry listener is
     * the only way this screen sends a second request.
     */
    @BindView(R.id.error_view)
    ErrorView errorView;
    /**
     * The single adapter created in onCreate. It is shared by the span-size lookup and by every
     * search callback, and each success hands it the newest result list through setFullMovies.
     */
    private ViewAllFullMovieAdapter viewAllFullMovieAdapter;
    /**
     * Created in onCreate and destroyed in onDestroy. loadAd checks it for null before use.
     */
    AdView bannerAdView;

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_view_all_full_movie;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    /**
     * Returns the "title" extra written by getInstance, so it is null when the activity is started
     * by an intent built some other way.
     */
    @Override
    protected String setActionBarTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * The bound views are used right after super.onCreate, so the base class must have set the
     * layout and bound them by then. The adapter must exist before initRV and load, because both
     * reference it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the screen in its loading state before any request is sent. The error view's
        // starting visibility comes from the layout, not from this method.
        mRVallFullMovies.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        viewAllFullMovieAdapter = new ViewAllFullMovieAdapter();
        // Attaches the layout manager and adapter before load, so a quick callback already finds
        // the grid ready to fill.
        initRV(mRVallFullMovies, viewAllFullMovieAdapter);
        load();

        // Retry reruns load with the same intent extras, which sends the same search again. The
        // progress bar is not shown again here, so the error view stays visible until the new
        // callback changes the views.
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                load();
            }
        });

        // The placement id comes from a string resource, and the banner is the 50dp-height size
        // from the Audience Network library.
        bannerAdView =new AdView(this, getString(R.string.FB_BANNER_AD_AllFullMovies), AdSize.BANNER_HEIGHT_50);
        // The layout must contain a RelativeLayout with this id, or findViewById returns null and
        // addView throws.
        RelativeLayout layout = findViewById(R.id.banner_ad_view);
        layout.addView(bannerAdView);
        // Runs after the view is attached, so a loaded ad appears in the container at once.
        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the base class tears the activity down. The field is set in
        // onCreate, so this relies on onCreate having reached that assignment.
        bannerAdView.destroy();
        super.onDestroy();
    }

    /*
       loads ads
    */
    private void loadAd() {
        // Guards against a missing view. In this class the field is always assigned in onCreate
        // just before this call.
        if (bannerAdView != null) {
            // Only errors are acted on, and only by logging the error message under a fixed tag.
            // Loaded, clicked and impression events are ignored, so a failed ad leaves an empty
            // container and the movie list works either way.
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("AllMoviesBannerAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            bannerAdView.loadAd(
                    bannerAdView.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        }
    }

    /**
     * Reads the two enum names from the intent and sends one search. For example, the extras type
     * "Bollywood" and category "Old" lead to getBollywoodMovies, which queries "Old bollywood
     * movies".
     */
    private void load() {
        // When this is false no request is sent, and the progress bar set in onCreate stays
        // visible.
        if (getIntent() != null) {
            // Enum.valueOf throws NullPointerException when the extra is absent and
            // IllegalArgumentException when the string is not a constant name. So these extras
            // must be written as the names that getInstance produces.
            MovieType movieType = MovieType.valueOf(getIntent().getStringExtra("type"));
            MovieCategory movieCategory = MovieCategory.valueOf(getIntent().getStringExtra("category"));

            // A type with no case here sends no request. Tollywood is routed to getSouthMovies,
            // whose queries use the word south.
            switch (movieType) {
                case Hollywood:
                    getHollywoodMovies(movieCategory);
                    break;
                case Bollywood:
                    getBollywoodMovies(movieCategory);
                    break;
                case Tollywood:
                    getSouthMovies(movieCategory);
                    break;
                // Animated categories are served by their own method, which has no Old case.
                case Animated:
                    getAnimatedMovies(movieCategory);
                    break;
            }
        }
    }

    /**
     * Builds the only intent shape that load can read. The title, category and type must all come
     * from the same two enums.
     */
    public static Intent getInstance(Context context, MovieCategory movieCategory, MovieType movieType) {
        Intent intent = new Intent(context, ViewAllFullMovieActivity.class);
        // Joins type, category and a fixed suffix into the action bar title. For example,
        // Hollywood and Comedy give "Hollywood Comedy Movies" when toString returns the constant
        // name.
        intent.putExtra("title", movieType.toString() + " " + movieCategory.toString() + " Movies");
        // load turns this string back into the enum with valueOf, so it works only while
        // MovieCategory's toString returns the constant name. The same holds for the type extra
        // below.
        intent.putExtra("category", movieCategory.toString());
        intent.putExtra("type", movieType.toString());
        return intent;
    }

    /**
     * Same extras as the other builder plus a "response" string. The title, category and type are
     * built identically, so load handles both intents the same way.
     */
    public static Intent getInstance(Context context, String response, MovieCategory movieCategory, MovieType movieType) {
        Intent intent = new Intent(context, ViewAllFullMovieActivity.class);
        // Stored under its own key. No method in this class reads this key.
        intent.putExtra("response", response);
        intent.putExtra("category", movieCategory.toString());
        intent.putExtra("type", movieType.toString());
        intent.putExtra("title", movieType.toString() + " " + movieCategory.toString() + " Movies");
        return intent;
    }

    /**
     * Takes the adapter as a parameter, and the span lookup below calls that parameter, not the
     * field. The grid therefore matches whichever adapter is passed here.
     */
    private void initRV(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        //Defining the layoutManager
        recyclerView.setHasFixedSize(true);
        // Turns on the view's drawing cache at high quality.
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Span count 2 is also the full-width value returned by the lookup below, so change both
        // together. For example, an AD item takes a whole row, and the items around it pair up
        // two per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Asks the adapter for each position's view type, so the adapter must report item types
        // consistently with the data it was given.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a normal item takes one span and sits beside another
                // item. An item of type AD returns 2 and fills its row, so with items A, AD, B, C
                // the rows are A alone, then AD, then B and C.
                return (adapter.getItemViewType(position) != ViewAllFullMovieAdapter.AD) ? 1 : 2;
            }
        });
        // The layout manager must be set along with the adapter, or the RecyclerView lays out no
        // children.
        recyclerView.setLayoutManager(gridLayoutManager);
        //Setting adapter to RV
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps each category to its own fixed Hollywood search phrase. All five cases share the same
     * callback logic, so a change to how results or errors are shown must be repeated in each case
     * and in the other three fetch methods. A category without a case here, such as Old, sends no
     * request.
     */
    private void getHollywoodMovies(MovieCategory category) {
        switch (category) {
            case Action: {
                // getClient returns the client used for every search on this screen. enqueue sends
                // the request and hands the result to one of the two callback methods later, so
                // this method returns before any views change.
                OmtechApiClient.getClient().getSearchResults("Latest hollywood action movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        // Replaces the adapter's data with this result before the list is made
                        // visible, so the grid first appears with the new items.
                        viewAllFullMovieAdapter.setFullMovies(result);
                        // The three calls leave exactly one of the list, progress bar and error
                        // view visible. The order among them does not matter, because all three
                        // run before the next frame is drawn.
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        // The failure is not logged or shown in detail. Only the error view
                        // appears, and its retry button runs load again.
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);

                    }
                });
                // Each case ends with break, so only one search is sent per call.
                break;
            }
            case Horror: {
                OmtechApiClient.getClient().getSearchResults("Latest hollywood horror movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            // Drama follows the same pattern, with a phrase that differs only in the genre word.
            case Drama: {
                OmtechApiClient.getClient().getSearchResults("Latest hollywood drama movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Comedy: {
                OmtechApiClient.getClient().getSearchResults("Latest hollywood comedy movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            // The Science category is searched as "science fiction", the only category whose
            // phrase is not the enum name in lower case.
            case Science: {
                OmtechApiClient.getClient().getSearchResults("Latest hollywood science fiction movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }

    /**
     * Like getHollywoodMovies, but with a sixth case, Old, which only this method handles.
     */
    private void getBollywoodMovies(MovieCategory category) {
        switch (category) {
            case Action: {
                OmtechApiClient.getClient().getSearchResults("Latest bollywood action movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Horror: {
                OmtechApiClient.getClient().getSearchResults("Latest bollywood horror movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Drama: {
                OmtechApiClient.getClient().getSearchResults("Latest bollywood drama movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Comedy: {
                OmtechApiClient.getClient().getSearchResults("Latest bollywood comedy movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Science: {
                OmtechApiClient.getClient().getSearchResults("Latest bollywood science fiction movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            // The only phrase without "Latest". It asks for old films rather than recent ones.
            case Old: {
                OmtechApiClient.getClient().getSearchResults("Old bollywood movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        // The same three visibility changes as every other success callback, so
                        // the Old results appear exactly like the genre results.
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }

    /**
     * Covers the five genre categories for the Animated type. Old and any other category without a
     * case send no request, and the progress bar stays visible.
     */
    private void getAnimatedMovies(MovieCategory category) {
        switch (category) {
            case Action: {
                OmtechApiClient.getClient().getSearchResults("Latest animated action movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Horror: {
                OmtechApiClient.getClient().getSearchResults("Latest animated horror movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Drama: {
                OmtechApiClient.getClient().getSearchResults("Latest animated drama movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Comedy: {
                OmtechApiClient.getClient().getSearchResults("Latest animated comedy movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Science: {
                // Uses the same "science fiction" wording for Science as the other types.
                OmtechApiClient.getClient().getSearchResults("Latest animated science fiction movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }

    /**
     * Serves the Tollywood type. Its phrases use the word south, and it has the same five
     * categories as getHollywoodMovies.
     */
    private void getSouthMovies(MovieCategory category) {
        switch (category) {
            case Action: {
                // The phrase is the only thing that differs from the matching Hollywood case. The
                // callbacks are identical.
                OmtechApiClient.getClient().getSearchResults("Latest south action movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Horror: {
                OmtechApiClient.getClient().getSearchResults("Latest south horror movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Drama: {
                OmtechApiClient.getClient().getSearchResults("Latest south drama movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Comedy: {
                OmtechApiClient.getClient().getSearchResults("Latest south comedy movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case Science: {
                // The last genre case. It shows results or the error view exactly as every other
                // case does.
                OmtechApiClient.getClient().getSearchResults("Latest south science fiction movies").enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
                    @Override
                    public void success(List<YoutubeResult> result) {
                        viewAllFullMovieAdapter.setFullMovies(result);
                        mRVallFullMovies.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Error error) {
                        // Like every failure callback, this sets the progress bar, error view and
                        // list visibility and nothing else. The adapter keeps any earlier results,
                        // though the list is hidden until a later success.
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        mRVallFullMovies.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }

}
