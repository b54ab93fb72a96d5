/*
 * Shows TV show briefs as large poster cards and opens a show's detail screen on tap, sometimes
 * after a Facebook interstitial. The adapter wraps the list and context given to its constructor,
 * and setData binds each position's brief and keeps it for the click paths. A row tap either shows
 * the loaded ad, whose dismissal then starts TVShowDetailActivity with the show id, or starts that
 * activity at once. A tap on the video view runs video() instead, which opens SearchVidoeActivity
 * with the show's original name. Posters load from an image base path plus the brief's poster
 * path, and their colors tint the title strip.
 */
package com.free.fullmovie.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.activities.TVShowDetailActivity;
import com.free.fullmovie.network.tvshows.TVShowBrief;

import java.util.List;
import java.util.Random;

public class TVShowBriefsLargeAdapter extends RecyclerView.Adapter<TVShowBriefsLargeAdapter.TVShowViewHolder> {

    /**
     * Kept as passed, not copied, and no method here notifies the adapter, so changes the caller
     * makes to this list appear only when rows rebind.
     */
    private List<TVShowBrief> mTVShows;

    /**
     * Used to inflate rows and to start the detail activity from taps and from the ad callback.
     */
    private Context mContext;

    public TVShowBriefsLargeAdapter(Context context, List<TVShowBrief> tvShows) {
        this.mContext = context;
        this.mTVShows = tvShows;
    }

    @Override
    public TVShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_show_large, parent, false);
        return new TVShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TVShowViewHolder holder, int position) {
        // Positions map straight onto mTVShows, with no extra rows in between.
        holder.setData(mTVShows.get(position));
    }

    @Override
    public int getItemCount() {
        return mTVShows.size();
    }

    public class TVShowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.title_background)
        View titleBackground;
        @BindView(R.id.movie_name)
        TextView title;

        /**
         * Set by setData and read by the row tap, the ad callback and video(), so it must be bound
         * before the first tap.
         */
        private TVShowBrief tv;

        private InterstitialAd mInterstitialAd;

        public TVShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Facebook Interstitial Ad
            mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_TvShow));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // About half of all taps try the ad, and only when it has loaded and is not
                    // invalidated; otherwise the detail screen opens right away.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(mContext, TVShowDetailActivity.class);
                        // The show bound last, so a rebound row opens its current show, also
                        // while the row awaits layout.
                        intent.putExtra("tv_show_id", tv.getId());
                        mContext.startActivity(intent);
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
                    // The show bound last is read when the ad closes, even if the row has left
                    // the list.
                    Intent intent = new Intent(mContext, TVShowDetailActivity.class);
                    intent.putExtra("tv_show_id", tv.getId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("TVShInterAds", adError.getErrorMessage());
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

            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener).build();

            // The load starts while the holder is built, before setData, so the ad may still be
            // loading at the first tap.
            mInterstitialAd.loadAd(loadAdConfig);
        }

        private void setBackgroundColor(Palette palette) {
            // Falls back to black_translucent_60 when the poster yields no vibrant swatch.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }

        public void setData(TVShowBrief tvShow) {
            // The brief is stored before the image request starts, so the click paths see the new
            // show even while its poster is still loading.
            tv = tvShow;
            title.setText(tvShow.getOriginalName());
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);
            // The super call sets the bitmap into poster before Palette works in the background to
            // tint the title strip.
            Glide.with(itemView.getContext()).asBitmap().load("https://image.tmdb.org/t/p/w342/" + tvShow.getPosterPath()).apply(options).into(new BitmapImageViewTarget(poster) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            setBackgroundColor(palette);
                        }
                    });
                }
            });
        }

        // Random Interstitial Ad
        private boolean showInterstitialAd() {
            // Even values of nextInt(100) pass, 50 of the 100; for example, 8 passes and 77 fails.
            return new Random().nextInt(100) % 2 == 0;
        }

        /**
         * The view binding wires this to the R.id.video view; because that view has its own click
         * listener, a tap on it runs this method and not the row's listener.
         */
        @OnClick(R.id.video)
        public void video() {
            // Passes the same original name that the card shows as its title to
            // SearchVidoeActivity.getInstance.
            Intent intent =  SearchVidoeActivity.getInstance(itemView.getContext(),tv.getOriginalName());
            itemView.getContext().startActivity(intent);
        }
    }
}
