/*
 * Static helpers that build SQLite statements and run them on a caller-supplied database. Each
 * method joins text fragments, returned by helper calls, with the caller's table, column and
 * condition strings in a fixed order. It then runs the result through execSQL or rawQuery.
 * Failures come back as false or null rather than as exceptions. Callers own any opened database
 * or returned Cursor and must close it. The deleteDatabase, testDatabase and openDatabase methods
 * choose between Context-managed names and raw file paths through their useContext flag.
 */
package app.asset;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.constraint.d_2;

import base.app.core.ShortTextDecoder;

import cn.galnenor.android.scanner.g_2;

import java.io.File;

public class SqliteHelper {
    /**
     * Shared by every fragment call in this class; the calls differ only in the integer arguments,
     * each a constant XORed with the result of d_2.c.
     */
    private static final short[] ENCODED = {};

    /**
     * Runs head + table + afterTable + sourceTable + afterSource + condition + tail as one
     * statement. The arguments are spliced in as raw SQL text, so each must already be well
     * formed. Only SQLException is caught and turned into false; other runtime exceptions, such as
     * a null database, propagate.
     */
    public static boolean copyTable(SQLiteDatabase database, String table, String sourceTable, String condition) {
        try {
            short[] headData = SqliteHelper.ENCODED;
            int headKey = 0x1ab0c6 ^ d_2.c("");
            String head = android.support.v7.recyclerview.a_2.c(headData, 0x1aab02 ^ d_2.c(""),
                    0x1aaed2 ^ d_2.c(""), headKey);
            short[] afterTableData = SqliteHelper.ENCODED;
            int afterTableKey = 0x1ab20b ^ d_2.c("");
            String afterTable = android.support.v4.accessibilityservice.a_2.b(afterTableData, 0x1aaacc ^ d_2.c(""),
                    0x1aab03 ^ d_2.c(""), afterTableKey);
            short[] afterSourceData = SqliteHelper.ENCODED;
            int afterSourceKey = 0x1aa5a3 ^ d_2.c("");
            String afterSource = android.support.v4.media.e.d(afterSourceData, 0xdcef ^ d_2.c(""),
                    0x1aba55 ^ d_2.c(""), afterSourceKey);
            short[] tailData = SqliteHelper.ENCODED;
            int tailKey = 0x1ac4db ^ d_2.c("");
            // The fragment order fixes where each argument lands: table sits between head and
            // afterTable, sourceTable between afterTable and afterSource, and condition comes
            // right before the tail fragment.
            database.execSQL(head + table + afterTable + sourceTable + afterSource + condition
                    + android.support.v4.hardware.display.a_2.c(tailData,
                    0x1ac9fb ^ d_2.c(""), 0x1abe25 ^ d_2.c(""), tailKey));
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds head + table + afterTable + values + tail and executes it. values is inserted
     * verbatim, so the caller must supply complete SQL text. An SQLException yields false.
     */
    public static boolean updateTable(SQLiteDatabase database, String table, String values) {
        try {
            short[] headData = SqliteHelper.ENCODED;
            int headKey = 0x1ab639 ^ d_2.c("");
            String head = bsh.collection.d.d(headData, 0x1ac990 ^ d_2.c(""),
                    0x1ac986 ^ d_2.c(""), headKey);
            short[] afterTableData = SqliteHelper.ENCODED;
            int afterTableKey = 0xdaa6 ^ d_2.c("");
            String afterTable = ShortTextDecoder.decode(afterTableData, 0xdc9b ^ d_2.c(""),
                    0x1aaae3 ^ d_2.c(""), afterTableKey);
            short[] tailData = SqliteHelper.ENCODED;
            int tailKey = 0x1ac9e9 ^ d_2.c("");
            database.execSQL(head + table + afterTable + values
                    + base.extra.core.CodeTextDecoder.decode(tailData, 0x1ab373 ^ d_2.c(""),
                    0x1ac25f ^ d_2.c(""), tailKey));
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With useContext, name is resolved by the Context's database storage, and
     * Context.deleteDatabase handles the file. Otherwise name is treated as a file path.
     */
    public static boolean deleteDatabase(Context context, String name, boolean useContext) {
        if (useContext) {
            return context.deleteDatabase(name);
        }
        // Only this result is returned; the companion file's deletion below is attempted but its
        // outcome is ignored.
        boolean deleted = new File(name).delete();
        short[] suffixData = SqliteHelper.ENCODED;
        int suffixKey = 0x1ac6d1 ^ d_2.c("");
        // The companion path is the database path plus one fixed suffix, so it depends on the raw
        // path form of name.
        String companionPath = name + android.support.v4.text.util.a_2.b(suffixData, 0x1ac98f ^ d_2.c(""),
                0xdc0a ^ d_2.c(""), suffixKey);
        new File(companionPath).delete();
        return deleted;
    }

    /**
     * The head fragment is built before the try, so a failure in the fragment call itself is not
     * turned into false.
     */
    public static boolean createTable(SQLiteDatabase database, String table, String columns) {
        short[] headData = SqliteHelper.ENCODED;
        int headKey = 0x1aa939 ^ d_2.c("");
        String head = common.base.ArrayTextDecoder.decode(headData, 0x1ab250 ^ d_2.c(""),
                0x1aa7b0 ^ d_2.c(""), headKey);
        try {
            String statement;
            // With null columns the statement is just head + table; otherwise the separator
            // fragment goes between table and columns.
            if (columns != null) {
                short[] separatorData = SqliteHelper.ENCODED;
                int separatorKey = 0x1ac2f4 ^ d_2.c("");
                statement = head + table + android.support.v4.view.accessibility.b_2.d(separatorData,
                        0x1aba5e ^ d_2.c(""), 0xdc24 ^ d_2.c(""), separatorKey) + columns;
            } else {
                statement = head + table;
            }
            database.execSQL(statement);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Executes the head fragment followed directly by the table name; an SQLException gives false.
     */
    public static boolean dropTable(SQLiteDatabase database, String table) {
        try {
            short[] headData = SqliteHelper.ENCODED;
            int headKey = 0x1aa0ce ^ d_2.c("");
            database.execSQL(android.support.graphics.drawable.g.d(headData, 0x1aaf1f ^ d_2.c(""),
                    0x1ac541 ^ d_2.c(""), headKey) + table);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks whether a database can be opened read-only, without creating it. The result is true
     * on success, and any exception gives false.
     */
    public static boolean testDatabase(Context context, String name, boolean useContext) {
        String path = name;
        // With useContext, the full path becomes head + package name + separator + name, so name
        // must then be a bare database name rather than a path.
        if (useContext) {
            short[] headData = SqliteHelper.ENCODED;
            int headKey = 0x1aba49 ^ d_2.c("");
            String head = g_2.d(headData, 0x1ac5b0 ^ d_2.c(""), 0x1abde3 ^ d_2.c(""), headKey);
            String packageName = context.getPackageName();
            short[] separatorData = SqliteHelper.ENCODED;
            int separatorKey = 0x1aa3ca ^ d_2.c("");
            path = head + packageName + bsh.org.objectweb.asm.c_2.b(separatorData, 0x1aa7a3 ^ d_2.c(""),
                    0xdca9 ^ d_2.c(""), separatorKey) + name;
        }
        SQLiteDatabase database;
        try {
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The handle exists only to prove that opening works, so it is closed straight away and
        // never returned.
        if (database != null) {
            database.close();
        }
        return true;
    }

    /**
     * Returns an open or newly created database, or null if anything throws, so callers must check
     * for null and close the result. The Context branch uses MODE_PRIVATE and no cursor factory.
     */
    public static SQLiteDatabase openDatabase(Context context, String path, boolean useContext) {
        try {
            if (useContext) {
                return context.openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            }
            // The raw-path branch calls FileUtils.ensureParentDirs with false before
            // SQLiteDatabase.openOrCreateDatabase.
            FileUtils.ensureParentDirs(path, false);
            return SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both fragments are built before the try, so an exception from either call escapes instead of
     * producing null.
     */
    public static Cursor queryTable(SQLiteDatabase database, String columns, String table, String condition) {
        short[] afterColumnsData = SqliteHelper.ENCODED;
        int afterColumnsKey = 0x1aa404 ^ d_2.c("");
        String afterColumns = android.support.v7.view.b_2.d(afterColumnsData, 0x1ac12e ^ d_2.c(""),
                0x1ac5e5 ^ d_2.c(""), afterColumnsKey);
        short[] headData = SqliteHelper.ENCODED;
        int headKey = 0x1ab2ba ^ d_2.c("");
        String head = android.support.v4.content.res.b_2.c(headData, 0x1ac1ad ^ d_2.c(""),
                0x1aabba ^ d_2.c(""), headKey);
        try {
            // With a condition, the query is head + columns + afterColumns + table + afterTable +
            // condition. Without one, it stops after table. Selection arguments are always null,
            // so any values must be embedded in condition.
            if (condition != null) {
                short[] afterTableData = SqliteHelper.ENCODED;
                int afterTableKey = 0x1abb29 ^ d_2.c("");
                return database.rawQuery(head + columns + afterColumns + table + bsh.collection.d.d(afterTableData,
                        0x1aaef6 ^ d_2.c(""), 0x1abe65 ^ d_2.c(""), afterTableKey) + condition, null);
            }
            return database.rawQuery(head + columns + afterColumns + table, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a query built from head + table + tail and reads the first column of the first row. It
     * returns true only when a row exists and that integer is above 0. An empty result, a zero, or
     * any exception gives false.
     */
    public static boolean tableExists(SQLiteDatabase database, String table) {
        try {
            short[] headData = SqliteHelper.ENCODED;
            int headKey = 0x1ac234 ^ d_2.c("");
            String head = android.support.v4.content.pm.a_2.c(headData, 0x1aaf45 ^ d_2.c(""),
                    0x6ad ^ d_2.c(""), headKey);
            short[] tailData = SqliteHelper.ENCODED;
            int tailKey = 0x1aa144 ^ d_2.c("");
            Cursor cursor = database.rawQuery(head + table + pl.droidsonroids.gif.p.b(tailData,
                    0x1aa7fc ^ d_2.c(""), 0xdc26 ^ d_2.c(""), tailKey), null);
            try {
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    return true;
                }
            } finally {
                // Closing in finally frees the cursor on both the early true return and an
                // exception from moveToNext or getInt.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Statement shape: head + index + afterIndex + table, plus separator + columns when columns is
     * not null.
     */
    public static boolean createIndex(SQLiteDatabase database, String index, String table, String columns) {
        short[] afterIndexData = SqliteHelper.ENCODED;
        int afterIndexKey = 0x1aaeaa ^ d_2.c("");
        // Unlike the other calls, this one passes a non-empty string to d_2.c; the fragments are
        // built outside the try, so their failures escape.
        String afterIndex = fr.castorflex.android.verticalviewpager.b_2.d(afterIndexData, 0xdc62 ^ d_2.c("\u06e5\u06e5"),
                0x1ac1c1 ^ d_2.c(""), afterIndexKey);
        short[] headData = SqliteHelper.ENCODED;
        int headKey = 0x1aa3c6 ^ d_2.c("");
        String head = base.app.core.bundle.format.MaskedTextDecoder.decode(headData, 0x1ab92d ^ d_2.c(""),
                0xdce6 ^ d_2.c(""), headKey);
        try {
            String statement;
            if (columns != null) {
                short[] separatorData = SqliteHelper.ENCODED;
                int separatorKey = 0x1aa2ed ^ d_2.c("");
                statement = head + index + afterIndex + table
                        + base.app.core.access.adapter.graph.EncodedTextReader.decode(separatorData,
                        0x1aa8d5 ^ d_2.c(""), 0x1aaf73 ^ d_2.c(""), separatorKey) + columns;
            } else {
                statement = head + index + afterIndex + table;
            }
            // Only SQLException is turned into false here; the Cursor-returning methods above
            // catch every Exception.
            database.execSQL(statement);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
