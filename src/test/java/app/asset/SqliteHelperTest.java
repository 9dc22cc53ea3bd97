/*
 * Checks SqliteHelper opening, probing and deleting databases under Robolectric. With the flag
 * true the name is resolved through the context's database directory, and with it false the string
 * is used as a full path. Each test opens and closes a database, deletes it, and then confirms
 * that a second delete reports false.
 */
package app.asset;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test public void openAndDeleteByName() {
        SQLiteDatabase db = SqliteHelper.openDatabase(ctx, "n.db", true);
        assertTrue(db.isOpen());
        db.close();
        assertTrue(ctx.getDatabasePath("n.db").exists());
        assertTrue(SqliteHelper.deleteDatabase(ctx, "n.db", true));
        assertFalse(ctx.getDatabasePath("n.db").exists());
        // Deleting a database that no longer exists returns false rather than throwing.
        assertFalse(SqliteHelper.deleteDatabase(ctx, "n.db", true));
    }

    @Test public void openTestAndDeleteByPath() {
        String path = ctx.getFilesDir() + "/a/b/p.db";
        // The a/b folders are never made by the test, yet the open below succeeds, so openDatabase
        // creates the missing parent folders.
        assertFalse(SqliteHelper.testDatabase(ctx, path, false));
        SQLiteDatabase db = SqliteHelper.openDatabase(ctx, path, false);
        assertEquals(path, db.getPath());
        db.close();
        assertTrue(SqliteHelper.testDatabase(ctx, path, false));
        // A path under an existing database file cannot be a folder, so the open returns null
        // instead of throwing.
        assertNull(SqliteHelper.openDatabase(ctx, path + "/x.db", false));
        assertTrue(SqliteHelper.deleteDatabase(ctx, path, false));
        assertFalse(new File(path).exists());
        assertFalse(SqliteHelper.testDatabase(ctx, path, false));
        assertFalse(SqliteHelper.deleteDatabase(ctx, path, false));
    }
}
