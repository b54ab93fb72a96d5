/*
 * Lists YouTube results as large poster rows, and a tap opens YoutubePlayerActivity for the row's
 * video. setYoutubeList replaces the whole list and redraws every row, and onBindViewHolder passes
 * each result to its holder's setData. Each holder loads one Facebook interstitial when it is
 * created. A tap shows that ad about half the time when it is ready, and the player then opens
 * from the ad's dismissal callback instead of from the tap.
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

public class OldBollywoodMovieAdapter extends RecyclerView.Adapter<OldBollywoodMovieAdapter.OldBollywoodMovieViewHolder> {

    /**
     * Owned by the adapter and filled only by copying in setYoutubeList, so it starts empty and
     * the caller's list is never kept.
     */
    private List<YoutubeResult> youtubeList = new ArrayList<>();


    @Override
    public OldBollywoodMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OldBollywoodMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullmovie_large, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OldBollywoodMovieViewHolder holder, int position) {
        holder.setData(youtubeList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    public void setYoutubeList(List<YoutubeResult> youtubeList) {
        // The argument must not be null: clear has already emptied the list by the time addAll
        // would throw.
        this.youtubeList.clear();
        this.youtubeList.addAll(youtubeList);
        // notifyDataSetChanged redraws every row, since no finer-grained change is computed.
        notifyDataSetChanged();
    }

    /**
     * video is reassigned on each setData, so the tap and the ad's dismissal open whichever video
     * the recycled holder shows at that moment.
     */
    public class OldBollywoodMovieViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.movie_name)
        TextView title;
        @BindView(R.id.title_background)
        View titleBackground;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        private YoutubeResult video;
        private InterstitialAd mInterstitialAd;


        public OldBollywoodMovieViewHolder(@NonNull View itemView) {
            super(itemView);
             ButterKnife.bind(this, itemView);
            // One ad object per holder; the loadAd call at the end of the constructor is its only
            // load.
            mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_Old_Bolly));


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The coin flip and a loaded, still-valid ad are both needed; otherwise the
                    // player opens right away.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        // Show the ad
                        mInterstitialAd.show();
                    } else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(intent);
                    }

                }
            });

            // We create an anonymous class to handle the call
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // When the ad was shown, this is the only path to the player, because the tap
                    // handler stops at show.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged, and the load is not started again.
                    Log.e("OldBollyInterAds", adError.getErrorMessage());
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed

                }
            };

            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener).build());
        }

        /**
         * The vibrant swatch tints the title strip, falling back to translucent black when the
         * thumbnail has none.
         */
        private void setBackgroundColor(Palette palette) {
            titleBackground.setBackgroundColor(palette.
                    getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }


        public void setData(YoutubeResult video) {
            // Hides the progress bar on every bind, so a recycled row never shows it.
            progressBar.setVisibility(View.GONE);
            this.video = video;
            title.setText(video.getTitle());

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);

            // After the thumbnail bitmap is set, Palette builds its colors asynchronously and the
            // result tints titleBackground.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getThumbnail().getUrl()).apply(options)
                    .into(new BitmapImageViewTarget(poster) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(@NonNull Palette palette) {
                                    setBackgroundColor(palette);
                                }
                            });
                        }
                    });
        }

        /**
         * The range 0 to 99 holds 50 even values, so this is true about half the time; 58 gives
         * true and 3 gives false.
         */
        private boolean showInterstitialAd() {
            return new Random().nextInt(100) % 2 == 0;
        }


    }
}
