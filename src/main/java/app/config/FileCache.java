/*
 * Manages a queue of file downloads. Callers add entries through the add and create methods, which
 * pick a list icon from the file name, normalize the URL and target folder, build a FileDownloader
 * that shares one NetworkConfig, and append it to the items list. A single background thread,
 * started on demand, polls the list and launches pending entries while the number of running
 * downloads stays under the configured limit. It exits when nothing is left to start. readField
 * and writeField give string-keyed access to each entry's properties, and reconfigure swaps paths
 * and limits in the shared config.
 */
package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.constraint.d.j.o;
import android.support.constraint.d_2;

import b.a.a.a0.a0.g.e.t;
import b.a.a.b0.e.k_2;
import b.a.a.b0.e_2;
import b.a.a.c0.d.g;
import b.a.a.v.f.j;
import b.a.a.x.m_2;
import app.asset.FileUtils;
import app.asset.BitmapUtils;
import app.asset.UrlHasher;

import c.b.i;

import com.iapp.qwertyuiopasdfghjklz.R;

import java.io.File;
import java.net.MalformedURLException;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileCache {
    private static final short[] STRING_DATA = {};
    private NetworkConfig config = null;
    private Context context = null;

    /**
     * Every added entry, in insertion order. Copy-on-write lets the worker thread iterate while
     * callers add entries, without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<FileDownloader> items = new CopyOnWriteArrayList<>();
    /**
     * Guards startWorker so only one worker thread runs at a time. It starts true, so no worker
     * can start until createDirectories clears it at the end of construction. The worker clears it
     * again when it finds nothing pending.
     */
    private boolean running = true;

    /**
     * Separators are appended unconditionally here, so "/sdcard/tmp/" becomes "/sdcard/tmp//";
     * reconfigure appends one only when it is missing. This config instance is handed to every
     * FileDownloader created later, with this cache set as its listener.
     */
    public FileCache(Context ctx, String tempDir, String saveDir, int maxDownloads, int blocksPerDownload, int connectRetries, int timeout, boolean notify) {
        config = new NetworkConfig();
        config.tempDir = tempDir + File.separator;
        config.saveDir = saveDir + File.separator;
        config.maxDownloads = maxDownloads;
        config.blocksPerDownload = blocksPerDownload;
        config.connectRetries = connectRetries;
        config.timeoutMillis = timeout;
        config.showNotification = notify;
        config.context = ctx;
        config.listener = this;
        this.context = ctx;
        createDirectories();
    }

    /**
     * Converts an icon argument into what FileDownloader receives. Bitmaps and Integers pass
     * through unchanged. A string starting with one of the recognised prefixes is resolved to a
     * storage path and decoded to a Bitmap, and a string matching the final pattern is parsed as
     * an int. Anything else yields null.
     */
    private Object toIcon(Object value) {
        if (value instanceof Bitmap) return value;
        if (value instanceof Integer) return value;
        String str = String.valueOf(value);
        if (str.startsWith(android.support.v4.text.b_2.d(STRING_DATA, 0x1aab80 ^ d_2.c(""),
                0x1ac9e5 ^ d_2.c(""), 0x1abdb1 ^ d_2.c("")))) {
            return BitmapUtils.decodeBitmap(FileUtils.resolveStoragePath(context, str));
        }
        // Two further prefixes take the same resolve-and-decode path as the first one.
        if (str.startsWith(a.b.b.e.d(STRING_DATA, 0x1ac604 ^ d_2.c(""),
                0x1aaf7b ^ d_2.c(""), 0x1abba2 ^ d_2.c("")))
                || str.startsWith(k_2.c(STRING_DATA, 0x1ac54f ^ d_2.c(""),
                0x1abae0 ^ d_2.c(""), 0x1aced4 ^ d_2.c("")))) {
            return BitmapUtils.decodeBitmap(FileUtils.resolveStoragePath(context, str));
        }
        if (str.matches(android.support.v4.hardware.fingerprint.a_2.d(STRING_DATA, 0xdcbf ^ d_2.c(""),
                0x1ac98e ^ d_2.c(""), 0x1aab52 ^ d_2.c("")))) {
            return Integer.parseInt(str);
        }
        return null;
    }

    /**
     * Creates both folders before any entry exists, then clears running so startWorker may launch
     * a thread.
     */
    private void createDirectories() {
        FileUtils.ensureParentDirs(config.tempDir, true);
        FileUtils.ensureParentDirs(config.saveDir, true);
        running = false;
    }

    /**
     * The title doubles as the file name, so its suffix decides the list icon.
     */
    public FileDownloader addFile(String url, String fileTitle, Object largeIcon) {
        return addFileWithIcon(url, fileTitle, fileTitle, largeIcon);
    }

    /**
     * Chooses an icon resource from the file-name suffix, checked in order, and saves into
     * config.saveDir using the config's notification setting. The first match wins, so a name
     * ending with one of the three archive suffixes never reaches the later checks.
     */
    public FileDownloader addFileWithIcon(String url, String fileName, String title, Object largeIcon) {
        int fileIconType = R.mipmap.img_list_myu;
        if (fileName.endsWith(bsh.c_2.c(STRING_DATA, 0x1aaf0f ^ d_2.c(""),
                0x1aab07 ^ d_2.c(""), 0x1abd1b ^ d_2.c("")))
                || fileName.endsWith(bsh.e.b(STRING_DATA, 0x1aaf52 ^ d_2.c(""),
                0x1aaec4 ^ d_2.c(""), 0x1aa684 ^ d_2.c("")))
                || fileName.endsWith(b.a.a.b0.f.c_2.b(STRING_DATA, 0x1aaf11 ^ d_2.c(""),
                0x1aaea7 ^ d_2.c(""), 0x1abdd6 ^ d_2.c("")))) {
            fileIconType = R.mipmap.img_list_zip;
        } else if (fileName.endsWith(m_2.b(STRING_DATA, 0xdcae ^ d_2.c(""),
                0x1ac266 ^ d_2.c(""), 0x1ac13b ^ d_2.c("")))) {
            fileIconType = R.mipmap.img_list_mp3;
        } else if (fileName.endsWith(android.support.v4.internal.c_2.c(STRING_DATA,
                0x1ab71c ^ d_2.c(""), 0x1aa7fe ^ d_2.c(""), 0x1ac6a1 ^ d_2.c("")))) {
            fileIconType = R.mipmap.img_list_mp4;
        } else if (fileName.endsWith(o.d(STRING_DATA, 0x1ac913 ^ d_2.c(""),
                0x1ac620 ^ d_2.c(""), 0xd679 ^ d_2.c("\u06e2\u06e2")))) {
            fileIconType = R.mipmap.img_list_xml;
        } else if (fileName.endsWith(android.support.v7.app.a_2.c(STRING_DATA,
                0x1ac27d ^ d_2.c(""), 0x1ab626 ^ d_2.c(""), 0x1aa79d ^ d_2.c("")))) {
            fileIconType = R.mipmap.img_list_txt;
        } else if (!(fileName.endsWith(android.support.v7.recyclerview.b_2.b(STRING_DATA,
                0x1aa7ff ^ d_2.c(""), 0x1ab366 ^ d_2.c(""), 0x1aaf78 ^ d_2.c("")))
                || fileName.endsWith(k_2.c(STRING_DATA, 0x1abe2b ^ d_2.c(""),
                0x1aab9f ^ d_2.c(""), 0x1aada1 ^ d_2.c(""))))) {
            if (fileName.endsWith(i.d(STRING_DATA, 0x1aaeef ^ d_2.c(""),
                    0xdcba ^ d_2.c(""), 0x1ab802 ^ d_2.c("")))) {
                fileIconType = android.R.drawable.sym_def_app_icon;
            } else if (!fileName.endsWith(android.support.v4.view.animation.b_2.d(STRING_DATA,
                    0x1aafa8 ^ d_2.c(""), 0x1ac5a7 ^ d_2.c(""), 0x1aad21 ^ d_2.c("")))) {
                fileIconType = R.mipmap.img_list_object;
            }
        }
        return createEntry(url, config.saveDir, fileName, title, fileIconType, config.showNotification, largeIcon);
    }

    /**
     * Like addFileWithIcon, but the caller supplies the icon, which toIcon converts.
     */
    public FileDownloader addEntry(String url, String fileName, String title, Object fileIcon, Object largeIcon) {
        return createEntry(url, config.saveDir, fileName, title, fileIcon, config.showNotification, largeIcon);
    }

    /**
     * Builds and enqueues one download. When FileDownloader rejects the URL as malformed, it
     * returns null and adds nothing. Otherwise the entry is appended, given its list position as
     * index, and the worker is started if none is running.
     */
    public FileDownloader createEntry(String url, String fileDir, String fileName, String title, Object fileIcon, boolean notify, Object largeIcon) {
        String encodedUrl = url;
        String pattern = e_2.c(STRING_DATA, 0x1aaf2a ^ d_2.c(""), 0x1ac526 ^ d_2.c(""), 0x1ac7be ^ d_2.c(""));
        // Every occurrence of a fixed pattern is substituted before the byte-length check below.
        if (url.contains(pattern))
            encodedUrl = url.replace(pattern, bsh.collection.d.d(STRING_DATA, 0x1ac615 ^ d_2.c(""),
                    0x1ac980 ^ d_2.c(""), 0x1aa559 ^ d_2.c("")));
        byte[] stringBytes = encodedUrl.getBytes();
        // getBytes uses the platform default charset, so a length mismatch means at least one
        // character took several bytes. With UTF-8, "a/é" gives 4 bytes for 3 chars: é becomes
        // "%C3%A9" while a and / stay as they are.
        if (stringBytes.length != encodedUrl.length()) {
            // Percent-encode every character that does not fit into a single byte
            StringBuilder encoded = new StringBuilder();
            for (char ch : encodedUrl.toCharArray()) {
                String raw = String.valueOf(ch);
                byte[] rawBytes = raw.getBytes();
                if (rawBytes.length == 1) encoded.append(ch);
                else encoded.append(Uri.encode(raw));
            }
            encodedUrl = encoded.toString();
        }
        // Backslashes become forward slashes, and a separator is added only if the path doesn't
        // already end with the fixed ending.
        String actualDir = fileDir.replace('\\', '/');
        if (!actualDir.endsWith(android.support.v4.media.c_2.c(STRING_DATA, 0x1aaedd ^ d_2.c(""),
                0x1ab33c ^ d_2.c(""), 0x1ab202 ^ d_2.c("")))) actualDir += File.separator;
        FileUtils.ensureParentDirs(actualDir, true);
        FileDownloader item = null;
        try {
            // The hash is taken from the lower-cased URL, so URLs that differ only in letter case
            // get the same hash.
            item = new FileDownloader(config, 0, encodedUrl, actualDir, fileName, UrlHasher.hash(encodedUrl.toLowerCase()), largeIcon, title, toIcon(fileIcon), notify);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (item != null) {
            items.add(item);
            // The index is the entry's position right after the add, e.g. 0 for the first entry.
            item.index = items.size() - 1;
            startWorker();
        }
        return item;
    }


    /**
     * Maps a property name to the matching field of the entry using exact comparison. An
     * unrecognised name returns null, and primitive fields come back boxed.
     */
    public Object readField(FileDownloader item, String name) {
        if (name.equals(android.support.v4.internal.c_2.c(STRING_DATA, 0x1ac1df ^ d_2.c(""),
                0x1ac98a ^ d_2.c(""), 0x1aaa68 ^ d_2.c("")))) return item.index;
        if (name.equals(bsh.util.b_2.b(STRING_DATA, 0x1ac5b7 ^ d_2.c(""),
                0x1ac1c8 ^ d_2.c(""), 0x1ac25b ^ d_2.c("")))) return item.url;
        if (name.equals(android.support.v4.view.accessibility.b_2.d(STRING_DATA, 0x1aa79c ^ d_2.c(""),
                0x1ab688 ^ d_2.c("\u06e3\u06e3\u06e3"), 0x1aa42f ^ d_2.c("")))) return item.filePath;
        if (name.equals(m_2.b(STRING_DATA, 0x1abece ^ d_2.c(""),
                0x1ab28e ^ d_2.c(""), 0x1ac331 ^ d_2.c("")))) return item.tempName;
        if (name.equals(t.c(STRING_DATA, 0x1aabee ^ d_2.c(""),
                0x1abaa7 ^ d_2.c(""), 0x1ac012 ^ d_2.c("")))) return item.dir;
        if (name.equals(bsh.collection.c_2.b(STRING_DATA, 0x1aba13 ^ d_2.c(""),
                0x1ac164 ^ d_2.c(""), 0xd467 ^ d_2.c("")))) return item.fileName;
        if (name.equals(android.support.v4.internal.d.d(STRING_DATA, 0x1ac265 ^ d_2.c(""),
                0x1aba4e ^ d_2.c(""), 0x1aa679 ^ d_2.c("")))) return item.totalSize;
        if (name.equals(b.a.a.v.f.i.c(STRING_DATA, 0x1ac22a ^ d_2.c(""),
                0x1aab08 ^ d_2.c(""), 0x1aa01b ^ d_2.c("")))) return item.downloadedSize;
        if (name.equals(android.support.v4.accessibilityservice.b_2.d(STRING_DATA, 0x1ab659 ^ d_2.c(""),
                0x1ac5c9 ^ d_2.c(""), 0x1abf20 ^ d_2.c("")))) return item.speed;
        if (name.equals(t.c(STRING_DATA, 0x1ab323 ^ d_2.c(""),
                0x1ac1f8 ^ d_2.c(""), 0x1acc86 ^ d_2.c("")))) return item.percent;
        if (name.equals(g.c(STRING_DATA, 0x1abad7 ^ d_2.c(""),
                0x1abe23 ^ d_2.c(""), 0x1ab56c ^ d_2.c("")))) return item.state;
        if (name.equals(fr.castorflex.android.verticalviewpager.b_2.d(STRING_DATA, 0x1ab214 ^ d_2.c(""),
                0x1ac93b ^ d_2.c(""), 0x1acb83 ^ d_2.c("")))) return item.notify;
        if (name.equals(android.support.v4.view.animation.c_2.d(STRING_DATA, 0x1aae47 ^ d_2.c(""),
                0x1ab666 ^ d_2.c(""), 0x1ac5da ^ d_2.c("")))) return item.tag;
        if (name.equals(m_2.b(STRING_DATA, 0x1ac14d ^ d_2.c(""),
                0x1ac5ed ^ d_2.c(""), 0x1ab8b4 ^ d_2.c("")))) return item.title;
        if (name.equals(com.iapp.app.x5.d.d(STRING_DATA, 0x1ac2f5 ^ d_2.c(""),
                0x1ab287 ^ d_2.c(""), 0x1ab740 ^ d_2.c("")))) return item.largeIcon;
        return null;
    }

    /**
     * Returns at once if a worker is already running or construction hasn't finished. Every 300 ms
     * the worker checks the limit: with fewer downloads running than maxDownloads, it marks the
     * first pending entry (state 0, not paused) as state 1 and starts it. A pass that finds no
     * such entry clears running and ends the thread, so a later createEntry starts a new one. At
     * most one entry starts per tick.
     */
    public void startWorker() {
        if (running) return;
        running = true;
        Thread t = new Thread() {
            @Override
            public void run() {
                while (running) {
                    if (config.threadCount < config.maxDownloads) {
                        // Start the next pending item; stop the worker once none is left
                        boolean finished = true;
                        for (FileDownloader item : items) {
                            if (item.state == 0 && !item.paused) {
                                // State is set before starting, so the next pass doesn't pick the
                                // same entry again.
                                item.state = 1;
                                item.start();
                                finished = false;
                                break;
                            }
                        }
                        if (finished) {
                            running = false;
                            return;
                        }
                    }
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop continues.
                        e.printStackTrace();
                    }
                }
            }
        };
        // The thread name is a fixed prefix plus the thread id, which tells workers apart.
        t.setName(e.c(STRING_DATA, 0x1ab2f6 ^ d_2.c(""), 0x1ab6f9 ^ d_2.c(""), 0x1abd10 ^ d_2.c("")) + t.getId());
        t.start();
    }

    /**
     * Updates one property by name; unknown names are ignored. The state value is parsed from its
     * string form, so "2" and 2 both work, and non-numeric text throws NumberFormatException.
     * notify becomes true only for Boolean.TRUE, and a null value there throws
     * NullPointerException.
     */
    public void writeField(FileDownloader item, String name, Object value) {
        if (name.equals(j.b(STRING_DATA, 0x1aaa5e ^ d_2.c(""), 0x1aa739 ^ d_2.c(""), 0xc34 ^ d_2.c(""))))
            item.updateState(Integer.parseInt(String.valueOf(value)));
        else if (name.equals(k_2.c(STRING_DATA, 0x1aa784 ^ d_2.c(""), 0x1ab32c ^ d_2.c(""), 0x1aa770 ^ d_2.c(""))))
            item.notify = value.equals(Boolean.TRUE);
        else if (name.equals(b.a.a.x.m.c_2.b(STRING_DATA, 0xdcae ^ d_2.c(""), 0x1ab6e5 ^ d_2.c(""), 0x1ac292 ^ d_2.c(""))))
            item.tag = value;
        else if (name.equals(fr.castorflex.android.verticalviewpager.d.c(STRING_DATA,
                0x1ac9d2 ^ d_2.c(""), 0x1aaae7 ^ d_2.c(""), 0x1aaf14 ^ d_2.c("")))) {
            item.title = String.valueOf(value);
            // name is rebuilt around the new title between a fixed prefix and suffix, so it
            // follows every title change.
            item.name = new StringBuilder(j.b(STRING_DATA, 0x1aaf44 ^ d_2.c(""), 0x1abe83 ^ d_2.c(""), 0x1aa70b ^ d_2.c("")))
                    .append(item.title)
                    .append(bsh.util.a_2.d(STRING_DATA, 0x1abe9b ^ d_2.c(""), 0xdcfa ^ d_2.c(""), 0x1ab9a8 ^ d_2.c("")))
                    .toString();
        } else if (name.equals(android.support.v7.recyclerview.a_2.c(STRING_DATA,
                0x1ab6f8 ^ d_2.c(""), 0x1ac9e0 ^ d_2.c(""), 0x1ab816 ^ d_2.c(""))))
            item.largeIcon = toIcon(value);
    }

    /**
     * Changes paths and limits on the shared config, the same instance every existing entry
     * received, and creates both folders. Entries added afterwards through addFile,
     * addFileWithIcon or addEntry use the new saveDir.
     */
    public void reconfigure(String tempDir, String saveDir, int maxDownloads, int blocksPerDownload, int connectRetries, int timeout, boolean notify) {
        String tempPath = tempDir.replace('\\', '/');
        String ending = android.support.design.e.b(STRING_DATA, 0x1abd06 ^ d_2.c(""),
                0x1ac9a0 ^ d_2.c(""), 0x1ab8d2 ^ d_2.c(""));
        if (!tempPath.endsWith(ending)) tempPath += File.separator;
        String savePath = saveDir.replace('\\', '/');
        if (!savePath.endsWith(ending)) savePath += File.separator;
        config.tempDir = tempPath;
        config.saveDir = savePath;
        FileUtils.ensureParentDirs(tempPath, true);
        FileUtils.ensureParentDirs(savePath, true);
        // A running worker reads maxDownloads on each poll, so a raised limit takes effect within
        // one 300 ms tick.
        config.maxDownloads = maxDownloads;
        config.blocksPerDownload = blocksPerDownload;
        config.connectRetries = connectRetries;
        config.timeoutMillis = timeout;
        config.showNotification = notify;
    }
}
