/*
 * Fills a list row with a Facebook native ad. The constructor picks one of four unit ids at random
 * and starts loading. On success the listener hides the spinner and renders the ad at a height of
 * 300 into nativeAdLayout. On error it hides the spinner and shows a text view that opens a store
 * page when tapped. The ad is loaded once, at construction.
 */
package com.free.fullmovie.adapters.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.free.fullmovie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FbNativeAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    @BindView(R.id.native_ad_layout)
    RelativeLayout nativeAdLayout;
    @BindView(R.id.fb_not_found)
    TextView fbTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * The ad this holder requested; onAdLoaded compares the reported ad against it.
     */
    private NativeAd nativeAd;

    public FbNativeAdViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        List<String> fbNativeAdsId = new ArrayList<>();
        fbNativeAdsId.add(view.getContext().getString(R.string.FB_NATIVE_AD_ID));
        fbNativeAdsId.add(view.getContext().getString(R.string.FB_NATIVE_AD_ID1));
        fbNativeAdsId.add(view.getContext().getString(R.string.FB_NATIVE_AD_ID2));
        fbNativeAdsId.add(view.getContext().getString(R.string.FB_NATIVE_AD_ID3));
        // nextInt(4) returns 0 to 3, one index per listed id; for example, 0 selects
        // FB_NATIVE_AD_ID.
        int rand = new Random().nextInt(4);

        nativeAd = new NativeAd(view.getContext(), fbNativeAdsId.get(rand));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the spinner is hidden and the fallback text is shown in its place.
                progressBar.setVisibility(View.GONE);
                fbTv.setVisibility(View.VISIBLE);
                Log.e("FbNatiAds", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The spinner is hidden before the identity check, so it goes away even when the
                // loaded ad is ignored.
                progressBar.setVisibility(View.GONE);
                // Only render the ad this holder requested
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Builds a ready-made view from the loaded ad using the fixed 300-height template.
                View adView = NativeAdView.render(view.getContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
                // addView appends, so each accepted load adds one more child to the layout.
                nativeAdLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Starts the asynchronous load with the listener above attached.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Reached through the binding class when the fallback text is tapped; it opens a store page in
     * whatever app handles ACTION_VIEW.
     */
    @OnClick(R.id.fb_not_found)
    void installFb(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
        itemView.getContext().startActivity(intent);
    }

}
