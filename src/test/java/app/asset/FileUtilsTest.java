/*
 * Covers FileUtils file, text, asset, reflection and launch helpers against the Robolectric
 * application's files dir. The tests show that writes and copies create missing parent folders
 * (a/b/dst, x/t.txt, c/t.txt). Reads of a missing file or asset return null rather than throwing.
 * copyFile and copyAsset keep an existing destination unless overwrite is true, returning false in
 * that case.
 */
package app.asset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import com.iapp.app.logoActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final String dir = ctx.getFilesDir() + "/t/";
    /**
     * Seeded with 1, so the 2000 random bytes are the same on every run.
     */
    private final byte[] big = new byte[2000];
    { new Random(1).nextBytes(big); }

    @Test public void copyFile() {
        String src = dir + "src", dst = dir + "a/b/dst";
        // A missing source fails even with overwrite true.
        assertFalse(FileUtils.copyFile(src, dst, true));
        assertTrue(FileUtils.writeFileBytes(src, big));
        assertTrue(FileUtils.copyFile(src, dst, false));
        assertArrayEquals(big, FileUtils.readFileBytesFromPath(dst));
        FileUtils.writeFileBytes(src, new byte[] {7});
        // With overwrite false the existing destination is kept and the call returns false; dst
        // still holds big.
        assertFalse(FileUtils.copyFile(src, dst, false));
        assertArrayEquals(big, FileUtils.readFileBytesFromPath(dst));
        assertTrue(FileUtils.copyFile(src, dst, true));
        assertArrayEquals(new byte[] {7}, FileUtils.readFileBytesFromPath(dst));
        assertNull(FileUtils.readFileBytesFromPath(dir + "none"));
    }

    @Test public void textAndStreams() throws Exception {
        String f = dir + "x/t.txt", s = "h\u00e9llo \u4e16\u754c";
        FileUtils.writeTextFileWithCharset(f, s, "UTF-16LE");
        // The file holds exactly the UTF-16LE bytes of the string, with no byte-order mark added.
        assertArrayEquals(s.getBytes("UTF-16LE"), FileUtils.readFileBytes(new File(f)));
        assertEquals(s, FileUtils.readFileTextWithCharset(f, "UTF-16LE"));
        assertNull(FileUtils.readFileTextWithCharset(dir + "none", "UTF-8"));
        // readStreamBytes reads the stream to its end, returning all 2000 bytes.
        assertArrayEquals(big, FileUtils.readStreamBytes(new ByteArrayInputStream(big)));
    }

    @Test public void assets() throws Exception {
        File apk = new File(dir, "a.zip");
        apk.getParentFile().mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
            z.putNextEntry(new ZipEntry("assets/t.txt"));
            // In ISO-8859-1 each accented letter is one byte, so reading back with the same
            // charset must give the same string.
            z.write("\u00e9t\u00e9".getBytes("ISO-8859-1"));
        }
        // addAssetPath, reached by reflection, adds the zip as an extra asset source, so its
        // assets/t.txt entry is visible as the asset "t.txt".
        ReflectionHelpers.callInstanceMethod(ctx.getAssets(), "addAssetPath", ClassParameter.from(String.class, apk.getPath()));
        assertEquals("\u00e9t\u00e9", FileUtils.readAssetTextWithCharset(ctx, "t.txt", "ISO-8859-1"));
        assertArrayEquals("\u00e9t\u00e9".getBytes("ISO-8859-1"), FileUtils.readAssetBytes(ctx, "t.txt"));
        assertNull(FileUtils.readAssetBytes(ctx, "none"));
        String dst = dir + "c/t.txt";
        assertTrue(FileUtils.copyAsset(ctx, "t.txt", dst, false));
        FileUtils.writeFileBytes(dst, big);
        // The same keep-unless-overwrite rule as copyFile: the call returns false and big stays in
        // place.
        assertFalse(FileUtils.copyAsset(ctx, "t.txt", dst, false));
        assertArrayEquals(big, FileUtils.readFileBytesFromPath(dst));
        assertTrue(FileUtils.copyAsset(ctx, "t.txt", dst, true));
        assertEquals("\u00e9t\u00e9", FileUtils.readFileTextWithCharset(dst, "ISO-8859-1"));
        // A missing asset makes copyAsset return false.
        assertFalse(FileUtils.copyAsset(ctx, "none", dir + "c/n", false));
    }

    /**
     * Private, so the test shows invokeDeclaredMethod reaches non-public declared methods.
     */
    private int twice(int x) { return 2 * x; }
    private String hello() { return "hi"; }

    @Test public void invokeDeclaredMethod() {
        Class<?>[] str = {String.class};
        // The int argument travels boxed, and 4 comes back as the boxed result 8.
        assertEquals(8, FileUtils.invokeDeclaredMethod(this, getClass(), "twice", new Class<?>[] {int.class}, new Object[] {4}));
        // Null parameter types and null arguments are accepted for a method with no parameters.
        assertEquals("hi", FileUtils.invokeDeclaredMethod(this, getClass(), "hello", null, null));
        // A failing call returns null and writes an entry under the tag ErrorLog whose message
        // includes the parse error's text.
        assertNull(FileUtils.invokeDeclaredMethod(null, Integer.class, "parseInt", str, new Object[] {"zz"}));
        assertTrue(ShadowLog.getLogsForTag("ErrorLog").get(0).msg.contains("For input string: \"zz\""));
        // An unknown method also returns null, and the log names NoSuchMethodException.
        assertNull(FileUtils.invokeDeclaredMethod(this, getClass(), "nothing", str, new Object[] {""}));
        assertTrue(ShadowLog.getLogsForTag("ErrorLog").get(1).msg.contains("NoSuchMethodException"));
        assertNull(FileUtils.invokeDeclaredMethod(null, Integer.class, "parseInt", str, new Object[] {null}));
        // A null argument to parseInt fails too, making three ErrorLog entries in all.
        assertEquals(3, ShadowLog.getLogsForTag("ErrorLog").size());
    }

    @Test public void launchPackage() {
        // No launcher activity resolves for the package yet, so launchPackage returns false.
        assertFalse(FileUtils.launchPackage(ctx, "p.q"));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "p.q";
        ri.activityInfo.name = "p.q.Main";
        // Registers a MAIN/LAUNCHER intent limited to the package, which is the lookup
        // launchPackage must match.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("p.q"), ri);
        assertTrue(FileUtils.launchPackage(ctx, "p.q"));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("p.q.Main", i.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is set, which Android requires when an activity is started from
        // an application context.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test public void startLogoActivity() {
        FileUtils.startLogoActivity(ctx);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(logoActivity.class.getName(), i.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TOP, with nothing else added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
    }

    @Test public void getPackageNameFromApk() {
        // the resource apk the build makes with aapt
        assertEquals(ctx.getPackageName(), FileUtils.getPackageNameFromApk(ctx, new File("target/resources.ap_").getAbsolutePath()));
        FileUtils.writeFileBytes(dir + "bad.apk", big);
        // Random bytes are not a valid apk, so no package name is found and null comes back.
        assertNull(FileUtils.getPackageNameFromApk(ctx, dir + "bad.apk"));
    }
}
