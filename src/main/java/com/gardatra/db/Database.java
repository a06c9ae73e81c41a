/*
 * Opens the prebuilt SQLite database harpa.db, which SQLiteAssetHelper copies from the app's
 * assets on first use.
 */
package com.gardatra.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class Database extends SQLiteAssetHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "harpa.db";
    public static final String DATABASE_SPEC = "harpa.spec";

    public Database(Context context) {
        // Passing null selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
