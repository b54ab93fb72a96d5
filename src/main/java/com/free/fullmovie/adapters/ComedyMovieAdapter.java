/*
 * Fills a scrolling list with large cards for YouTube results, each with a title, a poster and a
 * title strip coloured from the poster. Every view holder starts one Google and one Facebook
 * interstitial load when it is built and keeps both ads in its own fields. On a tap the holder
 * chooses an ad or none, and the player screen for its video opens straight away or once the ad is
 * gone. The video comes from the field that setData writes, so callbacks that fire later use
 * whatever result the holder is bound to then.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.free.fullmovie.models.YoutubeResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ComedyMovieAdapter extends RecyclerView.Adapter<ComedyMovieAdapter.ComedyMovieViewHolder> {

    /**
     * The adapter's only data; setYoutubeList swaps its contents while keeping the same list
     * object.
     */
    List<YoutubeResult> youtubeList = new ArrayList<>();

    @NonNull
    @Override
    public ComedyMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComedyMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullmovie_large, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ComedyMovieViewHolder holder, int position) {
        holder.setData(youtubeList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    /**
     * Throws away all rows, copies in the new results and redraws every row; a null argument makes
     * addAll throw NullPointerException after the clear has already run.
     */
    public void setYoutubeList(List<YoutubeResult> youtubeResultList) {
        youtubeList.clear();
        youtubeList.addAll(youtubeResultList);
        notifyDataSetChanged();
    }

    /**
     * Keeps one card's views and its ad objects; since RecyclerView rebinds a holder to many
     * positions, its ads are shared by every result it shows.
     */
    public class ComedyMovieViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.movie_poster)
        ImageView poster;

        @BindView(R.id.movie_name)
        TextView title;

        @BindView(R.id.title_background)
        View titleBackground;

        /**
         * Written by setData and read wherever the player is opened, so the player shows the
         * result bound last.
         */
        YoutubeResult video;
        /**
         * Stays null until the Google load succeeds, and returns to null after a failed load or
         * once the shown ad is gone; the click handler takes null to mean no Google ad.
         */
        private InterstitialAd mGoogleInterstitialAd;

        private com.facebook.ads.InterstitialAd mInterstitialAd;

        public ComedyMovieViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Ad loading happens here, once for each holder created, and not again when the holder
            // is rebound.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(itemView.getContext(), itemView.getContext().getString(R.string.google_interstitial_comedy), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd mGoogleInterstitialAd) {
                    super.onAdLoaded(mGoogleInterstitialAd);
                    // Assigned through the outer class name since the parameter shares the field's
                    // name and hides it.
                    ComedyMovieViewHolder.this.mGoogleInterstitialAd = mGoogleInterstitialAd;
                    Log.e("ComedInterAds", "onAdLoaded" + mGoogleInterstitialAd.getAdUnitId());
                    ComedyMovieViewHolder.this.mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The spent ad is dropped, so the next tap does not show it again.
                            ComedyMovieViewHolder.this.mGoogleInterstitialAd = null;
                            Intent newInstance = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                            itemView.getContext().startActivity(newInstance);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // An ad that cannot be shown leads on as a closed one does.
                            onAdDismissedFullScreenContent();
                        }
                    });

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("ComedInterAds", loadAdError.getMessage());
                    // With no hiding parameter in this method, the plain name refers to the field.
                    mGoogleInterstitialAd = null;
                }
            });
            // Only built here; loading starts at the constructor's end, after its listener is
            // ready.
            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_ComedyMovie));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Facebook ad is used only when the coin flip passes and it is loaded and
                    // not invalidated; otherwise a held Google ad is shown, and with neither the
                    // player opens directly. A failed flip skips even a loaded Facebook ad for
                    // that tap.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else if (mGoogleInterstitialAd != null) {
                        // The item view's context must be an Activity, or this cast throws
                        // ClassCastException.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    } else {
                        Intent newInstance = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(newInstance);
                    }
                }
            });

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // As with the Google ad, the player opens once the Facebook ad is closed.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent newInstance = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(newInstance);
                }

                // Errors are only logged; the ad then counts as not loaded, so later taps use the
                // Google ad or open the player directly.
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("ComedInterAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("ComedInterAds", ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

        }

        public void setData(final YoutubeResult data) {
            // The spinner is hidden as soon as the card is bound, before the poster request is
            // made.
            progressBar.setVisibility(View.GONE);
            video = data;
            title.setText(data.getTitle());
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // Requested as a Bitmap so Palette can read it; centerCrop fills the poster view and
            // HIGH priority puts this load ahead of normal requests.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(data.getThumbnail().getUrl())
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(poster) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap goes into the poster view first; Palette computes the
                            // colours in the background and passes them to onGenerated.
                            super.onResourceReady(resource, transition);
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(@Nullable Palette palette) {
                                    setBackgroundColor(palette);
                                }
                            });
                        }
                    });
        }

        /**
         * Takes the poster's vibrant colour, falling back to the translucent black resource if
         * Palette finds no vibrant swatch.
         */
        private void setBackgroundColor(Palette palette) {
            int vibrantColor = palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60));
            titleBackground.setBackgroundColor(vibrantColor);
        }

        /**
         * An even split: nextInt(100) returns 0 to 99, and its 50 even values return true. For
         * example 58 % 2 is 0, so the Facebook ad is allowed, but 13 % 2 is 1, so it is not.
         */
        private boolean showInterstitialAd() {
            Random rand = new Random();
            int n = rand.nextInt(100);
            n %= 2;
            return n == 0;
        }
    }
}
