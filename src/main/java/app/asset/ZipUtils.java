/*
 * Packs files or directory trees into zip archives and extracts archives to disk. zipPath opens
 * the output stream and calls addToZip for each top-level item. addToZip recurses through
 * directories, storing files uncompressed if their lowercase name ends with one of nine decoded
 * suffixes and deflating all other files. The unzip methods read entries from a stream or a file
 * and append a separator to destDir if it lacks one. They keep entries that pass isInsideDir, and
 * in the prefix variants also start with the prefix, then give each kept entry to extractEntry,
 * where overwrite decides whether existing files are replaced or left alone.
 */
package app.asset;

import android.support.constraint.d_2;

import app.base.core.media.cache.store.NameTable;
import app.base.core.text.codec.CharTable;
import app.base.core.view.model.LabelSet;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    // Encoded string data read by the decode helpers
    private static final short[] ENCODED_STRINGS = {};

    /**
     * For a directory entry the path itself is created, otherwise its parent. The boolean from
     * mkdirs is false when the directories already exist, and callers ignore it.
     */
    private static boolean ensureDirs(String filePath, boolean isDir) {
        return (isDir ? new File(filePath) : new File(new File(filePath).getParent())).mkdirs();
    }

    /**
     * Both paths are canonicalised, which resolves ".." and symbolic links. The target must equal
     * the base or begin with base plus a separator; the separator keeps "/data/app2" from matching
     * the base "/data/app". Example: destDir "/data/out/" with entry "../x" resolves to "/data/x"
     * and is rejected.
     */
    private static boolean isInsideDir(String destDir, String entryName) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        String target = new File(destDir + entryName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * prefixStr + entryName finds the file on disk, while entryName alone becomes the name inside
     * the archive. A null stream makes this a no-op.
     */
    public static void addToZip(String prefixStr, String entryName, ZipOutputStream zipOutputStream) throws IOException {
        if (zipOutputStream != null) {
            File file = new File(prefixStr + entryName);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(entryName);
                String name = file.getName().toLowerCase();
                // Files with these endings are stored without compression
                if (name.endsWith(cn.galnenor.android.scanner.g.c_2.d(ENCODED_STRINGS, 0x1aab23 ^ d_2.c(""), 0x1aa761 ^ d_2.c(""), 0x1aa700 ^ d_2.c("")))
                        || name.endsWith(android.support.v4.graphics.drawable.b_2.b(ENCODED_STRINGS, 0x1ac8ed ^ d_2.c(""), 0x1ab2c3 ^ d_2.c(""), 0x1ab733 ^ d_2.c("")))
                        || name.endsWith(android.support.v7.app.a_2.c(ENCODED_STRINGS, 0x1aaf57 ^ d_2.c(""), 0x1aaec7 ^ d_2.c(""), 0x1abbf7 ^ d_2.c("")))
                        || name.endsWith(LabelSet.decode(ENCODED_STRINGS, 0x1ac966 ^ d_2.c(""), 0x6e6 ^ d_2.c(""), 0x1ac3f6 ^ d_2.c("")))
                        || name.endsWith(android.support.v4.media.session.a_2.d(ENCODED_STRINGS, 0x1ac60e ^ d_2.c(""), 0x1aab40 ^ d_2.c(""), 0x1aba8e ^ d_2.c("")))
                        || name.endsWith(NameTable.decode(ENCODED_STRINGS, 0x1abe36 ^ d_2.c(""), 0x1aaec1 ^ d_2.c(""), 0x1ace0e ^ d_2.c("")))
                        || name.endsWith(android.support.v7.recyclerview.c_2.d(ENCODED_STRINGS, 0x1abddb ^ d_2.c(""), 0x1aab40 ^ d_2.c(""), 0xd979 ^ d_2.c("")))
                        || name.endsWith(android.support.constraint.d.j.p.c(ENCODED_STRINGS, 0x1ac1ff ^ d_2.c(""), 0x1aba00 ^ d_2.c(""), 0x1aa522 ^ d_2.c("")))
                        || name.endsWith(bsh.d.d(ENCODED_STRINGS, 0x1ab67f ^ d_2.c(""), 0x1ab620 ^ d_2.c(""), 0x1aaac9 ^ d_2.c("")))) {
                    // A STORED entry needs its CRC and size before putNextEntry. ZipOutputStream
                    // copies the compressed size into the uncompressed size when that is unset.
                    // Getting the CRC reads the file once before its contents are copied.
                    zipEntry.setCrc(crc32(file));
                    zipEntry.setMethod(ZipEntry.STORED);
                    zipEntry.setCompressedSize(file.length());
                }
                zipOutputStream.putNextEntry(zipEntry);
                byte[] buffer = new byte[4096];
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        zipOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    fileInputStream.close();
                }
                zipOutputStream.closeEntry();
                return;
            }
            // Any path that is not a regular file is treated as a directory. An empty directory
            // gets its own entry with a trailing separator so it still appears in the archive.
            // Each child is added by recursing with the separator-joined name.
            String[] list = file.list();
            if (list.length <= 0) {
                zipOutputStream.putNextEntry(new ZipEntry(entryName + File.separator));
                zipOutputStream.closeEntry();
            }
            for (String child : list) {
                addToZip(prefixStr, entryName + File.separator + child, zipOutputStream);
            }
        }
    }

    /**
     * When isDir is set and the path is a directory, its children go in at the archive root
     * without the directory name. Otherwise the path is added under its own name. For "/a/b"
     * holding c.txt, isDir true gives "c.txt" and false gives "b/c.txt".
     */
    public static void zipPath(String filePath, String zipName, boolean isDir) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipName));
        try {
            File file = new File(filePath);
            if (isDir && !file.isFile()) {
                for (File child : file.listFiles()) {
                    addToZip(child.getParent() + File.separator, child.getName(), zipOutputStream);
                }
            } else {
                addToZip(file.getParent() + File.separator, file.getName(), zipOutputStream);
            }
            // finish writes the archive's central directory. close in finally also closes the
            // underlying FileOutputStream when adding fails.
            zipOutputStream.finish();
        } finally {
            zipOutputStream.close();
        }
    }

    /**
     * Reads the whole file in 1 KB chunks and returns from inside the loop at end of file; finally
     * still closes the stream.
     */
    public static long crc32(File file) throws IOException {
        CRC32 crc32 = new CRC32();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    return crc32.getValue();
                }
                crc32.update(buffer, 0, read);
            }
        } finally {
            bufferedInputStream.close();
        }
    }

    /**
     * Returns how many entries were given to extractEntry. The count includes directories and
     * existing files that were left in place because overwrite is false. The prefix is matched
     * against the raw entry name, so an empty prefix keeps every entry. Closing the ZipInputStream
     * also closes the caller's stream.
     */
    public static int unzipWithPrefix(InputStream inputStream, String prefix, String destDir, boolean overwrite) throws IOException {
        ZipInputStream zipStream = null;
        String separator = android.support.v4.text.d.d(ENCODED_STRINGS, 0x1ac1e0 ^ d_2.c(""), 0x1aba48 ^ d_2.c(""), 0x1abcdd ^ d_2.c(""));
        // Backslashes are changed only for this test; destDir keeps its own separators. The
        // separator is appended when missing so that destDir + entry name forms a path inside it.
        if (!destDir.replace('\\', '/').endsWith(separator))
            destDir = destDir + separator;

        int count = 0;

        try {
            zipStream = new ZipInputStream(inputStream);

            ZipEntry zipEntry;
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                // Entries that fail either test are skipped and not counted; the next getNextEntry
                // call moves past their data.
                if (zipEntry.getName().startsWith(prefix) && isInsideDir(destDir, zipEntry.getName())) {
                    extractEntry(zipStream, zipEntry, destDir + zipEntry.getName(), overwrite);
                    ++count;
                }
            }
        } finally {
            if (zipStream != null) {
                zipStream.close();
            }
        }

        return count;
    }

    /**
     * Same filtering and count as unzipWithPrefix, but this method opens the archive file itself.
     * A missing file throws FileNotFoundException before zipIn is set, so finally has nothing to
     * close.
     */
    public static int unzipFileWithPrefix(String zipFilePath, String prefix, String destDir, boolean overwrite) throws IOException {
        File file;
        ZipInputStream zipIn = null;
        int count = 0;

        String separator = CharTable.decode(ENCODED_STRINGS, 0x1ac523 ^ d_2.c(""), 0x1aa763 ^ d_2.c(""), 0x1acde0 ^ d_2.c(""));
        if (!destDir.replace('\\', '/').endsWith(separator))
            destDir = destDir + separator;

        file = new File(zipFilePath);
        try {
            zipIn = new ZipInputStream(new FileInputStream(file));

            ZipEntry zipEntry;
            while ((zipEntry = zipIn.getNextEntry()) != null) {
                if (zipEntry.getName().startsWith(prefix) && isInsideDir(destDir, zipEntry.getName())) {
                    extractEntry(zipIn, zipEntry, destDir + zipEntry.getName(), overwrite);
                    ++count;
                }
            }
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
        }

        return count;
    }

    /**
     * Extracts every entry that passes isInsideDir with no prefix filter and no count. It closes
     * the stream it was given.
     */
    public static void unzipStream(InputStream inputStream, String destDir, boolean overwrite) throws IOException {
        String separator = android.support.v4.media.c_2.c(ENCODED_STRINGS, 0x1ac942 ^ d_2.c(""), 0x1abe66 ^ d_2.c(""), 0x1ab251 ^ d_2.c(""));
        if (!destDir.replace('\\', '/').endsWith(separator))
            destDir = destDir + separator;
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(inputStream);
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                if (isInsideDir(destDir, nextEntry.getName())) {
                    extractEntry(zipInputStream, nextEntry, destDir + nextEntry.getName(), overwrite);
                }
            }
        } finally {
            if (zipInputStream != null) {
                zipInputStream.close();
            }
        }
    }

    /**
     * File-based form of unzipStream: it opens the archive from a path and extracts each entry
     * that passes isInsideDir.
     */
    public static void unzipFile(String zipFile, String destDir, boolean overwrite) throws IOException {
        File file;
        ZipInputStream zipIn = null;

        String separator = LabelSet.decode(ENCODED_STRINGS, 0x1ab6fa ^ d_2.c(""), 0x1ac5aa ^ d_2.c(""), 0x1aa1e5 ^ d_2.c(""));
        if (!destDir.replace('\\', '/').endsWith(separator))
            destDir = destDir + separator;

        file = new File(zipFile);
        try {
            zipIn = new ZipInputStream(new FileInputStream(file));

            ZipEntry zipEntry;
            while ((zipEntry = zipIn.getNextEntry()) != null) {
                if (isInsideDir(destDir, zipEntry.getName())) {
                    extractEntry(zipIn, zipEntry, destDir + zipEntry.getName(), overwrite);
                }
            }
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
        }
    }

    /**
     * Copies the current entry's data from zipIn; read returns -1 at the end of that entry, not at
     * the end of the archive. The stream is then ready for the caller's next getNextEntry. A
     * directory entry only creates directories.
     */
    public static void extractEntry(ZipInputStream zipIn, ZipEntry zipEntry, String path, boolean overwrite) throws IOException {
        FileOutputStream fileOutputStream = null;
        ensureDirs(path, zipEntry.isDirectory());
        File file = new File(path);
        // With overwrite off, an existing file is kept and its data is not read; getNextEntry
        // skips it. With overwrite on, the file is deleted and recreated. A createNewFile failure
        // is only printed, because FileOutputStream below creates the file anyway.
        if (file.exists() && !zipEntry.isDirectory()) {
            if (overwrite) {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
        try {
            if (!zipEntry.isDirectory()) {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = zipIn.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
            // The output stream is closed here on success and in each catch below before
            // rethrowing, so the file handle is released however the copy ends.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        } catch (Throwable error) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw error;
        }
    }
}
