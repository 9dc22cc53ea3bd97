/*
 * Drives FileCache and FileDownloader against local sockets under Robolectric to check failure
 * handling. A port taken from a closed ServerSocket makes the connection fail, and a one-shot
 * server answers a chunk with 503. In both cases the item must end in state -1 and paused. The
 * first test also checks that its thread count returns to 0 and that updateState(0) requeues it
 * for a retry. reconfigure switches to new folders, later entries use them, and earlier items are
 * kept.
 */
package app.config;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    private final File root = RuntimeEnvironment.getApplication().getFilesDir();

    /**
     * Polls up to 250 times at 20 ms, about five seconds, and then asserts, so a timeout fails
     * showing the last state seen.
     */
    private static void until(FileDownloader item, int state) throws InterruptedException {
        for (int i = 0; i < 250 && item.state != state; i++) Thread.sleep(20);
        assertEquals(state, item.state);
    }

    @Test
    public void failedDownloadFreesItsSlotAndUpdateStateRestartsIt() throws Exception {
        int closed;
        // Port 0 picks a free port; closing the socket at once leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        String base = new File(root, "files").getPath();
        FileCache cache = new FileCache(RuntimeEnvironment.getApplication(), new File(root, "tmp").getPath(), base, 1, 2, 2, 1000, false);
        assertTrue(new File(root, "tmp").isDirectory());
        // addEntry joins the base folder and the name with File.separator, keeps 7 as largeIcon
        // and appends the item to items.
        FileDownloader item = cache.addEntry("http://127.0.0.1:" + closed + "/d.bin", "a.bin", "A", 7, null);
        assertEquals(base + File.separator + "a.bin", item.filePath);
        assertEquals(7, item.largeIcon);
        assertSame(item, cache.items.get(0));
        until(item, -1);
        assertTrue(item.paused);
        // A thread count of 0 shows the failed download released its slot.
        assertEquals(0, item.config.threadCount);

        // State 3 does not requeue the item; it stays paused.
        item.updateState(3);
        assertTrue(item.paused);
        item.updateState(0); // back in the queue: the worker starts it again
        until(item, -1);
        assertEquals(0, item.config.threadCount);

        // The new folders end in "/", and filePath is dir plus the name with no second separator.
        String api2 = new File(root, "tmp2").getPath() + "/", dir2 = new File(root, "files2").getPath() + "/";
        cache.reconfigure(api2, dir2, 1, 2, 2, 1000, false);
        assertTrue(new File(api2).isDirectory() && new File(dir2).isDirectory());
        FileDownloader second = cache.addFile("http://127.0.0.1:" + closed + "/b.txt", "b.txt", null);
        assertEquals(dir2, second.dir);
        assertEquals(dir2 + "b.txt", second.filePath);
        // Items from before reconfigure stay in the list next to the new one.
        assertEquals(2, cache.items.size());
        until(second, -1);
    }

    @Test
    public void chunkThatFailsMarksTheDownloadFailed() throws Exception {
        // Backlog 1, bound to loopback only, for the single request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket s = server.accept()) { // the chunk's request is answered with an error
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads the request headers up to the blank line before answering.
                    while (!in.readLine().isEmpty()) { }
                    s.getOutputStream().write("HTTP/1.1 503 Busy\r\nContent-Length: 5\r\n\r\nbusy!".getBytes());
                } catch (IOException e) { }
            }).start();
            NetworkConfig config = new NetworkConfig();
            config.connectRetries = 1;
            config.timeoutMillis = 1000;
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/c.bin";
            // The downloader is built by hand and one chunk is started directly, so only that
            // chunk's failure can set the state.
            FileDownloader item = new FileDownloader(config, 0, url, root.getPath() + "/", "c.bin", "c", null, "C", null, false);
            item.new Chunk(1, 0, 99, 0, 100).startDownload();
            until(item, -1); // not left running, which the supervisor would take as finished
            assertTrue(item.paused);
        }
    }
}
