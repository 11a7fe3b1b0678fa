/*
 * Keeps sayings and a selection table in a local SQLite database named Mystic.db, with insert,
 * update, delete and query helpers over both. Every helper opens the database through
 * getWritableDatabase or getReadableDatabase. On first use, that call runs onCreate to build both
 * tables. The list queries turn each cursor row into a map keyed by column name. Callers such as
 * FavouriteActivity read fields by those keys and pass them back to updateSaying to rewrite a row.
 */
package com.priviro.mysticsayings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {


    /**
     * Only the sayings table has named column constants; the selection table's columns are written
     * as string literals below.
     */
    public static final String DATABASE_NAME = "Mystic.db";
    public static final String SAYINGS_TABLE_NAME = "sayings";
    public static final String SAYINGS_COLUMN_ID = "id";
    public static final String SAYINGS_COLUMN_AUTHOR = "author";
    public static final String SAYINGS_COLUMN_QUOTE = "quote";
    public static final String SAYINGS_COLUMN_DAILY = "daily";
    public static final String SAYINGS_COLUMN_FAVOURITE = "favourite";
    public static final String SAYINGS_COLUMN_VERSION = "version";
    public static final String SAYINGS_COLUMN_REUSE = "reuse";
    public static final String SAYINGS_COLUMN_DUMMY = "dummy";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops both tables and every
     * stored row.
     */
    public static final int DATABASE_VERSION = 1;


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is text; id is an integer primary key, so SQLite assigns it when
        // an insert leaves it out.
        db.execSQL(
                "create table sayings " +
                        "(id integer primary key, author text ,quote text,daily text, favourite text,version text,reuse text, dummy text )"
        );
        db.execSQL(
                "create table selection " +
                        "(id integer primary key, theme text ,font text,language text,choice text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate rebuilds them, so an upgrade discards all
        // sayings and selections.
        db.execSQL("DROP TABLE IF EXISTS sayings");
        db.execSQL("DROP TABLE IF EXISTS selection");
        onCreate(db);
    }


    /**
     * Adds a new selection row with a database-assigned id; the method returns true whatever
     * db.insert reports.
     */
    public boolean insertSelection(String theme,String font,String language,String choice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("theme", theme);
        contentValues.put("font", font);
        contentValues.put("language", language);
        contentValues.put("choice", choice);
        db.insert("selection", null, contentValues);
        return true;
    }

    /**
     * Reads the first row of an unfiltered query on selection into a map keyed by column name. A
     * row must already exist, since reading from an empty cursor throws.
     */
    public HashMap<String, String> getSelectionData(int record) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from selection", null);

        res.moveToFirst();

        HashMap<String, String> selection = new HashMap<String, String>();

        // The id comes back as a string, so callers parse it before passing it to updateSelection.
        selection.put("id", res.getString(res.getColumnIndex("id")));
        selection.put("theme", res.getString(res.getColumnIndex("theme")));
        selection.put("font", res.getString(res.getColumnIndex("font")));
        selection.put("language", res.getString(res.getColumnIndex("language")));
        selection.put("choice", res.getString(res.getColumnIndex("choice")));


        res.close();
        return selection;
    }

    /**
     * Matches the row by id, bound as a string argument; if no row has that id, nothing changes
     * and true is still returned.
     */
    public boolean updateSelection(Integer id,String theme,String font,String language,String choice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("theme", theme);
        contentValues.put("font", font);
        contentValues.put("language", language);
        contentValues.put("choice", choice);
        db.update("selection", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    /**
     * Blanks daily on every saying, so afterwards getReadSayings, which selects daily = '',
     * returns the whole table.
     */
    public void resetSayings() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE sayings SET daily = ''");
    }

    /**
     * Adds a saying with all seven text columns; the id is assigned by the database.
     */
    public boolean insertSaying(String author, String quote, String daily, String favourite, String version, String reuse, String dummy) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("author", author);
        contentValues.put("quote", quote);
        contentValues.put("daily", daily);
        contentValues.put("favourite", favourite);
        contentValues.put("version", version);
        contentValues.put("reuse", reuse);
        contentValues.put("dummy", dummy);

        db.insert("sayings", null, contentValues);
        return true;
    }

    /**
     * Returns an open cursor positioned before the first row; the caller must move it and close
     * it. The id is an int, so the concatenated text can only be a number.
     */
    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from sayings where id=" + id + "", null);
    }

    /**
     * Counts rows in sayings only; the long count from queryNumEntries is narrowed to int.
     */
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, SAYINGS_TABLE_NAME);
    }

    /**
     * Overwrites all seven columns of the matching row. To change one field, callers pass the
     * current values of the others, as FavouriteActivity does when it clears favourite.
     */
    public boolean updateSaying(Integer id, String author, String quote, String daily, String favourite, String version, String reuse, String dummy) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("author", author);
        contentValues.put("quote", quote);
        contentValues.put("daily", daily);
        contentValues.put("favourite", favourite);
        contentValues.put("version", version);
        contentValues.put("reuse", reuse);
        contentValues.put("dummy", dummy);
        db.update("sayings", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    /**
     * Returns the number of rows deleted, which is 0 when no saying has that id.
     */
    public Integer deleteSaying(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("sayings", "id = ? ",
                new String[]{Integer.toString(id)});
    }

    /**
     * Returns every saying as a map per row. On an empty table, moveToFirst leaves the cursor
     * after the last row, so the loop is skipped and an empty list is returned.
     */
    public ArrayList<HashMap<String, String>> getAllSayings() {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from sayings", null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {

            HashMap<String, String> saying = new HashMap<String, String>();

            // Map keys equal the column names, so the same keys work for reading fields and for
            // building an updateSaying call.
            saying.put("id", res.getString(res.getColumnIndex(SAYINGS_COLUMN_ID)));
            saying.put("author", res.getString(res.getColumnIndex(SAYINGS_COLUMN_AUTHOR)));
            saying.put("quote", res.getString(res.getColumnIndex(SAYINGS_COLUMN_QUOTE)));
            saying.put("daily", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DAILY)));
            saying.put("favourite", res.getString(res.getColumnIndex(SAYINGS_COLUMN_FAVOURITE)));
            saying.put("version", res.getString(res.getColumnIndex(SAYINGS_COLUMN_VERSION)));
            saying.put("reuse", res.getString(res.getColumnIndex(SAYINGS_COLUMN_REUSE)));
            saying.put("dummy", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DUMMY)));
            array_list.add(saying);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Selects sayings whose daily is exactly the empty string; rows with NULL daily are excluded,
     * because NULL = '' is not true in SQL.
     */
    public ArrayList<HashMap<String, String>> getReadSayings() {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from sayings where daily = ''", null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {

            HashMap<String, String> saying = new HashMap<String, String>();

            saying.put("id", res.getString(res.getColumnIndex(SAYINGS_COLUMN_ID)));
            saying.put("author", res.getString(res.getColumnIndex(SAYINGS_COLUMN_AUTHOR)));
            saying.put("quote", res.getString(res.getColumnIndex(SAYINGS_COLUMN_QUOTE)));
            saying.put("daily", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DAILY)));
            saying.put("favourite", res.getString(res.getColumnIndex(SAYINGS_COLUMN_FAVOURITE)));
            saying.put("version", res.getString(res.getColumnIndex(SAYINGS_COLUMN_VERSION)));
            saying.put("reuse", res.getString(res.getColumnIndex(SAYINGS_COLUMN_REUSE)));
            saying.put("dummy", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DUMMY)));
            array_list.add(saying);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * A favourite is marked by the value 'X' in favourite; FavouriteActivity unmarks one by
     * writing an empty string.
     */
    public ArrayList<HashMap<String, String>> getAllFavSayings() {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from sayings where favourite = 'X'", null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {

            HashMap<String, String> saying = new HashMap<String, String>();

            saying.put("id", res.getString(res.getColumnIndex(SAYINGS_COLUMN_ID)));
            saying.put("author", res.getString(res.getColumnIndex(SAYINGS_COLUMN_AUTHOR)));
            saying.put("quote", res.getString(res.getColumnIndex(SAYINGS_COLUMN_QUOTE)));
            saying.put("daily", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DAILY)));
            saying.put("favourite", res.getString(res.getColumnIndex(SAYINGS_COLUMN_FAVOURITE)));
            saying.put("version", res.getString(res.getColumnIndex(SAYINGS_COLUMN_VERSION)));
            saying.put("reuse", res.getString(res.getColumnIndex(SAYINGS_COLUMN_REUSE)));
            saying.put("dummy", res.getString(res.getColumnIndex(SAYINGS_COLUMN_DUMMY)));
            array_list.add(saying);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

}
