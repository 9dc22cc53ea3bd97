package app.asset;

public class UrlHasher {

    // cache name of a url
    public static String hash(String url) {
        // getBytes uses the platform default charset, so a URL with non-ASCII characters hashes
        // the same only under the same default charset.
        return HashUtils.hash(url.getBytes());
    }

    // file name of the url's last path segment, without query and extension
    public static String baseName(String url) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    // extension of the url's last path segment, "" when it has none
    public static String extension(String url) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    private static String fileName(String url) {
        // The query is cut off first, so a '/' or '.' inside it does not count.
        int q = url.indexOf('?');
        if (q != -1) {
            url = url.substring(0, q);
        }
        // With no '/', lastIndexOf returns -1 and the whole string is kept. A URL ending in '/'
        // gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // the text after name up to the next key (or the end of the line); null when name is not in the line
    public static String extractValue(String line, String name, String key) {
        int start = line.indexOf(name);
        if (start == -1) {
            return null;
        }
        // The key is searched for only after the name. For example, line "a=1;b=2" with name "b="
        // and key ";" gives "2".
        start += name.length();
        int end = line.indexOf(key, start);
        if (end == -1) {
            end = line.length();
        }
        return line.substring(start, end);
    }
}
