/*
 * Shows a list of TV show briefs as small poster cards, with native ad rows placed at every fourth
 * position after the first. getItemViewType picks each row's type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only show rows, mapping each position to a list
 * index through AdRows. Each show holder creates and loads its own interstitial. A tap either
 * shows that ad, whose closing then opens the show's detail screen, or opens the detail screen
 * directly. A second clickable view starts a video search by the show's original name.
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
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.network.tvshows.TVShowBrief;

import java.util.List;
import java.util.Random;

public class TVShowBriefsSmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and matched in onCreateViewHolder; AD is also
     * passed to AdRows so it can tell ad rows apart.
     */
    private static final int CONTENT = 2;
    private static final int AD = 1;
    private Context mContext;
    /**
     * The caller's list is kept as given, not copied, so the adapter reads whatever that list
     * holds at bind time.
     */
    private List<TVShowBrief> mTVShows;


    public TVShowBriefsSmallAdapter(Context context, List<TVShowBrief> tvShowBriefs){
        this.mContext = context;
        this.mTVShows = tvShowBriefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case AD: {
                return new FbNativeAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_fb_native_ads, parent, false));
            }
            // Any type other than AD, which here can only be CONTENT, gets a show card.
            default: {
                return new TVShowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_small, parent, false));
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders get no data from this adapter. The ads shift the shows rather than replace
        // them.
        if (holder instanceof TVShowViewHolder) {
            TVShowViewHolder vh = (TVShowViewHolder) holder;
            vh.setData(mTVShows.get(AdRows.itemIndex(this, AD, position)));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from AdRows, given the show count and the AD type. onBindViewHolder
        // uses the same helper to map positions back to shows, so the two must agree.
        return AdRows.count(this, AD, mTVShows.size());
    }

    public class TVShowViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.movie_poster)
        ImageView poster;

        @BindView(R.id.movie_name)
        TextView title;

        @BindView(R.id.title_background)
        View titleBackground;

        /**
         * The show bound last. Both the tap handler and the ad's closing read it, so setData must
         * have run before any click.
         */
        private TVShowBrief tv;
        /**
         * One interstitial per holder, created and loaded in the constructor, so a recycled holder
         * keeps the same ad across binds.
         */
        private InterstitialAd mInterstitialAd;


        public TVShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mInterstitialAd = new InterstitialAd(itemView.getContext(), itemView.getContext().getString(R.string.FB_INTERSTITIAL_TvShowSmall));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad is shown only when the coin flip passes and the ad is loaded and
                    // still valid; otherwise the detail screen opens at once.
                    if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated() ){
                        mInterstitialAd.show();

                    } else {
                        Intent i = new Intent(mContext, TVShowDetailActivity.class);
                        // The show bound last, so the id matches the show this holder currently
                        // displays.
                        i.putExtra("tv_show_id", tv.getId());
                        mContext.startActivity(i);
                    }

                }
            });

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The detail screen opens once the ad is closed, so a tap that showed an ad
                    // still reaches the show.
                    Intent i = new Intent(mContext, TVShowDetailActivity.class);
                    i.putExtra("tv_show_id", tv.getId());
                    mContext.startActivity(i);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors only log. With no loaded ad, isAdLoaded is false, so later taps fall
                    // through to opening the detail screen.
                    Log.e("TVShowInterAds", adError.getErrorMessage());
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
            // getVibrantColor returns the translucent black resource colour when the palette has
            // no vibrant swatch.
            titleBackground.setBackgroundColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.black_translucent_60)));
        }

        public void setData(TVShowBrief show) {
            tv = show;
            title.setText(show.getOriginalName());

            RequestOptions options =  new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);

            // The poster URL is the w342 image base with the brief's poster path appended.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load("https://image.tmdb.org/t/p/w342/" + show.getPosterPath())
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

        @OnClick(R.id.video)
        public void video() {
            // Reached through the binding's debounced listener on the video view; the search uses
            // the bound show's original name.
            Intent intent = SearchVidoeActivity.getInstance(itemView.getContext(), tv.getOriginalName());
            itemView.getContext().startActivity(intent);
        }

        // Shows an interstitial on roughly half of the clicks.
        private boolean showInterstitialAd() {
            Random random = new Random();
            return random.nextInt(100) % 2 == 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is never an ad; positions 4, 8, 12 and so on are. So position 3 is a show and
        // position 4 is an ad.
        if (position % 4 == 0 && position != 0){
            return AD;
        } else {
            return CONTENT;
        }
    }
}
