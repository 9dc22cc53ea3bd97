/*
 * Static helpers that act on the running app's device and windows. saveScreenshot renders the
 * activity's decor view into a JPEG file, and showNotification posts a single notification with a
 * chosen large icon. The two bar-color methods style the status and navigation bars according to
 * API level. addOverlayView attaches a view directly to the WindowManager, where a zero argument
 * means "use the default", and setTorchEnabled switches the flash of a back camera.
 * setTorchEnabled keeps its CameraManager, and the camera id found through findCameraId, in static
 * fields; the camera search repeats on later calls only while no match has been found.
 */
package app.asset;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.constraint.d_2;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.base.codec.SymbolDecoder;
import app.base.codec.TableDecoder;
import app.base.content.data.IndexDecoder;
import app.ui.inset.StatusBarTint;

import com.iapp.qwertyuiopasdfghjklz.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设备工具类
 */
public class DeviceUtils {

    /**
     * Obtained on the first setTorchEnabled call, reused on every later call and returned to the
     * caller each time.
     */
    private static CameraManager cameraManager;
    /**
     * Id of the first back-facing camera with a flash; it stays null, and is searched for again on
     * each setTorchEnabled call, while no such camera is found.
     */
    private static String cameraId;
    /**
     * Shared first argument of every decoder call in this class.
     */
    private static final short[] shortTable = {};


    /**
     * Save Screen
     */
    public static void saveScreenshot(Activity activity, String path, int quality) {
        // The drawing cache must be enabled and built before getDrawingCache returns the current
        // frame; it is disabled again at the end, also when writing fails, because the exceptions
        // are caught below.
        View decor = activity.getWindow().getDecorView();
        decor.setDrawingCacheEnabled(true);
        decor.buildDrawingCache();

        Bitmap bitmap = decor.getDrawingCache();

        FileUtils.ensureParentDirs(path, false);
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            // Any existing file at path is replaced by the new JPEG.
            if (file.exists()) file.delete();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // quality goes straight to JPEG compression, which takes 0 (smallest file) to 100
            // (best quality).
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released even when compression
            // throws; close errors are only printed.
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        decor.setDrawingCacheEnabled(false);
    }

    /**
     * Show Notification
     */
    @SuppressWarnings("NewApi")
    public static void showNotification(Context context, String ticker, String title, String content, Object icon, Intent intent) {
        // The service key comes from a decoder call; the result is cast to NotificationManager and
        // used both to register the channel and to post the notification.
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                SymbolDecoder.decode(shortTable, 0xdd00 ^ d_2.c("\u06e8\u06e8"), 0x1aab68 ^ d_2.c(""), 0x1ac42d ^ d_2.c("")));

