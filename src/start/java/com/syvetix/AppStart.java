/*
 * Builds the launcher activity under Robolectric after registering the lifecycle content provider.
 * It then prints the main screen as text: sixty numbered slots in ten rows of six, the labels of
 * the two buttons, and whether the progress bar shows.
 */
package com.syvetix;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android does: MyApplication from the manifest, the manifest's
 * content provider, then the launcher activity. Prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Registered by hand before the activity is built, as the manifest's provider would be at
        // process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder screen = new StringBuilder("Main screen\n");
        for (int row = 0; row < 10; row++) {
            for (int column = 1; column <= 6; column++) {
                // Slots are numbered from 1 across each row, so row 2, column 3 is numText15.
                int slot = row * 6 + column;
                TextView view = activity.findViewById(activity.getResources()
                        .getIdentifier("numText" + slot, "id", activity.getPackageName()));
                // Left-aligned in six characters so the columns line up; a longer text pushes the
                // rest of its row out.
                screen.append(String.format("%-6s", view.getText()));
            }
            screen.append('\n');
        }
        screen.append("[").append(((Button) activity.findViewById(R.id.counterButton)).getText())
                .append("] [").append(((Button) activity.findViewById(R.id.mainButton)).getText())
                .append("] progress bar ")
                .append(activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE
                        ? "shown" : "hidden");
        System.out.println(screen);
    }
}
