/*
 * Lists related YouTube videos as rows that, when tapped, open YoutubePlayerActivity for the row's
 * video and finish the current Activity. Each holder starts loading a Google interstitial and a
 * Facebook interstitial, the second one using one of four placement strings picked at random. A
 * tap shows the Facebook ad when it is ready, otherwise the Google ad when one has loaded,
 * otherwise goes straight to the player. When an ad is on screen, the player opens from that ad's
 * close callback. setYoutubeList replaces the list and redraws all rows.
 */
package com.free.fullmovie.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.models.YoutubeResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.RelatedVideoViewHolder> {

    /**
     * An owned copy, filled only by setYoutubeList; it starts empty, so no rows show until the
     * first call.
     */
    private List<YoutubeResult> youtubeList = new ArrayList<>();


    @Override
    public RelatedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelatedVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedVideoViewHolder holder, int position) {
        holder.setData(youtubeList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeList.size();
    }

    public void setYoutubeList(List<YoutubeResult> youtubeList) {
        // The argument must not be null: clear runs first, so a null would leave the list emptied
        // before addAll throws.
        this.youtubeList.clear();
        this.youtubeList.addAll(youtubeList);
        notifyDataSetChanged();
    }

    /**
     * video is reset on each setData, so taps and ad callbacks use the video the recycled row
     * shows at that moment.
     */
    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_poster)
        ImageView videoPoster;
        @BindView(R.id.video_title)
        TextView videoTitle;
        private YoutubeResult video;

        /**
         * Stays null until the load succeeds, and is set back to null on load failure or after the
         * ad closes; the tap handler treats non-null as ready.
         */
        private InterstitialAd mGoogleInterstitialAd;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //google interstitial ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // Loads asynchronously and only from the constructor, so each holder gets at most one
            // Google ad.
            InterstitialAd.load(itemView.getContext(), itemView.getContext().getString(R.string.google_interstitial_related), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    mGoogleInterstitialAd=interstitialAd;

                    Log.e("RelatedVidInterAds","onAdLoaded"+mGoogleInterstitialAd.getAdUnitId());
                    mGoogleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The spent ad is dropped, so the next tap does not show it again.
                            mGoogleInterstitialAd = null;
                            // The video is read when the ad closes, not when the row was tapped.
                            Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                            itemView.getContext().startActivity(intent);
                            // finish casts the context, so the holder's context must be an
                            // Activity; every route to the player also closes the list screen this
                            // way.
                            if (itemView.getContext() != null) {
                                ((Activity) itemView.getContext()).finish();
                            }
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
                    Log.i("RelatedVidInterAds",loadAdError.getMessage());
                    // Leaving the field null makes the tap handler skip the Google branch.
                    mGoogleInterstitialAd=null;
                }
            });

            // Four placement strings; randPos below must stay within 0 to size minus 1.
            List<String> fbIntersList = new ArrayList<>();
            fbIntersList.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Related));
            fbIntersList.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Related1));
            fbIntersList.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Related2));
            fbIntersList.add(itemView.getContext().getString(R.string.FB_INTERSTITIAL_Related3));

            Random random = new Random();
            // nextInt(4) yields 0 to 3, one index per entry above; for example, 2 picks
            // FB_INTERSTITIAL_Related2. If the list grows, this bound must grow with it.
            int randPos = random.nextInt(4);
            mInterstitialAd = new com.facebook.ads.InterstitialAd(itemView.getContext(), fbIntersList.get(randPos));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No coin flip gates the Facebook ad here, so a loaded, still-valid one is
                    // always shown before the Google ad is tried.
                    if (mInterstitialAd.isAdLoaded() && mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
                        // Show the ad
                        mInterstitialAd.show();
                    }else if (mGoogleInterstitialAd!=null){
                        // show requires an Activity, so the cast fails for any other context.
                        mGoogleInterstitialAd.show((Activity) itemView.getContext());
                    }else {
                        Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                        itemView.getContext().startActivity(intent);
                        if (itemView.getContext() != null) {
                            ((Activity) itemView.getContext()).finish();
                        }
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
                    // Completes a tap that showed the Facebook ad, with the same finish as the
                    // direct path.
                    Intent intent = YoutubePlayerActivity.newInstance(itemView.getContext(), video);
                    itemView.getContext().startActivity(intent);
                    if (itemView.getContext() != null) {
                        ((Activity) itemView.getContext()).finish();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged and nothing starts the load again, so later taps fall
                    // to the Google ad or go straight to the player.
                    Log.e("RelatedVidInterAds", adError.getErrorMessage());
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed

                }
            };

            // The only load of the Facebook ad, started once the listener exists.
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener).build());
        }

        public void setData(YoutubeResult video) {
            this.video = video;
            videoTitle.setText(video.getTitle());

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);

            // The thumbnail loads straight into videoPoster, with no palette step.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(video.getThumbnail().getUrl()).apply(options)
                    .into(videoPoster);

        }

        private com.facebook.ads.InterstitialAd mInterstitialAd;

        /**
         * True for the 50 even values of nextInt(100), so about half the time; 64 gives true and 9
         * gives false.
         */
        private boolean showInterstitialAd() {
            return new Random().nextInt(100) % 2 == 0;
        }


    }
}