        // Without an intent the notification has no tap action; with one, FLAG_UPDATE_CURRENT
        // makes the new intent's extras replace those of an existing pending intent with request
        // code 0.
        PendingIntent contentIntent = (null == intent) ? null :
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bitmap = null;
        Notification.Builder builder = new Notification.Builder(context)
                .setWhen(System.currentTimeMillis()).setTicker(ticker).setContentTitle(title).setContentText(content).setAutoCancel(true);
        // From Android O a notification is only shown if it names a channel, so a high-importance
        // channel is registered on every call and its id is set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = android.support.graphics.drawable.g.d(shortTable,
                    0xdcb5 ^ d_2.c(""), 0x1ab337 ^ d_2.c(""), 0xda59 ^ d_2.c(""));
            String channelName = android.support.v7.recyclerview.b_2.b(shortTable,
                    0x1ab6ca ^ d_2.c(""), 0x1ac9ec ^ d_2.c("\u06e8\u06e8\u06e8"), 0x1aacc6 ^ d_2.c(""));
            NotificationChannel channel =
                    new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
            builder.setChannelId(channelID);
        }
        // The small icon is always the app mipmap, whatever icon is passed.
        builder.setSmallIcon(R.mipmap.img_iapp);
        // Large-icon choice: a Bitmap is used as is; otherwise the string form is checked against
        // three decoded prefixes and, on a match, loaded from the resolved storage path; a string
        // matching the decoded regex is parsed as a resource id; anything else, and a null icon,
        // falls back to the app mipmap.
        if (icon != null) {
            if (icon instanceof Bitmap) {
                bitmap = (Bitmap) icon;
            } else {
                String url = String.valueOf(icon);
                if (url.startsWith(IndexDecoder.decode(shortTable, 0x1ab705 ^ d_2.c(""), 0x1ab6c5 ^ d_2.c(""), 0x1ab527 ^ d_2.c("")))
                        || url.startsWith(android.support.design.internal.c_2.d(shortTable, 0x1aaf3b ^ d_2.c(""), 0x1ac9e3 ^ d_2.c(""), 0x1ab2c1 ^ d_2.c("")))
                        || url.startsWith(android.support.design.e.b(shortTable, 0x1ab6bc ^ d_2.c(""), 0x6e1 ^ d_2.c(""), 0x1aacd4 ^ d_2.c("")))) {
                    bitmap = BitmapUtils.decodeBitmap(FileUtils.resolveStoragePath(context, url));
                } else {
                    String regex = fr.castorflex.android.verticalviewpager.a_2.c(shortTable,
                            0x1aba9d ^ d_2.c(""), 0x1ac148 ^ d_2.c(""), 0x1aac45 ^ d_2.c(""));
                    if (url.matches(regex)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(url));
                    } else {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_iapp);
                    }
                }
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_iapp);
        }
        builder.setLargeIcon(bitmap);

        builder.setContentIntent(contentIntent);

        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another; build() exists only from Jelly Bean, so older versions use getNotification.
        nm.notify(1, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? builder.build() : builder.getNotification());
    }

    /**
     * Set System Bar Color
     */
    @SuppressLint("NewApi")
    public static void setSystemBarColor(Activity activity, int color, boolean isWhite, View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上

            // isWhite true keeps content below the bars, which then take color; isWhite false
            // paints color on rootView and makes the bars transparent so that background shows
            // through them.
            if (isWhite) {
                if (rootView != null) rootView.setFitsSystemWindows(true);
            } else {
                if (rootView != null) rootView.setBackgroundColor(color);
                color = Color.TRANSPARENT;
            }

            Window window = activity.getWindow();
            // The translucent flags are cleared because they stop setStatusBarColor and
            // setNavigationBarColor from taking effect; the layout flags let content extend under
            // both bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the window to paint the bar colors
            // set next.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // 设置底栏背景颜色
            window.setNavigationBarColor(color);

            // The first child of the content frame fits system windows only when isWhite, matching
            // the choice made for rootView; an empty content frame yields null, hence the check.
            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, isWhite);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上

            if (isWhite) {
                if (rootView != null) rootView.setFitsSystemWindows(true);
            } else {
                if (rootView != null) rootView.setBackgroundColor(color);
                color = Color.TRANSPARENT;
            }

            // Before Lollipop there is no bar-color API, so the status bar is made translucent and
            // StatusBarTint draws the color behind it.
            setTranslucentStatus(activity, true);

            StatusBarTint tintManager = new StatusBarTint(activity);
            tintManager.setStatusBarVisible(true);
            // 设置底栏背景颜色
            tintManager.setNavBarVisible(true);
            tintManager.setBarColor(color);

        }

    }

    /**
     * Works like setSystemBarColor but colors a single bar: mode 0 the status bar, mode 1 the
     * navigation bar. On Lollipop and later, any other mode still applies the layout flags but
     * colors neither bar; on KitKat such a mode returns after the status bar has been made
     * translucent, without applying any tint.
     */
    @SuppressLint("NewApi")
    public static void setSystemBarColorMode(Activity activity, int color, boolean isWhite, View rootView, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上

            if (isWhite) {
                if (rootView != null) rootView.setFitsSystemWindows(true);
            } else {
                if (rootView != null) rootView.setBackgroundColor(color);
                color = Color.TRANSPARENT;
            }

            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (mode == 0) {
                // Only mode 0 adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } else if (mode == 1) {
                window.setNavigationBarColor(color);
            }

            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, isWhite);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上

            if (isWhite) {
                if (rootView != null) rootView.setFitsSystemWindows(true);
            } else {
                if (rootView != null) rootView.setBackgroundColor(color);
                color = Color.TRANSPARENT;
            }

            setTranslucentStatus(activity, true);

            StatusBarTint tintManager = new StatusBarTint(activity);
            if (mode == 0) {
                tintManager.setStatusBarVisible(true);
            } else if (mode == 1) {
                tintManager.setNavBarVisible(true);
            } else {
                // Any mode other than 0 or 1 leaves the status bar translucent and untinted.
                return;
            }
            // 设置底栏背景颜色
            tintManager.setBarColor(color);

        }

    }

    /**
     * Add Overlay View
     */
    public static void addOverlayView(Context context, View view, int x, int y, int width, int height, int type, int gravity, int flags, int format) {
        // The WindowManager is taken from the application context, so the overlay is not tied to
        // one activity's window; the service key comes from a decoder call.
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(cn.galnenor.android.scanner.f.g.d(shortTable,
                        0x1aa764 ^ d_2.c(""), 0x1ac9e1 ^ d_2.c(""), 0x1acb75 ^ d_2.c("")));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.x = x;
        params.y = y;

        // Zero selects a default: width 0 and height 0 give WRAP_CONTENT, and gravity 0 gives
        // top-left, so x and y become offsets from that corner.
        if (width == 0) params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else params.width = width;

        if (height == 0) params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else params.height = height;

        if (type == 0) params.type = getOverlayType();
        else params.type = type;

        if (gravity == 0) params.gravity = Gravity.LEFT | Gravity.TOP;
        else params.gravity = gravity;

        // flags has two sentinels. 0 gives not-focusable plus not-touch-modal, so touches outside
        // the view reach the windows below and the view never takes key focus. 1 gives only
        // not-touch-modal, so the overlay can take focus. Any other value is used as is.
        if (flags == 0) params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else if (flags == 1) params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else params.flags = flags;

        if (format == 0) params.format = PixelFormat.TRANSLUCENT;
        else params.format = format;

        // Overlay window types need the draw-over-other-apps permission; without it addView fails.
        wm.addView(view, params);
    }

    /**
     * Chooses the overlay window type by API level; from Android O only TYPE_APPLICATION_OVERLAY
     * is accepted for overlays drawn by apps.
     */
    public static int getOverlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0及以上
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) { // 7.1及以上
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0及以上
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Returns the first id, in getCameraIdList order, of a camera that has a flash and whose
     * LENS_FACING equals id (a LENS_FACING_* constant). Returns null if no camera matches or if
     * access fails. Both characteristics are boxed and may be absent, hence the null checks before
     * unboxing.
     */
    public static String findCameraId(CameraManager cameraManager, int id) {
        try {
            for (String cId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cId);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (flashAvailable != null && flashAvailable
                        && facing != null && facing == id) {
                    return cId;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        // Toggles only FLAG_TRANSLUCENT_STATUS in a copy of the window's current attributes;
        // setAttributes must be called for the change to reach the window.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Turns the torch on or off. context is used only while the manager is still unset. If no back
     * camera with a flash exists, nothing changes; setTorchMode failures, for example when the
     * camera is in use, are only printed.
     */
    public static CameraManager setTorchEnabled(Context context, boolean enabled) {
        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getSystemService(
                    TableDecoder.decode(shortTable, 0x1aba00 ^ d_2.c(""), 0x1ac204 ^ d_2.c(""), 0xdec1 ^ d_2.c("")));
        }

        if (cameraId == null) {
            cameraId = findCameraId(cameraManager, CameraCharacteristics.LENS_FACING_BACK);
        }

        if (cameraId != null) {
            try {
                cameraManager.setTorchMode(cameraId, enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cameraManager;
    }


}
