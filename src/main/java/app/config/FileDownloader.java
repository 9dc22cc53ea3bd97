/*
 * Downloads one URL to a file, splitting large downloads into byte-range chunks that each run on
 * their own thread, and can resume from a saved index. start() probes the server for the content
 * length and range support. It then prepares a preallocated temp file shared through outputFile,
 * builds or reloads the chunk list, and launches one Chunk thread per range. A monitor loop
 * samples progress every 1600 ms until activeThreads reaches zero. It then either records a pause
 * or error, or moves the temp file to filePath and calls installApk(). The paused and state fields
 * are shared by all threads: setting paused stops every chunk loop and makes the monitor treat the
 * run as stopped.
 */
package app.config;

import support.text.LiteralDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.g;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.constraint.d_2;

import app.base.table.TableDecoder;
import app.base.text.TextDecoder;
import app.base.strings.StringUnpacker;
import app.base.symbols.SymbolDecoder;
import app.base.constants.ConstantDecoder;
import app.data.text.TextUnpacker;
import app.data.strings.PackedStringDecoder;
import app.extra.codec.EncodedTextDecoder;
import app.asset.FileUtils;
import app.asset.BitmapUtils;
import app.asset.UrlHasher;
import app.asset.StringSplitter;
import app.asset.RandomStringDecoder;

import common.codec.CharTableDecoder;
import common.text.StringDecoder;
import common.text.LiteralText;

import cn.galnenor.android.scanner.f_2;
import cn.galnenor.android.scanner.h.h;

import com.iapp.app.DownList;
import com.iapp.qwertyuiopasdfghjklz.R;

