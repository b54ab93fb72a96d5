/*
 * Shows YouTube results as large poster rows for the horror list; a tap opens the player for the
 * tapped video, sometimes after an interstitial ad. The adapter copies each new list into its own
 * list and redraws everything. Every holder starts loading its own Google and Facebook
 * interstitials when it is created. A tap shows the Facebook ad on a coin flip if it is ready,
 * otherwise a loaded Google ad, otherwise the player directly. The ad-close callbacks open the
 * player for the video bound by the latest setData, which must run before a tap.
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

public class HorrorMovieAdapter extends RecyclerView.Adapter<HorrorMovieAdapter.HorrorMovieViewHolder> {
    /**
     * Owned by the adapter; setYoutubeList fills it by copying, so a caller's list is never kept.
     */
    List<YoutubeResult> youtubeList = new ArrayList<YoutubeResult>();

    @NonNull
    @Override
    public HorrorMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the row takes the parent's layout params while
        // RecyclerView decides when to attach it.
        return new HorrorMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullmovie_large,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HorrorMovieViewHolder holder, int position) {
        // Recycling only replaces the bound video, so callbacks from ads loaded earlier use the
        // row's current video.
        holder.setData(youtubeList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    /**
     * Clears and refills the list, then redraws all rows with no per-item change events; an empty
     * list clears the screen.
     */
    public void setYoutubeList(List<YoutubeResult> list){
        this.youtubeList.clear();
        this.youtubeList.addAll(list);
        notifyDataSetChanged();
    }

    public class HorrorMovieViewHolder extends RecyclerView.ViewHolder{
        /**
         * Stays null until the Google ad loads, and is reset to null after that ad is dismissed,
         * fails to show or fails to load; the click handler checks it against null.
         */
        private InterstitialAd mGoogleInterstitialAd;
        private com.facebook.ads.InterstitialAd mInterstitialAd;
        @BindView(R.id.movie_poster) ImageView poster;
        @BindView(R.id.progress_bar) ProgressBar progressBar;
        @BindView(R.id.movie_name) TextView title;
        @BindView(R.id.title_background) View titleBackground;

        /**
         * Set by setData and read later by the click and ad-close paths, so it is null before the
         * holder is first bound.
         */
        private YoutubeResult video;
        public HorrorMovieViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Every holder created makes its own request, so the number of loads tracks how many
            // holders exist, not how many items the list has.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(itemView.getContext(),itemView.getContext().getString(R.string.google_interstitial_horror), adRequest,new InterstitialAdLoadCallback(){

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mGoogleInterstitialAd = interstitialAd;
                    Log.e("HorrorInterAds","onAdLoaded" + interstitialAd.getAdUnitId());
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
                    Log.i("HorrorInterAds",loadAdError.getMessage());
                    mGoogleInterstitialAd = null;
                }
            });

            // Constructed here; its load starts at the end of the constructor, once the listener
            // below is built.
            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(),itemView.getContext().getString(R.string.FB_INTERSTITIAL_HorrorMovie));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // About half the taps try the Facebook ad, and only when it is loaded and
                    // still valid. Otherwise a loaded Google ad is shown, and with neither the
                    // player starts right away.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded()
                            && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else if (mGoogleInterstitialAd!=null) {
                        // show requires an Activity, so the row's context is cast; the close
                        // callback set on load then starts the player.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(),video);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });



            // Dismissal is the only event that opens the player; load and error are logged, and
            // the other events are ignored.
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The Facebook ad object is not cleared after closing, so later taps re-check
                    // isAdLoaded and isAdInvalidated before showing it again.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(),video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("HorrorInterAds",adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("HorrorInterAds",ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // Attaching the listener through the load config lets it receive this load's events,
            // including dismissal.
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }

        /**
         * The holder records the video first, then hides the progress bar before the poster
         * arrives. The poster is requested as a Bitmap so that Palette can sample it.
         */
        public void setData(YoutubeResult video){
            this.video = video;
            progressBar.setVisibility(View.GONE);
            title.setText(video.getTitle());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // Starting a new request into the same poster view replaces any earlier request, so a
            // recycled row does not show an old poster.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getThumbnail().getUrl())
                    .apply(options)
                    .into(new BitmapImageViewTarget(poster){
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  super.onResourceReady(resource, transition);
                                  // Palette generates its colours in the background, so the title
                                  // background is recoloured after the image appears.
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
            // When the image has no vibrant swatch, the translucent black resource colour is used
            // instead.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }
        /**
         * nextInt(100) returns one of 100 values, 0 to 99, and half of them are even, so the
         * result is true about half the time: 58 gives true, 33 gives false.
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
