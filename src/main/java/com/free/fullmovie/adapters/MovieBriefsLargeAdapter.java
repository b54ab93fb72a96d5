/*
 * Lists movie briefs as large poster rows. A tap on a row opens the movie detail screen for the
 * movie's id, sometimes after a Facebook interstitial, and a tap on the row's video view searches
 * for videos by the movie's title. The adapter keeps the caller's context and list without copying
 * them, so the caller must notify the adapter after changing the list. Each holder creates and
 * loads its own interstitial in its constructor, and both the click and the ad-close path read the
 * movie bound by setData.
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
import com.free.fullmovie.network.movies.MovieBrief;

import java.util.List;
import java.util.Random;

public class MovieBriefsLargeAdapter extends RecyclerView.Adapter<MovieBriefsLargeAdapter.MovieViewHolder> {
    /**
     * Used to inflate rows and start both detail and search screens; it takes the place of the
     * row's own context for these calls.
     */
    private Context mContext;
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<MovieBrief> mMovies;
    public MovieBriefsLargeAdapter(Context mContext, List<MovieBrief> mMovies) {
        this.mContext = mContext;
        this.mMovies = mMovies;
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_large,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        holder.setData(mMovies.get(position));
    }

    @Override
    public int getItemCount() {
        return mMovies.size();
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder{
        /**
         * One interstitial per holder, loaded once in the constructor.
         */
        private InterstitialAd mInterstitialAd;
        @BindView(R.id.movie_poster) ImageView poster;
        @BindView(R.id.movie_name) TextView title;
        @BindView(R.id.title_background) View titleBackground;
        /**
         * The movie last given to setData; the row click, the ad-close callback and video all read
         * it, so it is null before the first bind.
         */
        private MovieBrief movie;
        public MovieViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this,v);

            mInterstitialAd = new InterstitialAd(v.getContext(),v.getContext().getString(R.string.FB_INTERSTITIAL_MovieBrief));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On about half the taps the loaded, still-valid ad is shown and the detail
                    // screen opens after it closes; otherwise the detail screen opens immediately.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded()
                            && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(mContext, MovieDetailActivity.class);
                        // The movie id comes from the bound movie field, which stays valid while
                        // the row awaits layout.
                        intent.putExtra("movie_id",movie.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            // Only dismissal opens the detail screen; load and error events are logged, and the
            // remaining events do nothing.
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The bound movie is read when the ad closes, even if the row has left the
                    // list.
                    Intent intent = new Intent(mContext, MovieDetailActivity.class);
                    intent.putExtra("movie_id",movie.getId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("MovieBrieInterAds",adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("MovieBrieInterAds",ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // The listener travels in the load config, so this load's events, dismissal included,
            // reach it.
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());


        }

        private void setBackgroundColor(Palette palette){
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }
        /**
         * The poster path is appended to a fixed image base address. String concatenation turns a
         * null path into the text "null", which becomes part of the request.
         */
        public void setData(MovieBrief movie){
            this.movie = movie;
            title.setText(movie.getTitle());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load("https://image.tmdb.org/t/p/w342/"+movie.getPosterPath())
                    .apply(options)
                    .into(new BitmapImageViewTarget(poster){
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  super.onResourceReady(resource, transition);
                                  // Palette works in the background, so the title background is
                                  // recoloured after the poster is shown, falling back to
                                  // translucent black when the poster has no vibrant swatch.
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

        /**
         * Wired through the view-binding class with a debounced listener; it opens the search
         * screen with the movie title and never shows an ad.
         */
        @OnClick(R.id.video)
        public void video(){
            Intent intent = SearchVidoeActivity.getInstance(itemView.getContext(),movie.getTitle());
            itemView.getContext().startActivity(intent);
        }

        /**
         * nextInt(100) gives 0 to 99, and 50 of those values are even, so this returns true
         * roughly half the time: 64 gives true, 7 gives false.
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
