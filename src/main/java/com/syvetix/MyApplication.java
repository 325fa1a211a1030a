/*
 * Installs MultiDex, tracks the most recently started activity and shows an app open ad when the
 * app process comes to the foreground. onActivityStarted records currentActivity, except while an
 * ad is showing, when it keeps its previous value. Each process-level ON_START calls
 * onMoveToForeground, which passes that activity to AppOpenAdManager. The manager holds at most
 * one loaded ad. A foreground with no fresh ad shows nothing and starts a load; a later foreground
 * shows the ad if it is under four hours old, then loads the next one once it closes.
 */
package com.syvetix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private AppOpenAdManager adManager;
    private Activity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // adManager is created in onCreate, before any activity can start.
        if (!adManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Activity callbacks and the process observer both start firing only after onCreate
        // returns, so adManager is always set before they use it.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    /**
     * Runs when the app goes from having no started activities to having one; moving between the
     * app's own activities does not trigger it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        adManager.showAdIfAvailable(currentActivity);
    }
    /**
     * Completion hook called when an ad closes, fails to show, or is not available.
     */
    public interface Callback {
        void onFinished();

    }

    /** Loads and shows app open ads. */
    private class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        /**
         * Set just before show and cleared only in the dismiss and fail callbacks; it blocks a
         * second show and freezes currentActivity.
         */
        private boolean isShowing = false;
        /**
         * Time the ad loaded, in epoch milliseconds, used by isAdFresh.
         */
        private long loadTime = 0;



        /**
         * An ad counts as available only if one is held and it is less than four hours old.
         */
        private boolean isAdAvailable() {
            return (appOpenAd != null) && isAdFresh() ;
        }

        /**
         * Used as the no-op completion callback by showAdIfAvailable.
         */
        private static void doNothing() {
        }

        /** Request an ad. */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }
            // The flag is set before the asynchronous request and cleared in both callbacks, so
            // foregrounds during a load do not start another one.
            isLoading = true;
            AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            storeAd(appOpenAd);
                        }

                        // Records the load time together with the ad so the four-hour freshness
                        // check can apply.
                        public void storeAd(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            loadTime = (new Date()).getTime();
                        }


                    });
        }

        private void showAdIfAvailable(final Activity activity) {
            showAd(activity, () -> doNothing() );

        }

        /**
         * If an ad is already on screen this does nothing. If no fresh ad exists, it calls the
         * completion hook at once and starts a load, so the first foreground never shows an ad.
         */
        private void showAd(final Activity activity, final Callback onShowAdComplete) {
            if (isShowing) {
                return;
            }
            if (!isAdAvailable()) {
                onShowAdComplete.onFinished();
                this.loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the ad makes isAdAvailable false, so the loadAd call that
                            // follows fetches a replacement.
                            appOpenAd = null;
                            isShowing = false;
                            onShowAdComplete.onFinished();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowing = false;
                            onShowAdComplete.onFinished();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                    });
            // The flag is set before show so that the ad's own activity start does not replace
            // currentActivity.
            isShowing = true;
            appOpenAd.show(activity);
        }
        private boolean isAdFresh() {

            // For example, an ad loaded 3 h 59 min ago gives 14,340,000 ms, which is under
            // 14,400,000, so it is fresh; at exactly 4 h the check gives false.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * 4));
        }
    }
}
