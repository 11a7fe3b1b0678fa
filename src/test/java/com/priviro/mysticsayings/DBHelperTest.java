/*
 * Exercises DBHelper against the Robolectric application context, and each test starts from empty
 * tables, as the first assertion checks. The tests cover inserting, reading, updating and deleting
 * sayings, and picking rows by their daily and favourite markers. They also cover the single
 * settings row and the upgrade path. From these tests, insertSaying takes author, quote, daily
 * marker, favourite marker and version, followed by two more fields.
 */
package com.priviro.mysticsayings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Joins the quote values, each followed by a semicolon, so a whole list and its order compare
     * in one assertion; two rows give "Be;Sing;".
     */
    private static String quotes(ArrayList<HashMap<String, String>> sayings) {
        StringBuilder text = new StringBuilder();
        for (HashMap<String, String> saying : sayings) {
            text.append(saying.get("quote")).append(';');
        }
        return text.toString();
    }

    @Test
    public void sayingsAreInsertedReadUpdatedAndDeleted() {
        assertTrue(db.getAllSayings().isEmpty());
        db.insertSaying("Rumi", "Be", "", "", "1", "", "");
        db.insertSaying("Hafiz", "Sing", "", "", "1", "", "");
        // Ids start at 1 and follow insert order, and values come back as strings, so the second
        // row's id is "2".
        assertEquals("2", db.getAllSayings().get(1).get("id"));

        db.updateSaying(1, "Rumi", "Be still", "X", "X", "2", "", "");
        Cursor row = db.getData(1);
        assertTrue(row.moveToFirst());
        assertEquals("Be still", row.getString(row.getColumnIndex(DBHelper.SAYINGS_COLUMN_QUOTE)));
        assertEquals("2", row.getString(row.getColumnIndex(DBHelper.SAYINGS_COLUMN_VERSION)));

        // deleteSaying returns the count of deleted rows; repeating the delete finds nothing and
        // gives 0. The cast picks the int overload of assertEquals.
        assertEquals(1, (int) db.deleteSaying(2));
        assertEquals(0, (int) db.deleteSaying(2));
        assertEquals(1, db.numberOfRows());
    }

    @Test
    public void onlySayingsWithEmptyDailyAreUnreadUntilReset() {
        db.insertSaying("Rumi", "Be", "", "", "1", "", "");
        db.insertSaying("Hafiz", "Sing", "X", "", "1", "", "");
        db.insertSaying("Kabir", "Look", null, "", "1", "", "");
        // Only an empty-string daily marker counts as unread; both "X" and null are left out, so
        // null is not treated as empty.
        assertEquals("Be;", quotes(db.getReadSayings()));
        db.resetSayings();
        // After the reset, all three rows come back in insert order.
        assertEquals("Be;Sing;Look;", quotes(db.getReadSayings()));
    }

    @Test
    public void favouritesAreTheRowsMarkedX() {
        db.insertSaying("Rumi", "Be", "", "X", "1", "", "");
        db.insertSaying("Hafiz", "Sing", "", "", "1", "", "");
        db.insertSaying("Kabir", "Look", "", "x", "1", "", "");
        // Lowercase "x" is not returned, so the favourite match is case-sensitive.
        assertEquals("Be;", quotes(db.getAllFavSayings()));
    }

    @Test
    public void selectionReadsTheFirstRowAndUpdatesById() {
        db.insertSelection("light", "serif", "en", "daily");
        db.insertSelection("dark", "sans", "de", "random");
        // Asking for id 2 still returns the first row's theme, so the argument does not choose the
        // row here, while updateSelection does target id 1.
        assertEquals("light", db.getSelectionData(2).get("theme"));
        db.updateSelection(1, "dark", "mono", "fr", "random");
        HashMap<String, String> selection = db.getSelectionData(1);
        assertEquals("dark", selection.get("theme"));
        assertEquals("mono", selection.get("font"));
        assertEquals("fr", selection.get("language"));
        assertEquals("random", selection.get("choice"));
    }

    @Test
    public void upgradeRecreatesBothTablesEmpty() {
        db.insertSaying("Rumi", "Be", "", "X", "1", "", "");
        db.insertSelection("light", "serif", "en", "daily");
        // Calling onUpgrade directly drops and recreates both tables. Reading "dark" at id 1
        // afterwards shows the old selection row is gone.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.numberOfRows());
        db.insertSelection("dark", "sans", "de", "random");
        assertEquals("dark", db.getSelectionData(1).get("theme"));
    }
}
