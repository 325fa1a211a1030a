/*
 * Runs the entry screen. LicenseChecker.isOnline() picks one of two setups: a fallback screen
 * whose counter button opens a blocking dialog, or a 60-cell grid of strings that is restored from
 * storage and can be filled by one tap with random picks from string-array resources. Daily state
 * lives in SharedPreferences. A stored day key is compared with today's, and when they differ five
 * preference files are cleared, which empties the saved grid and the tap counter. The first tap
 * schedules six delayed generate methods on the main thread; each fills every sixth text view and
 * stages its values in one shared editor, and the last applies the staged values and the counter.
 * Between onStart and onStop, Play Core checks for a flexible update, and a download listener
 * offers an install action in a snackbar.
 */
package com.syvetix;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Its isOnline() result picks which half of onCreate runs, and with it whether the option
     * arrays and text views below are ever loaded.
     */
    LicenseChecker licenseChecker;
    /**
     * Option arrays follow setNOptionsK, where K is the view within the group that set N fills.
     * The first view is the exception: generateSet1 reads set2Options1, generateSet2 reads
     * set3Options1 and generateSet3 reads set3Options12, and no set1Options1 exists. All of these
     * stay null unless the online branch of onCreate loads them.
     */
    private String[] set1Options2, set1Options3, set1Options4, set1Options5, set1Options6, set1Options7, set1Options8,set1Options9, set1Options10;
    private String[] set2Options1, set2Options2, set2Options3, set2Options4, set2Options5, set2Options6, set2Options7, set2Options8,set2Options9, set2Options10;
    private String[] set3Options1, set3Options2, set3Options3, set3Options4, set3Options5, set3Options6, set3Options7, set3Options8, set3Options9,set3Options10, set3Options12;
    private String[] set4Options1, set4Options2, set4Options3, set4Options4, set4Options5, set4Options6, set4Options7, set4Options8, set4Options9,set4Options10;
    private String[] set5Options1, set5Options2, set5Options3, set5Options4, set5Options5, set5Options6, set5Options7, set5Options8, set5Options9, set5Options10;
    private String[] set6Options1, set6Options2, set6Options3, set6Options4, set6Options5, set6Options6, set6Options7, set6Options8, set6Options9, set6Options10;
    /**
     * textViewK is bound to R.id.numTextK and stored under key "NumK" in "Data". generateSetN
     * writes views N, N+6, …, N+54, so across N = 1..6 every one of the 60 views is written
     * exactly once, e.g. set 2 covers 2, 8, 14, …, 56.
     */
    TextView textView1, textView2,textView3,textView4, textView5,textView6,textView7,textView8,textView9,textView10,
            textView11,textView12,textView13,textView14, textView15,textView16,textView17,textView18,textView19,textView20,
            textView21,textView22,textView23,textView24, textView25,textView26,textView27,textView28,textView29,textView30,
            textView31,textView32,textView33,textView34, textView35,textView36,textView37,textView38,textView39,textView40,
            textView41,textView42,textView43,textView44, textView45,textView46,textView47,textView48,textView49,textView50,
            textView51,textView52,textView53,textView54, textView55,textView56,textView57,textView58,textView59,textView60;
    /**
     * Shown while a draw or the timed lock is running, and left visible for the whole offline
     * setup.
     */
    ProgressBar progressBar;
    /**
     * Both branches of onCreate look up counterButton, but each attaches a different click
     * listener to it.
     */
    Button mainButton,counterButton;
    /**
     * A new manager is created in every onStart. onStop, handleUpdateResult and completeUpdate all
     * use whichever one was created last, so this field is null until the first onStart.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Shows the install snackbar only when the reported state is DOWNLOADED. Every other state is
     * ignored.
     */
    InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } };


    /**
     * MultiDex.install runs after super.attachBaseContext, so the activity already has its base
     * context when it is passed in.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(MainActivity.this);
    }

    /**
     * The flexible update request from handleUpdateResult uses request code 999, and its result
     * gets only the superclass handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Finds the two views both setups need, then branches on licenseChecker.isOnline(). The
     * offline setup only wires buttons. The online setup resets daily state, loads the option
     * arrays and the 60 text views, restores the saved strings and installs the tap counter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The callback is enabled and its handler is empty, so a back press on this screen does
        // nothing at all.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });

        progressBar = findViewById(R.id.progressBar);
        mainButton = findViewById(R.id.mainButton);
        licenseChecker = new LicenseChecker(this);
        if (!licenseChecker.isOnline()) {
            // Nothing in the offline setup hides this bar again, so it stays visible until the
            // activity is replaced.
            progressBar.setVisibility(View.VISIBLE);
            // Offline, the main button still leads to Main2Activity, while the counter button only
            // shows the dialog that restarts this activity.
            mainButton.setOnClickListener(this::openMain2);
            counterButton = findViewById(R.id.counterButton);
            counterButton.setOnClickListener(this::showNotAvailableDialog);
        }
        if (licenseChecker.isOnline()) {
            // Online, the bar starts hidden and is shown only during a draw or the six-second lock
            // after a repeat tap.
            progressBar.setVisibility(View.INVISIBLE);
            mainButton.setOnClickListener(this::openMain2Again);

            // Calendar.getInstance() uses the device's default time zone, so the day key changes
            // at local midnight. Since a day of the year never exceeds 366, the year times 1000
            // cannot collide: day 365 of year Y gives Y*1000+365 and day 1 of year Y+1 gives
            // Y*1000+1001.
            Calendar calendar = Calendar.getInstance();

            // "PR" stores only the "day" key read and written just below.
            SharedPreferences myPrefer = getSharedPreferences("PR", Context.MODE_PRIVATE);
            // The year and the day of the year name the date, so launches on different dates
            // never count as the same day.
            int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            // The default of 0 never equals a date, so the very first launch always takes the
            // reset branch.
            int savedDay = myPrefer.getInt("day", 0);

            // Update the saved day with the current day
            SharedPreferences.Editor editor = myPrefer.edit();
            // The old value is read into savedDay before it is overwritten here. Swapping the two
            // steps would make the comparison below always equal, and the daily reset would never
            // run.
            editor.putInt("day", currentDay);
            editor.apply();

            // Check if the current day is different from the saved day
            if (savedDay != currentDay) {
                // On the first launch of a new day, this clears all five files, including "Data"
                // (the grid strings restored below) and "PRCounter" (the tap counter read below).
                // The grid therefore falls back to the layout's texts and the counter starts again
                // at 0.
                SharedPreferences sharedPreferences = getSharedPreferences("Data", Context.MODE_PRIVATE);
                SharedPreferences sharedPreferences2 = getSharedPreferences("Data2", Context.MODE_PRIVATE);
                SharedPreferences mCountPreference = getSharedPreferences("PRCounter", Context.MODE_PRIVATE);
                SharedPreferences mCountPreference2 = getSharedPreferences("PRCounter2", Context.MODE_PRIVATE);
                SharedPreferences adPreferences = getSharedPreferences("AD", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                SharedPreferences.Editor editor22 = sharedPreferences2.edit();
                SharedPreferences.Editor editor2 = mCountPreference.edit();
                SharedPreferences.Editor editor3 = mCountPreference2.edit();
                SharedPreferences.Editor editoradv = adPreferences.edit();
                editor1.clear();
                editor22.clear();
                editor2.clear();
                editor3.clear();
                editoradv.clear();
                // apply() writes to disk in the background, but the in-memory preferences change
                // at once, so the reads of "Data" and "PRCounter" later in this method already see
                // the cleared state.
                editor1.apply();
                editor22.apply();
                editor2.apply();
                editor3.apply();
                editoradv.apply();
            }

            // These six lines load the arrays used for the first view of each set. Sets 1 and 2
            // borrow arrays named for the next set, as the generate methods expect.
            set2Options1 = getResources().getStringArray(R.array.options7);
            set3Options1 = getResources().getStringArray(R.array.options2);
            set3Options12 = getResources().getStringArray(R.array.options3);
            set4Options1 = getResources().getStringArray(R.array.options4);
            set5Options1 = getResources().getStringArray(R.array.options5);
            set6Options1 = getResources().getStringArray(R.array.options6);

            // Each following block of six loads view K's source for sets 1 through 6 from the
            // shared resources options1 to options7. The same resource backs several fields, e.g.
            // options7 feeds set2Options1, set2Options2, set3Options3 and more.
            set1Options2 = getResources().getStringArray(R.array.options2);
            set2Options2 = getResources().getStringArray(R.array.options7);
            set3Options2 = getResources().getStringArray(R.array.options4);
            set4Options2 = getResources().getStringArray(R.array.options5);
            set5Options2 = getResources().getStringArray(R.array.options6);
            set6Options2 = getResources().getStringArray(R.array.options1);

            set1Options3 = getResources().getStringArray(R.array.options3);
            set2Options3 = getResources().getStringArray(R.array.options4);
            set3Options3 = getResources().getStringArray(R.array.options7);
            set4Options3 = getResources().getStringArray(R.array.options6);
            set5Options3 = getResources().getStringArray(R.array.options1);
            set6Options3 = getResources().getStringArray(R.array.options2);

            set1Options4 = getResources().getStringArray(R.array.options4);
            set2Options4 = getResources().getStringArray(R.array.options5);
            set3Options4 = getResources().getStringArray(R.array.options6);
            set4Options4 = getResources().getStringArray(R.array.options7);
            set5Options4 = getResources().getStringArray(R.array.options2);
            set6Options4 = getResources().getStringArray(R.array.options3);

            set1Options5 = getResources().getStringArray(R.array.options5);
            set2Options5 = getResources().getStringArray(R.array.options6);
            set3Options5 = getResources().getStringArray(R.array.options1);
            set4Options5 = getResources().getStringArray(R.array.options2);
            set5Options5 = getResources().getStringArray(R.array.options7);
            set6Options5 = getResources().getStringArray(R.array.options4);

            set1Options6 = getResources().getStringArray(R.array.options7);
            set2Options6 = getResources().getStringArray(R.array.options1);
            set3Options6 = getResources().getStringArray(R.array.options2);
            set4Options6 = getResources().getStringArray(R.array.options3);
            set5Options6 = getResources().getStringArray(R.array.options4);
            set6Options6 = getResources().getStringArray(R.array.options7);

            set1Options7 = getResources().getStringArray(R.array.options1);
            set2Options7 = getResources().getStringArray(R.array.options7);
            set3Options7 = getResources().getStringArray(R.array.options5);
            set4Options7 = getResources().getStringArray(R.array.options2);
            set5Options7 = getResources().getStringArray(R.array.options4);
            set6Options7 = getResources().getStringArray(R.array.options6);

            set1Options8 = getResources().getStringArray(R.array.options3);
            set2Options8 = getResources().getStringArray(R.array.options5);
            set3Options8 = getResources().getStringArray(R.array.options7);
            set4Options8 = getResources().getStringArray(R.array.options4);
            set5Options8 = getResources().getStringArray(R.array.options6);
            set6Options8 = getResources().getStringArray(R.array.options2);

            set1Options9 = getResources().getStringArray(R.array.options4);
            set2Options9 = getResources().getStringArray(R.array.options6);
            set3Options9 = getResources().getStringArray(R.array.options1);
            set4Options9 = getResources().getStringArray(R.array.options7);
            set5Options9 = getResources().getStringArray(R.array.options5);
            set6Options9 = getResources().getStringArray(R.array.options3);

            set1Options10 = getResources().getStringArray(R.array.options5);
            set2Options10 = getResources().getStringArray(R.array.options1);
            set3Options10 = getResources().getStringArray(R.array.options3);
            set4Options10 = getResources().getStringArray(R.array.options4);
            set5Options10 = getResources().getStringArray(R.array.options7);
            set6Options10 = getResources().getStringArray(R.array.options6);

            // The views must be bound before the restore loop below and before any generate method
            // runs, because both call setText on them directly.
            textView1 = findViewById(R.id.numText1);
            textView2 = findViewById(R.id.numText2);
            textView3 = findViewById(R.id.numText3);
            textView4 = findViewById(R.id.numText4);
            textView5 = findViewById(R.id.numText5);
            textView6 = findViewById(R.id.numText6);
            textView7 = findViewById(R.id.numText7);
            textView8 = findViewById(R.id.numText8);
            textView9 = findViewById(R.id.numText9);
            textView10 = findViewById(R.id.numText10);
            textView11 = findViewById(R.id.numText11);
            textView12 = findViewById(R.id.numText12);
            textView13 = findViewById(R.id.numText13);
            textView14 = findViewById(R.id.numText14);
            textView15 = findViewById(R.id.numText15);
            textView16 = findViewById(R.id.numText16);
            textView17 = findViewById(R.id.numText17);
            textView18 = findViewById(R.id.numText18);
            textView19 = findViewById(R.id.numText19);
            textView20 = findViewById(R.id.numText20);
            textView21 = findViewById(R.id.numText21);
            textView22 = findViewById(R.id.numText22);
            textView23 = findViewById(R.id.numText23);
            textView24 = findViewById(R.id.numText24);
            textView25 = findViewById(R.id.numText25);
            textView26 = findViewById(R.id.numText26);
            textView27 = findViewById(R.id.numText27);
            textView28 = findViewById(R.id.numText28);
            textView29 = findViewById(R.id.numText29);
            textView30 = findViewById(R.id.numText30);
            textView31 = findViewById(R.id.numText31);
            textView32 = findViewById(R.id.numText32);
            textView33 = findViewById(R.id.numText33);
            textView34 = findViewById(R.id.numText34);
            textView35 = findViewById(R.id.numText35);
            textView36 = findViewById(R.id.numText36);
            textView37 = findViewById(R.id.numText37);
            textView38 = findViewById(R.id.numText38);
            textView39 = findViewById(R.id.numText39);
            textView40 = findViewById(R.id.numText40);
            textView41 = findViewById(R.id.numText41);
            textView42 = findViewById(R.id.numText42);
            textView43 = findViewById(R.id.numText43);
            textView44 = findViewById(R.id.numText44);
            textView45 = findViewById(R.id.numText45);
            textView46 = findViewById(R.id.numText46);
            textView47 = findViewById(R.id.numText47);
            textView48 = findViewById(R.id.numText48);
            textView49 = findViewById(R.id.numText49);
            textView50 = findViewById(R.id.numText50);
            textView51 = findViewById(R.id.numText51);
            textView52 = findViewById(R.id.numText52);
            textView53 = findViewById(R.id.numText53);
            textView54 = findViewById(R.id.numText54);
            textView55 = findViewById(R.id.numText55);
            textView56 = findViewById(R.id.numText56);
            textView57 = findViewById(R.id.numText57);
            textView58 = findViewById(R.id.numText58);
            textView59 = findViewById(R.id.numText59);
            textView60 = findViewById(R.id.numText60);

            // Retrieve the saved text view text values
            SharedPreferences mPref = getSharedPreferences("Data", Context.MODE_PRIVATE);
            // A key is copied only when it exists. A missing key leaves the layout's own text in
            // place instead of writing the "" default, and a stored empty string is still applied.
            if (mPref.contains("Num1")) {
                textView1.setText(mPref.getString("Num1", ""));
            }
            if (mPref.contains("Num2")) {
                textView2.setText(mPref.getString("Num2", ""));
            }
            if (mPref.contains("Num3")) {
                textView3.setText(mPref.getString("Num3", ""));
            }
            if (mPref.contains("Num4")) {
                textView4.setText(mPref.getString("Num4", ""));
            }
            if (mPref.contains("Num5")) {
                textView5.setText(mPref.getString("Num5", ""));
            }
            if (mPref.contains("Num6")) {
                textView6.setText(mPref.getString("Num6", ""));
            }
            if (mPref.contains("Num7")) {
                textView7.setText(mPref.getString("Num7", ""));
            }
            if (mPref.contains("Num8")) {
                textView8.setText(mPref.getString("Num8", ""));
            }
            if (mPref.contains("Num9")) {
                textView9.setText(mPref.getString("Num9", ""));
            }
            if (mPref.contains("Num10")) {
                textView10.setText(mPref.getString("Num10", ""));
            }
            if (mPref.contains("Num11")) {
                textView11.setText(mPref.getString("Num11", ""));
            }
            if (mPref.contains("Num12")) {
                textView12.setText(mPref.getString("Num12", ""));
            }
            if (mPref.contains("Num13")) {
                textView13.setText(mPref.getString("Num13", ""));
            }
            if (mPref.contains("Num14")) {
                textView14.setText(mPref.getString("Num14", ""));
            }
            if (mPref.contains("Num15")) {
                textView15.setText(mPref.getString("Num15", ""));
            }
            if (mPref.contains("Num16")) {
                textView16.setText(mPref.getString("Num16", ""));
            }
            if (mPref.contains("Num17")) {
                textView17.setText(mPref.getString("Num17", ""));
            }
            if (mPref.contains("Num18")) {
                textView18.setText(mPref.getString("Num18", ""));
            }
            if (mPref.contains("Num19")) {
                textView19.setText(mPref.getString("Num19", ""));
            }
            if (mPref.contains("Num20")) {
                textView20.setText(mPref.getString("Num20", ""));
            }
            if (mPref.contains("Num21")) {
                textView21.setText(mPref.getString("Num21", ""));
            }
            if (mPref.contains("Num22")) {
                textView22.setText(mPref.getString("Num22", ""));
            }
            if (mPref.contains("Num23")) {
                textView23.setText(mPref.getString("Num23", ""));
            }
            if (mPref.contains("Num24")) {
                textView24.setText(mPref.getString("Num24", ""));
            }
            if (mPref.contains("Num25")) {
                textView25.setText(mPref.getString("Num25", ""));
            }
            if (mPref.contains("Num26")) {
                textView26.setText(mPref.getString("Num26", ""));
            }
            if (mPref.contains("Num27")) {
                textView27.setText(mPref.getString("Num27", ""));
            }
            if (mPref.contains("Num28")) {
                textView28.setText(mPref.getString("Num28", ""));
            }
            if (mPref.contains("Num29")) {
                textView29.setText(mPref.getString("Num29", ""));
            }
            if (mPref.contains("Num30")) {
                textView30.setText(mPref.getString("Num30", ""));
            }
            if (mPref.contains("Num31")) {
                textView31.setText(mPref.getString("Num31", ""));
            }
            if (mPref.contains("Num32")) {
                textView32.setText(mPref.getString("Num32", ""));
            }
            if (mPref.contains("Num33")) {
                textView33.setText(mPref.getString("Num33", ""));
            }
            if (mPref.contains("Num34")) {
                textView34.setText(mPref.getString("Num34", ""));
            }
            if (mPref.contains("Num35")) {
                textView35.setText(mPref.getString("Num35", ""));
            }
            if (mPref.contains("Num36")) {
                textView36.setText(mPref.getString("Num36", ""));
            }
            if (mPref.contains("Num37")) {
                textView37.setText(mPref.getString("Num37", ""));
            }
            if (mPref.contains("Num38")) {
                textView38.setText(mPref.getString("Num38", ""));
            }
            if (mPref.contains("Num39")) {
                textView39.setText(mPref.getString("Num39", ""));
            }
            if (mPref.contains("Num40")) {
                textView40.setText(mPref.getString("Num40", ""));
            }
            if (mPref.contains("Num41")) {
                textView41.setText(mPref.getString("Num41", ""));
            }
            if (mPref.contains("Num42")) {
                textView42.setText(mPref.getString("Num42", ""));
            }
            if (mPref.contains("Num43")) {
                textView43.setText(mPref.getString("Num43", ""));
            }
            if (mPref.contains("Num44")) {
                textView44.setText(mPref.getString("Num44", ""));
            }
            if (mPref.contains("Num45")) {
                textView45.setText(mPref.getString("Num45", ""));
            }
            if (mPref.contains("Num46")) {
                textView46.setText(mPref.getString("Num46", ""));
            }
            if (mPref.contains("Num47")) {
                textView47.setText(mPref.getString("Num47", ""));
            }
            if (mPref.contains("Num48")) {
                textView48.setText(mPref.getString("Num48", ""));
            }
            if (mPref.contains("Num49")) {
                textView49.setText(mPref.getString("Num49", ""));
            }
            if (mPref.contains("Num50")) {
                textView50.setText(mPref.getString("Num50", ""));
            }
            if (mPref.contains("Num51")) {
                textView51.setText(mPref.getString("Num51", ""));
            }
            if (mPref.contains("Num52")) {
                textView52.setText(mPref.getString("Num52", ""));
            }
            if (mPref.contains("Num53")) {
                textView53.setText(mPref.getString("Num53", ""));
            }
            if (mPref.contains("Num54")) {
                textView54.setText(mPref.getString("Num54", ""));
            }
            if (mPref.contains("Num55")) {
                textView55.setText(mPref.getString("Num55", ""));
            }
            if (mPref.contains("Num56")) {
                textView56.setText(mPref.getString("Num56", ""));
            }
            if (mPref.contains("Num57")) {
                textView57.setText(mPref.getString("Num57", ""));
            }
            if (mPref.contains("Num58")) {
                textView58.setText(mPref.getString("Num58", ""));
            }
            if (mPref.contains("Num59")) {
                textView59.setText(mPref.getString("Num59", ""));
            }
            if (mPref.contains("Num60")) {
                textView60.setText(mPref.getString("Num60", ""));
            }

            // The count stays in "PRCounter" under "counter" until the next daily reset clears it.
            SharedPreferences mCountPreference = getSharedPreferences("PRCounter", Context.MODE_PRIVATE);
            // A one-element array lets the click lambda change the count, which a captured local
            // variable cannot be. It starts from the stored value, so after a completed draw on
            // the same day the first tap already yields 2.
            final int[] counter = {mCountPreference.getInt("counter", 0)};

            counterButton = findViewById(R.id.counterButton);
            // Each tap raises the count and then takes exactly one of two disjoint branches: a
            // count of 1 starts a full draw, and any higher count only locks the buttons for six
            // seconds. A count of 0 or below after the increment cannot come from values this code
            // stores.
            counterButton.setOnClickListener(view -> {
                // Increment the counter
                SharedPreferences.Editor counterEditor = mCountPreference.edit();
                // The pre-increment turns a stored 0 into 1 on the first tap. The put is only
                // staged here; it reaches storage when generateFinalSet applies counterEditor.
                counterEditor.putInt("counter", ++counter[0]);
                // Check if counter reaches 2 or more
                if (counter[0] >= 2) {
                    // A repeat tap does not draw new values. It shows the bar and disables both
                    // buttons to mirror a real draw's duration.
                    progressBar.setVisibility(View.VISIBLE);
                    counterButton.setEnabled(false);
                    mainButton.setEnabled(false);
                    // The no-argument Handler uses the looper of the thread running the click, the
                    // main thread, so the delayed re-enable can touch the views directly. 6000 ms
                    // matches the delay of the final set in a real draw.
                    new Handler().postDelayed(MainActivity.this::enableButtonsAfterDelay, 6000);
                }
                // Check if counter reaches 1
                if (counter[0] == 1) {
                    // Both buttons stay disabled until generateFinalSet re-enables them, so the
                    // staged editors can't be shared with a second overlapping draw started from
                    // these buttons.
                    progressBar.setVisibility(View.VISIBLE);
                    counterButton.setEnabled(false);
                    mainButton.setEnabled(false);

                    // Save the generated numbers to SharedPreferences
                    SharedPreferences.Editor dataEditor = mPref.edit();

                    // Generate one set per second
                    new Handler().postDelayed(() -> generateSet1(dataEditor), 1000); // 1 second
                    new Handler().postDelayed(() -> generateSet2(dataEditor), 2000); // 2 seconds
                    new Handler().postDelayed(() -> generateSet3(dataEditor), 3000); // 3 seconds
                    new Handler().postDelayed(() -> generateSet4(dataEditor), 4000); // 4 seconds
                    new Handler().postDelayed(() -> generateSet5(dataEditor), 5000); // 5 seconds
                    // The final call has the longest delay and so runs after the five others on
                    // the main looper. It alone applies both editors and re-enables the buttons,
                    // so the counter and the grid are stored together.
                    new Handler().postDelayed(() -> generateFinalSet(dataEditor, counterEditor), 6000); // 6 seconds
                }

            });

        }

    }

    /**
     * Same steps as openMain2; this copy is the one wired to the main button in the online setup.
     * finish() removes this screen, so returning from Main2Activity does not come back to it.
     */
    private void openMain2Again(View view) {
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        overridePendingTransition(2130772014, 2130771997);
        finish();
    }

    /**
     * Ends the six-second lock from a repeat tap by undoing exactly what that branch set: both
     * buttons enabled and the bar hidden.
     */
    private void enableButtonsAfterDelay() {
        counterButton.setEnabled(true);
        mainButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the views 1, 7, 13, …, 55 with one random entry each from that view's option array,
     * then stages what the views show under the matching "NumK" keys in the shared editor. It
     * writes nothing to storage itself; generateFinalSet does that.
     */
    private void generateSet1(SharedPreferences.Editor editor) {
        // A fresh Random per call, seeded independently, so each set is drawn separately from the
        // others.
        Random random = new Random();
        // nextInt(n) returns 0..n-1 and requires n > 0, so an empty string-array resource would
        // throw IllegalArgumentException here. For a 12-entry array the index falls in 0..11.
        int randomIndex = random.nextInt(set2Options1.length);
        int randomIndex2 = random.nextInt(set1Options2.length);
        int randomIndex3 = random.nextInt(set1Options3.length);
        int randomIndex4 = random.nextInt(set1Options4.length);
        int randomIndex5 = random.nextInt(set1Options5.length);
        int randomIndex6 = random.nextInt(set1Options6.length);
        int randomIndex7 = random.nextInt(set1Options7.length);
        int randomIndex8 = random.nextInt(set1Options8.length);
        int randomIndex9 = random.nextInt(set1Options9.length);
        int randomIndex10 = random.nextInt(set1Options10.length);
        String randomValue1 = set2Options1[randomIndex];
        String randomValue2 = set1Options2[randomIndex2];
        String randomValue3 = set1Options3[randomIndex3];
        String randomValue4 = set1Options4[randomIndex4];
        String randomValue5 = set1Options5[randomIndex5];
        String randomValue6 = set1Options6[randomIndex6];
        String randomValue7 = set1Options7[randomIndex7];
        String randomValue8 = set1Options8[randomIndex8];
        String randomValue9 = set1Options9[randomIndex9];
        String randomValue10 = set1Options10[randomIndex10];

        textView1.setText(randomValue1);
        textView7.setText(randomValue2);
        textView13.setText(randomValue3);
        textView19.setText(randomValue4);
        textView25.setText(randomValue5);
        textView31.setText(randomValue6);
        textView37.setText(randomValue7);
        textView43.setText(randomValue8);
        textView49.setText(randomValue9);
        textView55.setText(randomValue10);

        // The stored strings are read back from the views, so storage holds exactly what is
        // displayed, matching what the restore loop in onCreate puts back.
        String text1 = textView1.getText().toString();
        String text2 = textView7.getText().toString();
        String text3 = textView13.getText().toString();
        String text4 = textView19.getText().toString();
        String text5 = textView25.getText().toString();
        String text6 = textView31.getText().toString();
        String text7 = textView37.getText().toString();
        String text8 = textView43.getText().toString();
        String text9 = textView49.getText().toString();
        String text10 = textView55.getText().toString();
        // Keys follow the view numbers, e.g. textView7 → "Num7", which is the pairing the restore
        // loop in onCreate relies on.
        editor.putString("Num1", text1);
        editor.putString("Num7", text2);
        editor.putString("Num13", text3);
        editor.putString("Num19", text4);
        editor.putString("Num25", text5);
        editor.putString("Num31", text6);
        editor.putString("Num37", text7);
        editor.putString("Num43", text8);
        editor.putString("Num49", text9);
        editor.putString("Num55", text10);
    }

    /**
     * Second group of the draw, run at 2 s: views 2, 8, …, 56 and keys "Num2" … "Num56". Its first
     * view draws from set3Options1, and the other nine use the set2 arrays.
     */
    private void generateSet2(SharedPreferences.Editor editor) {
        Random random = new Random();
        int randomIndex = random.nextInt(set3Options1.length);
        int randomIndex2 = random.nextInt(set2Options2.length);
        int randomIndex3 = random.nextInt(set2Options3.length);
        int randomIndex4 = random.nextInt(set2Options4.length);
        int randomIndex5 = random.nextInt(set2Options5.length);
        int randomIndex6 = random.nextInt(set2Options6.length);
        int randomIndex7 = random.nextInt(set2Options7.length);
        int randomIndex8 = random.nextInt(set2Options8.length);
        int randomIndex9 = random.nextInt(set2Options9.length);
        int randomIndex10 = random.nextInt(set2Options10.length);
        String randomValue1 = set3Options1[randomIndex];
        String randomValue2 = set2Options2[randomIndex2];
        String randomValue3 = set2Options3[randomIndex3];
        String randomValue4 = set2Options4[randomIndex4];
        String randomValue5 = set2Options5[randomIndex5];
        String randomValue6 = set2Options6[randomIndex6];
        String randomValue7 = set2Options7[randomIndex7];
        String randomValue8 = set2Options8[randomIndex8];
        String randomValue9 = set2Options9[randomIndex9];
        String randomValue10 = set2Options10[randomIndex10];

        textView2.setText(randomValue1);
        textView8.setText(randomValue2);
        textView14.setText(randomValue3);
        textView20.setText(randomValue4);
        textView26.setText(randomValue5);
        textView32.setText(randomValue6);
        textView38.setText(randomValue7);
        textView44.setText(randomValue8);
        textView50.setText(randomValue9);
        textView56.setText(randomValue10);

        String text1 = textView2.getText().toString();
        String text2 = textView8.getText().toString();
        String text3 = textView14.getText().toString();
        String text4 = textView20.getText().toString();
        String text5 = textView26.getText().toString();
        String text6 = textView32.getText().toString();
        String text7 = textView38.getText().toString();
        String text8 = textView44.getText().toString();
        String text9 = textView50.getText().toString();
        String text10 = textView56.getText().toString();
        editor.putString("Num2", text1);
        editor.putString("Num8", text2);
        editor.putString("Num14", text3);
        editor.putString("Num20", text4);
        editor.putString("Num26", text5);
        editor.putString("Num32", text6);
        editor.putString("Num38", text7);
        editor.putString("Num44", text8);
        editor.putString("Num50", text9);
        editor.putString("Num56", text10);
    }

    /**
     * Third group at 3 s: views 3, 9, …, 57. Its first view draws from set3Options12, and
     * set3Options1 is left to generateSet2.
     */
    private void generateSet3(SharedPreferences.Editor editor) {
        Random random = new Random();
        int randomIndex = random.nextInt(set3Options12.length);
        int randomIndex2 = random.nextInt(set3Options2.length);
        int randomIndex3 = random.nextInt(set3Options3.length);
        int randomIndex4 = random.nextInt(set3Options4.length);
        int randomIndex5 = random.nextInt(set3Options5.length);
        int randomIndex6 = random.nextInt(set3Options6.length);
        int randomIndex7 = random.nextInt(set3Options7.length);
        int randomIndex8 = random.nextInt(set3Options8.length);
        int randomIndex9 = random.nextInt(set3Options9.length);
        int randomIndex10 = random.nextInt(set3Options10.length);
        String randomValue1 = set3Options12[randomIndex];
        String randomValue2 = set3Options2[randomIndex2];
        String randomValue3 = set3Options3[randomIndex3];
        String randomValue4 = set3Options4[randomIndex4];
        String randomValue5 = set3Options5[randomIndex5];
        String randomValue6 = set3Options6[randomIndex6];
        String randomValue7 = set3Options7[randomIndex7];
        String randomValue8 = set3Options8[randomIndex8];
        String randomValue9 = set3Options9[randomIndex9];
        String randomValue10 = set3Options10[randomIndex10];

        textView3.setText(randomValue1);
        textView9.setText(randomValue2);
        textView15.setText(randomValue3);
        textView21.setText(randomValue4);
        textView27.setText(randomValue5);
        textView33.setText(randomValue6);
        textView39.setText(randomValue7);
        textView45.setText(randomValue8);
        textView51.setText(randomValue9);
        textView57.setText(randomValue10);

        String text1 = textView3.getText().toString();
        String text2 = textView9.getText().toString();
        String text3 = textView15.getText().toString();
        String text4 = textView21.getText().toString();
        String text5 = textView27.getText().toString();
        String text6 = textView33.getText().toString();
        String text7 = textView39.getText().toString();
        String text8 = textView45.getText().toString();
        String text9 = textView51.getText().toString();
        String text10 = textView57.getText().toString();
        editor.putString("Num3", text1);
        editor.putString("Num9", text2);
        editor.putString("Num15", text3);
        editor.putString("Num21", text4);
        editor.putString("Num27", text5);
        editor.putString("Num33", text6);
        editor.putString("Num39", text7);
        editor.putString("Num45", text8);
        editor.putString("Num51", text9);
        editor.putString("Num57", text10);
    }

    /**
     * Fourth group at 4 s: views 4, 10, …, 58. Every pick uses the set4 array with the same view
     * position.
     */
    private void generateSet4(SharedPreferences.Editor editor) {
        Random random = new Random();
        int randomIndex = random.nextInt(set4Options1.length);
        int randomIndex2 = random.nextInt(set4Options2.length);
        int randomIndex3 = random.nextInt(set4Options3.length);
        int randomIndex4 = random.nextInt(set4Options4.length);
        int randomIndex5 = random.nextInt(set4Options5.length);
        int randomIndex6 = random.nextInt(set4Options6.length);
        int randomIndex7 = random.nextInt(set4Options7.length);
        int randomIndex8 = random.nextInt(set4Options8.length);
        int randomIndex9 = random.nextInt(set4Options9.length);
        int randomIndex10 = random.nextInt(set4Options10.length);
        String randomValue1 = set4Options1[randomIndex];
        String randomValue2 = set4Options2[randomIndex2];
        String randomValue3 = set4Options3[randomIndex3];
        String randomValue4 = set4Options4[randomIndex4];
        String randomValue5 = set4Options5[randomIndex5];
        String randomValue6 = set4Options6[randomIndex6];
        String randomValue7 = set4Options7[randomIndex7];
        String randomValue8 = set4Options8[randomIndex8];
        String randomValue9 = set4Options9[randomIndex9];
        String randomValue10 = set4Options10[randomIndex10];

        textView4.setText(randomValue1);
        textView10.setText(randomValue2);
        textView16.setText(randomValue3);
        textView22.setText(randomValue4);
        textView28.setText(randomValue5);
        textView34.setText(randomValue6);
        textView40.setText(randomValue7);
        textView46.setText(randomValue8);
        textView52.setText(randomValue9);
        textView58.setText(randomValue10);

        String text1 = textView4.getText().toString();
        String text2 = textView10.getText().toString();
        String text3 = textView16.getText().toString();
        String text4 = textView22.getText().toString();
        String text5 = textView28.getText().toString();
        String text6 = textView34.getText().toString();
        String text7 = textView40.getText().toString();
        String text8 = textView46.getText().toString();
        String text9 = textView52.getText().toString();
        String text10 = textView58.getText().toString();
        editor.putString("Num4", text1);
        editor.putString("Num10", text2);
        editor.putString("Num16", text3);
        editor.putString("Num22", text4);
        editor.putString("Num28", text5);
        editor.putString("Num34", text6);
        editor.putString("Num40", text7);
        editor.putString("Num46", text8);
        editor.putString("Num52", text9);
        editor.putString("Num58", text10);
    }

    /**
     * Fifth group at 5 s: views 5, 11, …, 59, all drawn from the set5 arrays and staged under the
     * matching keys.
     */
    private void generateSet5(SharedPreferences.Editor editor) {
        Random random = new Random();
        int randomIndex = random.nextInt(set5Options1.length);
        int randomIndex2 = random.nextInt(set5Options2.length);
        int randomIndex3 = random.nextInt(set5Options3.length);
        int randomIndex4 = random.nextInt(set5Options4.length);
        int randomIndex5 = random.nextInt(set5Options5.length);
        int randomIndex6 = random.nextInt(set5Options6.length);
        int randomIndex7 = random.nextInt(set5Options7.length);
        int randomIndex8 = random.nextInt(set5Options8.length);
        int randomIndex9 = random.nextInt(set5Options9.length);
        int randomIndex10 = random.nextInt(set5Options10.length);
        String randomValue1 = set5Options1[randomIndex];
        String randomValue2 = set5Options2[randomIndex2];
        String randomValue3 = set5Options3[randomIndex3];
        String randomValue4 = set5Options4[randomIndex4];
        String randomValue5 = set5Options5[randomIndex5];
        String randomValue6 = set5Options6[randomIndex6];
        String randomValue7 = set5Options7[randomIndex7];
        String randomValue8 = set5Options8[randomIndex8];
        String randomValue9 = set5Options9[randomIndex9];
        String randomValue10 = set5Options10[randomIndex10];

        textView5.setText(randomValue1);
        textView11.setText(randomValue2);
        textView17.setText(randomValue3);
        textView23.setText(randomValue4);
        textView29.setText(randomValue5);
        textView35.setText(randomValue6);
        textView41.setText(randomValue7);
        textView47.setText(randomValue8);
        textView53.setText(randomValue9);
        textView59.setText(randomValue10);

        String text1 = textView5.getText().toString();
        String text2 = textView11.getText().toString();
        String text3 = textView17.getText().toString();
        String text4 = textView23.getText().toString();
        String text5 = textView29.getText().toString();
        String text6 = textView35.getText().toString();
        String text7 = textView41.getText().toString();
        String text8 = textView47.getText().toString();
        String text9 = textView53.getText().toString();
        String text10 = textView59.getText().toString();
        editor.putString("Num5", text1);
        editor.putString("Num11", text2);
        editor.putString("Num17", text3);
        editor.putString("Num23", text4);
        editor.putString("Num29", text5);
        editor.putString("Num35", text6);
        editor.putString("Num41", text7);
        editor.putString("Num47", text8);
        editor.putString("Num53", text9);
        editor.putString("Num59", text10);
    }

    /**
     * Sixth group at 6 s: fills views 6, 12, …, 60 like the other sets, then commits the draw. It
     * applies the counter and all 60 staged strings and unlocks the screen the way
     * enableButtonsAfterDelay does.
     */
    private void generateFinalSet(SharedPreferences.Editor editor, SharedPreferences.Editor counterEditor) {
        Random random = new Random();
        int randomIndex = random.nextInt(set6Options1.length);
        int randomIndex2 = random.nextInt(set6Options2.length);
        int randomIndex3 = random.nextInt(set6Options3.length);
        int randomIndex4 = random.nextInt(set6Options4.length);
        int randomIndex5 = random.nextInt(set6Options5.length);
        int randomIndex6 = random.nextInt(set6Options6.length);
        int randomIndex7 = random.nextInt(set6Options7.length);
        int randomIndex8 = random.nextInt(set6Options8.length);
        int randomIndex9 = random.nextInt(set6Options9.length);
        int randomIndex10 = random.nextInt(set6Options10.length);
        String randomValue1 = set6Options1[randomIndex];
        String randomValue2 = set6Options2[randomIndex2];
        String randomValue3 = set6Options3[randomIndex3];
        String randomValue4 = set6Options4[randomIndex4];
        String randomValue5 = set6Options5[randomIndex5];
        String randomValue6 = set6Options6[randomIndex6];
        String randomValue7 = set6Options7[randomIndex7];
        String randomValue8 = set6Options8[randomIndex8];
        String randomValue9 = set6Options9[randomIndex9];
        String randomValue10 = set6Options10[randomIndex10];

        textView6.setText(randomValue1);
        textView12.setText(randomValue2);
        textView18.setText(randomValue3);
        textView24.setText(randomValue4);
        textView30.setText(randomValue5);
        textView36.setText(randomValue6);
        textView42.setText(randomValue7);
        textView48.setText(randomValue8);
        textView54.setText(randomValue9);
        textView60.setText(randomValue10);

        String text1 = textView6.getText().toString();
        String text2 = textView12.getText().toString();
        String text3 = textView18.getText().toString();
        String text4 = textView24.getText().toString();
        String text5 = textView30.getText().toString();
        String text6 = textView36.getText().toString();
        String text7 = textView42.getText().toString();
        String text8 = textView48.getText().toString();
        String text9 = textView54.getText().toString();
        String text10 = textView60.getText().toString();
        editor.putString("Num6", text1);
        editor.putString("Num12", text2);
        editor.putString("Num18", text3);
        editor.putString("Num24", text4);
        editor.putString("Num30", text5);
        editor.putString("Num36", text6);
        editor.putString("Num42", text7);
        editor.putString("Num48", text8);
        editor.putString("Num54", text9);
        editor.putString("Num60", text10);

        // Both applies happen only here, so the count of 1 and the drawn grid reach storage
        // together once all six sets have run.
        counterEditor.apply();
        editor.apply(); // Apply the changes after the 6-second delay
        counterButton.setEnabled(true);
        mainButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Offline handler for the counter button. It shows a dialog with a fixed title and message
     * whose single positive button runs restartActivity.
     */
    private void showNotAvailableDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("មិនមានការតភ្ជាប់អុិនធឺណិត!");
        alertDialog.setMessage("សូមធ្វើការតភ្ជាប់អុិនធឺណិតជាមុនសិន។");
        // The positive button is the dialog's only way out, because cancelling is turned off just
        // below.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "យល់ព្រម", this::restartActivity);
        alertDialog.show();
        // Disable touch outside and back button
        alertDialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, neither a tap outside nor a back press closes the dialog.
        alertDialog.setCancelable(false);
    }

    /**
     * Starts a new MainActivity and finishes this one, so onCreate runs again and isOnline() is
     * checked afresh.
     */
    private void restartActivity(DialogInterface dialog, int which) {
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Offline handler for the main button. It starts Main2Activity, passes the same two fixed
     * values to overridePendingTransition as openMain2Again, and finishes this activity.
     */
    private void openMain2(View view) {
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        overridePendingTransition(2130772014, 2130771997);
        finish();
    }

    /**
     * Pairs with onStop: the listener is registered here and removed there, so snackbar offers
     * only arrive while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        appUpdateManager = AppUpdateManagerFactory.create(this);//initialize
        appUpdateManager.registerListener(installListener);//start listening for install state updates
        // The update query is asynchronous. Only a successful lookup reaches handleUpdateResult,
        // and a failed one has no listener here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateResult(appUpdateInfo));//fetch update info

    }

    /**
     * A request is made only when an update is available and a flexible update is allowed. Any
     * other combination does nothing.
     */
    private void handleUpdateResult(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold, e.g. an available update that only allows an immediate update
        // is skipped.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            //Send an update request
            try {
                // setAllowAssetPackDeletion(true) lets the flow delete asset packs when storage is
                // short. Request code 999 is what onActivityResult would receive.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(true).build(), 999);//999 is the request code
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot be launched, the trace is printed and the check ends with no
                // retry and nothing shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Snackbar action: asks Play Core to install the update the flexible flow has downloaded,
     * which restarts the app to finish.
     */
    private void completeUpdate(View view) {
        appUpdateManager.completeUpdate();
    }

    /**
     * Called only from installListener when a download finishes. The snackbar is indefinite, so it
     * stays on R.id.mainLayout until dismissed or its action is used.
     */
    private void showUpdateSnackbar() {

        Snackbar snackbar = Snackbar.make(findViewById(R.id.mainLayout), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("INSTALL", this::completeUpdate);
        snackbar.show();
    }

    /**
     * appUpdateManager is the instance from the matching onStart, the same one the listener was
     * registered on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        appUpdateManager.unregisterListener(installListener);
    }

}
