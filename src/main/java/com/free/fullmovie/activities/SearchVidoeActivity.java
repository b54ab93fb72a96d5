/*
 * Shows video search results for one query in a single fragment, with a fixed banner ad below it.
 * Callers build the launching intent with getInstance, which stores the query under "query".
 * setActionBarTitle and onCreate both read that extra back into mQuery. onCreate either finishes
 * on a blank query or attaches the video fragment, then always adds and loads the banner, and
 * onDestroy releases it.
 */
package com.free.fullmovie.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.fragments.SearchVideoFragment;

public class SearchVidoeActivity extends BaseActivity {


    private String mQuery;
    AdView adView;

    /**
     * Builds the intent that starts this screen; the "query" key must match the one read in
     * onCreate and setActionBarTitle.
     */
    public static Intent getInstance(Context context, String query) {
        Intent intent = new Intent(context, SearchVidoeActivity.class);
        intent.putExtra("query", query);
        return intent;
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_video;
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

        mQuery = getIntent().getStringExtra("query");
        // A null or whitespace-only query closes the screen instead of running an empty search;
        // the banner is still created below because finish() does not return early.
        if (mQuery == null || mQuery.trim().isEmpty()) {
            finish();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.frame_layout);
            // After a configuration change the FragmentManager restores the existing fragment into
            // frame_layout, so a new one is added only when none is found, which avoids stacking
            // duplicates.
            if (fragment == null) {
                fragment = SearchVideoFragment.createFragment(mQuery);

                fragmentManager.beginTransaction()
                        .add(R.id.frame_layout, fragment)
                        .commit();
            }
        }

        // Unlike the tabbed search screen, this always uses the first banner placement.
        adView = new AdView(this, getString(R.string.FB_BANNER_AD_ID_YtPlayer), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        RelativeLayout adContainer = findViewById(R.id.banner_ad_view);

        adContainer.addView(adView);

        loadAd();
    }
    @Override
    protected void onDestroy() {
        // Frees the banner's resources; adView is always set in onCreate before this can run.
        adView.destroy();
        super.onDestroy();
    }
    private void loadAd() {

        if (adView != null) {

            // Load failures and successful loads are only logged; clicks and impressions are
            // ignored.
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
