/*
 * Lists search results as rows with a poster, title and description, mixes in Facebook native ad
 * rows, and opens the player for a tapped video, behind an interstitial when one has loaded.
 * getItemViewType marks the ad positions and onCreateViewHolder picks a layout and holder for each
 * type. onBindViewHolder fills only the video rows, taking the list index from AdRows, which also
 * supplies the row count. Each video holder starts two interstitial loads when it is built, one
 * Google and one Facebook. A tap tries the Facebook ad first, then the Google ad, and otherwise
 * opens YoutubePlayerActivity directly; a closed ad of either kind also leads on to the player.
 */
package com.free.fullmovie.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.models.YoutubeResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for native ad rows; it is also passed to AdRows in onBindViewHolder and in
     * getItemCount.
     */
    public static final int AD = 1;
    /**
     * View type for video rows; onCreateViewHolder treats every type other than AD as this one.
     */
    private static final int CONTENT = 2;

    /**
     * The adapter's own copy of the results, in video order; once ad rows are mixed in, a row
     * position is not an index into this list.
     */
    private List<YoutubeResult> youtubeList = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type but AD gets a video row, so a new view type would land in this branch unless
        // it is handled first.
        if (viewType != AD) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_search_video, parent, false);
            SearchVideoViewHolder searchVideoViewHolder = new SearchVideoViewHolder(view);
            return searchVideoViewHolder;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Ad rows use their own layout and holder, and onBindViewHolder gives them no video.
        View adView = layoutInflater.inflate(R.layout.view_fb_native_ads, parent, false);
        return new FbNativeAdViewHolder(adView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows receive no data here; the rows between them show youtubeList in order.
        if (holder instanceof SearchVideoAdapter.SearchVideoViewHolder) {
            ((SearchVideoAdapter.SearchVideoViewHolder) holder).setData(youtubeList.get(AdRows.itemIndex(this, AD, position)));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from AdRows, given the AD type and the number of videos;
        // getItemViewType and onBindViewHolder have to agree with it on where the ad rows fall.
        return AdRows.count(this, AD, youtubeList.size());
    }

    /**
     * Copies yl into the adapter's list and rebinds every row; a null yl throws from addAll after
     * the old results have been cleared.
     */
    public void setYoutubeList(List<YoutubeResult> yl) {
        youtubeList.clear();
        youtubeList.addAll(yl);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % 6 == 0. With 11 videos, rows 6 and 12 take the AD
        // type.
        if (position > 0 && position % 6 == 0) {
            return AD;
        } else {
            return CONTENT;
        }
    }

    public class SearchVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_poster)
        ImageView videoPoster;
        @BindView(R.id.video_title)
        TextView videoTitle;
        @BindView(R.id.video_desc)
        TextView videoDesc;

        /**
         * Set in setData and read by the tap handler and by both ad-closed callbacks, so the video
         * this holder showed last is the one that opens.
         */
        private YoutubeResult video;

        /**
         * Facebook ad, built once per holder from one of four unit strings; the tap handler tries
         * it first.
         */
        private com.facebook.ads.InterstitialAd mInterstitialAd;
        /**
         * Null until the Google load succeeds, and set back to null when the load fails or the ad
         * is dismissed, so a non-null value is a loaded ad that has not yet been dismissed.
         */
        private com.google.android.gms.ads.interstitial.InterstitialAd mGoogleInterstitialAd;

        public SearchVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Google Interstitial Ad
            AdRequest adRequestBuilder = new AdRequest.Builder().build();
            // The load is asynchronous and its result arrives in this callback, which is why the
            // tap handler checks mGoogleInterstitialAd for null.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(itemView.getContext(), itemView.getContext().getString(R.string.google_interstitial_trending), adRequestBuilder, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mGoogleInterstitialAd = interstitialAd;
                    Log.e("SearInterAds", "onAdLoaded" + mGoogleInterstitialAd.getAdUnitId());
                    // The content callback is set as soon as the ad loads, before it can be shown,
                    // so closing it leads on to the player.
                    mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The spent ad is dropped, so the next tap does not show it again.
                            mGoogleInterstitialAd = null;
                            Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                            itemView.getContext().startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // An ad that cannot be shown leads on as a closed one does.
                            onAdDismissedFullScreenContent();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.i("SearInterAds", adError.getMessage());
                    // A failed load leaves the field null, and no new load is made, so from then
                    // on taps on this holder skip the Google ad.
                    mGoogleInterstitialAd = null;
                }
            });

            // Facebook Interstitial Ad
            List<String> mListSearInterAds = new ArrayList<>();
            mListSearInterAds.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_SearchVideo));
            mListSearInterAds.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_SearchVideo1));
            mListSearInterAds.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_SearchVideo2));
            mListSearInterAds.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_SearchVideo3));
            // nextInt(4) yields 0 to 3, one index into the four unit strings above, picked once
            // per holder.
            int randomSearInterAds = new Random().nextInt(4);
            mInterstitialAd= new com.facebook.ads.InterstitialAd(itemView.getContext(), mListSearInterAds.get(randomSearInterAds));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When both ads are ready the Facebook one wins; the Google ad is the
                    // fallback, and the player opens directly only when neither is available.
                    if (mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else if (mGoogleInterstitialAd != null) {
                        // The cast needs the row's context to be an Activity; a context of any
                        // other type makes it throw ClassCastException.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Only a closed Facebook ad leads on to the player; its errors below are just
                    // logged.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("SearInterAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad loaded callback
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

            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener).build();

            // Both loads start in the constructor, before setData binds a video, so ads are
            // fetched per holder and not per search result.
            mInterstitialAd.loadAd(loadAdConfig);
        }

        public void setData(YoutubeResult video) {
            this.video = video;
            videoTitle.setText(video.getTitle());
            videoDesc.setText(video.getDescription());
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);
            // The bitmap goes straight into videoPoster; these rows have no palette tint and no
            // spinner.
            Glide.with(itemView.getContext()).asBitmap().load(video.getThumbnail().getUrl()).apply(options).into(videoPoster);
        }

        // Random Interstitial Ad
        private boolean showInterstitialAd() {
            return new Random().nextInt(100) % 2 == 0;
        }
    }
}
