/*
 * Shows YouTube results as large poster rows and, on a tap, opens the player for the tapped video,
 * sometimes after an interstitial ad. The adapter keeps its own list, which setYoutubeList
 * replaces in one step. Each view holder starts loading one Google and one Facebook interstitial
 * when it is created and keeps both for as long as it lives. A tap shows the Facebook ad on a coin
 * flip when it is loaded and valid; otherwise it shows the Google ad if one has loaded; otherwise
 * it opens the player directly. Both ads' close callbacks open the player for whatever video the
 * holder has bound at that moment, so setData must run before any tap.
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

public class DramaMovieAdapter extends RecyclerView.Adapter<DramaMovieAdapter.DramaMovieViewHolder> {
    /**
     * setYoutubeList copies elements into this list, so later changes to a caller's list do not
     * reach the rows until setYoutubeList is called again.
     */
    List<YoutubeResult> youtubeList = new ArrayList<>();

    @NonNull
    @Override
    public DramaMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new DramaMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullmovie_large,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DramaMovieViewHolder holder, int position) {
        // A recycled holder only has its video swapped here, so ads it loaded earlier lead to the
        // player for the row it shows now.
        holder.setData(youtubeList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    /**
     * Replaces the whole content and redraws every row through notifyDataSetChanged, with no
     * per-item change events; an empty list leaves no rows.
     */
    public void setYoutubeList(List<YoutubeResult> list){
        this.youtubeList.clear();
        this.youtubeList.addAll(list);
        notifyDataSetChanged();
    }

    public class DramaMovieViewHolder extends RecyclerView.ViewHolder{
        /**
         * Null until the Google load callback delivers an ad, and null again after that ad closes,
         * fails to show or fails to load; the click handler treats null as no Google ad ready.
         */
        private InterstitialAd mGoogleInterstitialAd;
        private com.facebook.ads.InterstitialAd mInterstitialAd;
        @BindView(R.id.movie_poster) ImageView poster;
        @BindView(R.id.progress_bar) ProgressBar progressBar;
        @BindView(R.id.movie_name) TextView title;
        @BindView(R.id.title_background) View titleBackground;

        /**
         * The result last given to setData, read by the click handler and by both ad-close
         * callbacks; it is null until the first bind.
         */
        private YoutubeResult video;
        public DramaMovieViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Each holder sends its own request, so the number of Google loads follows the number
            // of holders RecyclerView creates, not the number of items.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(itemView.getContext(),itemView.getContext().getString(R.string.google_interstitial_drama), adRequest,new InterstitialAdLoadCallback(){

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mGoogleInterstitialAd = interstitialAd;
                    Log.e("DramaInterAds","onAdLoaded" + interstitialAd.getAdUnitId());
                    mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The spent ad is dropped, so the next tap does not show it again.
                            mGoogleInterstitialAd = null;
                            Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(),video);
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
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("DramaInterAds",loadAdError.getMessage());
                    mGoogleInterstitialAd = null;
                }
            });

            // The Facebook ad is created here but starts loading only at the end of the
            // constructor, after its listener exists.
            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(),itemView.getContext().getString(R.string.FB_INTERSTITIAL_DramaMovie));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Facebook ad is tried on about half the taps (see showInterstitialAd) and
                    // only if it is loaded and not invalidated. Otherwise a loaded Google ad is
                    // shown, and with neither ad ready the player opens at once.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded()
                            && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else if (mGoogleInterstitialAd!=null) {
                        // show takes an Activity, so the row's context is cast to one; the player
                        // then opens from the close callback set when the ad loaded.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(),video);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

            // Only dismissal leads on to the player; load and error events are just logged, and
            // the display, click and impression events do nothing.
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Unlike the Google path, this ad object is kept, so each later tap checks
                    // isAdLoaded and isAdInvalidated again.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(),video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("DramaInterAds",adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("DramaInterAds",ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // The load config carries the listener, so load, error and dismissal events from this
            // load reach it.
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }

        /**
         * The progress bar is hidden at once, before the poster arrives. Glide loads the poster as
         * a Bitmap so that Palette can read its pixels.
         */
        public void setData(YoutubeResult video){
            progressBar.setVisibility(View.GONE);
            this.video = video;
            title.setText(video.getTitle());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // A new Glide request into the same poster view replaces the previous one, so a
            // recycled row does not end up with an earlier row's image.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getThumbnail().getUrl())
                    .apply(options)
                    .into(new BitmapImageViewTarget(poster){
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  super.onResourceReady(resource, transition);
                                  // Palette runs in the background, so the title background
                                  // changes colour only after the bitmap has been shown.
                                  Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                      @Override
                                      public void onGenerated(Palette palette) {
                                          setBackgroundColor(palette);
                                      }
                                  });

                              }
                          }
                    );
        }

        private void setBackgroundColor(Palette palette){
            // getVibrantColor returns the translucent black default when the poster has no vibrant
            // swatch.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }
        /**
         * nextInt(100) returns 0 to 99, and 50 of those values are even, so this returns true
         * about half the time: 42 gives true, 17 gives false. A new Random is made on each call.
         */
        private boolean showInterstitialAd(){
            Random random = new Random();
            int num = random.nextInt(100);
            if (num%2==0){
                return true;
            }else{
                return false;
            }
        }
    }
}
