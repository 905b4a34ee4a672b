/*
 * Stores one integer status per file name in an SQLite table and reports whether a name is marked,
 * meaning its status equals 1. Because name is the primary key, saving the same name twice
 * replaces the earlier row. Each call opens the database itself; saveStatus also closes it
 * afterwards.
 */
package com.pelnerex.sax.video.player.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FileStatusDatabase extends SQLiteOpenHelper {

    public FileStatusDatabase(Context context) {
        // This is schema version 1. Raising it runs onUpgrade, which drops the table and every
        // saved status.
        super(context, "file_status", null, 1);
    }

    public void saveStatus(String fileName, int status) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", fileName);
        values.put("status", status);

        // CONFLICT_REPLACE turns a save for an existing name into an overwrite instead of a
        // failure.
        database.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.close();
    }

    public boolean isMarked(String fileName) {
        SQLiteDatabase database = getReadableDatabase();

        Cursor cursor = database.query("files", new String[]{"name", "status"}, "name = ?", new String[]{fileName}, null, null, null);
        Log.e("//////////////", "Count :: " + cursor.getCount());

        // the status of the last matching row decides
        boolean marked = false;
        while (cursor.moveToNext()) {
            // A name never saved produces no rows, so it reads as not marked.
            marked = cursor.getInt(1) == 1;
        }
        cursor.close();

        return marked;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE  TABLE  files ( name TEXT PRIMARY KEY , status INTEGER )";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP  TABLE  IF  EXISTS files";
        db.execSQL(sql);
        onCreate(db);
    }
}
