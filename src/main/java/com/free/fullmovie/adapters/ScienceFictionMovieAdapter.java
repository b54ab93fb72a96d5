/*
 * Shows a list of videos as large poster cards and opens the player for a tapped card, sometimes
 * after a Facebook interstitial. The adapter keeps its own copy of the videos, which
 * setYoutubeList replaces as a whole, and hands each position's video to a holder's setData. Each
 * holder loads its own interstitial when it is created and keeps the video bound to it last. A tap
 * either shows the loaded ad, whose dismissal then starts YoutubePlayerActivity, or starts that
 * activity at once. setData fills the title and poster, then tints the title strip from the
 * poster's colors once the bitmap arrives.
 */
package com.free.fullmovie.adapters;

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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.models.YoutubeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScienceFictionMovieAdapter extends RecyclerView.Adapter<ScienceFictionMovieAdapter.ScienceFictionMovieViewHolder> {

    /**
     * The adapter's own copy of the videos; row n shows entry n, since this adapter adds no other
     * rows.
     */
    List<YoutubeResult> youtubeList = new ArrayList<>();

    @NonNull
    @Override
    public ScienceFictionMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing attachToRoot as false leaves it to RecyclerView to add the view to the parent.
        View view = layoutInflater.inflate(R.layout.item_fullmovie_large, parent, false);
        ScienceFictionMovieViewHolder viewHolder = new ScienceFictionMovieViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScienceFictionMovieViewHolder holder, int position) {
        // Positions map one to one onto youtubeList, because getItemCount returns its size.
        YoutubeResult video = youtubeList.get(position);
        holder.setData(video);
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    /**
     * Copies the elements of yl instead of keeping yl, so later changes to the caller's list reach
     * the rows only when this is called again; notifyDataSetChanged then rebinds every visible
     * row. A null yl makes addAll throw after the old items have already been cleared.
     */
    public void setYoutubeList(List<YoutubeResult> yl) {
        youtubeList.clear();
        youtubeList.addAll(yl);
        notifyDataSetChanged();
    }

    public class ScienceFictionMovieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.title_background)
        View titleBackground;
        @BindView(R.id.movie_name)
        TextView title;
        /**
         * Set by setData and read when the card is tapped or the ad closes, so both paths open the
         * video bound to this holder most recently.
         */
        YoutubeResult video;

        /**
         * Created and loaded once per holder, so a recycled card keeps the same ad object for
         * every video it shows.
         */
        private InterstitialAd mInterstitialAd;

        public ScienceFictionMovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            List<String> mListScienFicInterAds = new ArrayList<>();
            mListScienFicInterAds.add(itemView.getResources().getString(R.string.FB_INTERSTITIAL_MainActivity));
            mListScienFicInterAds.add(itemView.getResources().getString(R.string.FB_INTERSTITIAL_MainActivity1));
            mListScienFicInterAds.add(itemView.getResources().getString(R.string.FB_INTERSTITIAL_MainActivity2));
            mListScienFicInterAds.add(itemView.getResources().getString(R.string.FB_INTERSTITIAL_MainActivity3));
            // nextInt(4) returns 0 to 3, one index into the four unit strings above, so each
            // string is equally likely; the choice is made once per holder.
            int randomScienFicInterAds = new Random().nextInt(4);
            mInterstitialAd = new InterstitialAd(itemView.getContext(), mListScienFicInterAds.get(randomScienFicInterAds));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad shows only when the coin flip passes, the ad has loaded and it is not
                    // invalidated; otherwise the player opens at once. When the ad does show, the
                    // player is started from onInterstitialDismissed instead, so it opens only
                    // after the ad closes.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

            // Facebook Interstitial Ad
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("ScienFicInterAds", adError.getErrorMessage());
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

            // The listener is attached through the load config, so its callbacks belong to this
            // one load request.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener).build();

            // Loading starts while the holder is built, before any video is bound, so the ad may
            // still be loading at the first tap.
            mInterstitialAd.loadAd(loadAdConfig);
        }

        public void setData(YoutubeResult video) {
            // The spinner is hidden as soon as data is bound, without waiting for the poster to
            // arrive.
            progressBar.setVisibility(View.GONE);
            this.video = video;
            title.setText(video.getTitle());
            // centerCrop fills the poster view, AUTOMATIC lets Glide choose what to keep in its
            // disk cache, and HIGH puts these requests ahead of lower-priority loads.
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);
            Glide.with(itemView.getContext()).asBitmap().load(video.getThumbnail().getUrl()).apply(options).into(new BitmapImageViewTarget(poster) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The super call puts the bitmap into poster; the Palette step that follows
                    // only tints the title strip.
                    super.onResourceReady(resource, transition);
                    // generate works in the background and calls back later, so the tint can
                    // appear after the poster is already visible.
                    Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            setBackgroundColor(palette);
                        }
                    });
                }
            });
        }

        private void setBackgroundColor(Palette palette) {
            // getVibrantColor returns black_translucent_60 when the poster has no vibrant swatch,
            // so the strip is colored either way.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }

        // Random Interstitial Ad
        private boolean showInterstitialAd() {
            // nextInt(100) gives 0 to 99 and the 50 even values pass, so about half of all taps
            // try the ad; for example, 42 passes and 17 does not.
            return new Random().nextInt(100) % 2 == 0;
        }
    }
}
