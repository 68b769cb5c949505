/*
 * Application subclass that runs once at process start. onCreate stores itself in instance so the
 * static helpers can reach system services, configures the image loader with two named size specs,
 * builds the single shared interstitial ad, starts its first load and registers activity lifecycle
 * callbacks. Activities call showInterstitial when they close, which shows the ad if it is loaded
 * and otherwise starts another load. Activities call hasNetworkConnection to choose between a
 * spinner and a toast. Both instance and interstitialAd stay null until onCreate has run, so the
 * static helpers depend on that order.
 */
package com.ellara.teresangyara.Activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.statussms.R;

import imageloader.ImageLoader;
import imageloader.ImageSpec;
import imageloader.impl.DefaultImageSource;

public class ApplicationLoader extends Application {
    public static String shareText = "\n\nतेरे संग यारा - https://share.example/app";
    /**
     * Assigned in onCreate; hasNetworkConnection dereferences it directly, so it must be set
     * before any activity asks about the network.
     */
    public static ApplicationLoader instance = null;
    public static int interstitialCount = 0;
    /**
     * Written only by markPaused and markResumed, which the activities call from their own
     * lifecycle methods.
     */
    private static boolean inForeground = false;
    /**
     * One interstitial shared by every activity; showInterstitial and loadInterstitial reuse this
     * object rather than creating new ones.
     */
    private static InterstitialAd interstitialAd;
    public static boolean initialized = false;

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }

    static void preloadInterstitial() {
        loadInterstitial();
    }

    // Shows the interstitial if it is ready, otherwise starts loading one.
    public static void showInterstitial(Activity activity) {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markPaused() {
        inForeground = false;
    }

    public static void markResumed() {
        inForeground = true;
    }

    public static boolean hasNetworkConnection() {
        // A null active network counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = true;
        if (networkInfo == null || !networkInfo.isConnected()) {
            connected = false;
        }
        return connected;
    }

    private static void loadInterstitial() {
        try {
            // Skipping while a load is in progress or an ad is already loaded keeps repeated
            // showInterstitial calls from stacking requests; if the ad object is still null, the
            // exception is caught and logged.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the static field as well as returning it, so the assignment in onCreate stores the
     * same object; the ad unit id comes from a string resource and the listener is handed this
     * application.
     */
    private InterstitialAd createInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_fullpage_ads));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        return interstitialAd;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The image loader is configured with the default source, logging off, a pool size of 3
        // and caching off, before the two specs below are created.
        ImageLoader.configure(this).setSource(new DefaultImageSource()).setLoggingEnabled(false).setPoolSize(3).setCachingEnabled(false);
        // Two named specs are registered: "ImageSpec" sized from the imageWidth and image_height
        // dimension resources, and "ImageSpec_Small" made square from image_small; setSize
        // receives resource ids, and apply is called on each one after sizing.
        ImageSpec imageSpec = ImageLoader.createSpec("ImageSpec");
        imageSpec.setSize(R.dimen.imageWidth, R.dimen.image_height);
        imageSpec.apply();
        ImageSpec smallImageSpec = ImageLoader.createSpec("ImageSpec_Small");
        smallImageSpec.setSize(R.dimen.image_small, R.dimen.image_small);
        smallImageSpec.apply();
        initialized = false;
        // The ad object has to exist before loadInterstitial runs, because that method calls
        // isLoading and isLoaded on it.
        interstitialAd = createInterstitialAd();
        loadInterstitial();
        registerLifecycleCallbacks();
    }
}