import support.text.ShortDecoder;
import support.chars.CharDecoder;
import app.drawable.FlagCodec;
import app.drawable.FlagDecoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloader
{

    /**
     * Supplies retry count, timeout, block count, temp locations, context and listener; its
     * monitor also guards threadCount, which start() increments and each terminal path decrements.
     */
    public NetworkConfig config=null;
	public String name;
	public int index = 0;

	public URL url=null;
	public String filePath=null;
	public String tempName=null;
	public String dir=null;
    public String fileName=null;

	/**
	 * Stays -1 until start() reads the content length from the first connection; lastPos is then
	 * totalSize - 1, the last byte offset.
	 */
	public long totalSize=-1;
	public long lastPos=-1;
	/**
	 * Refreshed only by the monitor loop from sumDownloaded(), except when a finished file sets it
	 * straight to totalSize.
	 */
	public long downloadedSize=0;
	public int speed=0;
	public int percent=0;

	/**
	 * Set to 1 by start(), 2 when the file is complete, 3 when the monitor finds a pause without
	 * error, and -1 on a connection, open, read or write failure; updateState() may set other
	 * values.
	 */
	public int state = 0;
    public int blockCount = 0;
	/**
	 * Number of chunk threads still running; startDownload() increments it before its thread
	 * starts and the thread decrements it last, and start()'s monitor loop waits for zero.
	 */
	public AtomicInteger activeThreads=new AtomicInteger();
	public long blockSize=0;
    
	/**
	 * Read by every chunk read loop before each read, so setting it true from any thread stops all
	 * chunks after their current buffer.
	 */
	public boolean paused=true;
    public boolean notify=true;
    /**
     * Cleared by start() when the range probe fails, which forces a single chunk covering the
     * whole file.
     */
    public boolean rangeSupported=true;
	public Object tag=null;
	public String title=null;
	/**
	 * Either a Bitmap used as is, or any other object whose string form showNotification()
	 * resolves to a path, a resource id or the default icon.
	 */
	public Object largeIcon=null;
	
	/**
	 * Number pattern shared by every size tier in formatSize().
	 */
	private DecimalFormat sizeFormat = new DecimalFormat(android.support.v4.view.accessibility.c_2.b(encodedChars, 0xdc82 ^ d_2.c(""), 0x1ac5c7 ^ d_2.c(""), 0x1abfc1 ^ d_2.c("")));

    private NotificationManager notificationManager = null;
    private Notification.Builder builder = null;


    
    /**
     * One handle shared by all chunk threads; writeAt() synchronizes on this so each seek and
     * write pair is not interleaved with another thread's.
     */
    public RandomAccessFile outputFile = null;
    /**
     * Filled by start(), either from the saved index or from a fresh split, and read by
     * writeIndex() and sumDownloaded().
     */
    private ArrayList<Chunk> blocks = new ArrayList<Chunk>();
    private String indexPath =null;

    /**
     * One byte range of the temp file from startPos to endPos, with currentPos marking how far
     * data has been written, downloaded on its own thread.
     */
    public class Chunk {

        private static final short[] encodedChars = {
        };

        long startPos;
        long endPos;
        long currentPos;
        long totalSize;

        /**
         * downloaded starts at the bytes already written, so a resumed chunk keeps its earlier
         * progress; for example start 100 and current 150 give 50.
         */
        public Chunk(int i, long start, long end, long current, long total) {
			this.startPos = start;
			this.endPos = end;
            this.currentPos = current;
            this.totalSize = total;
            downloaded = current - start;
        }

        long downloaded = 0;

        public void startDownload() {
            // A chunk whose write position has passed its end is complete and starts no thread, so
            // it never touches activeThreads.
            if(currentPos > endPos){
                return;
            }
            // Incremented before the thread starts so the monitor loop in start() can't see zero
            // while this chunk is still pending.
            activeThreads.incrementAndGet();
			Thread thread = new Thread() {
    @Override
    public void run() {
        blockCount--;
        HttpURLConnection connection = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;
        BufferedInputStream bis = null;

        // Requests from currentPos rather than startPos, so a resumed chunk continues after its
        // last flushed data.
        connection = openRangeConnection(currentPos, endPos);
        if (connection != null) {
            byte[] buffer = new byte[1024];
            int count = 0;
            try {
                is = connection.getInputStream();
                bis = new BufferedInputStream(is);
                // Reads up to 1024 bytes at a time into memory; downloaded grows on every read, so
                // progress includes bytes not yet flushed to disk.
                while (!paused && (count = bis.read(buffer)) > 0) {
                    downloaded += count;
                    baos.write(buffer, 0, count);
                    long bufSize = baos.size();
                    // Flushes once the buffer exceeds 6 MiB (6291456 bytes); because reads are at
                    // most 1024 bytes, a flush writes between 6291457 and 6292480 bytes.
                    if (bufSize > 1024 * 1024 * 6) {
                        // A failed write has already set state -1 and paused in writeAt(), so
                        // breaking here also stops the other chunks.
                        boolean success = writeAt(baos.toByteArray(), currentPos);
                        if (!success) {
                            break;
                        }
                        // currentPos moves only after a successful write and the index is saved
                        // right after, so a resume re-fetches just the unflushed bytes.
                        currentPos += bufSize;
                        baos.close();
                        baos = new ByteArrayOutputStream();
                        writeIndex();
                    }
                }
                // Runs after a pause too, so data read before the pause is written and recorded in
                // the index.
                if (baos.size() > 0) {
                    boolean success = writeAt(baos.toByteArray(), currentPos);
                    if(success){
                        currentPos += baos.size();
                        baos.close();
                        writeIndex();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                state = -1;
                paused = true;
            }
        }

        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bis != null) {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decremented on every path, including a null connection, so the monitor loop can end.
        activeThreads.decrementAndGet();
    }
};
			// Thread name is a fixed prefix plus the thread id.
			thread.setName(android.support.design.a_2.d(encodedChars, 0xdc63 ^ d_2.c(""), 0x1ab327 ^ d_2.c(""), 0x1aa71d ^ d_2.c("")) + thread.getId());
			thread.start();
        }
    }

    /**
     * Download Manager FileDownloader
     * @param config NetworkConfig
     * @param index int
     * @param url String
     * @param dir String
     * @param tempName String
     * @param fileName String
     * @param tag Object
     * @param largeIcon Object
     * @param title String
     * @param notify boolean
     * @throws MalformedURLException
     */
    public FileDownloader(NetworkConfig config, int index, String url, String dir, String fileName, String tempName, Object tag, String title, Object largeIcon, boolean notify) throws MalformedURLException {
        // The URL is parsed first, so a malformed string throws before any field is set; filePath
        // is dir and fileName joined as they are, so dir must already end with a separator.
        this.config = config;
        this.index = index;
        this.tempName = tempName;
        this.url = new URL(url);
		this.filePath = dir + fileName;
	    this.dir = dir;
        this.fileName = fileName;
        this.tag = tag;
        this.title = title;
        this.largeIcon = largeIcon;
        this.notify = notify;
	    this.paused = false;
	}

    
    /**
     * Used by start()'s thread to end a run; pairs with the increment of config.threadCount in
     * start(), so it must run once per run or the count drifts.
     */
    private void setState(int state){
        this.state = state;
        this.paused = true;
        synchronized (config) { this.config.threadCount--; }
    }

    /**
     * Synchronized on this, as writeIndex() is, so file writes and index saves from different
     * chunk threads never overlap; on failure it marks the download failed and paused and returns
     * false.
     */
    public boolean writeAt(byte[] array, long offset){
        synchronized (this){
            try {
                outputFile.seek(offset);
                outputFile.write(array);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                state = -1;
                paused = true;
                return false;
            }
        }
    }


	/**
	 * Sizes the file to length so chunks can write at any offset up to the end; errors are printed
	 * and ignored, and the handle is closed if it was opened.
	 */
	public static void preallocate(File file, long length){

        RandomAccessFile rf=null;
        try {
            rf = new RandomAccessFile(file, CharTableDecoder.decodeChars(encodedChars, 0x1ac909 ^ d_2.c(""), 0x1ac927 ^ d_2.c(""), 0x1ab559 ^ d_2.c("")));
            rf.setLength(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e) {e.printStackTrace(); }
        }
	}

    /**
     * Rewrites the whole index file from every chunk's startPos, endPos, currentPos and totalSize,
     * framed by fixed strings; start() reads these four values back by name when resuming.
     */
    private synchronized void writeIndex() {
        StringBuilder indexBuilder = new StringBuilder();
        indexBuilder.append(android.support.v4.database.a_2.b(encodedChars, 0x6e4 ^ d_2.c(""), 0x1ac90b ^ d_2.c(""), 0x1acb26 ^ d_2.c("")));
        for (Chunk chunk : blocks) {
            indexBuilder.append(StringDecoder.decodeChars(encodedChars, 0x1aa758 ^ d_2.c(""), 0x1ab714 ^ d_2.c(""), 0x1ac2cc ^ d_2.c("")))
                    .append(chunk.startPos)
                    .append(d_2.g(encodedChars, 0xdccd ^ d_2.c(""), 0x1abad8 ^ d_2.c(""), 0x1acdd8 ^ d_2.c("")))
                    .append(chunk.endPos)
                    .append(f_2.d(encodedChars, 0x1ac175 ^ d_2.c(""), 0x1abda0 ^ d_2.c(""), 0x1aa317 ^ d_2.c("")))
                    .append(chunk.currentPos)
                    .append(StringDecoder.decodeChars(encodedChars, 0x1abe21 ^ d_2.c(""), 0x1ac90f ^ d_2.c(""), 0x1aa680 ^ d_2.c("")))
                    .append(chunk.totalSize)
                    .append(g.c(encodedChars, 0x1aabab ^ d_2.c(""), 0x1abe76 ^ d_2.c(""), 0x1aa29b ^ d_2.c("")));
        }
        indexBuilder.append(android.support.design.b_2.b(encodedChars, 0x1ac5d9 ^ d_2.c(""), 0x1ab9ce ^ d_2.c(""), 0x1abbcd ^ d_2.c("")));
        FileUtils.writeTextFile(indexPath, indexBuilder.toString());
    }

	private static final short[] encodedChars = {
    };

	private void installApk(){

		// Installs only when the finished file exists and its lowercased path ends with a fixed
		// suffix; otherwise it does nothing.
		if(new File(filePath).exists() && filePath.toLowerCase().endsWith(h.b(encodedChars, 0x1aab66 ^ d_2.c(""), 0x1aab99 ^ d_2.c(""), 0x1aa3e4 ^ d_2.c("")))){
				FileUtils.installApk(config.context, filePath);
			
		}
		
	}
	
	/**
	 * Parses a response header shaped as a fixed prefix, then start-end/total; after the first
	 * five characters are dropped, "32-64/1000" yields {32, 64, 1000}. Returns null when the
	 * header is missing, the prefix differs, a separator is absent or a number doesn't parse.
	 */
	private long[] parseContentRange(HttpURLConnection connection){
		
		String value = connection.getHeaderField(EncodedTextDecoder.decodeChars(encodedChars, 0x1ab687 ^ d_2.c(""), 0x1ab6cf ^ d_2.c(""), 0x1aca25 ^ d_2.c("")));
		if( value != null && value.startsWith(android.support.v4.media.app.a_2.c(encodedChars, 0x1ac9bb ^ d_2.c("\u06e8\u06e8\u06e8"), 0x1aa705 ^ d_2.c(""), 0x1ac915 ^ d_2.c(""))) ){
			value = value.substring(5);
			int idx = value.indexOf('/');
			if(idx != -1){
				String tsize = value.substring(idx+1).trim();				
				value = value.substring(0, idx);
				idx = value.indexOf('-');
				if(idx != -1){
					String spos = value.substring(0, idx).trim();
					String epos = value.substring(idx+1).trim();	
					try {
						return new long[]{Long.parseLong(spos), Long.parseLong(epos), Long.parseLong(tsize)};
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
		
	/**
	 * Makes up to config.connectRetries attempts and returns the first connection that reports a
	 * content length other than -1; exceptions are printed and retried, and null is returned when
	 * all attempts fail or the retry count is zero or less.
	 */
	private HttpURLConnection openRangeConnection(long from, long to){
		
		HttpURLConnection connection = null;
		for(int i=0; i<config.connectRetries; i++){
			try {
				connection = (HttpURLConnection)url.openConnection();
				// The range request property is set only when both bounds are given, so start()'s
				// first probe passes -1, -1 to request the whole resource.
				if(from != -1 && to != -1){
					connection.setRequestProperty(bsh.classpath.a_2.b(encodedChars, 0x1ac911 ^ d_2.c(""), 0x1aaf00 ^ d_2.c(""), 0x1acccd ^ d_2.c("")), android.support.v4.accessibilityservice.a_2.b(encodedChars, 0x1ac57a ^ d_2.c(""), 0x1abae5 ^ d_2.c(""), 0x1ac71c ^ d_2.c("")) + from + bsh.collection.d.d(encodedChars, 0xdc61 ^ d_2.c(""), 0x1abe87 ^ d_2.c(""), 0xd866 ^ d_2.c("")) + to);

				}
				connection.setRequestProperty(bsh.e.b(encodedChars, 0x1ab6c2 ^ d_2.c(""), 0xdc52 ^ d_2.c(""), 0x1aa1ca ^ d_2.c("")), bsh.a_2.b(encodedChars, 0x1aab73 ^ d_2.c(""), 0x1abdc3 ^ d_2.c(""), 0xdcd ^ d_2.c("")));
				connection.setConnectTimeout(config.timeoutMillis);
				// This request property is set to the download URL itself.
				connection.setRequestProperty(RandomStringDecoder.decodeChars(encodedChars, 0x1ac21a ^ d_2.c(""), 0x1ab2e6 ^ d_2.c(""), 0x1aaa07 ^ d_2.c("")), url.toString());
				connection.setRequestProperty(SymbolDecoder.decodeChars(encodedChars, 0x1ab6aa ^ d_2.c(""), 0x1aaaec ^ d_2.c(""), 0x1aa740 ^ d_2.c("")), TextDecoder.decodeChars(encodedChars, 0x1ac5fa ^ d_2.c(""), 0x1aba0c ^ d_2.c(""), 0x1abf8d ^ d_2.c("")));
				connection.setRequestProperty(ShortDecoder.decodeChars(encodedChars, 0x1ab38d ^ d_2.c(""), 0x1ab284 ^ d_2.c(""), 0x1aad77 ^ d_2.c("")), cn.galnenor.android.scanner.f.g.d(encodedChars, 0x1abe1d ^ d_2.c(""), 0x1ac9c6 ^ d_2.c(""), 0x1aa040 ^ d_2.c("")));
				connection.setRequestProperty(ScrambledDecoder.decodeChars(encodedChars, 0x1abe8b ^ d_2.c(""), 0x1aaea9 ^ d_2.c(""), 0x1acd60 ^ d_2.c("")), FlagCodec.decodeChars(encodedChars, 0x1ab26c ^ d_2.c(""), 0x1ac1ac ^ d_2.c(""), 0x1ac262 ^ d_2.c("")));
				// getContentLength() makes the connection, so this is where network failures
				// surface as exceptions and lead to a retry.
				if(connection.getContentLength() != -1){
					return connection;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
			
		return null;
	}
	
	/**
	 * Divides by 1024 once, then again while the value stays above 1024, up to three times, and
	 * appends that tier's suffix; 5242880 becomes 5120, then 5, and takes the second tier's
	 * suffix.
	 */
	private String formatSize(double size){
		size/=1024;
		if(size>1024){
			size/=1024;
			if(size>1024){
				
				size/=1024;
				
				return sizeFormat.format(size) + TextUnpacker.decodeChars(encodedChars, 0x1ac2b7 ^ d_2.c(""), 0x1ab6fc ^ d_2.c(""), 0x1ac495 ^ d_2.c(""));
				
			}
			return sizeFormat.format(size) + android.support.v4.content.a_2.b(encodedChars, 0x1aaa71 ^ d_2.c(""), 0x1aab00 ^ d_2.c(""), 0x1aafa3 ^ d_2.c(""));
		}	
		return sizeFormat.format(size) + ConstantDecoder.decodeChars(encodedChars, 0x1ac2bf ^ d_2.c(""), 0x1ab700 ^ d_2.c(""), 0x1ace58 ^ d_2.c(""));
	}

    /**
     * Builds the notification and keeps builder and notificationManager in fields, so it must run
     * before updateNotification(); tapping it opens DownList in single-top mode.
     */
    public void showNotification(Context context, String contentText) {
        Intent intent = new Intent();
        intent.setClass(config.context, DownList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        String ticker = android.support.v4.internal.c_2.c(encodedChars, 0x658 ^ d_2.c(""), 0x1ac5a6 ^ d_2.c(""), 0x1ab648 ^ d_2.c("")) + this.title;
        this.notificationManager = (NotificationManager) context.getSystemService(android.support.v4.media.a_2.c(encodedChars, 0x1aa7dc ^ d_2.c(""), 0x1ac1ce ^ d_2.c(""), 0x1ab40f ^ d_2.c("")));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.builder = new Notification.Builder(context)
                .setWhen(System.currentTimeMillis())
                .setTicker(ticker)
                .setContentTitle(ticker).setContentText(contentText)
                .setAutoCancel(true);

        // From Android O on, a notification needs a channel, so one is created with high
        // importance and its id is set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = LiteralDecoder.decodeChars(encodedChars, 0x1aaf89 ^ d_2.c(""), 0x1aab29 ^ d_2.c(""), 0x1abd3b ^ d_2.c(""));
            String CHANNEL_NAME = android.support.graphics.drawable.g.d(encodedChars, 0x1ac2d4 ^ d_2.c(""), 0x1ab71f ^ d_2.c(""), 0x1aadab ^ d_2.c(""));
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ID);
        }

        Object largeIcon = this.largeIcon;
        builder.setSmallIcon(R.mipmap.img_iapp);
        if (largeIcon != null) {
            if (largeIcon instanceof Bitmap) {
                builder.setLargeIcon((Bitmap) largeIcon);
            } else {
                // A string icon beginning with one of three prefixes is loaded as a bitmap from a
                // resolved storage path; one matching the pattern is parsed as a resource id, so
                // the pattern must admit only strings Integer.parseInt accepts; anything else
                // falls back to the app icon.
                String iconUrl = String.valueOf(largeIcon);
                if (iconUrl.startsWith(FlagDecoder.decodeChars(encodedChars, 0x1ab29f ^ d_2.c(""), 0x1ab248 ^ d_2.c(""), 0x1aa2a4 ^ d_2.c("")))
                        || iconUrl.startsWith(android.support.v4.text.d.d(encodedChars, 0x1ab7cc ^ d_2.c(""), 0x1ab2fd ^ d_2.c(""), 0x1ac0de ^ d_2.c("")))
                        || iconUrl.startsWith(android.support.v4.text.d.d(encodedChars, 0x1ac916 ^ d_2.c(""), 0x1aba7f ^ d_2.c(""), 0x1abab4 ^ d_2.c("")))) {
                    builder.setLargeIcon(BitmapUtils.decodeBitmap(FileUtils.resolveStoragePath(context, iconUrl)));
                } else if (iconUrl.matches(TableDecoder.decodeChars(encodedChars, 0x1ac5f7 ^ d_2.c(""), 0x1abea6 ^ d_2.c(""), 0x1ac09f ^ d_2.c("")))) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(iconUrl)));
                } else {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_iapp));
                }
            }
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_iapp));
        }
        builder.setContentIntent(contentIntent);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Notification id 1 is fixed, so each downloader posting through this manager replaces the
        // previous notification.
        notificationManager.notify(1, notification);

    }

    /**
     * Reuses the builder from showNotification(); progress updates pass true so only the first
     * post alerts, and completion passes false.
     */
    public void updateNotification(String contentText, boolean isTicker) {
        builder.setContentText(contentText).setOnlyAlertOnce(isTicker);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notificationManager.notify(1, notification);
    }
	
	/**
	 * Starts at 1 and adds downloaded - 1 for each chunk with progress. When every chunk has read
	 * end - start + 1 bytes of the split made in start(), the result equals totalSize: three
	 * chunks of 3333334 bytes give 1 + 3 × 3333333 = 10000000.
	 */
	public long sumDownloaded(){
		long downloaded=1;
        for(Chunk chunk : blocks){
           if(chunk.downloaded>0)downloaded+=(chunk.downloaded-1);
        }
		return downloaded;		
	}
	
	/**
	 * Marks the download running and counts it in config.threadCount before the worker thread
	 * starts; every exit path of that thread decrements the count again.
	 */
	public void start(){
		this.paused=false;
		this.state=1;
		synchronized (config) { config.threadCount++; }
		Thread thread=new Thread(){

            private static final short[] encodedChars = {
            };

            @Override
            public void run(){
				String key = bsh.b_2.d(encodedChars, 0x1ac208 ^ d_2.c(""), 0x1aaec3 ^ d_2.c(""), 0x1ac05f ^ d_2.c(""));
                HttpURLConnection connection =null;

                // The first probe requests no range, so its content length is the full file size.
                connection = openRangeConnection(-1, -1);
                if(connection == null){
                    setState(-1);
                    return;
                }
                totalSize = connection.getContentLength();
                lastPos = totalSize - 1;
                String headerValue = connection.getHeaderField(FlagDecoder.decodeChars(encodedChars, 0x1ac9c0 ^ d_2.c(""), 0x1ab607 ^ d_2.c(""), 0xdadf ^ d_2.c("")));
                connection.disconnect();
                // If the header value read above doesn't equal the expected constant, range
                // support is tested directly instead of assumed.
                if (!android.support.v7.content.res.a_2.d(encodedChars, 0x1ac987 ^ d_2.c(""), 0x1aab05 ^ d_2.c(""), 0xd063 ^ d_2.c("")).equals(headerValue)) {
                    // probe with a small range request to see whether ranges are honoured
                    rangeSupported = false;
                    // Asks for offsets 32 to 64 and accepts range support only if the reply
                    // reports exactly 32, 64 and the same total size.
                    HttpURLConnection rangeConnection = openRangeConnection(32L, 64L);
                    if (rangeConnection != null) {
                        long contentRange[] = parseContentRange(rangeConnection);
                        rangeConnection.disconnect();
                        if (contentRange != null && contentRange[0] == 32L && contentRange[1] == 64L && contentRange[2] == totalSize) {
                            rangeSupported = true;
                        }
                    }
                }
                File targetFile=new File(filePath);
                if(targetFile.exists()){
                    // A target file already of full size counts as finished: no download runs, and
                    // the file is only announced and installed.
                    if(targetFile.length() == totalSize){
                        setState(2);
                        downloadedSize=totalSize;
                        if(notify)showNotification(config.context, android.support.design.e.b(encodedChars, 0x1ab2f2 ^ d_2.c(""), 0x1ac1c6 ^ d_2.c(""), 0xdec6 ^ d_2.c("")));
                        installApk();
        			return;
                    }
                    // A target file of any other size is deleted before downloading again.
                    targetFile.delete();
                }
                blockCount=config.blocksPerDownload;
                blockSize=totalSize/blockCount;
                String tempFilePath=config.tempDir + tempName + config.tempSuffix;
                File tempFile=new File(tempFilePath);
                boolean isNewFile=true;
                // An existing temp file is reused only when its length equals totalSize exactly;
                // otherwise it is sized by preallocate() and the saved index is ignored.
                if(tempFile.exists() && tempFile.length() == totalSize){
                    isNewFile=false;
                }else{
                    preallocate(tempFile, totalSize);
                }
                try {
                    outputFile = new RandomAccessFile(tempFile, android.support.v7.widget.a_2.d(encodedChars, 0x1ac55c ^ d_2.c(""), 0x1aba07 ^ d_2.c(""), 0x1aa597 ^ d_2.c("")));
			    } catch (FileNotFoundException e) {
			    	e.printStackTrace();
                    setState(-1);
                    return;
                }
                blocks.clear();
                indexPath=config.tempDir + tempName + config.tempSuffix + bsh.e.b(encodedChars, 0x1aa7c0 ^ d_2.c(""), 0x1aab64 ^ d_2.c(""), 0x1ab9e5 ^ d_2.c(""));
                // Splits into chunks only when ranges work and the file is larger than 2 MiB
                // (2097152 bytes); smaller files or servers without ranges use one chunk.
                if(rangeSupported && totalSize > 2097152L){
                    // an existing partial file of the right size resumes from the saved block index
                    boolean parsedIndex=(isNewFile == false);
                    if(parsedIndex){
                        String indexFile = FileUtils.readFileText(indexPath);
                        // The index must contain a marker string; each line holding one of two
                        // markers is parsed into a chunk.
                        if(indexFile != null && indexFile.contains(android.support.v4.text.util.a_2.b(encodedChars, 0x1aa79f ^ d_2.c(""), 0x1ab714 ^ d_2.c(""), 0x1ace0a ^ d_2.c("")))){
                            for(String line : StringSplitter.splitLimit(indexFile, android.support.v4.view.animation.b_2.d(encodedChars, 0x1abe0d ^ d_2.c(""), 0xdcf0 ^ d_2.c(""), 0x1ab16f ^ d_2.c("")), -1)){
                                if(line.contains(android.support.v4.text.util.a_2.b(encodedChars, 0x1aa79f ^ d_2.c(""), 0x1ab714 ^ d_2.c(""), 0x1ace0a ^ d_2.c(""))) || line.contains(android.support.v4.media.c_2.c(encodedChars, 0x1abd85 ^ d_2.c(""), 0x1ac184 ^ d_2.c(""), 0x1aca95 ^ d_2.c("")))){
                                    try {
                                        String startName=android.support.v4.internal.b_2.c(encodedChars, 0x1aaad4 ^ d_2.c(""), 0xdc73 ^ d_2.c(""), 0x1ab1db ^ d_2.c(""));
                                        long startPos = Long.parseLong(UrlHasher.extractValue(line, startName, key));
                                        long endPos = Long.parseLong(UrlHasher.extractValue(line, StringUnpacker.decodeChars(encodedChars, 0x6dd ^ d_2.c(""), 0x1aba64 ^ d_2.c(""), 0x1ac34c ^ d_2.c("")), key));
                                        long currentPos = Long.parseLong(UrlHasher.extractValue(line, PackedStringDecoder.decodeChars(encodedChars, 0xdcde ^ d_2.c(""), 0x1ac523 ^ d_2.c(""), 0x1aac60 ^ d_2.c("")), key));
                                        long totalSize = Long.parseLong(UrlHasher.extractValue(line, android.support.design.e.b(encodedChars, 0x1aa797 ^ d_2.c(""), 0x1ab663 ^ d_2.c(""), 0x1aad0b ^ d_2.c("")), key));
                                        // The local totalSize shadows the field; a saved chunk
                                        // from a file of a different size, or any parse error,
                                        // discards the index and forces a fresh split.
                                        if (totalSize == FileDownloader.this.totalSize) {
                                            blocks.add(new Chunk(blocks.size() + 1, startPos, endPos, currentPos, totalSize));
                                        } else {
                                            parsedIndex = false;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        parsedIndex = false;
                                        break;
                                    }
                                }
                            }
                        }else{
                            parsedIndex=false;
                        }
                    }
                    if(!parsedIndex){
                        blocks.clear();
                        // Splits backward from the last byte. With totalSize 10000000 and three
                        // blocks, blockSize is 3333333 and lastPos 9999999, giving chunks
                        // 6666666-9999999 and 3333333-6666666, then 0-3333333 for the rest. The
                        // final chunk absorbs the remainder of the integer division.
                        long lastPos=FileDownloader.this.lastPos, current=0;
                        for(int i=0;i< blockCount-1; i++){
                            current=lastPos-blockSize;
                            blocks.add(new Chunk(blocks.size()+1, current, lastPos, current, totalSize));
                            lastPos=current;
                        }
                        blocks.add(new Chunk(blocks.size()+1, 0, lastPos, 0, totalSize));
                    }
                    // The index is saved before any chunk starts, so an interrupted run leaves a
                    // readable index.
                    writeIndex();
                    for(Chunk block : blocks){
                        block.startDownload();
                    }
        		}else{
                    // The single-chunk path always starts at offset 0, so a partial temp file is
                    // not resumed here.
                    blocks.add(new Chunk(blocks.size()+1, 0, lastPos, 0, totalSize));
                    writeIndex();
                    blocks.get(0).startDownload();
                }
                if(notify)showNotification(config.context, bsh.collection.a_2.c(encodedChars, 0x1aaed8 ^ d_2.c(""), 0x1ab64d ^ d_2.c(""), 0x1ac0a5 ^ d_2.c("")));

                // Samples every 1600 ms until all chunk threads end; speed is bytes per sample
                // interval, so 3200000 bytes in one interval give speed 3200000.
                while(activeThreads.get() > 0){
                    long previousSize=downloadedSize;
					try {
						Thread.sleep(1600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                    downloadedSize = sumDownloaded();
                    speed=(int)(downloadedSize-previousSize);
                    // Multiplies before dividing so integer arithmetic keeps precision: 2500000 of
                    // 10000000 bytes gives 25.
                    percent=(int)(downloadedSize*100/totalSize);
                    if (notify) {
                        StringBuilder builder = new StringBuilder();
                        builder
                                .append(percent).append(android.support.v4.hardware.fingerprint.a_2.d(encodedChars, 0x1ac656 ^ d_2.c(""), 0x1aa721 ^ d_2.c(""), 0x1aacb0 ^ d_2.c("")))
                                .append(formatSize(speed)).append(android.support.v7.appcompat.a_2.b(encodedChars, 0x1abef3 ^ d_2.c(""), 0x1aab46 ^ d_2.c(""), 0x1aac9e ^ d_2.c("")))
                                .append(formatSize(downloadedSize))
                                .append(LiteralText.decodeChars(encodedChars, 0x1aba5e ^ d_2.c(""), 0x1abe09 ^ d_2.c(""), 0x1ab9a3 ^ d_2.c("")))
                                .append(formatSize(totalSize));
                        updateNotification(builder.toString(), true);
                    }
                }
                // Chunk loops exit early only when paused is set, so paused here means a user
                // pause or a failure; an earlier -1 state is kept instead of becoming 3.
                if (paused) {
                    setState(state == -1 ? -1 : 3);
                    try {
                        outputFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (notify) {
                        updateNotification(CharDecoder.decodeChars(encodedChars, 0x1ab63b ^ d_2.c(""), 0xdc5a ^ d_2.c(""), 0x1ab6f4 ^ d_2.c("")), true);
                    }
                } else {
                    downloadedSize=totalSize;
                    if(notify)updateNotification(f_2.d(encodedChars, 0x1aaf60 ^ d_2.c(""), 0x1ac601 ^ d_2.c(""), 0xd794 ^ d_2.c("")), false);
                    try {
                        if (null != outputFile) {
                            outputFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // When renaming fails, for example across file systems, the temp file is
                    // copied to the target and then deleted.
                    if (!tempFile.renameTo(targetFile)) {
                        FileUtils.copyFile(tempFile.getAbsolutePath(), targetFile.getAbsolutePath(), true);
                        tempFile.delete();
                    }
                    File file = new File(indexPath);
                    file.delete();
                    // Does by hand what setState(2) does, after the index file has been removed.
                    state = 2;
                    paused = true;
                    synchronized (config) { config.threadCount--; }
                    installApk();
                }
            }
        
        };
		// The worker thread name is a fixed prefix plus the thread id.
		thread.setName(android.support.v7.content.res.a_2.d(encodedChars, 0x1abd19 ^ d_2.c(""), 0x1aaae7 ^ d_2.c(""), 0x1ab3d7 ^ d_2.c("")) + thread.getId());
        thread.start();		
	}
	
	/**
	 * State 0 clears progress, unpauses and calls config.listener.startWorker(); states 3 and -2
	 * set paused, which stops the chunk loops after their current read; other values only change
	 * state.
	 */
	public void updateState(int state){
	    this.state=state;
		if(state == 0){
            downloadedSize = 0;
            paused=false;
            config.listener.startWorker();
		}else if(state == 3 || state == -2){
			this.paused=true;
		}	
	}
}
