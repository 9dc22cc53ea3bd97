package app.asset;

import java.io.File;

public class HttpClient {

    /**
     * @return 0 downloaded, 1 already there, negative on failure (see FileDownloader.downloadFile)
     */
    public static int downloadFile(String url, String path, boolean overwrite) {
        // The target folder is the parent of path plus a separator. For example, "dl/a.bin" gives
        // "dl/".
        return new FileDownloader(new File(path).getParent() + File.separator).downloadFile(url, path, overwrite);
    }
}
