/*
 * Drives Main2Activity under Robolectric through its tile screen: saved tiles on open, the timed
 * fill on the first find press, the shorter lock on later presses, the offline dialog, the back
 * and project buttons, and the banner ad. Tiles keckData1..25 are read back through resource ids.
 * State lives in the Data2 and PRCounter2 preference files, and time moves forward only through
 * the shared idle helper.
 */
package com.syvetix;

import static com.syvetix.MainActivityTest.goOffline;
import static com.syvetix.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * Tiles are saved in this file under the keys Num1..Num25.
     */
    private final SharedPreferences tiles = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Data2", Context.MODE_PRIVATE);
    /**
     * Holds the number of full fills under the key counter; a preset of 1 makes the next press
     * skip the fill.
     */
    private final SharedPreferences counter = RuntimeEnvironment.getApplication()
            .getSharedPreferences("PRCounter2", Context.MODE_PRIVATE);

    private static Main2Activity open() {
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    private static String tile(Main2Activity activity, int tile) {
        // Looks the id up by name, so tile 7 resolves to keckData7.
        int id = activity.getResources().getIdentifier("keckData" + tile, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertLocked(Main2Activity activity, boolean locked) {
        assertEquals(!locked, activity.findViewById(R.id.find).isEnabled());
        assertEquals(!locked, activity.findViewById(R.id.back_btn).isEnabled());
        // Locked means both buttons are disabled and the loading view is visible; unlocked hides
        // it as INVISIBLE, not GONE.
        assertEquals(locked ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.loading).getVisibility());
    }

    private static String startedActivity(Main2Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnlineWithSavedTiles() {
        tiles.edit().putString("Num1", "7").putString("Num25", "3").commit();

        Main2Activity activity = open();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("7", tile(activity, 1));
        assertEquals("3", tile(activity, 25));
        // A tile with no saved value shows a dash.
        assertEquals("-", tile(activity, 2));
    }

    @Test
    public void firstPressFillsOneGroupASecondFromNumberArrayThenSavesAndUnlocks() {
        Main2Activity activity = open();
        List<String> numbers = Arrays.asList(activity.getResources().getStringArray(R.array.number_array));
        activity.findViewById(R.id.find).performClick();
        assertLocked(activity, true);

        // Group g covers every fifth tile starting at g, so group 2 is tiles 2, 7, 12, 17 and 22;
        // each second of idling fills one group.
        for (int group = 1; group <= 5; group++) {
            idle(1);
            for (int tile = group; tile <= 25; tile += 5) {
                assertTrue("tile " + tile, numbers.contains(tile(activity, tile)));
            }
            if (group < 5) {
                // The next group is still empty, nothing is saved yet, and the lock holds until
                // the fifth group lands.
                assertEquals("-", tile(activity, group + 1));
                assertTrue(tiles.getAll().isEmpty());
                assertLocked(activity, true);
            }
        }

        assertLocked(activity, false);
        // One full fill raises the counter from 0 to 1, and every tile shown is saved under its
        // Num key.
        assertEquals(1, counter.getInt("counter", 0));
        for (int tile = 1; tile <= 25; tile++) {
            assertEquals(tile(activity, tile), tiles.getString("Num" + tile, null));
        }
    }

    @Test
    public void laterPressOnlyLocksForFiveSeconds() {
        counter.edit().putInt("counter", 1).commit();
        tiles.edit().putString("Num1", "7").commit();
        Main2Activity activity = open();

        activity.findViewById(R.id.find).performClick();
        // Four seconds in, the lock still holds; the fifth second releases it without touching any
        // tile.
        idle(4);
        assertLocked(activity, true);
        idle(1);

        assertLocked(activity, false);
        assertEquals("7", tile(activity, 1));
        assertEquals("-", tile(activity, 2));
    }

    @Test
    public void offlineFindOpensADialogWhoseButtonRestartsTheScreen() {
        goOffline();
        Main2Activity activity = open();
        // Offline, the loading view is already visible when the screen opens.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());

        activity.findViewById(R.id.find).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any work posted after the click run before the started intent is read.
        idle(0);

        // The screen restarts itself: it starts a new Main2Activity and finishes.
        assertEquals(Main2Activity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonOpensTheMainScreenWithItsTransition() {
        Main2Activity activity = open();

        activity.findViewById(R.id.back_btn).performClick();

        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(R.anim.open_main_activity, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.close_main_activity, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void projectLinkOpensThePage() {
        Main2Activity activity = open();

        activity.findViewById(R.id.project).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://developer-site.example/p/app-page.html", intent.getDataString());
    }

    @Test
    public void bannerFillsTheScreenWidthAndAsksForACollapsibleBottomAd() {
        Main2Activity activity = open();

        AdView banner = (AdView) ((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0);
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp, truncated: 1080 pixels at density 2.625 give
        // 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().width);
        // Asks for a collapsible banner anchored at the bottom through the AdMob adapter's extras.
        assertEquals("bottom", banner.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("collapsible"));
    }
}
