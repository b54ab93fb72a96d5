/*
 * Shows a screen of horizontal movie rows (action, comedy, drama, horror, science fiction and, for
 * Bollywood only, old movies) under a banner ad, filling each row from a search request sent
 * through OmtechApiClient. The index chosen in ExtraBottomDialog, or passed to setMovieType, goes
 * through handleMovieRequest, which picks the movie type, starts a new batch and calls one fetch
 * method that sends one search per row. Each accepted answer stores its list, fills its adapter
 * and adds to a shared counter, which checkIfLoaded compares with the row count before revealing
 * the content. Answers are tagged with the batch they were sent in and ignored once it is no
 * longer current, so type changes, retries and view teardown silence older requests. A failure
 * swaps the content for an error view whose retry reruns the stored selection, and the "more"
 * links pass a row's list as JSON to ViewAllFullMovieActivity.
 */
package com.free.fullmovie.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.ViewAllFullMovieActivity;
import com.free.fullmovie.adapters.ActionMovieAdapter;
import com.free.fullmovie.adapters.ComedyMovieAdapter;
import com.free.fullmovie.adapters.DramaMovieAdapter;
import com.free.fullmovie.adapters.HorrorMovieAdapter;
import com.free.fullmovie.adapters.OldBollywoodMovieAdapter;
import com.free.fullmovie.adapters.ScienceFictionMovieAdapter;
import com.free.fullmovie.enums.MovieCategory;
import com.free.fullmovie.enums.MovieType;
import com.free.fullmovie.models.YoutubeResult;
import com.free.fullmovie.network.OmtechApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;
import tr.xip.errorview.ErrorView;

/**
 * Adapters and the banner are built once per fragment instance in onCreate, reattached to every
 * new view in onViewCreated, and the banner is released only in onDestroy.
 */
