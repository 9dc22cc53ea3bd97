/*
 * Builds Uris that let intents reach a local file. On Android N (API 24) and later it uses a
 * FileProvider content Uri, and before that a plain file Uri. The provider authority is produced
 * at each call by formatting a string fetched from the shared short table with the app's package
 * name. setFileIntentData and getFileUri apply this to a File, while toContentUri applies it only
 * to names that start with one of two looked-up prefixes. requestMissingPermissions separately
 * asks at runtime for listed permissions that are still pending.
 */
package app.asset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.d_2;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import util.codec.StringDecoder;

/**
 * 文件uri辅助类
 */
public class FileUriHelper {
    /**
     * Static table shared by every string lookup in the class; each lookup passes it along with
     * three ints computed at the call site.
     */
    private final static short[] shortData;

    static {
        shortData = new short[] {};
    }

    /**
     * 在intent中设置file数据
     * @param context
     * @param intent the intent object with below information.
     *  For example:
     * FileUriHelper.setFileIntentData(this, intent,
     *         new File(Environment.getExternalStorageDirectory(), "/test"),
     *         "application/vnd.android.package-archive");
     * @param path File comes from path
     * @param type File type, MIME type
     */
    public static void setFileIntentData(Context context, Intent intent,
                                         File path, String type) {
        Uri uri;
        // On N and later, setFlags replaces any flags the caller already set with the read grant,
        // so the receiver can open the content Uri; the older branch keeps existing flags and adds
        // FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            short[] shortData = FileUriHelper.shortData;
            int shortInt = 0xd07a ^ d_2.c("");
            int idx = 0x1ab6a4 ^ d_2.c("");
            int shortInt1 = 0x1ac993 ^ d_2.c("");
            String decoded = android.support.v7.recyclerview.c_2.d(shortData, idx, shortInt1, shortInt);
            // The formatted authority must match a FileProvider declared for this package,
            // otherwise getUriForFile throws IllegalArgumentException, as it also does for a file
            // outside the provider's configured paths.
            String format = String.format(decoded, context.getPackageName());
            uri = FileProvider.getUriForFile(context, format, path);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(path);
        }
        // Data and type are set in one call because Intent.setData clears the type and setType
        // clears the data.
        intent.setDataAndType(uri, type);
    }

    /**
     * Same version split as setFileIntentData but without touching an intent; exceptions from
     * getUriForFile reach the caller.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            short[] shortData = FileUriHelper.shortData;
            int shortInt = 0x1aa907 ^ d_2.c("");
            int idx = 0x1ab6f4 ^ d_2.c("");
            int shortInt1 = 0x1aaaf9 ^ d_2.c("");
            String decoded = bsh.collection.a_2.c(shortData, idx, shortInt1, shortInt);
            String format = String.format(decoded, context.getPackageName());
            return FileProvider.getUriForFile(context, format, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri toContentUri(Context context, String filename) {
        // The lowercased copy serves only the two prefix tests; the original name is what gets
        // parsed or wrapped in a File.
        String lower = filename.toLowerCase();

        short[] shortData = FileUriHelper.shortData;
        int shortInt = 0x1ab1da ^ d_2.c("");
        int idx = 0x1aaee5 ^ d_2.c("");
        int shortInt1 = 0x1aaf58 ^ d_2.c("");
        String decoded = android.support.v7.view.c_2.b(shortData, idx, shortInt1, shortInt);
        boolean matchesPrefix = lower.startsWith(decoded);

        shortData = FileUriHelper.shortData;
        shortInt = 0x1acdb5 ^ d_2.c("");
        idx = 0x1ab2b6 ^ d_2.c("");
        shortInt1 = 0xdcdb ^ d_2.c("");
        decoded = bsh.classpath.a_2.b(shortData, idx, shortInt1, shortInt);
        boolean matchesOtherPrefix = lower.startsWith(decoded);

        // Names matching neither prefix come back as Uri.parse(filename) on every API level.
        if (!matchesPrefix && !matchesOtherPrefix) {
            return Uri.parse(filename);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                shortData = FileUriHelper.shortData;
                shortInt = 0x1abf5f ^ d_2.c("");
                idx = 0x1aafb0 ^ d_2.c("");
                shortInt1 = 0x1aaf31 ^ d_2.c("");
                decoded = StringDecoder.decode(shortData, idx, shortInt1, shortInt);
                String format = String.format(decoded, context.getPackageName());
                File file = new File(filename);
                return FileProvider.getUriForFile(context, format, file);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return Uri.parse(filename);
    }

    /**
     * Returns false below Marshmallow (API 23), where permissions are granted at install.
     * Otherwise it collects each permission that is not granted, or for which a rationale should
     * be shown, requests them in one batch and returns true. An empty array, or one where nothing
     * qualifies, yields false, and the answer arrives later in the activity's
     * onRequestPermissionsResult.
     */
    public static boolean requestMissingPermissions(Activity requestingActivity, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            ArrayList<String> permissionList = new ArrayList<>();

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requestingActivity,
                        permission) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.shouldShowRequestPermissionRationale(requestingActivity,
                        permission)) {
                    permissionList.add(permission);
                }
            }

            if (permissionList.size() > 0) {
                // The activity's result callback must compare against this fixed code to recognise
                // the reply.
                int requestCode = 60542;
                ActivityCompat.requestPermissions(requestingActivity, permissionList
                        .toArray(new String[permissionList.size()]), requestCode);
                return true;
            } else {
                return false;
            }
        }
    }
}
