/*
 * Wraps the reminders SQLite database. open builds a helper that creates the table on first use
 * and keeps a writable handle, which insert, fetch and update all use, so open must come before
 * them and close after. Date and time parts are stored as text. seen is stored as the
 * NotificationData holds it and is later changed per row id by update.
 */
package com.garvezo.moisoft.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvezo.moisoft.network.response.NotificationData;

/**
 * The reminders table. Its columns are in the order of the NotificationData constructor; "seen"
 * is 0 for an open reminder and 1 once it is dismissed.
 */
public class DBManager {
    private static final String DB_NAME = "moisoft_reminders.db";
    /**
     * onUpgrade does nothing, so raising this number keeps the existing table as it is.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "reminders";

    private final Context context;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that a caller can write new DBManager(context).open() in one expression.
     */
    public DBManager open() {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // _id is AUTOINCREMENT, so in a fresh database ids count up from 1 and deleted ids
                // are not reused.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "day TEXT, month TEXT, year TEXT, hour TEXT, minute TEXT, message TEXT, "
                        + "relation_name TEXT, location TEXT, seen INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper closes the database handle obtained in open.
        helper.close();
    }

    /**
     * The NotificationData id is not stored; the table assigns _id.
     */
    public void insert(NotificationData data) {
        ContentValues values = new ContentValues();
        values.put("day", data.getDayOfMonth());
        values.put("month", data.getMonth());
        values.put("year", data.getYear());
        values.put("hour", data.getHour());
        values.put("minute", data.getMinute());
        values.put("message", data.getMessage());
        values.put("relation_name", data.getRelationName());
        values.put("location", data.getLocation());
        values.put("seen", data.getSeen());
        database.insert(TABLE, null, values);
    }

    /**
     * The open reminders, oldest first.
     */
    public Cursor fetch() {
        // The "0" argument is bound as text, and the seen column's integer affinity makes it
        // compare equal to stored 0.
        return database.query(TABLE, new String[]{"_id", "day", "month", "year", "hour", "minute",
                "message", "relation_name", "location", "seen"}, "seen = ?", new String[]{"0"},
                null, null, "_id");
    }

    /**
     * Returns the number of rows changed: 1 for an existing id and 0 otherwise.
     */
    public int update(int id, int seen) {
        ContentValues values = new ContentValues();
        values.put("seen", seen);
        return database.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }
}