public class FullMovieFragment extends BaseFragment {
    @BindView(R.id.rv_comedy)
    RecyclerView mRVComedy;
    @BindView(R.id.rv_drama)
    RecyclerView mRVDrama;
    @BindView(R.id.rv_action)
    RecyclerView mRVAction;
    @BindView(R.id.rv_horror)
    RecyclerView mRVHorror;
    @BindView(R.id.rv_science_fiction)
    RecyclerView mRVScienceFiction;
    @BindView(R.id.rv_old_movies)
    RecyclerView mRVoldMovies;
    @BindView(R.id.main_layout)
    LinearLayout mainLL;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_old_movies)
    FrameLayout oldMoviesLL;
    @BindView(R.id.error_view)
    ErrorView errorView;
    /**
     * One adapter per row; because they are made in onCreate, a recreated view gets the same
     * adapter objects attached again by initRV.
     */
    ComedyMovieAdapter comedyMovieAdapter;
    DramaMovieAdapter dramaMovieAdapter;
    HorrorMovieAdapter horrorMovieAdapter;
    ActionMovieAdapter actionMovieAdapter;
    OldBollywoodMovieAdapter oldBollywoodMovieAdapter;
    ScienceFictionMovieAdapter scienceFictionMovieAdapter;
    /**
     * Each list holds the last accepted answer for its row and is what the matching view-all
     * handler serializes; it stays null until that row's first answer is accepted.
     */
    private List<YoutubeResult> comedyMovieResponse;
    private List<YoutubeResult> dramaMovieResponse;
    private List<YoutubeResult> scienceFictionMovieResponse;
    private List<YoutubeResult> actionMovieResponse;
    private List<YoutubeResult> horrorMovieResponse;
    private List<YoutubeResult> oldMovieResponse;
    /**
     * Stays -1 until onViewCreated reads the dialog's choice; handleMovieRequest treats -1 and any
     * value outside 0 to 3 as Bollywood.
     */
    private int selectedIndex = -1;
    /**
     * Accepted successes in the current batch; each fetch method resets it to 0, and checkIfLoaded
     * compares it with 5 or 6.
     */
    private int loaded = 0;
    /** Goes up with each batch and when the view goes, so earlier answers can tell they are stale. */
    private int batch = 0;
    /**
     * A single banner per fragment instance: it is moved from container to container as views are
     * recreated and destroyed only in onDestroy.
     */
    AdView adView;
    /**
     * Decides whether checkIfLoaded waits for five or six answers and is passed to the view-all
     * screen; handleMovieRequest overwrites it before any request of a batch is sent.
     */
    private MovieType type = MovieType.Hollywood;

    /**
     * Sets no arguments; the movie type arrives later from ExtraBottomDialog or setMovieType.
     */
    public static Fragment createFragment() {
        return new FullMovieFragment();
    }


    /**
     * Creates only what must outlive a view: the six adapters and the banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        horrorMovieAdapter = new HorrorMovieAdapter();
        comedyMovieAdapter = new ComedyMovieAdapter();
        scienceFictionMovieAdapter = new ScienceFictionMovieAdapter();
        actionMovieAdapter = new ActionMovieAdapter();
        dramaMovieAdapter = new DramaMovieAdapter();
        oldBollywoodMovieAdapter = new OldBollywoodMovieAdapter();

        // Four banner placement ids from string resources, one of which is used for this fragment
        // instance.
        List<String> adList = new ArrayList<>();
        adList.add(getString(R.string.FB_BANNER_AD_ID_Full_Frag));
        adList.add(getString(R.string.FB_BANNER_AD_ID_Full_Frag1));
        adList.add(getString(R.string.FB_BANNER_AD_ID_Full_Frag2));
        adList.add(getString(R.string.FB_BANNER_AD_ID_Full_Frag3));

        Random random = new Random();
        // nextInt(4) yields 0 to 3, matching the four entries, so adding or removing an id means
        // changing this bound with it.
        int index = random.nextInt(4);

        // getActivity() is available here because onCreate runs after the fragment is attached.
        adView = new AdView(getActivity(), adList.get(index), AdSize.BANNER_HEIGHT_50);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown on every view creation, including when the fragment's view is rebuilt, anchored to
        // frame_layout with the accent colour as background.
        Snackbar snackbar = Snackbar
                .make(view.findViewById(R.id.frame_layout), "Welcome Back!", Snackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();

        // The retry listener is installed before the first request goes out, so a failure in the
        // very first batch already has a working retry.
        error();

        // The same AdView from onCreate is added here on each view; onDestroyView must have
        // detached it first, since addView rejects a child that still has a parent.
        RelativeLayout adContainer = view.findViewById(R.id.banner_ad_view);
        adContainer.addView(adView);
        // Loads the banner again for each new view.
        loadAd();

        // All six rows are set up whatever the type; handleMovieRequest only switches the
        // old-movies row's visibility.
        initRV(mRVAction, actionMovieAdapter);
        initRV(mRVComedy, comedyMovieAdapter);
        initRV(mRVHorror, horrorMovieAdapter);
        initRV(mRVDrama, dramaMovieAdapter);
        initRV(mRVScienceFiction, scienceFictionMovieAdapter);
        initRV(mRVoldMovies, oldBollywoodMovieAdapter);

        // Stored so that the retry listener repeats the same type.
        selectedIndex = ExtraBottomDialog.getSelectedIndex();
        handleMovieRequest(selectedIndex);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Making the current batch stale drops every answer still in flight, so no callback writes
        // to the views this teardown releases.
        batch++;
        // The banner outlives the view, so it leaves the old container for the next view to take.
        ((ViewGroup) adView.getParent()).removeView(adView);
    }

    @Override
    public void onDestroy() {
        // The banner belongs to the fragment rather than the view, so it is destroyed here and not
        // in onDestroyView.
        adView.destroy();
        super.onDestroy();
    }

    private void handleMovieRequest(int index) {
        // This must come before the fetch call: BatchCallback copies batch when it is constructed,
        // so new callbacks hold the new number while pending answers hold the old one. Example:
        // after the first load batch is 3; switching type makes it 4, the new requests carry 4,
        // and a late answer carrying 3 is dropped.
        batch++;
        // 0 and every unmapped index (including -1) load Bollywood with the old-movies row shown;
        // 1, 2 and 3 load Hollywood, Animated and Tollywood with that row hidden.
        switch (index) {
            case 0:
                // type is set before the requests go out, since checkIfLoaded reads it as answers
                // arrive.
                type = MovieType.Bollywood;
                getBollywoodMovies();
                mRVoldMovies.setVisibility(View.VISIBLE);
                oldMoviesLL.setVisibility(View.VISIBLE);
                break;
            case 1:
                type = MovieType.Hollywood;
                getHollywoodMovies();
                mRVoldMovies.setVisibility(View.GONE);
                oldMoviesLL.setVisibility(View.GONE);
                break;
            case 2:
                type = MovieType.Animated;
                getAnimatedMovies();
                mRVoldMovies.setVisibility(View.GONE);
                oldMoviesLL.setVisibility(View.GONE);
                break;
            case 3:
                type = MovieType.Tollywood;
                getSouthMovies();
                mRVoldMovies.setVisibility(View.GONE);
                oldMoviesLL.setVisibility(View.GONE);
                break;
            default:
                type = MovieType.Bollywood;
                getBollywoodMovies();
                mRVoldMovies.setVisibility(View.VISIBLE);
                oldMoviesLL.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Opens the full list for one row with its category and the current type; if no answer for the
     * row has been accepted yet, the field is null and Gson writes the text null.
     */
    @OnClick(R.id.tv_action_more)
    public void viewAllActionMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(actionMovieResponse), MovieCategory.Action, type));
    }

    @OnClick(R.id.tv_comedy_more)
    public void viewAllComedyMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(comedyMovieResponse), MovieCategory.Comedy, type));
    }

    @OnClick(R.id.tv_drama_more)
    public void viewAllDramaMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(dramaMovieResponse), MovieCategory.Drama, type));
    }

    @OnClick(R.id.tv_science_fiction_more)
    public void viewAllScienceMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(scienceFictionMovieResponse), MovieCategory.Science, type));
    }

    @OnClick(R.id.tv_horror_more)
    public void viewAllHorrorMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(horrorMovieResponse), MovieCategory.Horror, type));
    }

    @OnClick(R.id.tv_old_movies_more)
    public void viewAllOldMovies() {
        startActivity(ViewAllFullMovieActivity.getInstance(getContext(), new Gson().toJson(oldMovieResponse), MovieCategory.Old, type));
    }

    /**
     * Horizontal, non-reversed rows; setHasFixedSize tells RecyclerView that changes to the
     * adapter's content don't change the list's own size, so it can skip a full relayout when
     * items change.
     */
    private void initRV(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_full_movies;
    }

    /**
     * Resets the counter, then sends five searches at once; answers may come back in any order,
     * and each fills only its own row.
     */
    private void getHollywoodMovies() {
        loaded = 0;
        OmtechApiClient.getClient().getSearchResults("Latest New hollywood action movies").enqueue(new BatchCallback() {
            // Stores the list for the view-all link and fills the adapter before counting, so when
            // checkIfLoaded reveals the content this row is already filled.
            @Override
            public void success(List<YoutubeResult> response) {
                actionMovieResponse = response;
                actionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New hollywood horror movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                horrorMovieResponse = response;
                horrorMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New hollywood drama movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                dramaMovieResponse = response;
                dramaMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New hollywood comedy movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                comedyMovieResponse = response;
                comedyMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New hollywood science fiction movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                scienceFictionMovieResponse = response;
                scienceFictionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }

    /**
     * Same scheme with six searches: the five genre rows plus old movies, which is why
     * checkIfLoaded expects six when type is Bollywood.
     */
    private void getBollywoodMovies() {
        loaded = 0;
        OmtechApiClient.getClient().getSearchResults("Latest New bollywood action movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                actionMovieResponse = response;
                actionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New bollywood horror movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                horrorMovieResponse = response;
                horrorMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New bollywood drama movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                dramaMovieResponse = response;
                dramaMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New bollywood comedy movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                comedyMovieResponse = response;
                comedyMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New bollywood science fiction movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                scienceFictionMovieResponse = response;
                scienceFictionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        // Unlike the other queries, this one has no "Latest New" prefix; its list feeds the
        // old-movies row and its view-all link.
        OmtechApiClient.getClient().getSearchResults("old bollywood movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                oldMovieResponse = response;
                oldBollywoodMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }

    /**
     * Same five-row scheme as Hollywood, with animated queries.
     */
    private void getAnimatedMovies() {
        loaded = 0;
        OmtechApiClient.getClient().getSearchResults("Latest New animated action movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                actionMovieResponse = response;
                actionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New animated horror movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                horrorMovieResponse = response;
                horrorMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New animated drama movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                dramaMovieResponse = response;
                dramaMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New animated comedy movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                comedyMovieResponse = response;
                comedyMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New animated science fiction movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                scienceFictionMovieResponse = response;
                scienceFictionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }

    /**
     * Serves MovieType.Tollywood with "south" queries, five rows.
     */
    private void getSouthMovies() {
        loaded = 0;
        OmtechApiClient.getClient().getSearchResults("Latest New south action movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                actionMovieResponse = response;
                actionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New south horror movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                horrorMovieResponse = response;
                horrorMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New south drama movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                dramaMovieResponse = response;
                dramaMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New south comedy movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                comedyMovieResponse = response;
                comedyMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });

        OmtechApiClient.getClient().getSearchResults("Latest New south science fiction movies").enqueue(new BatchCallback() {
            @Override
            public void success(List<YoutubeResult> response) {
                scienceFictionMovieResponse = response;
                scienceFictionMovieAdapter.setYoutubeList(response);
                loaded++;
                checkIfLoaded();
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }

    /**
     * Stores the index so that retry repeats it, then starts a new batch. It sets no progress or
     * error state itself, so rows already on screen stay and each is replaced as its new answer
     * arrives; it sets bound views' visibility directly, so it relies on them being bound.
     */
    public void setMovieType(int index) {
        this.selectedIndex = index;
        handleMovieRequest(index);
    }

    // Bollywood loads one extra row (old movies), so it waits for six results instead of five
    private void checkIfLoaded() {
        // The counter is reset to 0 at the start of each batch and goes up once per successful
        // request of that batch. The content therefore appears only when every request in it has
        // succeeded: all five for Hollywood, Animated and Tollywood, all six for Bollywood. A
        // failed request never counts and goes to showError instead.
        if (type != MovieType.Bollywood) {

            // Example: Hollywood with four successes and one failure, in any order, ends with
            // loaded at 4, so this never fires and showError leaves the error view up.
            if (loaded == 5) {
                mainLL.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else if (type == MovieType.Bollywood) {
            // The sixth accepted success, whichever row it belongs to, reveals the content.
            if (loaded == 6) {
                mainLL.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once per failed request; it only sets visibility, so repeated calls in one batch leave
     * the same state.
     */
    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        mainLL.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only registers the listener; onViewCreated calls it once for each new view.
     */
    void error() {
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // mainLL stays hidden from showError until checkIfLoaded sees a full count in the
                // new batch, and handleMovieRequest's batch bump drops answers still due from the
                // failed one.
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                handleMovieRequest(selectedIndex);
            }
        });
    }

    /**
     * Passes an answer on only while the batch it was sent in is the current one, so answers to a
     * batch that a type change, a retry or the view's end has replaced neither count nor fill rows.
     */
    private abstract class BatchCallback extends OmtechApiClient.Callback<List<YoutubeResult>> {
        /**
         * An inner-class field initializer runs when the anonymous subclass is constructed, so
         * this copies the outer batch while the request is being set up, just before enqueue.
         */
        private final int sentIn = batch;

        @Override
        public void onResponse(Call<List<YoutubeResult>> call, Response<List<YoutubeResult>> response) {
            // A stale answer is dropped silently: it is not counted and shows no error.
            if (sentIn == batch) {
                super.onResponse(call, response);
            }
        }

        @Override
        public void onFailure(Call<List<YoutubeResult>> call, Throwable t) {
            // A stale failure is dropped too, so an old request can't cover a newer batch's
            // content with the error view.
            if (sentIn == batch) {
                super.onFailure(call, t);
            }
        }
    }

    /**
     * Runs on each new view, loading the reused AdView again in its new container. A load error
     * logs the SDK's message and a successful load logs the placement id, both at error level
     * under one tag; clicks and impressions are ignored.
     */
    private void loadAd() {
        if (adView != null) {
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

            adView.loadAd(adView.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build());
        }
    }

}
