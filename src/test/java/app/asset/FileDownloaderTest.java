/*
 * Runs FileDownloader through HttpClient.downloadFile against an in-process JDK HttpServer bound
 * to a free loopback port. The tests check the integer result codes, the rule that a file of the
 * right length is kept unless overwriting is asked for, and that no temporary file is left after
 * success or failure. A last test starts a FileDownloader with no tasks and waits for its
 * completion callback.
 */
package app.asset;

import static org.junit.Assert.*;

import com.iapp.interfaces.OnFileDownStatusListener;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    /**
     * Filled with i*7 in the constructor so a truncated or shifted download fails the byte
     * comparison.
     */
    private final byte[] body = new byte[3000];
    private final HttpServer server;
    private final String base;
    private final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");

    public FileDownloaderTest() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        // Port 0 lets the OS choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/f.bin");
            // A length of -1 tells HttpServer there is no body, which is what the 404 reply needs.
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // stop(0) closes the server at once so each test instance releases its port.
        server.stop(0);
    }

    // HttpClient.downloadFile hands on to FileDownloader.downloadFile
    @Test
    public void downloadFileReturnsItsStatusCodes() throws Exception {
        String path = new File(dir, "sub/f.bin").getPath();
        new File(path).getParentFile().mkdirs();
        // Result codes: 0 after a download, 1 when a file of the same length already exists and
        // overwrite is false, 0 again when overwrite is true.
        assertEquals(0, HttpClient.downloadFile(base + "f.bin", path, false));
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        assertEquals(1, HttpClient.downloadFile(base + "f.bin", path, false));
        assertEquals(0, HttpClient.downloadFile(base + "f.bin", path, true));

        Files.write(new File(path).toPath(), new byte[10]); // other length: fetched again
        assertEquals(0, HttpClient.downloadFile(base + "f.bin", path, false));
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        assertEquals(1, new File(path).getParentFile().list().length); // no temp file left

        String missing = new File(dir, "missing.bin").getPath();
        // A 404 reply gives -2 and creates no file.
        assertEquals(-2, HttpClient.downloadFile(base + "nothing", missing, false));
        int closed;
        // Binding a ServerSocket and closing it leaves a port with nothing listening, so the
        // connection is refused and the result is -1.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        assertEquals(-1, HttpClient.downloadFile("http://127.0.0.1:" + closed + "/f.bin", missing, false));
        assertFalse(new File(missing).exists());
    }

    @Test
    public void downloadFileFailsWhenTheFileCannotBeMovedIntoPlace() throws Exception {
        File sub = new File(dir, "ren");
        File target = new File(sub, "taken");
        new File(target, "inside").mkdirs(); // a folder that is not empty holds the name
        // Moving the download into place fails even with overwrite true, giving -1.
        assertEquals(-1, HttpClient.downloadFile(base + "f.bin", target.getPath(), true));
        assertArrayEquals(new String[] {"taken"}, sub.list()); // no temp file left
    }

    @Test
    public void startWithNoTasksCompletes() throws Exception {
        // Both directory arguments end in a slash, as the constructor is given them here.
        FileDownloader d = new FileDownloader(dir.getPath() + "/", dir.getPath() + "/", 2, 1000, false);
        BlockingQueue<Object> done = new ArrayBlockingQueue<>(2);
        d.callbackData = "cb";
        d.setListener(new OnFileDownStatusListener() {
            public void resultStatus(int index, int code, Object userData) { done.add(code); }
            public void complete(int total, Object data) { done.add(total + ":" + data); }
        });
        // With no tasks, start still returns true and complete fires with total 0 and the
        // callbackData set before the call.
        assertTrue(d.start());
        // poll with a timeout rather than take, so a callback that never comes fails the test
        // instead of hanging it.
        assertEquals("0:cb", done.poll(10, TimeUnit.SECONDS));
    }
}
