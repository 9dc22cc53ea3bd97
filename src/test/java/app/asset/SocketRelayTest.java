/*
 * Runs SocketRelay as server and client over loopback TCP. Each message is a 20-byte header
 * followed by its payload. Listeners set with setMessageListener queue the text or byte arrays
 * they receive, and next waits on those queues. The tests cover sending both ways, broadcasting,
 * raw framing, malformed headers, a peer closing, two messages in one read, and clients connecting
 * while a broadcast is blocked.
 */
package app.asset;

import static org.junit.Assert.*;

import app.asset.SocketRelay.ClientConnection;
import com.iapp.interfaces.OnMessagesListener;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SocketRelayTest {
    /**
     * One queue per side, filled on the relays' threads and read on the test thread.
     */
    private final BlockingQueue<Object> atServer = new LinkedBlockingQueue<>(), atClient = new LinkedBlockingQueue<>();

    private static OnMessagesListener into(BlockingQueue<Object> q) {
        return new OnMessagesListener() {
            public void Message(String m, ClientConnection c) { q.add(m); }
            // Text and bytes arrive through different overloads, so the queued element's type
            // shows which path delivered it.
            public void Message(byte[] d, ClientConnection c) { q.add(d); }
        };
    }

    private static Object next(BlockingQueue<Object> q) throws InterruptedException {
        // A five-second timeout turns a lost message into a failed assertion instead of a hang.
        Object o = q.poll(5, TimeUnit.SECONDS);
        assertNotNull("no message", o);
        return o;
    }

    private static void await(SocketRelay r, int count) throws InterruptedException {
        // Connections are counted asynchronously, so the count is polled for up to about five
        // seconds before being asserted.
        for (int i = 0; i < 250 && r.getClientCount() != count; i++) Thread.sleep(20);
        assertEquals(count, r.getClientCount());
    }

    // 20-byte header: type, digit count, size digits lowest first, marker "t]{o" at 16..19
    private static byte[] header(int type, int... digits) {
        byte[] h = new byte[20];
        h[0] = (byte) type;
        h[1] = (byte) digits.length;
        // Digits go in from byte 2; size 12, for example, is written as the digits 2, 1.
        for (int i = 0; i < digits.length; i++) h[2 + i] = (byte) digits[i];
        System.arraycopy("t]{o".getBytes(), 0, h, 16, 4);
        return h;
    }

    @Test
    public void serverAndClientExchangeTextAndBytesBothWays() throws Exception {
        int port = freePort();
        SocketRelay server = new SocketRelay(port, null, 0, 0, false);
        server.setMessageListener(into(atServer));
        SocketRelay client = new SocketRelay("127.0.0.1", port, 0, false);
        client.setMessageListener(into(atClient));
        try {
            await(server, 1);
            await(client, 1);
            // Connection ids here start at 1001 on the server and 1000 on the client; ids such as
            // 1 or -1 give null.
            assertNull(server.getClient(1));
            assertNull(server.getClient(-1));
            ClientConnection toClient = server.getClient(1001), toServer = client.getClient(1000);

            toServer.sendText("hello");
            assertEquals("hello", next(atServer));
            // 1500 characters need a four-digit size and more than one read to arrive.
            char[] big = new char[1500]; // several reads, multi-digit size
            Arrays.fill(big, 'a');
            toClient.sendText(new String(big));
            assertEquals(new String(big), next(atClient));
            // The client's sendText goes to all its connections, here just the server.
            client.sendText("to all");
            assertEquals("to all", next(atServer));
            // An empty payload is still delivered, as an empty string.
            server.sendText("");
            assertEquals("", next(atClient));

            toServer.sendBytes(new byte[] {1, 2, 3});
            assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) next(atServer));
            server.sendBytes(new byte[] {9, 8});
            assertArrayEquals(new byte[] {9, 8}, (byte[]) next(atClient));

            // raw header + payload, size 12 written as digits 2,1
            toServer.sendRaw(header(1, 2, 1));
            toServer.sendRaw("twelve chars".getBytes());
            assertEquals("twelve chars", next(atServer));
            // headers whose size field is not digits are ignored
            server.sendRaw(header(1, 12));
            // The pause lets the peer handle the bad header before the next message is sent.
            Thread.sleep(300);
            // Fifteen zero digits are rejected the same way.
            toClient.sendRaw(header(3, new int[15]));
            Thread.sleep(300);
            server.sendText("ok");
            assertEquals("ok", next(atClient));
            // After "ok" the queue is empty, proving the two bad headers produced no messages.
            assertTrue(atClient.isEmpty());

            toClient.disconnect();
            // disconnect lowers the count at once, and the server itself stays open.
            assertEquals(0, server.getClientCount());
            assertFalse(server.isClosed());
        } finally {
            // close2 runs in finally so sockets and threads are released even when an assertion
            // fails.
            client.close2();
            server.close2();
        }
        assertTrue(server.isClosed());
        // After close2 the server reports closed and the client holds no connections.
        assertEquals(0, client.getClientCount());
    }

    private static int freePort() throws Exception {
        // Binding to port 0 and closing again yields a port that is free for the moment.
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    @Test
    public void portInUseLeavesAClosedRelay() throws Exception {
        try (ServerSocket taken = new ServerSocket(0)) {
            // When the port is taken, the constructor leaves a closed relay instead of throwing.
            assertTrue(new SocketRelay(taken.getLocalPort(), null, 1000, 0, false).isClosed());
        }
    }

    @Test
    public void peerClosingDropsItsConnection() throws Exception {
        int port = freePort();
        SocketRelay server = new SocketRelay(port, null, 0, 0, false);
        try (Socket peer = new Socket("127.0.0.1", port)) {
            await(server, 1);
            peer.close();
            // The peer closing is noticed, and the count drops back to 0.
            await(server, 0);
        } finally {
            server.close2();
        }
    }

    @Test
    public void twoMessagesInOneReadAreBothDelivered() throws Exception {
        int port = freePort();
        SocketRelay server = new SocketRelay(port, null, 0, 0, false);
        server.setMessageListener(into(atServer));
        try (Socket peer = new Socket("127.0.0.1", port)) {
            ByteArrayOutputStream both = new ByteArrayOutputStream();
            both.write(header(1, 2));
            both.write("hi".getBytes());
            both.write(header(1, 3));
            both.write("you".getBytes());
            // Both frames go out in one write, so they can arrive in one read; the reader must
            // split them by the size in each header.
            peer.getOutputStream().write(both.toByteArray());
            assertEquals("hi", next(atServer));
            assertEquals("you", next(atServer));
        } finally {
            server.close2();
        }
    }

    @Test
    public void clientConnectingDuringABroadcast() throws Exception {
        int port = freePort();
        SocketRelay server = new SocketRelay(port, null, 0, 0, false);
        try (Socket slow = new Socket()) {
            // A small receive buffer and a 32 MiB broadcast keep the send blocked on this reader.
            slow.setReceiveBufferSize(4096);
            slow.setSoTimeout(5000);
            slow.connect(new java.net.InetSocketAddress("127.0.0.1", port));
            await(server, 1);
            // more than the socket buffers hold: the broadcast waits on the slow reader
            CompletableFuture<Void> send = CompletableFuture.runAsync(() -> server.sendBytes(new byte[32 << 20]));
            // Reading one byte confirms the broadcast has started before the late clients connect.
            assertTrue(slow.getInputStream().read() >= 0);
            try (Socket late = new Socket("127.0.0.1", port); Socket later = new Socket("127.0.0.1", port)) {
                // New connections are accepted and counted while the broadcast is blocked; closing
                // the slow socket then lets the send finish within five seconds.
                await(server, 3);
                slow.close();
                send.get(5, TimeUnit.SECONDS);
            }
        } finally {
            server.close2();
        }
    }
}
