/*
 * Stand-in for com.wajahatkarim3.roomexplorer.RoomExplorer (roomexplorer, a debug tool not served
 * by any registry): show() lists the tables of the named database file with their row counts in a
 * dialog.
 */
package com.wajahatkarim3.roomexplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RoomExplorer {
    private RoomExplorer() {
    }

    public static void show(Context context, Class<?> databaseClass, String databaseName) {
        File file = context.getDatabasePath(databaseName);
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            lines.add("No database file " + databaseName);
        } else {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
                while (tables.moveToNext()) {
                    String table = tables.getString(0);
                    try (Cursor count = db.rawQuery("SELECT COUNT(*) FROM \"" + table.replace("\"", "\"\"") + "\"", null)) {
                        count.moveToFirst();
                        lines.add(table + ": " + count.getLong(0));
                    }
                }
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(databaseClass.getSimpleName() + " (" + databaseName + ")")
                .setItems(lines.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
