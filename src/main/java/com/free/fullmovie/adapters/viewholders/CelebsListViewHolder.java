/*
 * Shows one celebrity entry in a list row: the name, a profile image, and a title strip tinted
 * from that image. Each holder starts two interstitial loads at construction. One is a Google ad,
 * which the load callback stores in a field. The other is a Facebook ad whose unit id is picked at
 * random from four string resources. On a tap, the Facebook ad is tried first behind a coin flip,
 * then the Google ad if one is held, and otherwise the person detail screen opens at once. Closing
 * either ad also opens that screen, so celebsResult must be set by setData before any tap.
 */
package com.free.fullmovie.adapters.viewholders;

import android.app.Activity;
import android.content.Context;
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
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.PersonDetailActivity;
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.network.Celebs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CelebsListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.movie_poster)
    ImageView poster;

    @BindView(R.id.movie_name)
    TextView title;

    @BindView(R.id.title_background)
    View titleBackground;

    /**
     * Set by setData and read by every navigation path, including ad callbacks that fire after the
     * tap.
     */
    private Celebs.CelebsResult celebsResult;
    /**
     * The row's context, captured once and used to build and start the detail intents.
     */
    private Context mContext;
    /**
     * Written with its full name because the imported InterstitialAd is Google's.
     */
    private com.facebook.ads.InterstitialAd mInterstitialAd;
    /**
     * Null until the Google load succeeds. It goes back to null after a load failure or after the
     * ad is closed. The click listener tests this field to decide whether a Google ad can be
     * shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mGoogleInterstitialAd;

    public CelebsListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);

        AdRequest adRequest = new AdRequest.Builder().build();

                // The load runs asynchronously; the holder learns the outcome only through this
                // callback, so the field may still be null during the first taps.
                InterstitialAd.load(itemView.getContext(),
                itemView.getContext().getString(R.string.google_interstitial_celebs),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mGoogleInterstitialAd = interstitialAd;
                        Log.e("CelebsInterAds", "onAdLoaded" + mGoogleInterstitialAd.getAdUnitId());
                        // The callback is attached as soon as the ad loads, before it can be
                        // shown, so closing the ad always leads to the detail screen.
                        mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // The spent ad is dropped, so the next tap does not show it again.
                                mGoogleInterstitialAd = null;
                                // Opens the person screen with the id under the key "person_id",
                                // the same key the other two navigation paths use.
                                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                                intent.putExtra("person_id", celebsResult.getId());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // An ad that cannot be shown leads on as a closed one does.
                                onAdDismissedFullScreenContent();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field is cleared, so taps skip the Google branch and go
                        // to the Facebook or direct path.
                        Log.i("CelebsInterAds", loadAdError.getMessage());
                        mGoogleInterstitialAd = null;
                    }
                });

        // The four Facebook unit ids; list order fixes which index picks which id.
        List<String> fbAdsId = new ArrayList<>();

        fbAdsId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_CelebList));
        fbAdsId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_CelebList1));
        fbAdsId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_CelebList2));
        fbAdsId.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_CelebList3));
        // nextInt(4) returns 0 to 3, matching the list indices; for example, 2 selects the third
        // id. A fifth id would also need this bound raised.
        int rand = new Random().nextInt(4);

        // The chosen unit id is fixed for the life of this holder.
        mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(), fbAdsId.get(rand));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order of checks matters. When the coin flip fails or the Facebook ad is not
                // ready, a held Google ad is shown instead. After that ad closes, the field is
                // null, so the next tap goes to the Facebook or direct path.
                if (showInterstitialAd() && mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                    mInterstitialAd.show();
                } else if(mGoogleInterstitialAd != null){
                    // Showing needs an Activity, so the row's context is cast. The cast holds only
                    // when the list is inflated with an Activity context.
                    mGoogleInterstitialAd.show((Activity) itemView.getContext());
                }
                else {
                    // Direct path, taken when no ad is shown.
                    Intent intent = new Intent(mContext, PersonDetailActivity.class);
                    intent.putExtra("person_id", celebsResult.getId());
                    mContext.startActivity(intent);
                }

            }
        });

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Facebook close path; it navigates just as the direct path does, using the
                // currently bound item.
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                intent.putExtra("person_id", celebsResult.getId());
                mContext.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged; no reload is made here.
                Log.e("CelebsInterAds", adError.getErrorMessage());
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

        // Loading starts at construction, before setData, alongside the Google load above.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Stores the item for the click and ad paths, sets the name, and starts an asynchronous
     * profile image load.
     */
    public void setData(Celebs.CelebsResult celebsResult) {
        this.celebsResult = celebsResult;
        title.setText(celebsResult.getName());

        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // The profile path is appended to a fixed image base path at a width of 342; a bitmap is
        // requested so that Palette can read its pixels.
        Glide.with(itemView.getContext())
                .asBitmap()
                .load("https://image.tmdb.org/t/p/w342/" + celebsResult.getProfilePath())
                .apply(options)
                .into(new BitmapImageViewTarget(poster) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The super call shows the bitmap in the image view before the palette
                        // work starts.
                        super.onResourceReady(resource, transition);
                        // Palette is built asynchronously and the listener applies the tint once
                        // it is ready.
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
        // The fallback colour, used when no vibrant swatch is found.
        int defaultColor = itemView.getContext().getResources().getColor(R.color.black_translucent_60);
        titleBackground.setBackgroundColor(palette.getVibrantColor(defaultColor));
    }

    /**
     * Searches videos by the person's name; it needs setData to have run first.
     */
    @OnClick(R.id.video)
    public void video() {
        Intent intent = SearchVidoeActivity.getInstance(itemView.getContext(), celebsResult.getName());
        itemView.getContext().startActivity(intent);
    }

    /**
     * The same coin flip as in the anime holder: nextInt(100) is even for 50 of its 100 values, so
     * it returns true half the time.
     */
    private boolean showInterstitialAd() {
        int rand = new Random().nextInt(100);
        return rand % 2 == 0;
    }
}
