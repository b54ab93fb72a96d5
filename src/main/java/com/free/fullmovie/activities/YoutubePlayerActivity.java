/*
 * Shows one YouTube video's details and a horizontal row of related videos, with a Facebook banner
 * ad. Callers build the launch Intent through either newInstance overload. One carries the whole
 * result as JSON, and the other carries only an id and a title. onCreate reads whichever extras
 * exist, fills the text views, and then starts the ad load and a search for related videos keyed
 * on the title. The watch button hands the video id to an external viewer.
 */
package com.free.fullmovie.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;
import com.free.fullmovie.adapters.RelatedVideoAdapter;
import com.free.fullmovie.models.YoutubeResult;
import com.free.fullmovie.network.OmtechApiClient;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;

import java.util.List;

public class YoutubePlayerActivity extends BaseActivity {

    /**
     * Intent extra keys. VIDEO holds the Gson JSON of a full YoutubeResult, while VIDEO_ID and
     * VIDEO_TITLE are set together by the two-string newInstance.
     */
    private static final String VIDEO = "video";
    private static final String VIDEO_ID = "videoId";
    private static final String VIDEO_TITLE = "videoTitle";
    private YouTubePlayer YPlayer;
    /**
     * Current video, set by either branch of onCreate. The watch button reads its id when clicked.
     */
    YoutubeResult video;
    @BindView(R.id.youtube_fragment_layout)
    LinearLayout container;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.related_videos_rv)
    RecyclerView relatedVideoRv;
    @BindView(R.id.video_desc)
    TextView videoDescTv;
    @BindView(R.id.views_count)
    TextView viewCount;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.btn_watch)
    Button btn_watch;
    @BindView(R.id.similar_tv)
    TextView similarTv;
    @BindView(R.id.youtube_webview)
    WebView youtubeWebView;

    /**
     * Facebook Banner Ad view
     **/
    AdView adView;

    private String title;
    /**
     * Read by onBackPressed, where the value 1 makes back leave player fullscreen instead of
     * closing the activity.
     */
    private int fullscreen = 0;
    private RelatedVideoAdapter relatedVideoAdapter;
    private String videoId;

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_youtube_player;
    }

    /**
     * Serializes the whole result so onCreate can restore the description, view count and publish
     * date as well as the id and title.
     */
    public static Intent newInstance(Context context, YoutubeResult video) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(VIDEO, new Gson().toJson(video));
        return intent;
    }

    /**
     * Passes only the id and title. onCreate then finds no VIDEO extra and builds a sparse
     * YoutubeResult, so the description, views and date stay unset.
     */
    public static Intent newInstance(Context context, String videoId, String videoTitle) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);

        Log.e("YT id",videoId);
        Log.e("YT title",videoTitle);

        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(VIDEO_TITLE, videoTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        relatedVideoAdapter = new RelatedVideoAdapter();
        initRV(relatedVideoRv, relatedVideoAdapter);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // With the two-string launch, VIDEO is absent and getString yields null. Gson.fromJson
        // returns null for a null string, which selects the else branch below.
        String videoString = getIntent().getExtras().getString(VIDEO);
        video = new Gson().fromJson(videoString, YoutubeResult.class);

        if (video != null) {
            videoId = video.getVideoId();
            title = video.getTitle();
            videoTitle.setText(video.getTitle());
            videoDescTv.setText(video.getDescription());
            viewCount.setText(video.getViewsCount());
            publishDate.setText(video.getPublishDate());
        } else {
            if (getIntent() != null) {
                videoId = getIntent().getStringExtra(VIDEO_ID);
                title = getIntent().getStringExtra(VIDEO_TITLE);

                // Only the id and title are populated, which is all the watch button and the
                // related search read.
                video = new YoutubeResult();
                video.setVideoId(videoId);
                video.setTitle(title);

                videoTitle.setText(video.getTitle());

            }
        }

        //init facebook banner ad
        adView = new AdView(this, getString(R.string.FB_BANNER_AD_ID_YtPlayer), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.banner_ad_view);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Ad loading and the related search run asynchronously. title must already be set at this
        // point because it is the search query.
        loadAd();

        loadRelatedVideos();

        btn_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The vnd.youtube scheme targets the YouTube app. If no activity handles it,
                // startActivity throws ActivityNotFoundException and the web watch URL is opened
                // instead.
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getVideoId()));
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + video.getVideoId()));

                try {
                    startActivity(youtubeIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(appIntent);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Reports whether the YouTube package is installed by asking PackageManager for its info,
     * where NameNotFoundException means it is absent.
     */
    private boolean appInstalledOrNot() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void loadRelatedVideos() {

        // Searches using the current title. A non-null list replaces the adapter's data and
        // reveals the similar label, while a failure leaves both the row and the label untouched.
        OmtechApiClient.getClient().getSearchResults(title).enqueue(new OmtechApiClient.Callback<List<YoutubeResult>>() {
            @Override
            public void success(List<YoutubeResult> results) {
                if (results != null) {
                    relatedVideoAdapter.setYoutubeList(results);
                    similarTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(Error error) {

            }
        });
    }

    private void initRV(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A horizontal, non-reversed layout, so the related videos scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String setActionBarTitle() {
        return "VIDEOS";
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When marked fullscreen, back only exits player fullscreen, and only if a player exists,
        // so the activity stays open.
        if (fullscreen == 1) {
            if (YPlayer != null) {
                YPlayer.setFullscreen(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Load Facebook Ad
     */
    private void loadAd() {

        // Errors and successful loads are only logged, and clicks and impressions are ignored.
        if (adView != null) {

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("MovieDemedAds", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("MovieDemedAds", ad.getPlacementId());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

}
