/*
 * Lists YoutubeResult items as grid cards, with native ad rows at every fifth position after the
 * first, and opens the YouTube player for a tapped item. setFullMovies appends items and redraws.
 * Item rows are filled through AdRows, which maps each position back to a list index. Each card
 * holder creates and loads one Facebook interstitial. On about half of taps, when that ad is
 * loaded and valid, it is shown and its closing opens the player; otherwise the player opens at
 * once.
 */
package com.free.fullmovie.adapters;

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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.models.YoutubeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ViewAllFullMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int CONTENT = 2;
    public static final int AD = 1;
    /**
     * Owned by the adapter and only ever grown here; items passed in are copied into it, not kept
     * by reference.
     */
    private List<YoutubeResult> mYoutubeVideos = new ArrayList<>();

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
        // Ad positions receive no result; the results fill the positions between them in order.
        if (holder instanceof FullMovieViewHolder) {
            FullMovieViewHolder vh = (FullMovieViewHolder) holder;
            vh.setData(mYoutubeVideos.get(AdRows.itemIndex(this, AD, position)));
        }
    }

    @Override
    public int getItemCount() {
        // AdRows turns the item count into a row count, and onBindViewHolder maps positions back
        // through the same helper with the same AD code.
        return AdRows.count(this, AD, mYoutubeVideos.size());
    }

    public void setFullMovies(List<YoutubeResult>youtubeMovies) {
        // With no clear, each call appends, so loading a second page after a first gives a list of
        // both, in order.
        mYoutubeVideos.addAll(youtubeMovies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 5, 10, 15 and so on are ads. Position 0 is excluded even though 0 % 5 is 0, so
        // the list always starts with an item.
        if (position > 0 && position % 5 == 0){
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

        /**
         * The item bound last. The tap handler and the ad's closing both pass this whole object to
         * the player, so setData must run before any tap.
         */
        private YoutubeResult video;
        private InterstitialAd mInterstitialAd;

        public FullMovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Created once per holder, so a recycled holder keeps the same ad across binds.
            mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_AllFullMovies));


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad is shown only on a passing coin flip with a loaded, valid ad;
                    // otherwise the player opens straight away.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated() ){
                        mInterstitialAd.show();

                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(intent);
                    }

                }
            });

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing the ad leads on to the player for the item bound at that moment.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors only log. A failed load leaves no loaded ad, so taps open the player
                    // directly.
                    Log.e("FullMovieAda Inter Ads", adError.getErrorMessage());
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
            // Falls back to the translucent black resource colour when the palette finds no
            // vibrant swatch.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }

        public void setData(YoutubeResult video) {
            this.video = video;
            title.setText(video.getTitle());
            RequestOptions options =  new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // The thumbnail is loaded as a bitmap so the palette can be built from it once it is
            // set on the poster.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getThumbnail().getUrl())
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
