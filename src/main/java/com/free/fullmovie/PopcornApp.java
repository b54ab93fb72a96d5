/*
 * Runs when the process starts. It stores static references to the Application and its context,
 * then sets up the push-notification SDK and two ad SDKs. Opened notifications are routed as
 * follows: a launch URL opens in whatever app handles it. Otherwise the first action button's id
 * picks either the store page or the splash screen. With no buttons, the additional data supplies
 * a video id and title for the player screen.
 */
package com.free.fullmovie;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.free.fullmovie.activities.SplashActivity;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PopcornApp extends MultiDexApplication {
    /**
     * Both statics stay null until onCreate assigns them, so callers that run earlier get null.
     */
    private static Context sContext;
    private static PopcornApp instance;

    public static Context getAppContext()
    {
        return PopcornApp.sContext;
    }

    /**
     * Returns the Application object itself, not the value of getApplicationContext that
     * getAppContext returns.
     */
    public static Context getContext()
    {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        instance = this;
        // Initialize OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                String launchURL = result.getNotification().getLaunchURL();
                if (launchURL != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchURL));
                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from an
                    // Application context rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    List<OSNotification.ActionButton> data = result.getNotification().getActionButtons();
                    JSONObject dataAdd = result.getNotification().getAdditionalData();
                    // Only the first button's id is examined, and buttons take precedence over
                    // additional data even when both are present.
                    if (data != null && data.size() > 0) {
                        switch (data.get(0).getId()) {
                            // Both button ids fall through to the same store-page action.
                            case "Rate Us":
                            case "Download Update":
                                rateUs();
                                break;
                            default:
                                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                        }
                    } else if (dataAdd != null) {
                        try {
                            // getString throws JSONException when either key is absent, in which
                            // case no screen opens and only the stack trace is printed.
                            Intent intent = YoutubePlayerActivity.newInstance(getApplicationContext(), dataAdd.getString("Youtube"), dataAdd.getString("YoutubeTitle"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        });
        AudienceNetworkAds.initialize(this);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
    }

    void rateUs() {
        Context context = getApplicationContext();
        Objects.requireNonNull(context);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The market scheme needs an installed store app; without one, ActivityNotFoundException
        // triggers the fallback to the store's web page.
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, which happens
        // before onCreate runs.
        MultiDex.install(this);
    }
}
