/*
 * Drives FavouriteActivity through Robolectric. Each test seeds favourite sayings with DBHelper
 * and starts the activity from the package's launch intent. It then clicks bottom-navigation items
 * and reads the saying text shown. The static visit counter and the default night mode are shared
 * across tests, so both are reset after each test and the activity is torn down. UnityAds.load and
 * UnityAds.show call their listeners straight away, so the ad path finishes inside the click.
 */
package com.priviro.mysticsayings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    private ActivityController<FavouriteActivity> screen;

    @After
    public void closeAndResetStatics() {
        // AppCompat keeps every live screen and recreates it when the night mode changes
        screen.pause().stop().destroy();
        // visitCount is static, so without this its value would carry into the next test.
        FavouriteActivity.visitCount = 0;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Stores one saying per author/quote pair, each marked favourite, then opens the launcher. */
    private FavouriteActivity launch(String... authorsAndQuotes) {
        Application app = RuntimeEnvironment.getApplication();
        DBHelper db = new DBHelper(app);
        // Arguments are read in pairs; an odd count makes the last read run past the array and
        // throw.
        for (int i = 0; i < authorsAndQuotes.length; i += 2) {
            // "X" as the fourth argument is the favourite marker that getAllFavSayings selects.
            db.insertSaying(authorsAndQuotes[i], authorsAndQuotes[i + 1], "", "X", "1", "", "");
        }
        // The intent is the package manager's launch entry, so the activity starts with the same
        // action and categories a home-screen start would give.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = Robolectric.buildActivity(FavouriteActivity.class, start).setup();
        return screen.get();
    }

    /**
     * Returns the saying text right after the click, so each step can be checked in one line.
     */
    private static String tap(FavouriteActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        return ((TextView) activity.findViewById(R.id.SayingstextView_fav)).getText().toString();
    }

    @Test
    public void launcherOpensOnEmptyMessage() {
        FavouriteActivity activity = launch();
        TextView saying = activity.findViewById(R.id.SayingstextView_fav);
        // Printed for inspection only; just the message text is asserted.
        System.out.println("Favourites screen: [" + activity.getSupportActionBar().getTitle() + "] "
                + saying.getText() + " | " + activity.navigation_fav.getMenu().size() + " items");
        assertEquals("Nothing Added Yet!!", saying.getText().toString());
    }

    @Test
    public void nextAndPreviousStepThroughFavouritesAndStopAtBothEnds() {
        FavouriteActivity activity = launch("Rumi", "Be", "Hafiz", "Sing");
        // Text is the quote, a blank line, then "- " and the author. Previous on the first saying
        // stays on "Be", and next past the last stays on "Sing", so the position stops at both
        // ends.
        assertEquals("Be\n\n- Rumi", tap(activity, R.id.previous_fav));
        assertEquals("Sing\n\n- Hafiz", tap(activity, R.id.next_fav));
        assertEquals("Sing\n\n- Hafiz", tap(activity, R.id.next_fav));
        assertEquals("Be\n\n- Rumi", tap(activity, R.id.previous_fav));
    }

    @Test
    public void shareSendsTheTextOnScreen() {
        FavouriteActivity activity = launch("Rumi", "Be");
        tap(activity, R.id.share_fav);
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Be\n\n- Rumi", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unfavouriteClearsThatRowOnlyAndToasts() {
        FavouriteActivity activity = launch("Rumi", "Be", "Hafiz", "Sing");
        // Moving to the second saying first shows that the favourite button acts on the row on
        // screen.
        tap(activity, R.id.next_fav);
        tap(activity, R.id.favourite_fav);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        DBHelper db = new DBHelper(activity);
        ArrayList<HashMap<String, String>> favourites = db.getAllFavSayings();
        assertEquals(1, favourites.size());
        assertEquals("Rumi", favourites.get(0).get("author"));
        // The unfavourited row stays in the table, with its favourite marker set to "" and its
        // quote unchanged.
        HashMap<String, String> removed = db.getAllSayings().get(1);
        assertEquals("", removed.get("favourite"));
        assertEquals("Sing", removed.get("quote"));
    }

    @Test
    public void thirdAdvanceShowsAnAdAndRestartsTheCount() {
        FavouriteActivity activity = launch("Rumi", "Be");
        // After one tap the count is already 2, and the next tap brings it to 0. So the ad runs on
        // the third counted step, and the count restarts.
        tap(activity, R.id.next_fav);
        assertEquals(2, FavouriteActivity.visitCount);
        tap(activity, R.id.next_fav);
        assertEquals(0, FavouriteActivity.visitCount);
    }

    @Test
    public void toolbarNavigationFinishes() {
        FavouriteActivity activity = launch();
        // The toolbar's navigation button is found as its ImageButton child, since the test has no
        // id for it.
        for (int i = 0; i < activity.toolbar_fav.getChildCount(); i++) {
            if (activity.toolbar_fav.getChildAt(i) instanceof ImageButton) {
                activity.toolbar_fav.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeYesAppliesTheDarkTheme() {
        // Set before launch so AppCompat applies it when the activity is created; isLightTheme
        // resolving to 0 marks the dark theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        TypedValue isLight = new TypedValue();
        launch().getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, isLight, true);
        assertEquals(0, isLight.data);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xxhdpi")
    public void screenHeightIsInDp() {
        assertEquals(800, FavouriteActivity.getScreenHeightInDP(launch()));
    }
}
