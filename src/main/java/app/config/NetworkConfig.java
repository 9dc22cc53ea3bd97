package app.config;

import android.content.Context;

/**
 * The fields are public and unchecked. Each one except threadCount starts at the Java default of
 * null, 0 or false until it is set.
 */
public class NetworkConfig {
    public String tempDir;       // folder of the partial files and their block index
    public String saveDir;       // folder the downloads are saved in
    public String tempSuffix;    // ending of a partial file's name
    public int maxDownloads;     // downloads running at once
    public int blocksPerDownload; // blocks per download
    public int connectRetries;   // tries to open a connection
    public int timeoutMillis;    // connect timeout
    public boolean showNotification; // show notifications
    public int threadCount = 0;  // downloads running now
    public Context context;
    public FileCache listener;
}
