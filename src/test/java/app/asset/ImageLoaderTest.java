/*
 * Drives ImageLoader's asynchronous loading with small blank PNG files written to the files dir.
 * until polls while idling the main looper, so results posted to the UI thread get applied. The
 * first test covers view mode: the image is set on the ImageView, display reuses it from
 * memoryCache, and clearCache empties the cache. The second covers adapter mode, where a load
 * refreshes the adapter and leaves the view untouched.
 */
package app.asset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private String png(int w, int h) throws Exception {
        // The file name comes from the size, so each size has its own file; the widths then tell
        // the bitmaps apart.
        File f = new File(ctx.getFilesDir(), w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, each one running whatever was posted to
        // the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int width(Object d) {
        return ((BitmapDrawable) d).getBitmap().getWidth();
    }

    @Test
    public void showImageInViewModeSetsTheViewAndDisplayReusesTheCache() throws Exception {
        ImageLoader loader = new ImageLoader(ctx, 2);
        ImageView iv = new ImageView(ctx);
        loader.showImage(iv, png(3, 2), "k", true);
        until(() -> iv.getDrawable() != null);
        assertEquals(3, width(iv.getDrawable()));
        // The cache entry's get() returns the very drawable now shown, not a copy.
        assertSame(iv.getDrawable(), loader.memoryCache.get("k").get());

        // display is static and works through ImageLoader.instance, so the test sets it to this
        // loader.
        ImageLoader.instance = loader;
        View bg = new View(ctx);
        ImageView other = new ImageView(ctx);
        // Nothing listens on the URL, so the shared drawable can only come from the cached key
        // "k": true sets it as the background, false as the image.
        ImageLoader.display(ctx, bg, "http://127.0.0.1:1/unused", "k", true);
        ImageLoader.display(ctx, other, "http://127.0.0.1:1/unused", "k", false);
        assertSame(iv.getDrawable(), bg.getBackground());
        assertSame(iv.getDrawable(), other.getDrawable());

        // A null path with a new key clears the view's drawable.
        loader.showImage(iv, null, "k2", false);
        assertNull(iv.getDrawable());

        loader.clearCache();
        assertTrue(loader.memoryCache.isEmpty());
        // clearCache also resets the static instance to null.
        assertNull(ImageLoader.instance);
    }

    @Test
    public void showImageInAdapterModeRefreshesTheAdapter() throws Exception {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1);
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        ImageLoader loader = new ImageLoader(ctx, adapter, 1);
        ImageView iv = new ImageView(ctx);
        loader.showImage(iv, png(5, 4), "a", false);
        until(() -> changes[0] > 0 && loader.memoryCache.containsKey("a"));
        assertEquals(5, width(loader.memoryCache.get("a").get()));
        // In adapter mode the bitmap goes only to the cache; the ImageView is never set.
        assertNull(iv.getDrawable());
    }
}
