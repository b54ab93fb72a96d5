/*
 * Fills a RecyclerView with movie rows that open a detail screen, with native-ad rows mixed in at
 * fixed positions. getItemViewType picks the kind of row and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder maps a movie row's position back to a movie index through
 * AdRows before filling it. Each MovieViewHolder starts loading two interstitial ads when it is
 * created. A tap may show one of them, and the details then open once that ad closes, or open at
 * once when no ad is used.
 */
package com.free.fullmovie.adapters;

import android.app.Activity;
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
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.MovieDetailActivity;
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.network.movies.MovieBrief;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;
import java.util.Random;

public class MovieBriefsSmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the caller makes show up once the
     * adapter is notified.
     */
    private List<MovieBrief> mMovies;
    /**
     * Inflates every row and starts the detail and search activities from taps.
     */
    private Context mContext;
    /**
     * View type ids returned by getItemViewType; AD is also passed to AdRows for the position
     * mapping.
     */
    static final private int AD = 1;
    static final private int CONTENT = 2;


    public MovieBriefsSmallAdapter( Context context,List<MovieBrief> movies) {
        mContext = context;
        mMovies = movies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // default falls through to CONTENT, so any unknown view type still gets a movie row.
            default:
            case CONTENT:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_small, parent, false);
                return new MovieViewHolder(view);

            case AD:
                View adsView = LayoutInflater.from(mContext).inflate(R.layout.view_fb_native_ads, parent, false);
                return new FbNativeAdViewHolder(adsView);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows are skipped here, so this adapter gives them no data when binding.
        if (holder instanceof MovieViewHolder) {
            ((MovieViewHolder) holder).setData(mMovies.get(AdRows.itemIndex(this, AD, position)));
        }

    }

    @Override
    public int getItemCount() {
        // Ad slots are added to the movies, so every movie has a row.
        return AdRows.count(this, AD, mMovies.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded so the list opens with a movie. For example, positions 4, 8 and
        // 12 are ads, while 0 to 3 and 5 to 7 show movies 0 to 3 and 4 to 6.
        if (position % 4 == 0 && position!=0) {
            return AD;
        } else {
            return CONTENT;
        }
    }

    /**
     * movie is reassigned on each setData, so the click and ad callbacks read whichever movie the
     * recycled holder shows at that moment.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder{


        private MovieBrief movie;
        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.movie_name)
        TextView title;
        @BindView(R.id.title_background)
        View titleBackground;

        /**
         * Null until the load callback succeeds, and set back to null after a load failure or once
         * the ad closes; the click handler reads non-null as ready to show.
         */
        private InterstitialAd mGoogleInterstitialAd;


        public MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //google interstitial ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // The load is asynchronous and is started only here, once per holder, so after its ad
            // has been used, later taps fall to the other branches.
            InterstitialAd.load(itemView.getContext(), itemView.getContext().getString(R.string.google_interstitial_trending), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    mGoogleInterstitialAd=interstitialAd;

                    Log.e("TrendInterAds","onAdLoaded"+mGoogleInterstitialAd.getAdUnitId());
                    mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // When an ad is shown, opening the details waits for this dismissal.
                            // The spent ad is dropped, so the next tap does not show it again.
                            mGoogleInterstitialAd = null;
                            // movie is read when the ad closes, so the detail screen opened is for
                            // the movie this holder shows then.
                            Intent movieIntent = new Intent(mContext, MovieDetailActivity.class);
                            movieIntent.putExtra("movie_id", movie.getId());
                            mContext.startActivity(movieIntent);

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
                    Log.i("TrendInterAds",loadAdError.getMessage());
                    // Clearing the field makes the click handler skip the Google branch.
                    mGoogleInterstitialAd=null;
                }
            });

            //facebook interstitial ads


            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_MovieBriefSmall));


            // Tap order: a coin flip plus a ready Facebook ad shows that ad; otherwise a loaded
            // Google ad is shown; otherwise the details open right away. In both ad branches the
            // details open from the ad's close callback, not from here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        // Show the ad
                        mInterstitialAd.show();
                    }else if (mGoogleInterstitialAd!=null){
                        // show needs an Activity, so this holder's context must be one; any other
                        // context type fails the cast with ClassCastException.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    } else {
                        // The detail screen receives only the movie id, under the key movie_id.
                        Intent intent = new Intent(mContext, MovieDetailActivity.class);
                        intent.putExtra("movie_id", movie.getId());
                        mContext.startActivity(intent);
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

                // Opening the details here completes a tap that showed the Facebook ad, because
                // the click handler stops at show.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Intent intent = new Intent(mContext, MovieDetailActivity.class);
                    intent.putExtra("movie_id", movie.getId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged, and nothing here starts the load again.
                    Log.e("MovieBreiInterAds", adError.getErrorMessage());
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("MovieBreiInterAds", ad.getPlacementId());
                    // Interstitial ad is loaded and ready to be displayed

                }
            };

            // This is the only load of the holder's Facebook ad, and it starts only after the
            // listener is built.
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener).build());

        }

        @OnClick(R.id.video)
        public void video(){
            // Opens a video search for the movie's title rather than the detail screen.
            Intent intent=SearchVidoeActivity.getInstance(itemView.getContext(),movie.getTitle());
            itemView.getContext().startActivity(intent);
        }
        /**
         * getVibrantColor falls back to the translucent black resource when the poster has no
         * vibrant swatch.
         */
        private void setBackgroundColor(Palette palette) {
            titleBackground.setBackgroundColor(palette.
                    getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }


        /**
         * This must run before any tap, since the click and ad callbacks all read movie.
         */
        public void setData(MovieBrief movie) {
            this.movie = movie;
            title.setText(movie.getTitle());

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);

            // Once the bitmap is in the view, Palette builds its colors asynchronously and the
            // result tints the title background.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load("https://image.tmdb.org/t/p/w342/" + movie.getPosterPath()).apply(options)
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
         * nextInt(100) gives 0 to 99, and half of those values are even, so this is true about
         * half the time; 42 gives true and 17 gives false.
         */
        private boolean showInterstitialAd() {
            return new Random().nextInt(100) % 2 == 0;
        }
        /**
         * A Facebook interstitial created and loaded in the constructor; the click handler calls
         * isAdLoaded on it directly.
         */
        private com.facebook.ads.InterstitialAd mInterstitialAd;
    }

}
