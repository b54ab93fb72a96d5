/*
 * Shows one anime entry in a list row: its title, a poster loaded as a bitmap, and a title strip
 * tinted with a colour taken from that poster. The constructor creates and starts loading one
 * interstitial ad for the holder. A tap on the row opens the detail screen. When a coin flip
 * passes and the ad is ready, the ad is shown first and the screen opens once it is closed. Both
 * of those paths read the anime field, so setData must run before any tap. The video icon opens a
 * video search for the title.
 */
package com.free.fullmovie.adapters.viewholders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.free.fullmovie.activities.MovieDetailActivity;
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.network.Anime;

import java.util.Random;

public class AnimeListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.movie_poster)
    ImageView poster;

    @BindView(R.id.movie_name)
    TextView title;

    @BindView(R.id.title_background)
    View titleBackground;

    @BindView(R.id.video)
    ImageView videoIv;

    /**
     * Set by setData and read later by the click listener and the ad-dismiss listener, so it holds
     * whichever item was bound most recently.
     */
    private Anime.AnimeResult anime;
    /**
     * One ad object per holder, created and loaded once in the constructor; nothing in this class
     * loads it again after it has been shown.
     */
    private InterstitialAd mInterstitialAd;

    public AnimeListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The ad unit id comes from a string resource.
        mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_Anime));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ad is shown only when the coin flip passes and the ad is loaded and not
                // invalidated. In that case the detail screen opens from onInterstitialDismissed,
                // not from here.
                if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                    mInterstitialAd.show();

                } else {

                    // Direct path: opens the detail screen with the anime id under the key
                    // "movie_id", the same key the dismiss path uses.
                    Intent intent = new Intent(itemView.getContext(), MovieDetailActivity.class);
                    intent.putExtra("movie_id", anime.getId());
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
                // After the ad closes, navigation goes on as a plain tap would, using the anime
                // bound to this holder at that moment.
                Intent intent = new Intent(itemView.getContext(), MovieDetailActivity.class);
                intent.putExtra("movie_id", anime.getId());
                itemView.getContext().startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load and show errors are only logged. No retry is made, so later taps take the
                // direct path unless the ad reports itself loaded.
                Log.e("AnimeInterAds", adError.getErrorMessage());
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

        // Loading starts at construction, before setData, so the ad can be ready by the time the
        // row is first tapped.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Stores the item for the click paths, sets the title, and starts an asynchronous poster load;
     * the strip colour arrives later, once the palette is built.
     */
    public void setData(Anime.AnimeResult anime, int position) {
        this.anime = anime;
        title.setText(anime.getTitle());

        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.HIGH);

        // The poster path is appended to a fixed image base path at a width of 342. Requesting a
        // bitmap gives Palette pixels to work on.
        Glide.with(itemView.getContext())
                .asBitmap()
                .load("https://image.tmdb.org/t/p/w342/" + anime.getPoster())
                .apply(options)
                .into(new BitmapImageViewTarget(poster) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The super call puts the bitmap into the poster ImageView; without it the
                        // poster would not appear and only the tint would change.
                        super.onResourceReady(resource, transition);
                        // Palette runs off the main thread and calls back with the result, which
                        // then sets the strip colour.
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
        // The fallback colour, used when the poster has no vibrant swatch.
        int defaultColor = itemView.getContext().getResources().getColor(R.color.black_translucent_60);
        // getVibrantColor returns defaultColor when no vibrant swatch was found.
        titleBackground.setBackgroundColor(palette.getVibrantColor(defaultColor));
    }

    /**
     * Called through the binding class when the video icon is clicked. It reads anime, so it also
     * needs setData to have run.
     */
    @OnClick(R.id.video)
    public void video() {
        Intent intent = SearchVidoeActivity.getInstance(itemView.getContext(), anime.getTitle());
        itemView.getContext().startActivity(intent);
    }
    /**
     * A fresh Random is made on each call. nextInt(100) returns 0 to 99, and 50 of those values
     * are even, so the result is true half the time; for example, 42 gives true and 7 gives false.
     */
    private boolean showInterstitialAd() {
        int rand = new Random().nextInt(100);
        return rand % 2 == 0;
    }

}
