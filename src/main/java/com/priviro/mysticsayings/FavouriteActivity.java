/*
 * Shows the favourite sayings one at a time. They are loaded once from DBHelper.getAllFavSayings
 * when the activity is created. The bottom navigation drives the screen: previous and next move a
 * 1-based position through that list, share sends the text on screen, and favourite clears the
 * saying's mark in the database. Once three next taps have been counted in a static visitCount, a
 * Unity interstitial is loaded. The load listener shows it as soon as it arrives, and the show
 * listener resets the counter when it starts.
 */
package com.priviro.mysticsayings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class FavouriteActivity extends AppCompatActivity {
    DBHelper mydb_fav;
    ArrayList<HashMap<String, String>> xmlarraylist_fav;
    TextView sayingtextview_fav;
    Animation animation_fav;
    Toast toast_fav;
    /**
     * A 1-based position of the saying on screen, where 0 means none is shown yet; the shown entry
     * is xmlarraylist_fav.get(pos - 1).
     */
    int pos = 0;
    int height_fav = 0;
    BottomNavigationView navigation_fav;
    FrameLayout Frame_layout_fav;
    Toolbar toolbar_fav;
    /**
     * Static, so the count carries over between instances of this activity in the same process.
     */
    static int visitCount ;
    private String GameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private String InterstitialAd1 = "SayingsInter1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        if(AppCompatDelegate.getDefaultNightMode()
                == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.darktheme);
        } else {
            setTheme(R.style.AppTheme);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // The SDK is initialised here, before any placement is loaded from DisplayInterstitialAd.
        UnityAds.initialize(this, GameID, testMode);
        Window window = getWindow();
        // Clearing translucent status and adding the draws-system-bar-backgrounds flag lets the
        // two bar colours set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        mydb_fav = new DBHelper(this);


        // The list is read once. Removing a favourite below does not shrink it until the activity
        // is created again.
        xmlarraylist_fav = mydb_fav.getAllFavSayings();

        toolbar_fav = findViewById(R.id.toolbar_fav);
        setSupportActionBar(toolbar_fav);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_fav.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // One Toast is reused, so each message replaces the last one's text instead of queueing a
        // new toast.
        toast_fav = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast_fav.setGravity(Gravity.CENTER, 0, 0);
        //Animation
        animation_fav = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        animation_fav.setDuration(1500);

        sayingtextview_fav = findViewById(R.id.SayingstextView_fav);
        sayingtextview_fav.setMovementMethod(new ScrollingMovementMethod());
        navigation_fav = findViewById(R.id.navigation_fav);
        navigation_fav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting next here runs the listener, which shows the first favourite (pos 0 becomes 1)
        // or the empty message. It also counts toward visitCount.
        navigation_fav.setSelectedItemId(R.id.next_fav);

    }

    /**
     * Converts pixel height to dp by dividing by density; for example, 1920 px at density 3.0
     * gives 640 dp.
     */
    public static int getScreenHeightInDP(Activity activity) {

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        return Math.round(dpHeight);
    }






    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.previous_fav:
                    // The check stops at the first saying. For example, from pos 3, pos becomes 2
                    // and get(1) shows the second entry.
                    if (pos > 1) {
                        pos--;


                        HashMap<String, String> saying = xmlarraylist_fav.get(pos - 1);
                        String quote = saying.get("quote");
                        String author = saying.get("author");
                        String sayingstring = quote + "\n\n- " + author;

                        sayingtextview_fav.startAnimation(animation_fav);
                        sayingtextview_fav.setText(sayingstring);
                    }
                    return true;
                case R.id.next_fav:

                    // Show an interstitial every third advance
                    visitCount++;
                    // The counter is not reset here but only when an ad starts showing. If loading
                    // or showing fails, every later next tap starts another load.
                    if (visitCount >= 3) {
                        DisplayInterstitialAd();
                    }

                    // At the last saying, pos and the text stay unchanged; the message appears
                    // only when the list is empty.
                    if (pos < xmlarraylist_fav.size()) {
                        pos++;
                        HashMap<String, String> saying = xmlarraylist_fav.get(pos - 1);
                        String quote = saying.get("quote");
                        String author = saying.get("author");
                        String sayingstring = quote + "\n\n- " + author;

                        sayingtextview_fav.startAnimation(animation_fav);
                        sayingtextview_fav.setText(sayingstring);
                    } else {
                        if (xmlarraylist_fav.size() == 0)
                            sayingtextview_fav.setText("Nothing Added Yet!!");
                    }
                    return true;
                case R.id.share_fav:

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mystic Sayings");
                    // Shares whatever text is currently displayed, including the empty-list
                    // message.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sayingtextview_fav.getText().toString());
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    return true;
                case R.id.favourite_fav:
                    // Writes an empty favourite and keeps the other columns as read. The in-memory
                    // list is unchanged, so the saying stays reachable, and tapping again repeats
                    // the same update.
                    if (pos > 0) {
                        HashMap<String, String> saying = xmlarraylist_fav.get(pos - 1);
                        mydb_fav.updateSaying(Integer.parseInt(saying.get("id")),
                                saying.get("author"),
                                saying.get("quote"),
                                saying.get("daily"),
                                "",
                                saying.get("version"),
                                saying.get("reuse"),
                                saying.get("dummy"));
                        toast_fav.setText("Removed from favorites");
                        toast_fav.show();

                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Shows the interstitial as soon as its load completes, so each load request leads to at most
     * one show attempt.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {


            UnityAds.show(FavouriteActivity.this, InterstitialAd1 , new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };



    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);


            // The counter resets when an ad starts, so the next ad needs three more next taps.
            visitCount = 0;
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);

        }
    };


    /**
     * Only requests a load; the ad is shown from loadListener once loading succeeds.
     */
    private void DisplayInterstitialAd()
    {
        UnityAds.load(InterstitialAd1, loadListener);
    }

}
