/*
 * Drives MainActivity under Robolectric through its sixty-slot screen: saved values on open, the
 * six-second timed fill on the first counter tap, the lock on later taps, the daily reset of saved
 * files, the offline dialog and the navigation buttons. State lives in preference files looked up
 * by name. Time moves forward only through idle, which the other screen, update and application
 * tests reuse along with goOffline.
 */
package com.syvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** For set N (row N-1), the string array (options1..7) each of its ten slots draws from. */
    private static final String[] SET_ARRAYS = {"7234571345", "2745617561", "3476125713",
            "4567232474", "5612744657", "6123476236"};

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void saveDay(int day) {
        prefs("PR").edit().putInt("day", day).commit();
    }

    /**
     * Encodes a date as year times 1000 plus day of year, so day 45 gives year*1000+45 and a later
     * day always compares larger. Calendar carries the subtraction across a year boundary.
     */
    private static int daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static int today() {
        return daysAgo(0);
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String slot(MainActivity activity, int slot) {
        int id = activity.getResources().getIdentifier("numText" + slot, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper's clock and runs every task due within the given seconds;
     * idle(0) runs only what is already due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertLocked(MainActivity activity, boolean locked) {
        assertEquals(!locked, activity.findViewById(R.id.counterButton).isEnabled());
        assertEquals(!locked, activity.findViewById(R.id.mainButton).isEnabled());
        assertEquals(locked ? View.VISIBLE : View.INVISIBLE,
                activity.findViewById(R.id.progressBar).getVisibility());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests put the app offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void opensOnlineWithSavedValues() {
        // Today's date is saved under PR so that opening the screen does not treat it as a new day
        // and clear Data.
        saveDay(today());
        prefs("Data").edit().putString("Num1", "11").putString("Num60", "79").commit();

        MainActivity activity = open();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("11", slot(activity, 1));
        assertEquals("79", slot(activity, 60));
        assertEquals("-", slot(activity, 2));
    }

    @Test
    public void firstTapFillsOneSetASecondFromItsArraysThenSavesAndUnlocks() {
        MainActivity activity = open();
        activity.findViewById(R.id.counterButton).performClick();
        assertLocked(activity, true);

        // After one second the first set has landed, but slot 2, the start of set 2, is still a
        // dash.
        idle(1);
        assertEquals("-", slot(activity, 2));
        for (int set = 1; set <= 6; set++) {
            if (set > 1) {
                idle(1);
            }
            for (int j = 0; j < 10; j++) {
                String value = slot(activity, set + 6 * j);
                assertEquals("set " + set + " slot " + (j + 1), SET_ARRAYS[set - 1].charAt(j), value.charAt(0));
            }
            // With five sets in, slot 6 is still empty, nothing is saved yet, and the lock holds.
            if (set == 5) {
                assertEquals("-", slot(activity, 6));
                assertTrue(prefs("Data").getAll().isEmpty());
                assertLocked(activity, true);
            }
        }

        assertLocked(activity, false);
        // The counter goes from 0 to 1, and all sixty slots are saved as Num1..Num60.
        assertEquals(1, prefs("PRCounter").getInt("counter", 0));
        for (int i = 1; i <= 60; i++) {
            assertEquals(slot(activity, i), prefs("Data").getString("Num" + i, null));
        }
    }

    @Test
    public void laterTapOnlyLocksForSixSeconds() {
        saveDay(today());
        // A counter of 1 makes the tap skip the fill.
        prefs("PRCounter").edit().putInt("counter", 1).commit();
        prefs("Data").edit().putString("Num1", "11").commit();
        MainActivity activity = open();

        activity.findViewById(R.id.counterButton).performClick();
        assertLocked(activity, true);
        // Five seconds in, the lock still holds; the sixth second releases it, with the slots and
        // the counter unchanged.
        idle(5);
        assertLocked(activity, true);
        idle(1);

        assertLocked(activity, false);
        assertEquals("11", slot(activity, 1));
        assertEquals("-", slot(activity, 2));
        assertEquals(1, prefs("PRCounter").getInt("counter", 0));
    }

    @Test
    public void newDayClearsTheDailyFilesEvenAWeekLaterAndTheSameDayKeepsThem() {
        String[] daily = {"Data", "Data2", "PRCounter", "PRCounter2", "AD"};
        // Today comes first, so the files are kept; then seven days back, so they are all cleared.
        // Either way, PR's day becomes today.
        for (int day : new int[] {today(), daysAgo(7)}) {
            saveDay(day);
            for (String name : daily) {
                prefs(name).edit().putString("Num1", "11").commit();
            }

            open();

            for (String name : daily) {
                assertEquals(name, day == today(), prefs(name).contains("Num1"));
            }
            assertEquals(today(), prefs("PR").getInt("day", 0));
        }
    }

    @Test
    public void offlineCounterButtonOpensADialogThatOnlyItsButtonCloses() {
        goOffline();
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        activity.findViewById(R.id.counterButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        // The title, message and button text are fixed Khmer strings, and the dialog can be
        // cancelled neither by back nor by a touch outside it.
        assertEquals("មិនមានការតភ្ជាប់អុិនធឺណិត!", shadow.getTitle().toString());
        assertEquals("សូមធ្វើការតភ្ជាប់អុិនធឺណិតជាមុនសិន។", shadow.getMessage().toString());
        assertFalse(shadow.isCancelable());
        assertFalse(shadow.isCancelableOnTouchOutside());
        assertEquals("យល់ព្រម", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The dialog's button restarts the screen: a new MainActivity starts and this one
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainButtonOpensTheSecondScreenOnlineAndOffline() {
        for (boolean online : new boolean[] {true, false}) {
            if (!online) {
                // goOffline stays in effect for the rest of this test, so the second pass opens
                // offline.
                goOffline();
            }
            MainActivity activity = open();

            activity.findViewById(R.id.mainButton).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backIsSwallowedOnBothScreens() {
        for (Class<? extends AppCompatActivity> screen : List.of(MainActivity.class, Main2Activity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            // Back sent through the dispatcher leaves each screen open.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertFalse(activity.isFinishing());
        }
    }
}
