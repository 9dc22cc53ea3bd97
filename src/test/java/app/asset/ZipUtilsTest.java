/*
 * Round-trips files through ZipUtils in a JUnit temporary folder: zipping a folder or a single
 * file, then extracting from a path or an InputStream, with and without a name-prefix filter. The
 * last boolean of the unzip calls acts as overwrite: false leaves an existing file unchanged, and
 * true replaces it. A hand-built archive checks the prefix counts, and shows that entries whose
 * names climb out through ".." are neither counted nor written. crc32 is compared against
 * java.util.zip.CRC32.
 */
package app.asset;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {
    /**
     * The rule gives each test a fresh root folder and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Seed 2 makes the 10000 bytes the same on every run.
     */
    private final byte[] big = new byte[10000];
    { new Random(2).nextBytes(big); }

    /**
     * Writes under the temp root, creating parent folders, and returns the full path so the result
     * can go straight into ZipUtils.
     */
    private String put(String path, byte[] data) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f.getPath();
    }

    private byte[] get(String path) throws Exception {
        return Files.readAllBytes(new File(tmp.getRoot(), path).toPath());
    }

    private boolean has(String path) {
        return new File(tmp.getRoot(), path).exists();
    }

    @Test public void zipFolderThenUnzipFile() throws Exception {
        String root = tmp.getRoot() + "/";
        put("src/a.bin", big);
        put("src/sub/b.txt", "b".getBytes());
        // An empty folder has to come back as a directory, so zipPath must store folder entries.
        new File(root + "src/empty").mkdirs();
        ZipUtils.zipPath(root + "src", root + "d.zip", true);
        // Files land in out/ without a src/ level, so entry names are relative to the zipped
        // folder.
        ZipUtils.unzipFile(root + "d.zip", root + "out/", false);
        assertTrue(new File(root + "out/empty").isDirectory());
        assertArrayEquals(big, get("out/a.bin"));
        assertArrayEquals("b".getBytes(), get("out/sub/b.txt"));
        // With overwrite false the changed file is kept; the unzip after that, with true, restores
        // the archived "b".
        put("out/sub/b.txt", "new".getBytes());
        ZipUtils.unzipFile(root + "d.zip", root + "out/", false);
        assertArrayEquals("new".getBytes(), get("out/sub/b.txt"));
        ZipUtils.unzipFile(root + "d.zip", root + "out/", true);
        assertArrayEquals("b".getBytes(), get("out/sub/b.txt"));
        assertTrue(new File(root + "out/empty").isDirectory());
    }

    @Test public void zipFileThenUnzipStream() throws Exception {
        String root = tmp.getRoot() + "/";
        ZipUtils.zipPath(put("src/a.bin", big), root + "f.zip", false);
        ZipUtils.unzipStream(new FileInputStream(root + "f.zip"), root + "out/", false);
        assertArrayEquals(big, get("out/a.bin"));
        // A single-file zip holds exactly one entry, so out/ contains only a.bin.
        assertEquals(1, new File(root + "out").list().length);
        put("out/a.bin", "new".getBytes());
        ZipUtils.unzipStream(new FileInputStream(root + "f.zip"), root + "out/", false);
        assertArrayEquals("new".getBytes(), get("out/a.bin"));
        ZipUtils.unzipStream(new FileInputStream(root + "f.zip"), root + "out/", true);
        assertArrayEquals(big, get("out/a.bin"));
    }

    @Test public void prefixesAndEntriesOutsideTheFolder() throws Exception {
        String root = tmp.getRoot() + "/", zip = root + "p.zip";
        // Building the archive by hand allows names ZipUtils would not write: one outside p/, and
        // two that climb above the target through "..".
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"p/a.txt", "p/sub/b.txt", "q.txt", "../evil.txt", "p/../../evil.txt"}) {
                z.putNextEntry(new ZipEntry(name));
                z.write(name.getBytes());
            }
        }
        // Only p/a.txt and p/sub/b.txt count: "p/../../evil.txt" starts with "p/" but is left out.
        // Files keep their full entry name, so they land under o1/p/.
        assertEquals(2, ZipUtils.unzipFileWithPrefix(zip, "p/", root + "o1/", false));
        assertArrayEquals("p/sub/b.txt".getBytes(), get("o1/p/sub/b.txt"));
        assertFalse(has("o1/q.txt"));
        put("o1/p/a.txt", "new".getBytes());
        // The count is still 2 while a.txt is skipped, so it counts matching entries rather than
        // files written.
        assertEquals(2, ZipUtils.unzipFileWithPrefix(zip, "p/", root + "o1/", false));
        assertArrayEquals("new".getBytes(), get("o1/p/a.txt"));
        assertEquals(2, ZipUtils.unzipFileWithPrefix(zip, "p/", root + "o1/", true));
        assertArrayEquals("p/a.txt".getBytes(), get("o1/p/a.txt"));

        // An empty prefix matches all five names, yet only 3 are counted because both ".." entries
        // are dropped.
        assertEquals(3, ZipUtils.unzipWithPrefix(new FileInputStream(zip), "", root + "o2/", false));
        assertArrayEquals("q.txt".getBytes(), get("o2/q.txt"));
        put("o2/q.txt", "new".getBytes());
        // The prefix is a plain start of the name and not a folder, so "q" matches q.txt.
        assertEquals(1, ZipUtils.unzipWithPrefix(new FileInputStream(zip), "q", root + "o2/", false));
        assertArrayEquals("new".getBytes(), get("o2/q.txt"));
        assertEquals(1, ZipUtils.unzipWithPrefix(new FileInputStream(zip), "q", root + "o2/", true));
        assertArrayEquals("q.txt".getBytes(), get("o2/q.txt"));

        // Plain unzips of the same archive write the normal entries but put nothing in the temp
        // root, where both ".." names point.
        ZipUtils.unzipFile(zip, root + "o3/", false);
        ZipUtils.unzipStream(new FileInputStream(zip), root + "o4/", false);
        assertTrue(has("o3/q.txt") && has("o4/p/a.txt"));
        assertFalse(has("evil.txt"));
    }

    /**
     * crc32 of a file must equal the JDK CRC32 over the same bytes.
     */
    @Test public void crc32() throws Exception {
        CRC32 crc = new CRC32();
        crc.update(big);
        assertEquals(crc.getValue(), ZipUtils.crc32(new File(put("a.bin", big))));
    }
}
