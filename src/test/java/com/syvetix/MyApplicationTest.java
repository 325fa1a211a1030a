/*
 * Checks that MyApplication shows an app-open ad on each return to the foreground. It uses the
 * stub ad, whose placeholder view carries the description App open ad and whose static loadCount
 * counts loads. It traces the load at launch, the show on return, the hold while an ad is up, the
 * reload on dismissal and the refusal of a four-hour-old ad.
 */
package com.syvetix;

import static com.syvetix.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private static ArrayList<View> adsOver(Activity activity) {
        ArrayList<View> ads = new ArrayList<>();
        // Finds the stub ad's placeholder by its content description under this activity's decor
        // view.
        activity.getWindow().getDecorView().findViewsWithText(ads, "App open ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return ads;
    }

    /** Sends the app to the background and brings it back with this activity. */
    private static void returnToForeground(ActivityController<?>... stopped) {
        for (ActivityController<?> controller : stopped) {
            controller.pause().stop();
        }
        // Lets the process lifecycle's delayed background callback run before the first controller
        // comes back, so the restart counts as a return to the foreground.
        idle(1);
        stopped[0].restart().resume();
    }

    @Test
    public void showsAFreshAdOnEachReturnToTheForeground() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // loadCount is static and survives across tests, so the counts below are taken relative to
        // this baseline.
        int loads = AppOpenAd.loadCount;

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(loads + 1, AppOpenAd.loadCount);
        assertEquals(0, adsOver(first.get()).size());

        returnToForeground(first);
        assertEquals(1, adsOver(first.get()).size());

        // While the ad shows, a started activity is not recorded and no second show starts.
        ActivityController<Main2Activity> second = Robolectric.buildActivity(Main2Activity.class).setup();
        // second is the one restarted, yet the ad stays over first and no extra load starts.
        returnToForeground(second, first);
        assertEquals(0, adsOver(second.get()).size());
        assertEquals(1, adsOver(first.get()).size());
        assertEquals(loads + 1, AppOpenAd.loadCount);

        adsOver(first.get()).get(0).performClick();
        assertEquals(0, adsOver(first.get()).size());
        // Dismissing the ad starts the next load at once.
        assertEquals(loads + 2, AppOpenAd.loadCount);
        idle(0);
        // Called directly to show the reloaded ad, which lands over first, not second.
        app.onMoveToForeground();
        assertEquals(1, adsOver(first.get()).size());
        assertEquals(0, adsOver(second.get()).size());

        // An ad loaded four hours ago is not shown; a new load starts.
        adsOver(first.get()).get(0).performClick();
        idle(0);
        Field managerField = MyApplication.class.getDeclaredField("adManager");
        managerField.setAccessible(true);
        Object manager = managerField.get(app);
        Field loadTime = manager.getClass().getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Shifts the stored load time back by 14,400,000 ms, which is four hours, so the cached ad
        // counts as stale.
        loadTime.setLong(manager, loadTime.getLong(manager) - 4 * 3600000L);
        returnToForeground(second);
        assertEquals(0, adsOver(second.get()).size());
        // The stale ad is not shown, and one more load starts, bringing the count to four past the
        // baseline.
        assertEquals(loads + 4, AppOpenAd.loadCount);
    }
}
