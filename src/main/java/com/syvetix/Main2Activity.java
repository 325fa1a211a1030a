/*
 * Shows a grid of 25 strings drawn at random from the number_array resource, keeps them across
 * launches, and shows an adaptive banner ad beneath. onCreate checks connectivity through
 * LicenseChecker. When offline, the find button only opens a blocking dialog that restarts the
 * screen. When online, it loads 25 copies of the array, binds the 25 TextViews, refills them from
 * the "Data2" preferences and sends find clicks to onCounterClick. A click count kept in
 * "PRCounter2" decides what a click does: the click that makes it 1 schedules generateSet1 to
 * generateSet5 one second apart, each filling five views, and generateSet5 commits the picks and
 * the count; any later click only locks the buttons for five seconds.
 */
package com.syvetix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Random;

public class Main2Activity extends AppCompatActivity {

    /**
     * All 25 pools are separate copies of the same number_array resource, filled only on the
     * online path of onCreate; numberPoolN, or poolN for 22 to 25, feeds numberViewN. The generate
     * methods index them directly, so they must be filled before any generation is scheduled, and
     * the array must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
     */
    private String[] numberPool1;
    private String[] numberPool2;
    private String[] numberPool3;
    private String[] numberPool4;
    private String[] numberPool5;
    private String[] numberPool6;
    private String[] numberPool7;
    private String[] numberPool8;
    private String[] numberPool9;
    private String[] numberPool10;
    private String[] numberPool11;
    private String[] numberPool12;
    private String[] numberPool13;
    private String[] numberPool14;
    private String[] numberPool15;
    private String[] numberPool16;
    private String[] numberPool17;
    private String[] numberPool18;
    private String[] numberPool19;
    private String[] numberPool20;
    private String[] numberPool21;
    private String[] pool22;
    private String[] pool23;
    private String[] pool24;
    private String[] pool25;

    /**
     * Bound to back_btn; it is disabled together with counterButton while a generation run or a
     * lockout is in progress, so the screen cannot be left through it mid-run.
     */
    Button mainButton;
    /**
     * Bound to the find button; its listener is chosen once in onCreate, either the no-internet
     * dialog or onCounterClick.
     */
    Button counterButton;
    LicenseChecker networkChecker;
    /**
     * numberViewN is bound to R.id.keckDataN, is looked up only when online, shows the string
     * drawn from the matching pool and is saved under preference key NumN.
     */
    TextView numberView1, numberView2, numberView4, numberView3, numberView5, numberView6, numberView7, numberView8, numberView9, numberView10, numberView11,
            numberView12, numberView13, numberView14, numberView15, numberView16, numberView17, numberView18, numberView19, numberView20, numberView21,
            numberView22, numberView23, numberView24, numberView25;

    TextView linkView;
    ProgressBar progressBar;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        progressBar = findViewById(R.id.loading);

        // Swallow the system back press
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override

