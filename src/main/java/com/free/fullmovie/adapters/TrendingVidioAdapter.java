/*
 * Lists trending videos as grid cards, with native ad rows at every seventh position from 14 on,
 * and opens the YouTube player for a tapped video. setFullMovies replaces the whole list and
 * redraws it. Video rows are filled through AdRows, which maps each position back to a list index.
 * Each card holder loads two interstitials when created: one from Google with a fixed unit, and
 * one from Facebook with a unit picked at random from four. A tap tries the Facebook ad on about
 * half of taps, then the Google ad if one is loaded, and otherwise opens the player; closing
 * either ad also opens the player.
 */
package com.free.fullmovie.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.network.videos.Video;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrendingVidioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public row type codes; AD marks the native ad rows and is also passed to AdRows.
     */
    public static final int CONTENT = 2;
    public static final int AD = 1;
    /**
     * Owned by the adapter. setFullMovies copies the given videos into it rather than keeping the
     * caller's list.
     */
    private List<Video> mYoutubeVideos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case AD: {
                return new FbNativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fb_native_ads, parent, false));
            }
            default: {
                return new FullMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.full_movie_grid_item, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad positions receive no video; the videos fill the positions between them in order.
        if (holder instanceof FullMovieViewHolder) {
            FullMovieViewHolder vh = (FullMovieViewHolder) holder;
            vh.setData(mYoutubeVideos.get(AdRows.itemIndex(this, AD, position)));
        }
    }

    @Override
    public int getItemCount() {
        // AdRows turns the video count into a row count. onBindViewHolder maps positions back
        // through the same helper, so both must use the same AD code.
        return AdRows.count(this, AD, mYoutubeVideos.size());
    }

    public void setFullMovies(List<Video>youtubeMovies) {
        // Clearing first makes each call a full replacement, so a second call drops the videos
        // from the first.
        mYoutubeVideos.clear();
        mYoutubeVideos.addAll(youtubeMovies);
        notifyDataSetChanged();
    }

    // Every 7th position after the first multiple of 7 is an ad slot.
    @Override
    public int getItemViewType(int position) {
        // Position 7 is excluded, so the first ad lands at 14. Positions 0 through 13 are all
        // videos, and 14, 21, 28 and so on are ads.
        if (position == 7){
            return CONTENT;
        } else if (position > 0 && position % 7 == 0){
            return AD;
        } else {
            return CONTENT;
        }
    }

    public class FullMovieViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_poster)
        ImageView poster;

        @BindView(R.id.movie_name)
        TextView title;

        @BindView(R.id.title_background)
        View titleBackground;

        private Video video;
        /**
         * Null until the Google load succeeds, and set back to null after a failed load or once
         * the ad is closed. The tap handler reads null as having no Google ad to show.
         */
        private InterstitialAd mGoogleInterstitialAd;
        private com.facebook.ads.InterstitialAd mInterstitialAd;

        public FullMovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The Google interstitial loads asynchronously; until onAdLoaded runs, taps skip it.
            InterstitialAd.load(itemView.getContext(), itemView.getContext().getString(R.string.google_interstitial_trending), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mGoogleInterstitialAd = interstitialAd;
                    Log.e("TrendInterAds", "onAdLoaded" + interstitialAd.getAdUnitId());

                    // The callback is attached to each loaded ad, so closing it leads on to the
                    // player for the video bound at that moment.
                    mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The spent ad is dropped, so the next tap does not show it again.
                            mGoogleInterstitialAd = null;
                            Log.e("id", video.getId());
                            Log.e("title", video.getSnippet().getTitle());
                            Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video.getId(), video.getSnippet().getTitle());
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
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TrendInterAds", loadAdError.getMessage());
                    mGoogleInterstitialAd = null;
                }
            });


            // Four Facebook unit ids. nextInt(4) yields 0 to 3, one index per entry, so each
            // holder uses one of them at random.
            List<String> faceBookId = new ArrayList<>();
            faceBookId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Trending));
            faceBookId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Trending1));
            faceBookId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Trending2));
            faceBookId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Trending3));
            Random random = new Random();
            int i = random.nextInt(4);

            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(), faceBookId.get(i));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Facebook ad comes first, on a passing coin flip when it is loaded and
                    // valid. Failing that, the Google ad is shown, and only when neither applies
                    // does the player open directly.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated() ){
                        mInterstitialAd.show();
                    }  else {
                        if (mGoogleInterstitialAd != null) {
                            // show needs an Activity, so the card's context must be one; with any
                            // other context this cast throws ClassCastException.
                            mGoogleInterstitialAd.show((Activity) itemView.getContext());
                        } else {
                            Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video.getId(), video.getSnippet().getTitle());
                            itemView.getContext().startActivity(intent);

                        }
                    }

                }
            });

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing the Facebook ad opens the player for the bound video, just as
                    // closing the Google ad does.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video.getId(), video.getSnippet().getTitle());
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors only log. With no loaded Facebook ad, a tap falls through to the
                    // Google ad or the player.
                    Log.e("TrendInterAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());


        }

        private void setBackgroundColor(Palette palette) {
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }

        public void setData(Video video) {
            this.video = video;
            // The whole bound video is serialized with Gson only for this debug log.
            Log.d("dana", new Gson().toJson(video));
            title.setText(video.getSnippet().getTitle());
            RequestOptions options =  new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // The thumbnail comes from the high-resolution entry of the snippet. Once it is set,
            // the palette tints the title strip.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getSnippet().getThumbnail().getHigh().getThumnailUrl())
                    .apply(options)
                    .into(new BitmapImageViewTarget(poster) {
                        @Override
                        public void onResourceReady(Bitmap myBitmap, Transition<? super Bitmap> transition) {
                            super.onResourceReady(myBitmap, transition);
                            Palette.from(myBitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    setBackgroundColor(palette);
                                }
                            });
                        }
                    });

        }

        // Shows an interstitial on roughly half of the clicks.
        private boolean showInterstitialAd() {
            // nextInt(100) yields 0 to 99, of which 50 are even, so the chance is one in two.
            Random random = new Random();
            return random.nextInt(100) % 2 == 0;
        }
    }
}
