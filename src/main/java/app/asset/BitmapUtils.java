/*
 * Decodes the image file at a path into a Bitmap, or null when it cannot be decoded.
 */
package app.asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