            public void handleOnBackPressed() {}
        });
        // back_btn is the only way out of this screen, since the system back press does nothing;
        // openMainActivity replaces this activity with MainActivity.
        mainButton = findViewById(R.id.back_btn);
        mainButton.setOnClickListener(this::openMainActivity);

        // Uses this activity as the context for the two connectivity checks below.
        networkChecker = new LicenseChecker(this);


        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(
                this::initializeAds)
                .start();
        // The banner is created and its request is sent straight away, without waiting for the SDK
        // initialization started just above to finish.
        FrameLayout adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        // The unit id comes from string resources, and the view is added to the adView frame
        // before loadBannerAd sizes it and loads the ad.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBannerAd();

        linkView = findViewById(R.id.project);
        linkView.setOnClickListener(this::openWebsite);

        // Offline path: the spinner stays visible and find only opens the dialog; pools and number
        // views are never loaded, so the saved grid is not shown.
        if (!networkChecker.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            counterButton = findViewById(R.id.find);
            counterButton.setOnClickListener(this::showNoInternetDialog);
        }
        // Online path: hides the spinner and prepares everything the generate methods read, in
        // order: pools, views, restored values, then the click handler.
        if (networkChecker.isOnline()) {
            progressBar.setVisibility(View.INVISIBLE);

            // Get the array of numbers from XML
            numberPool1 = getResources().getStringArray(R.array.number_array);
            numberPool2 = getResources().getStringArray(R.array.number_array);
            numberPool3 = getResources().getStringArray(R.array.number_array);
            numberPool4 = getResources().getStringArray(R.array.number_array);
            numberPool5 = getResources().getStringArray(R.array.number_array);
            numberPool6 = getResources().getStringArray(R.array.number_array);
            numberPool7 = getResources().getStringArray(R.array.number_array);
            numberPool8 = getResources().getStringArray(R.array.number_array);
            numberPool9 = getResources().getStringArray(R.array.number_array);
            numberPool10 = getResources().getStringArray(R.array.number_array);
            numberPool11 = getResources().getStringArray(R.array.number_array);
            numberPool12 = getResources().getStringArray(R.array.number_array);
            numberPool13 = getResources().getStringArray(R.array.number_array);
            numberPool14 = getResources().getStringArray(R.array.number_array);
            numberPool15 = getResources().getStringArray(R.array.number_array);
            numberPool16 = getResources().getStringArray(R.array.number_array);
            numberPool17 = getResources().getStringArray(R.array.number_array);
            numberPool18 = getResources().getStringArray(R.array.number_array);
            numberPool19 = getResources().getStringArray(R.array.number_array);
            numberPool20 = getResources().getStringArray(R.array.number_array);
            numberPool21 = getResources().getStringArray(R.array.number_array);
            pool22 = getResources().getStringArray(R.array.number_array);
            pool23 = getResources().getStringArray(R.array.number_array);
            pool24 = getResources().getStringArray(R.array.number_array);
            pool25 = getResources().getStringArray(R.array.number_array);


            // Initialize TextViews
            numberView1 = findViewById(R.id.keckData1);
            numberView2 = findViewById(R.id.keckData2);
            numberView3 = findViewById(R.id.keckData3);
            numberView4 = findViewById(R.id.keckData4);
            numberView5 = findViewById(R.id.keckData5);
            numberView6 = findViewById(R.id.keckData6);
            numberView7 = findViewById(R.id.keckData7);
            numberView8 = findViewById(R.id.keckData8);
            numberView9 = findViewById(R.id.keckData9);
            numberView10 = findViewById(R.id.keckData10);
            numberView11 = findViewById(R.id.keckData11);
            numberView12 = findViewById(R.id.keckData12);
            numberView13 = findViewById(R.id.keckData13);
            numberView14 = findViewById(R.id.keckData14);
            numberView15 = findViewById(R.id.keckData15);
            numberView16 = findViewById(R.id.keckData16);
            numberView17 = findViewById(R.id.keckData17);
            numberView18 = findViewById(R.id.keckData18);
            numberView19 = findViewById(R.id.keckData19);
            numberView20 = findViewById(R.id.keckData20);
            numberView21 = findViewById(R.id.keckData21);
            numberView22 = findViewById(R.id.keckData22);
            numberView23 = findViewById(R.id.keckData23);
            numberView24 = findViewById(R.id.keckData24);
            numberView25 = findViewById(R.id.keckData25);


            // Restores the last committed grid: each NumN key found in "Data2" is written to
            // numberViewN, and a view whose key is missing keeps its layout text. The checks are
            // independent, so their order does not matter.
            final SharedPreferences fixData = getSharedPreferences("Data2", MODE_PRIVATE);
            if (fixData.contains("Num1")) {
                setUpFixData(fixData, numberView1, "Num1");
            }
            if (fixData.contains("Num4")) {
                setUpFixData(fixData, numberView4, "Num4");
            }
            if (fixData.contains("Num3")) {
                setUpFixData(fixData, numberView3, "Num3");
            }
            if (fixData.contains("Num5")) {
                setUpFixData(fixData, numberView5, "Num5");
            }
            if (fixData.contains("Num2")) {
                setUpFixData(fixData, numberView2, "Num2");
            }
            if (fixData.contains("Num6")) {
                setUpFixData(fixData, numberView6, "Num6");
            }
            if (fixData.contains("Num7")) {
                setUpFixData(fixData, numberView7, "Num7");
            }
            if (fixData.contains("Num8")) {
                setUpFixData(fixData, numberView8, "Num8");
            }
            if (fixData.contains("Num9")) {
                setUpFixData(fixData, numberView9, "Num9");
            }
            if (fixData.contains("Num10")) {
                setUpFixData(fixData, numberView10, "Num10");
            }
            if (fixData.contains("Num11")) {
                setUpFixData(fixData, numberView11, "Num11");
            }
            if (fixData.contains("Num12")) {
                setUpFixData(fixData, numberView12, "Num12");
            }
            if (fixData.contains("Num13")) {
                setUpFixData(fixData, numberView13, "Num13");
            }
            if (fixData.contains("Num14")) {
                setUpFixData(fixData, numberView14, "Num14");
            }
            if (fixData.contains("Num15")) {
                setUpFixData(fixData, numberView15, "Num15");
            }
            if (fixData.contains("Num16")) {
                setUpFixData(fixData, numberView16, "Num16");
            }
            if (fixData.contains("Num17")) {
                setUpFixData(fixData, numberView17, "Num17");
            }
            if (fixData.contains("Num18")) {
                setUpFixData(fixData, numberView18, "Num18");
            }
            if (fixData.contains("Num19")) {
                setUpFixData(fixData, numberView19, "Num19");
            }
            if (fixData.contains("Num20")) {
                setUpFixData(fixData, numberView20, "Num20");
            }
            if (fixData.contains("Num21")) {
                setUpFixData(fixData, numberView21, "Num21");
            }
            if (fixData.contains("Num22")) {
                setUpFixData(fixData, numberView22, "Num22");
            }
            if (fixData.contains("Num23")) {
                setUpFixData(fixData, numberView23, "Num23");
            }
            if (fixData.contains("Num24")) {
                setUpFixData(fixData, numberView24, "Num24");
            }
            if (fixData.contains("Num25")) {
                setUpFixData(fixData, numberView25, "Num25");
            }

            // A one-element array lets the click lambda change the count, which it could not do
            // with a captured local int; it starts from the value saved in "PRCounter2", or 0 on
            // first use.
            int[] count = {0};
            final SharedPreferences counter = getSharedPreferences("PRCounter2", MODE_PRIVATE);
            count[0] = counter.getInt("counter", 0);

            counterButton = findViewById(R.id.find);
            // Each click gets the same count array and both preference files, so the count
            // survives between clicks for the life of this activity.
            counterButton.setOnClickListener(view -> onCounterClick(counter, count, fixData, view));
        }
    }

    /**
     * Each click increments the count and stages it in a fresh editor, but only generateSet5
     * applies that editor, so storage is written only on the generation path. Example on a first
     * install: count 0 becomes 1, the five generate steps run and 1 is saved; on a later launch
     * count 1 becomes 2, so the click just locks the buttons for five seconds and the restored
     * grid stays as it is.
     */
    private void onCounterClick(SharedPreferences counter, int[] count, SharedPreferences fixData, View view) {
        final SharedPreferences.Editor edCount = counter.edit();
        count[0]++;
        edCount.putInt("counter", count[0]);
        // Lockout path for any click after the first one: nothing is generated, and both buttons
        // and the spinner recover after 5000 ms.
        if (count[0] >= 2) {
            progressBar.setVisibility(View.VISIBLE);
            counterButton.setEnabled(false);
            mainButton.setEnabled(false);

            // new Handler() binds to the current thread's looper, the main one in a click
            // listener, so the re-enable runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    counterButton.setEnabled(true);
                    mainButton.setEnabled(true);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }, 5000);
        }
        // Generation path, taken only when this click raised the count to exactly 1; it cannot run
        // together with the lockout branch above.
        if (count[0] == 1) {
            progressBar.setVisibility(View.VISIBLE);
            counterButton.setEnabled(false);
            mainButton.setEnabled(false);

            // One editor is shared by all five steps, so the 25 picks are staged together and
            // committed by a single apply in generateSet5.
            final SharedPreferences.Editor edited = fixData.edit();

            // The steps fire 1, 2, 3, 4 and 5 seconds after the click, on the main thread, filling
            // five views per second; the buttons stay disabled until the last step turns them back
            // on.
            new Handler().postDelayed(() -> generateSet1(edited), 1000);
            new Handler().postDelayed(() -> generateSet2(edited), 2000);
            new Handler().postDelayed(() -> generateSet3(edited), 3000);
            new Handler().postDelayed(() -> generateSet4(edited), 4000);
            new Handler().postDelayed(() -> generateSet5(edited, edCount), 5000);

        }
    }

    /**
     * Completion callback for MobileAds.initialize; the status it receives is ignored.
     */
    private static void onInitComplete(InitializationStatus initStatus) {
    }

    /**
     * Runs on the worker thread started in onCreate, off the UI thread.
     */
    private void initializeAds() {
        MobileAds.initialize(Main2Activity.this, Main2Activity::onInitComplete);
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner; for example, 1080 px at
     * density 2.625 gives 411.43, which is truncated to 411 dp. It then asks the SDK for an
     * anchored banner size of that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set before loadAd is called on an AdView. The extras bundle passes
     * "collapsible" = "bottom" to the AdMob adapter, which requests a banner that collapses and is
     * anchored at the bottom.
     */
    private void loadBannerAd() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle b = new Bundle();
        b.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, b)
                        .build();
        adView.loadAd(adRequest);
    }

    /**
     * Builds a dialog that neither the back key nor an outside tap can dismiss; its only button
     * restarts this activity, which runs onCreate and the connectivity check again.
     */
    private void showNoInternetDialog(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("\u1798\u17b7\u1793\u1798\u17b6\u1793\u1780\u17b6\u179a\u178f\u1797\u17d2\u1787\u17b6\u1794\u17cb\u17a2\u17bb\u17b7\u1793\u1792\u17ba\u178e\u17b7\u178f!");
        alertDialog.setMessage("\u179f\u17bc\u1798\u1792\u17d2\u179c\u17be\u1780\u17b6\u179a\u178f\u1797\u17d2\u1787\u17b6\u1794\u17cb\u17a2\u17bb\u17b7\u1793\u1792\u17ba\u178e\u17b7\u178f\u1787\u17b6\u1798\u17bb\u1793\u179f\u17b7\u1793\u17d4");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts a new instance and finishes this one, so only one copy of the screen
                // stays on the back stack.
                startActivity(new Intent(Main2Activity.this, Main2Activity.class));
                finish();
            }
        });

        alertDialog.show();

        // Both flags still apply to the dialog even though they are set after show().
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
    }

    /**
     * Finishing after the start removes this screen from the back stack; overridePendingTransition
     * must follow startActivity for the custom animation to apply to that transition.
     */
    private void openMainActivity(View view) {
        //Click back button go to main activity
        Intent intent = new Intent(Main2Activity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.open_main_activity, R.anim.close_main_activity);
        finish();
    }

    /**
     * Opens the fixed project page in whichever installed app handles ACTION_VIEW for a web
     * address.
     */
    private void openWebsite(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://developer-site.example/p/app-page.html"));
        startActivity(intent);
    }

    /**
     * Writes the string stored under key into numView; every caller checks contains(key) first.
     */
    private void setUpFixData(SharedPreferences fixData, TextView numView, String key) {
        numView.setText(fixData.getString(key, ""));
    }

    /**
     * Draws one random entry for each of views 1, 6, 11, 16 and 21 from their pools, shows it and
     * stages it under the matching NumN key; nothing is saved until generateSet5 applies the
     * editor. Each draw uses a new Random, so draws are independent and the same string can appear
     * in several views. For example, with a 10-entry array nextInt(10) returns an index from 0 to
     * 9.
     */
    private void generateSet1(SharedPreferences.Editor edited) {
        Random randomTile1 = new Random();
        int randomIndex1 = randomTile1.nextInt(numberPool1.length);
        Random randomTile4 = new Random();
        int randomIndex4 = randomTile4.nextInt(numberPool6.length);
        Random randomTile7 = new Random();
        int randomIndex7 = randomTile7.nextInt(numberPool11.length);
        Random randomTile10 = new Random();
        int randomIndex10 = randomTile10.nextInt(numberPool16.length);
        Random randomTile13 = new Random();
        int randomIndex13 = randomTile13.nextInt(numberPool21.length);

        String randomNumber1 = numberPool1[randomIndex1];
        String randomNumber4 = numberPool6[randomIndex4];
        String randomNumber7 = numberPool11[randomIndex7];
        String randomNumber10 = numberPool16[randomIndex10];
        String randomNumber13 = numberPool21[randomIndex13];

        numberView1.setText(randomNumber1);
        numberView6.setText(randomNumber4);
        numberView11.setText(randomNumber7);
        numberView16.setText(randomNumber10);
        numberView21.setText(randomNumber13);

        // The staged value is read back from the view, which holds the string that was just set.
        String data1 = numberView1.getText().toString();
        String data2 = numberView6.getText().toString();
        String data3 = numberView11.getText().toString();
        String data4 = numberView16.getText().toString();
        String data5 = numberView21.getText().toString();

        edited.putString("Num1", data1);
        edited.putString("Num6", data2);
        edited.putString("Num11", data3);
        edited.putString("Num16", data4);
        edited.putString("Num21", data5);

    }

    /**
     * Same steps as generateSet1 for views 2, 7, 12, 17 and 22 with keys Num2 to Num22; it runs 2
     * s after the click.
     */
    private void generateSet2(SharedPreferences.Editor edited) {
        Random randomTile2 = new Random();
        int randomIndex2 = randomTile2.nextInt(numberPool2.length);
        Random randomTile5 = new Random();
        int randomIndex5 = randomTile5.nextInt(numberPool7.length);
        Random randomTile8 = new Random();
        int randomIndex8 = randomTile8.nextInt(numberPool12.length);
        Random randomTile11 = new Random();
        int randomIndex11 = randomTile11.nextInt(numberPool17.length);
        Random randomTile14 = new Random();
        int randomIndex14 = randomTile14.nextInt(pool22.length);

        String randomNumber2 = numberPool2[randomIndex2];
        String randomNumber5 = numberPool7[randomIndex5];
        String randomNumber8 = numberPool12[randomIndex8];
        String randomNumber11 = numberPool17[randomIndex11];
        String randomNumber14 = pool22[randomIndex14];

        numberView2.setText(randomNumber2);
        numberView7.setText(randomNumber5);
        numberView12.setText(randomNumber8);
        numberView17.setText(randomNumber11);
        numberView22.setText(randomNumber14);

        String data21 = numberView2.getText().toString();
        String data22 = numberView7.getText().toString();
        String data23 = numberView12.getText().toString();
        String data24 = numberView17.getText().toString();
        String data25 = numberView22.getText().toString();

        edited.putString("Num2", data21);
        edited.putString("Num7", data22);
        edited.putString("Num12", data23);
        edited.putString("Num17", data24);
        edited.putString("Num22", data25);

    }

    /**
     * Same steps for views 3, 8, 13, 18 and 23 with keys Num3 to Num23; it runs 3 s after the
     * click.
     */
    private void generateSet3(SharedPreferences.Editor edited) {

        Random randomTile3 = new Random();
        int randomIndex3 = randomTile3.nextInt(numberPool3.length);
        Random randomTile6 = new Random();
        int randomIndex6 = randomTile6.nextInt(numberPool8.length);
        Random randomTile9 = new Random();
        int randomIndex9 = randomTile9.nextInt(numberPool13.length);
        Random randomTile12 = new Random();
        int randomIndex12 = randomTile12.nextInt(numberPool18.length);
        Random randomTile15 = new Random();
        int randomIndex15 = randomTile15.nextInt(pool23.length);

        String randomNumber3 = numberPool3[randomIndex3];
        String randomNumber6 = numberPool8[randomIndex6];
        String randomNumber9 = numberPool13[randomIndex9];
        String randomNumber12 = numberPool18[randomIndex12];
        String randomNumber15 = pool23[randomIndex15];

        numberView3.setText(randomNumber3);
        numberView8.setText(randomNumber6);
        numberView13.setText(randomNumber9);
        numberView18.setText(randomNumber12);
        numberView23.setText(randomNumber15);

        String data31 = numberView3.getText().toString();
        String data32 = numberView8.getText().toString();
        String data33 = numberView13.getText().toString();
        String data34 = numberView18.getText().toString();
        String data35 = numberView23.getText().toString();

        edited.putString("Num3", data31);
        edited.putString("Num8", data32);
        edited.putString("Num13", data33);
        edited.putString("Num18", data34);
        edited.putString("Num23", data35);

    }

    /**
     * Same steps for views 4, 9, 14, 19 and 24 with keys Num4 to Num24; it runs 4 s after the
     * click.
     */
    private void generateSet4(SharedPreferences.Editor edited) {
        Random randomTile1 = new Random();
        int randomIndex1 = randomTile1.nextInt(numberPool4.length);
        Random randomTile4 = new Random();
        int randomIndex4 = randomTile4.nextInt(numberPool9.length);
        Random randomTile7 = new Random();
        int randomIndex7 = randomTile7.nextInt(numberPool14.length);
        Random randomTile10 = new Random();
        int randomIndex10 = randomTile10.nextInt(numberPool19.length);
        Random randomTile13 = new Random();
        int randomIndex13 = randomTile13.nextInt(pool24.length);

        String randomNumber1 = numberPool4[randomIndex1];
        String randomNumber4 = numberPool9[randomIndex4];
        String randomNumber7 = numberPool14[randomIndex7];
        String randomNumber10 = numberPool19[randomIndex10];
        String randomNumber13 = pool24[randomIndex13];

        numberView4.setText(randomNumber1);
        numberView9.setText(randomNumber4);
        numberView14.setText(randomNumber7);
        numberView19.setText(randomNumber10);
        numberView24.setText(randomNumber13);

        String data1 = numberView4.getText().toString();
        String data2 = numberView9.getText().toString();
        String data3 = numberView14.getText().toString();
        String data4 = numberView19.getText().toString();
        String data5 = numberView24.getText().toString();

        edited.putString("Num4", data1);
        edited.putString("Num9", data2);
        edited.putString("Num14", data3);
        edited.putString("Num19", data4);
        edited.putString("Num24", data5);

    }

    /**
     * Last step, 5 s after the click: it fills views 5, 10, 15, 20 and 25, then commits the run
     * and unlocks the screen.
     */
    private void generateSet5(SharedPreferences.Editor edited, SharedPreferences.Editor edCount) {

        Random randomTile2 = new Random();
        int randomIndex2 = randomTile2.nextInt(numberPool5.length);
        Random randomTile5 = new Random();
        int randomIndex5 = randomTile5.nextInt(numberPool10.length);
        Random randomTile8 = new Random();
        int randomIndex8 = randomTile8.nextInt(numberPool15.length);
        Random randomTile11 = new Random();
        int randomIndex11 = randomTile11.nextInt(numberPool20.length);
        Random randomTile14 = new Random();
        int randomIndex14 = randomTile14.nextInt(pool25.length);

        String randomNumber2 = numberPool5[randomIndex2];
        String randomNumber5 = numberPool10[randomIndex5];
        String randomNumber8 = numberPool15[randomIndex8];
        String randomNumber11 = numberPool20[randomIndex11];
        String randomNumber14 = pool25[randomIndex14];

        numberView5.setText(randomNumber2);
        numberView10.setText(randomNumber5);
        numberView15.setText(randomNumber8);
        numberView20.setText(randomNumber11);
        numberView25.setText(randomNumber14);

        String data21 = numberView5.getText().toString();
        String data22 = numberView10.getText().toString();
        String data23 = numberView15.getText().toString();
        String data24 = numberView20.getText().toString();
        String data25 = numberView25.getText().toString();

        edited.putString("Num5", data21);
        edited.putString("Num10", data22);
        edited.putString("Num15", data23);
        edited.putString("Num20", data24);
        edited.putString("Num25", data25);

        // apply() writes both files in the background. Because the count is committed here, a run
        // that stops before this step saves neither the grid keys nor the count, and the next
        // launch restores the previous grid and starts from the old count.
        edCount.apply();
        edited.apply();

        // Undoes the locks set in onCounterClick, ending the run.
        counterButton.setEnabled(true);
        mainButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
