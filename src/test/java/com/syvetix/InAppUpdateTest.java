/*
 * Checks MainActivity's flexible in-app update flow against the update library's fake manager,
 * which a Robolectric shadow of the factory hands out. Each case first installs a fresh fake
 * through playStore and then builds the activity with open. It then drives the fake's user and
 * download steps and reads the screen through find.
 */
package com.syvetix;

import static com.syvetix.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppUpdateTest.ShadowAppUpdateManagerFactory.class)
public class InAppUpdateTest {
    /** Hands the app the library's FakeAppUpdateManager, which plays the Play Store's part. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * Set by playStore before each open, so the activity built next gets that fake.
         */
        static FakeAppUpdateManager playStore;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return playStore;
        }
    }

    private static FakeAppUpdateManager playStore(boolean updateAvailable) {
        FakeAppUpdateManager playStore = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        if (updateAvailable) {
            // Marks an update as available with version code 2; without this call no update is
            // offered.
            playStore.setUpdateAvailable(2);
        }
        ShadowAppUpdateManagerFactory.playStore = playStore;
        return playStore;
    }

    private static ArrayList<View> find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches visible text case-insensitively anywhere under the activity's decor view.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the tasks that the activity and the fake posted to the main looper during setup.
        idle(0);
        return controller;
    }

    @Test
    public void offersAFlexibleUpdateAndInstallsItOnceDownloaded() {
        FakeAppUpdateManager playStore = playStore(false);
        open();
        // With no update available, the activity never asks the user.
        assertFalse(playStore.isConfirmationDialogVisible());

        playStore = playStore(true);
        MainActivity activity = open().get();
        assertTrue(playStore.isConfirmationDialogVisible());
        playStore.userAcceptsUpdate();
        playStore.downloadStarts();
        playStore.downloadCompletes();
        idle(0);
        // Exactly one view carries the downloaded message once the fake reports completion and the
        // queued work runs.
        assertEquals(1, find(activity, "An update has just been downloaded.").size());
        find(activity, "INSTALL").get(0).performClick();
        // Tapping INSTALL has the fake start installing.
        assertTrue(playStore.isInstallSplashScreenVisible());

        // After onStop the listener is gone: a finished download shows nothing.
        playStore = playStore(true);
        ActivityController<MainActivity> stopped = open();
        playStore.userAcceptsUpdate();
        playStore.downloadStarts();
        // The activity is stopped while the download is still running, so completion arrives after
        // its onStop.
        stopped.pause().stop();
        playStore.downloadCompletes();
        idle(0);
        assertEquals(0, find(stopped.get(), "An update has just been downloaded.").size());
    }
}
