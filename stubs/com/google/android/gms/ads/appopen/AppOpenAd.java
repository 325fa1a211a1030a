// Stand-in for the ad SDK, which no registry here serves: an app-open ad. A load hands a new ad to
// its callback on the main thread; showing it puts a plain full-screen placeholder over the
// activity, and a tap on the placeholder closes it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** How many loads have been requested in this process. */
    public static int loadCount;

    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        /** The load failed. */
        public abstract void onAdFailedToLoad(LoadAdError loadAdError);

        /** The load handed over an ad. */
        public abstract void onAdLoaded(AppOpenAd appOpenAd);
    }

    /** Loads an ad for the unit and hands it to the callback. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback callback) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    /** Sets the callbacks for showing this ad. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(33, 150, 243));
        placeholder.setContentDescription("App open ad");
        placeholder.setOnClickListener(view -> {
            decor.removeView(placeholder);
            callback.onAdDismissedFullScreenContent();
        });
        decor.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShowedFullScreenContent();
    }
}
