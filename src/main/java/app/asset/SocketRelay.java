/*
 * Relays framed messages of text, raw bytes or named files over TCP, either as a server that
 * accepts many peers or as a client holding one outgoing connection. Each constructor starts a
 * background thread: the server one accepts sockets and wraps each in a ClientConnection, and the
 * client one connects and wraps its single socket the same way. Every ClientConnection runs its
 * own read thread, which rebuilds frames from a 20-byte header plus payload and hands the result
 * to the relay's listener; file payloads are first written under the cache prefix. The shared
 * clients list is what broadcasts walk, what disconnect removes from and what close2 empties.
 */
package app.asset;

import android.support.constraint.d_2;

import com.iapp.interfaces.OnMessagesListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketRelay{
	private static final short[] key = {};
	private static final short[] connectionKey = {};
	/**
	 * close2 clears this; while it is false, the accept loop closes each new socket at once
	 * instead of registering it.
	 */
	public  boolean running = true;
    private ServerSocket serverSocket = null;
    /**
     * When true, toPointer rewrites a received file even if one already exists at its hash-derived
     * path.
     */
    public boolean overwrite = false;
    /**
     * Copy-on-write, so broadcasts walk a snapshot while the accept and read threads add and
     * remove connections.
     */
    private List<ClientConnection> clients = new CopyOnWriteArrayList<ClientConnection>(); 
    private OnMessagesListener listener;
    /**
     * Pre-incremented before each accepted socket, so the first server-side connection gets id
     * 1001; the client-mode connection uses 1000 directly.
     */
    private int clientCounter = 1000;
	private int timeout = 0;
	/**
	 * Assigned only in client mode once the background connect succeeds; isClosed relies on it
	 * when serverSocket is null.
	 */
	private ClientConnection connection = null; 
	private String cache = null;
	
	public SocketRelay(int port, String cachepath, int socketTimeout, int timeout, boolean overwrite){
		try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here leaves serverSocket null and starts no accept thread, so isClosed
            // reports true and close2 has nothing to close.
            return;
        }
		
		// A non-zero socketTimeout bounds each accept; an expiry surfaces as an IOException that
		// the loop prints before accepting again.
		if(socketTimeout != 0){
			try
			{
				serverSocket.setSoTimeout(socketTimeout);
			}
			catch (SocketException e)
			{
				e.printStackTrace();
			}
		}
		this.timeout = timeout;
		this.cache = cachepath;
		this.overwrite = overwrite;
		
		Thread t = new Thread(){
	        @Override
	        public void run(){
	            // Runs until close2 closes the server socket, which makes the blocked accept throw
	            // and the loop condition fail.
	            while (!serverSocket.isClosed()) {
	            	try {
	            		final Socket socket = serverSocket.accept();
	                    if(running){
							// A non-zero timeout gives the accepted socket a read timeout, so an
							// idle peer makes its read thread throw and disconnect.
							if(timeout != 0){
								socket.setSoTimeout(timeout);
							}
							clientCounter++;
	                        // Dispatch in the read thread goes through SocketRelay.this.listener,
	                        // so a listener set after this point still receives messages from this
	                        // connection.
	                        clients.add(new ClientConnection(socket, clientCounter, listener));
	                    } else {
	                        socket.close();
	                    }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
	        }
        };
		int nameSeed = 0x1aa711 ^ d_2.c("");
		// The thread name is a helper-derived prefix followed by the thread id.
		t.setName(b.a.a.c0.d.g.c(key, 0x1ac50a ^ d_2.c(""), 0x1ab267 ^ d_2.c(""), nameSeed) + t.getId());
        t.start();
	}

	/**
	 * The connect runs on a background thread, so the constructor returns before the socket exists
	 * and connection stays null until it does; a failed connect is only printed.
	 */
	public SocketRelay(final String host, final int port, int timeout, boolean overwrite){
		this.timeout = timeout;
		this.overwrite = overwrite;
		Thread t = new Thread(){
				@Override
				public void run(){
					try
					{
						Socket socket = new Socket(host, port);
						if(SocketRelay.this.timeout != 0){
							socket.setSoTimeout(SocketRelay.this.timeout);
						}
						connection = new ClientConnection(socket, 1000, listener);
						clients.add(connection);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			};
		int nameSeed = 0x1ab572 ^ d_2.c("");
		t.setName(bsh.org.objectweb.asm.b_2.d(key, 0x1ab6e5 ^ d_2.c(""), 0x1aae81 ^ d_2.c(""), nameSeed) + t.getId());
        t.start();
	}

	// a header carries the marker bytes 't', ']', '{', 'o' at positions 16..19
	private boolean hasMarker(byte[] m){
        return m[16] == 't' && m[17] == ']' && m[18] == '{' &&  m[19] == 'o';
    }

    // header layout: type, digit count of size, size digits in reverse order, marker
    private byte[] getHeader(int type, long size){
        // Bytes 2 to 15 hold the size digits, least significant first, so up to 14 digits fit, the
        // same bound getLength accepts; unused digit bytes stay zero.
        byte[] message = new byte[20];
        message[0] = (byte) type;
        char[] c = String.valueOf(size).toCharArray();
        message[1] = (byte) c.length;
        int at = 2;
        // For size 305, c is "305", byte 1 becomes 3, and bytes 2, 3, 4 become 5, 0, 3.
        for(int i = c.length - 1; i >= 0; i--){
            char s = c[i];
            // Stores the digit's numeric value, not its character code.
            message[at] = (byte) Integer.parseInt(String.valueOf(s));
            at++;
        }
        message[16] = (byte) 't';
        message[17] = (byte) ']';
        message[18] = (byte) '{';
        message[19] = (byte) 'o';
        return message;
    }

    /**
     * Type 2 frame: the usual 20-byte header, then one byte of name length and the name bytes in
     * the default charset; the receiver reads that length byte as unsigned.
     */
    private byte[] getFileHeader(long size, String name){
        byte[] nameBytes = name.getBytes();
        byte[] message = new byte[20 + 1 + nameBytes.length];
        message[0] = (byte) 2;
        char[] c = String.valueOf(size).toCharArray();
        message[1] = (byte) c.length;
        int at = 2;
        for(int i = c.length - 1; i >= 0; i--){
            char s = c[i];
            message[at] = (byte) Integer.parseInt(String.valueOf(s));
            at++;
        }
        message[16] = (byte) 't';
        message[17] = (byte) ']';
        message[18] = (byte) '{';
        message[19] = (byte) 'o';
        message[20] = (byte) nameBytes.length;
        int n = 21;
        for(byte b : nameBytes){
            message[n] = b;
            n++;
        }
        return message;
    }

    /**
     * The data's hash names a file under the cache prefix; the bytes are written there unless a
     * file exists and overwrite is false, and the returned string joins that path, the sender's
     * file name, the hash and the byte count with fixed helper-produced pieces.
     */
    private String toPointer(byte[] data, String fileName){
        String hash = HashUtils.hash(data);
        int seed = 0x1ac716 ^ d_2.c("");
        String part1 = android.support.v4.view.accessibility.c_2.b(key, 0xdc2f ^ d_2.c(""), 0x1ab343 ^ d_2.c(""), seed);
        seed = 0x1ac2f4 ^ d_2.c("");
        String path = cache + part1 + hash + fr.castorflex.android.verticalviewpager.c_2.d(key, 0x1aab0b ^ d_2.c(""), 0x1aa7fa ^ d_2.c(""), seed);
        File out = new File(path);
        if(overwrite || !(out.exists())){
            FileUtils.writeFileBytes(path, data);
        }
        seed = 0x1acf6f ^ d_2.c("");
        String part2 = bsh.util.a_2.d(key, 0x1aab12 ^ d_2.c(""), 0x1ab6ce ^ d_2.c(""), seed);
        seed = 0x1ac27a ^ d_2.c("");
        String part3 = android.support.v7.graphics.drawable.a_2.c(key, 0x1ab9c6 ^ d_2.c(""), 0x1aa7a6 ^ d_2.c(""), seed);
        seed = 0x1aabf3 ^ d_2.c("");
        String part4 = android.support.v4.media.f.d(key, 0xdc14 ^ d_2.c(""), 0x1aba61 ^ d_2.c(""), seed);
        seed = 0x1acf80 ^ d_2.c("");
        String part5 = android.support.design.internal.c_2.d(key, 0x1ac8c3 ^ d_2.c(""), 0xdcbc ^ d_2.c(""), seed);
        int length = data.length;
        seed = 0x1abd74 ^ d_2.c("");
        return part2 + path + part3 + fileName + part4 + hash + part5 + length + android.support.v4.view.accessibility.c_2.b(key, 0x1ab328 ^ d_2.c(""), 0x1ac569 ^ d_2.c(""), seed);
    }

    /**
     * Decodes with the platform default charset, matching the getBytes call in sendText.
     */
    private String toText(byte[] data){
        return new String(data);
    }

    // returns -1 when the size field of the header is not a valid digit sequence
    private long getLength(byte[] message){
        // Rebuilds the number from its most significant digit, stored last: with bytes 1 to 4
        // equal to 3, 5, 0, 3 the loop reads indexes 4, 3, 2 and yields 3, 30, 305.
        long last = 0;
        byte size = message[1];
        // The range matches the 14 digit bytes between index 2 and the marker at 16.
        if(size < 1 || size > 14){
            return -1;
        }
        for(int i = size + 1; 1 < i ; i--){
            byte digit = message[i];
            if(digit < 0 || digit > 9){
                return -1;
            }
            last = last * 10 + digit;
        }
        return last;
    }
	
    /**
     * One socket plus the read thread started in its constructor, which runs until the socket
     * closes.
     */
    public class ClientConnection{
        private Socket socket;
        private int id;
        private OnMessagesListener listener;

        public ClientConnection(Socket socket, int id, OnMessagesListener listener) {
            this.socket = socket;
            this.id = id;
            this.listener = listener;
            Thread t = new Thread(){
                    @Override
                    public void run(){
                        // buff is reused for every read; header bytes land at its start, so
                        // hasMarker and getLength inspect buff directly.
                        final byte[] buff = new byte[512];
                        InputStream in = null;
                        try {
                            in = socket.getInputStream();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream stream = null;
                        try {
                            int c = 0;
                            // length and readed track the frame in progress: while length exceeds
                            // readed the next read is payload, otherwise a 20-byte header is
                            // expected.
                            long length = 0;
                            long readed = 0;
                            String fileName = null;
                            int type = 0;
                            while (!socket.isClosed()) {
                                // Payload reads ask for at most the remaining bytes, capped at
                                // 512, so a read stops at the frame's end; for example length 1000
                                // and readed 600 request 400.
                                c = in.read(buff, 0, length > readed ? (int) Math.min(buff.length, length - readed) : 20);
                                if (c > 0) {
                                    // A read of at least 20 bytes with the marker at 16 to 19
                                    // starts a new frame; any other positive read counts as
                                    // payload.
                                    if (c >= 20 && hasMarker(buff)) {
                                        length = getLength(buff);
                                        type = buff[0];
                                        // A size that failed to parse or exceeds int range turns
                                        // the frame into type 0, which resets both counters and
                                        // drops the frame.
                                        if (length < 0 || length > Integer.MAX_VALUE) {
                                            type = 0;
                                        }
                                        if (type == 1 || type == 3) {
                                            readed = c - 20;
                                            // The buffer starts no larger than 512 bytes and grows
                                            // as chunks arrive.
                                            stream = new ByteArrayOutputStream((int) Math.min(length, buff.length));
                                            if (c > 20) {
                                                stream.write(buff, 20, (int) readed);
                                            }
                                        } else if (type == 2) {
                                            // The name precedes the payload: one more byte gives
                                            // its length, then up to that many name bytes land in
                                            // buff from index 21, and c grows by what both reads
                                            // returned.
                                            c += in.read(buff, 20, 1);
                                            c += in.read(buff, 21, buff[20] & 0xFF);
                                            // at is where payload would begin in buff; readed is
                                            // whatever the reads placed beyond it.
                                            int at = (buff[20] & 0xFF) + 21;
                                            readed = c - at;
                                            stream = new ByteArrayOutputStream((int) Math.min(length, buff.length));
                                            fileName = new String(buff, 21, buff[20] & 0xFF);
                                            if (c > at) {
                                                stream.write(buff, at, (int) readed);
                                            }
                                        } else {
                                            readed = 0;
                                            length = 0;
                                        }
                                    } else {
                                        readed += c;
                                        if (length > 0) {
                                            stream.write(buff, 0, c);
                                        }
                                    }
                                    // A frame completes when the count reaches the declared size;
                                    // a zero-size text header completes at once and delivers an
                                    // empty string.
                                    if (length == readed) {
                                        if (type == 1) {
                                            SocketRelay.this.listener.Message(toText(stream.toByteArray()), ClientConnection.this);
                                            stream.close();
                                        } else if (type == 2) {
                                            SocketRelay.this.listener.Message(toPointer(stream.toByteArray(), fileName), ClientConnection.this);
                                            stream.close();
                                        } else if (type == 3) {
                                            SocketRelay.this.listener.Message(stream.toByteArray(), ClientConnection.this);
                                            stream.close();
                                        }
                                        // Resetting both makes the next read a 20-byte header
                                        // request again.
                                        readed = 0;
                                        length = 0;
                                    }
                                } else if (c < 0) {
                                    // End of stream from the peer closes the socket, which ends
                                    // the loop.
                                    disconnect();
                                }
                            }
                        } catch (IOException e) {
                            // Read timeouts and sockets closed by close2 or disconnect land here.
                            e.printStackTrace();
                            disconnect();
                        }
                    }
                };
			int nameSeed = 0x1ac7f2 ^ d_2.c("");
			t.setName(android.support.v4.view.accessibility.b_2.d(connectionKey, 0x1aba48 ^ d_2.c(""), 0x1ab245 ^ d_2.c(""), nameSeed) + t.getId());
            t.start();
        }

        /**
         * Sends one type 2 frame to this peer only, reading the whole file into memory first.
         */
        public void sendFile(File file){
            final byte[] data = FileUtils.readFileBytes(file);
            try {
                socket.getOutputStream().write(getFileHeader(data.length, file.getName()));
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void sendText(String message){
            // The header size is the byte count in the default charset, not the character count,
            // so it matches what the receiver counts.
            byte[] data = message.getBytes();
            try {
                socket.getOutputStream().write(getHeader(1, data.length));
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void sendBytes(byte[] data){
            try {
                socket.getOutputStream().write(getHeader(3, data.length));
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes bytes with no header; the receiving loop treats them as a header if they carry
         * the marker at 16 to 19, or as payload otherwise.
         */
        public void sendRaw(byte[] data){
            try {
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void disconnect(){
            // Removal happens only while the socket is open, so after close2 closes a socket the
            // later call from its read thread does nothing; close2 clears the list itself.
            if(!(socket.isClosed())){
                clients.remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public String getAddress(){
            return socket.getInetAddress().getHostAddress();
        }

        public int getId() {
            return id;
        }

		public Socket getSocket(){
			return socket;
		}
        
		public boolean isSocketClosed(){
			return socket.isClosed();
		}
    }

	/**
	 * Linear search; returns null when no connection has that id, as after it disconnected.
	 */
	public ClientConnection getClient(int id){
		for(ClientConnection co : clients){
			if(co.getId() == id){
				return co;
			}
		}
		return null;
	}
	
	/**
	 * In client mode this reports true until the background connect sets connection.
	 */
	public boolean isClosed(){
		if(serverSocket != null){
			return serverSocket.isClosed();
		}
		if(connection != null){
			return connection.isSocketClosed();
		}
		return true;
	}
	
	public void setMessageListener(OnMessagesListener l){
		this.listener = l;
	}
	
	/**
	 * The file is read and its header built once, then written to every connection; a failure on
	 * one peer is printed and the loop moves on to the rest.
	 */
	public void sendFile(File file){
        final byte[] data = FileUtils.readFileBytes(file);
		final byte[] header = getFileHeader(data.length, file.getName());
        for(ClientConnection connection : clients){
            try {
				connection.getSocket().getOutputStream().write(header);
				connection.getSocket().getOutputStream().write(data);
				connection.getSocket().getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
	}
	
    public void sendText(String message){
        byte[] data = message.getBytes();
		final byte[] header = getHeader(1, data.length);
		for(ClientConnection co : clients){
            try {
				co.getSocket().getOutputStream().write(header);
				co.getSocket().getOutputStream().write(data);
				co.getSocket().getOutputStream().flush();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
    }
	/**
	 * Receivers hand type 3 payloads to the listener as a byte array rather than text.
	 */
	public void sendBytes(byte[] data){	
		final byte[] header = getHeader(3, data.length);
		for(ClientConnection co : clients){
            try {
				co.getSocket().getOutputStream().write(header);
				co.getSocket().getOutputStream().write(data);
				co.getSocket().getOutputStream().flush();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
    public void sendRaw(byte[] data){
		for(ClientConnection co : clients){
            try {
				co.getSocket().getOutputStream().write(data);
				co.getSocket().getOutputStream().flush();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * running goes false first, so the accept thread closes anything it still accepts; closing
	 * each peer socket makes its read thread fail out, and closing the server socket ends the
	 * accept loop.
	 */
	public void close2(){
		this.running = false;
		for(ClientConnection co : clients){
			try
			{
				co.getSocket().close();
			}
			catch(IOException e){
				e.printStackTrace();
			}
		}
		clients.clear();
		if(serverSocket != null){
			if(!(serverSocket.isClosed())){
				try
				{
					serverSocket.close();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the last id handed out, not the number of open connections.
	 */
	public int getClientCounter(){
		return clientCounter;
	}

	public int getClientCount(){
		return clients.size();
	}

	public ServerSocket getServerSocket(){
		return serverSocket;
	}

	/**
	 * Returns the live list, so changes made through it affect broadcasts.
	 */
	public List<SocketRelay.ClientConnection> getClients(){
		return clients;
	}
	
}
