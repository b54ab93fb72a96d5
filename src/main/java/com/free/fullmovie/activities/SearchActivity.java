/*
 * Shows search results for the query passed in the launching intent's "query" extra, in two tabs
 * (related videos and related movies) hosted by a ViewPager, with a banner ad below. The query is
 * read in setActionBarTitle and again in onCreate and stored in mQuery, which is passed to both
 * tab fragments. onCreate builds the tabs, then picks one of four banner placements at random,
 * adds the banner to the layout and starts loading it, and onDestroy releases the banner.
 */
package com.free.fullmovie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.adapters.ViewPagerAdapter;
import com.free.fullmovie.fragments.SearchMoviesFragment;
import com.free.fullmovie.fragments.SearchVideoFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchActivity extends BaseActivity {

    AdView adView;


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Search text from the intent extra "query"; it doubles as the action bar title and as the
     * argument for both tab fragments.
     */
    private String mQuery;

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        Intent intent = getIntent();
        if (intent != null) {
            mQuery = intent.getStringExtra("query");
            return mQuery;
        }
        return null;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The fragments are created with mQuery as it stands at this point, which is before the
        // assignment a few lines below.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);


        mQuery = getIntent().getStringExtra("query");
        // finish() only schedules the activity to close, so the banner setup below still runs for
        // a missing or blank query.
        if (mQuery == null || mQuery.trim().isEmpty()) {
            finish();
        }

        List<String> placementIds = new ArrayList<>();

        placementIds.add(getString(R.string.FB_BANNER_AD_ID_YtPlayer));
        placementIds.add(getString(R.string.FB_BANNER_AD_ID_YtPlayer1));
        placementIds.add(getString(R.string.FB_BANNER_AD_ID_YtPlayer2));
        placementIds.add(getString(R.string.FB_BANNER_AD_ID_YtPlayer3));

        // Pick one of the banner placements at random
        Random rand = new Random();
        // nextInt(4) yields 0 to 3, one index per placement added above; for example n = 2 selects
        // the third placement id.
        int n = rand.nextInt(4);

        adView = new AdView(this, placementIds.get(n), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        RelativeLayout adContainer = findViewById(R.id.banner_ad_view);

        adContainer.addView(adView);

        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Tab order follows the order of addFragment calls: videos first, movies second, each labelled
     * by the given title.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(SearchVideoFragment.createFragment(mQuery), "RELATED VIDEOS");
        adapter.addFragment(SearchMoviesFragment.createFragment(mQuery), "RELATED MOVIES");
        viewPager.setAdapter(adapter);

    }

    private void loadAd() {

        // Both callbacks that matter only log: failures log the error message, and a successful
        // load logs the placement id, both at error level.
        if (adView != null) {

            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("MovieDemedAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("MovieDemedAds", ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());

        }
    }
}
