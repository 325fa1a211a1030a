package com.syvetix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void saveToday() {
        context.getSharedPreferences("PR", Context.MODE_PRIVATE).edit()
                .putInt("day", Calendar.getInstance().get(Calendar.DAY_OF_WEEK)).commit();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnlineWithSavedValues() {
        saveToday();
        context.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putString("Num1", "11").putString("Num60", "79").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("11", text(activity, R.id.numText1));
        assertEquals("79", text(activity, R.id.numText60));
        assertEquals("-", text(activity, R.id.numText2));
    }
}
