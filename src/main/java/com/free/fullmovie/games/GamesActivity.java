/*
 * Shows a three-column grid of games fetched through GameClient, with pull-to-refresh and a
 * Facebook banner. onCreate looks up the views, then sets up the list and the refresh gesture
 * before fetchGames, so the callback finds the adapter ready, and creates the banner last. Each
 * fetch turns on the refresh indicator, then either replaces the list or shows a toast.
 */
package com.free.fullmovie.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.fullmovie.R;

import java.util.ArrayList;
import java.util.List;

public class GamesActivity extends AppCompatActivity {
    /**
     * Sent as the first argument of every getGames request.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout adContainer;
    private GameAdapter gameAdapter;
    /**
     * Holds the last non-empty list received; each successful fetch replaces it rather than adding
     * to it.
     */
    private List<GameResponse.Game> games = new ArrayList<>();
    /**
     * Builds the Intent that starts this activity from any context.
     */
    public static Intent createInstance(Context context) {
        return new Intent(context, GamesActivity.class);
    }
    private AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_games);
        recyclerView = findViewById(R.id.rv_games);
        refreshLayout = findViewById(R.id.refresh_layout);
        adContainer = findViewById(R.id.banner_container);


        setUpRecyclerView();
        setUpRefreshLayout();
        fetchGames();
        showBannerAd();

    }

    @Override
    protected void onDestroy() {
        // adView is only set by showBannerAd during onCreate, which this call depends on.
        adView.destroy();
        super.onDestroy();
    }

    private void setUpRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                fetchGames();
            }
        });
    }

    private void setUpRecyclerView() {
        gameAdapter = new GameAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(gameAdapter);
    }

    private void fetchGames() {
        // The indicator shows for every fetch, the first one included, and both callbacks turn it
        // off.
        refreshLayout.setRefreshing(true);
        GameClient.getClient().getGames(APP_ID, true).enqueue(new GameClient.Callback<GameResponse>() {
            public void success(GameResponse gameResponse) {
                refreshLayout.setRefreshing(false);
                // A null or empty answer keeps the current list and only shows a toast.
                if (gameResponse == null || gameResponse.getGames().isEmpty()) {
                    Toast.makeText(GamesActivity.this, "No Data Received!", Toast.LENGTH_LONG).show();
                    return;
                }
                games = gameResponse.getGames();
                gameAdapter.updateList(games);
            }

            public void failure(Error error) {
                refreshLayout.setRefreshing(false);
                Toast.makeText(GamesActivity.this, "Please Retry !", Toast.LENGTH_LONG).show();
            }
        });
    }
    private void showBannerAd(){
        Log.d("Facebook","Ad Loading");
        // The banner is created and added to its container before any load request.
        adView = new AdView(this, getString(R.string.fb_banner_games), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);

        // Initiate a request to load an ad.
        adView.loadAd();
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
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
        // The listener's callbacks are empty, so the result of this load is not acted on.
        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
        adView.loadAd(loadConfig);
    }
}
