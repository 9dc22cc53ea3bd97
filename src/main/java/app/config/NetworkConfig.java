package app.config;

import android.content.Context;

public class NetworkConfig {
    public String apiKey;        // folder of the partial files and their block index
    public String baseUrl;       // folder the downloads are saved in
    public String host;          // ending of a partial file's name
    public int maxRetries;       // downloads running at once
    public int retryDelay;       // blocks per download
    public int connectRetries;   // tries to open a connection
    public int timeoutMillis;    // connect timeout
    public boolean enabled;      // show notifications
    public int threadCount = 0;  // downloads running now
    public Context context;
    public FileCache listener;
}
