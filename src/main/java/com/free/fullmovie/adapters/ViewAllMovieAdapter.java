/*
 * Shows a grid of movies with native ad rows placed among them. getItemViewType decides which
 * adapter positions are ads, getItemCount and onBindViewHolder rely on AdRows to turn list sizes
 * and positions into row counts and list indices, and onCreateViewHolder inflates the layout that
 * matches each type. Each movie holder loads its own interstitial when it is created. A tap opens
 * the detail screen either at once or after that ad is dismissed, and the video view opens a title
 * search.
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
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.network.movies.MovieBrief;

import java.util.List;
import java.util.Random;

public class ViewAllMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * AD is public, and it is also passed to AdRows when counting rows and mapping positions.
     */
    public static final int AD = 1;
    private static final int CONTENT = 2;
    private Context mContext;
    private List<MovieBrief> mMovies;

    public ViewAllMovieAdapter(Context ctx,@NonNull List<MovieBrief> movies) {
        this.mContext = ctx;
        mMovies = movies;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than AD, which here means CONTENT, gets the movie grid layout.
        switch (viewType)
        {
            case AD:
                return new FbNativeAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_fb_native_ads, parent, false));
            default:
                return new MovieViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fav_grid_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders get no data here. For movie rows, AdRows maps the adapter position to the
        // index used in mMovies.
        if (holder instanceof MovieViewHolder)
            ((MovieViewHolder) holder).setData(mMovies.get(AdRows.itemIndex(this, AD, position)));
    }

    @Override
    public int getItemCount() {
        return AdRows.count(this, AD, mMovies.size());
    }

    // Every fifth position except the fifth itself holds an ad
    @Override
    public int getItemViewType(int position)
    {
        // For example, position 5 gives CONTENT, 7 gives CONTENT because 7%5 is 2, and 10 gives
        // AD. Position 0 and below always give CONTENT.
        return (position==5 || position <= 0 || position%5!=0)?CONTENT:AD;
    }

    /**
     * The tap handler and the interstitial are set up once per holder, while setData runs again
     * for each movie the recycled holder shows.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.movie_name)
        TextView title;
        @BindView(R.id.title_background)
        View titleBackground;
        private MovieBrief movieBrief;
        /**
         * The ad is created and loaded only once per holder, so a recycled holder keeps the same
         * ad for every movie it later shows.
         */
        private InterstitialAd mInterstitialAd;

        public MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_AllMovie));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // About half of all taps try the ad. If the coin flip fails or the ad is not
                    // ready, the tap goes straight to the detail screen.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd!=null && !mInterstitialAd.isAdInvalidated())
                        mInterstitialAd.show();
                    else
                    {
                        Intent intent = new Intent(mContext, MovieDetailActivity.class);
                        // The movie bound last, so the id belongs to the row this recycled holder
                        // shows now.
                        intent.putExtra("movie_id", movieBrief.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The detail screen opens only on dismissal, so the ad appears before the
                    // navigation the tap asked for.
                    Intent intent = new Intent(mContext, MovieDetailActivity.class);
                    intent.putExtra("movie_id", movieBrief.getId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load failure is only logged, and nothing schedules another load.
                    Log.e("ViewAllInterAds",adError.getErrorMessage());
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
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        }

        /**
         * getVibrantColor falls back to the translucent black resource when the palette finds no
         * vibrant swatch.
         */
        private void setBackgroundColor(final Palette palette) {
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext()
                    .getResources().getColor(R.color.black_translucent_60)));
        }

        public void setData(final MovieBrief movieBrief) {
            this.movieBrief = movieBrief;

            title.setText(movieBrief.getTitle());

            // Posters are center-cropped, disk-cached automatically and fetched at high priority.
            // The poster path is appended to a fixed base image address.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(itemView.getContext()).asBitmap().
                    load("https://image.tmdb.org/t/p/w342/" + movieBrief.getPosterPath())
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(poster) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The super call puts the bitmap into the poster view. The palette is then
                    // generated asynchronously, and its callback tints the title strip.
                    super.onResourceReady(bitmap, transition);

                    Palette.from(bitmap)
                            .generate(new Palette
                                    .PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    setBackgroundColor(palette);
                                }
                            });
                }
            });
        }

        @OnClick(R.id.video)
        public void video() {
            // The search takes the title of the movie bound last.
            Intent intent = SearchVidoeActivity.getInstance(itemView.getContext(),movieBrief.getTitle());
            itemView.getContext().startActivity(intent);
        }


        private boolean showInterstitialAd()
        {
            int min = 0;
            int max = 100;
            Random r = new Random();
            // nextInt(100) gives a value from 0 to 99, and fifty of those are even. For example,
            // 42 returns true and 37 returns false, so the result is true about half the time.
            int ans = r.nextInt(max - min) ;
            if (ans%2 == 0)
                return true;
            else
                return false;
        }
    }
}
