/*
 * Tints the status and navigation bars of an activity on KitKat and later by adding plain colored
 * views to the window's decor view over each translucent bar. The constructor reads translucency
 * from the theme and window flags, asks SystemBarMetrics for bar sizes and placement, and adds a
 * view only for each bar that is translucent and present. Those views start hidden, and the public
 * setters change their color or visibility, doing nothing for bars that got no view. A static
 * initializer reads one system value by reflection once per class load, and SystemBarMetrics uses
 * it to decide whether a navigation bar exists.
 */
package app.ui.inset;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.constraint.d_2;
import android.support.design.internal.c_2;
import android.support.v4.media.f;
import android.support.v4.text.d;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.lib.core.base.graphics.StringTable;
import app.lib.core.values.data.DataDecoder;
import app.lib.core.values.format.FormatDecoder;

import fr.castorflex.android.verticalviewpager.e;

import java.lang.reflect.Method;

import pl.droidsonroids.gif.o_2;

public class StatusBarTint {
    private static final short[] encodedChars = {};
    /**
     * Result of the reflective lookup in the static block; stays null below KitKat or when any
     * step of that lookup throws, and hasNavigationBar then relies on the resource value alone.
     */
    private static String systemProperty;
    /**
     * Created only when translucentNavigation holds after construction, so it is null otherwise
     * and every use is guarded by that flag.
     */
    private View navBarView;
    private final SystemBarMetrics metrics;
    /**
     * Created only when translucentStatus is true; the status setters check that flag before
     * touching it.
     */
    private View statusBarView;
    private boolean translucentNavigation;
    private boolean translucentStatus;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int classKey = 0x1ab503 ^ d_2.c("");
                // The class name, method name and argument are decoded at runtime from
                // encodedChars; the method must be a declared static method taking one String,
                // since it is invoked with a null receiver.
                Class<?> targetClass = d_2.d(android.support.v4.hardware.display.a_2.c(encodedChars, 0x1ac54e ^ d_2.c(""), 0x1ab379 ^ d_2.c(""), classKey));
                int methodKey = 0x1ab8b9 ^ d_2.c("");
                Method declaredMethod = targetClass.getDeclaredMethod(o_2.d(encodedChars, 0x1ac59f ^ d_2.c(""), 0x1ac5a0 ^ d_2.c(""), methodKey), new Class[]{String.class});
                declaredMethod.setAccessible(true);
                int argumentKey = 0x1ab710 ^ d_2.c("");
                systemProperty = (String) declaredMethod.invoke(null, new Object[]{fr.castorflex.android.verticalviewpager.b_2.d(encodedChars, 0x1ac1f9 ^ d_2.c(""), 0x1ac1b7 ^ d_2.c(""), argumentKey)});
            } catch (Throwable th) {
                systemProperty = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The attribute indices 0 and 1 follow the order of this array, and recycle in the
            // finally block releases the TypedArray even if a read throws.
            TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.translucentStatus = attributes.getBoolean(0, false);
                this.translucentNavigation = attributes.getBoolean(1, false);
            } finally {
                attributes.recycle();
            }
            // Window flags can only turn a bar's translucency on, never off, so either the theme
            // or the flag is enough.
            int flags = window.getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                this.translucentStatus = true;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                this.translucentNavigation = true;
            }
        }
        this.metrics = new SystemBarMetrics(activity, this.translucentStatus, this.translucentNavigation);
        // Clearing translucentNavigation when no navigation bar is detected must happen before
        // addStatusBarView, which reads this flag to decide on a right margin.
        if (!this.metrics.hasNavBar()) {
            this.translucentNavigation = false;
        }
        if (this.translucentStatus) {
            addStatusBarView(activity, viewGroup);
        }
        if (this.translucentNavigation) {
            addNavBarView(activity, viewGroup);
        }
    }

    private void addNavBarView(Context context, ViewGroup viewGroup) {
        FrameLayout.LayoutParams layoutParams;
        this.navBarView = new View(context);
        if (this.metrics.isNavBarAtBottom()) {
            // At the bottom the view spans the full width at the bar's height; otherwise it sits
            // on the right edge at the bar's width and full height.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.metrics.getNavBarHeight());
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams = new FrameLayout.LayoutParams(this.metrics.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.RIGHT;
        }
        this.navBarView.setLayoutParams(layoutParams);
        // -1728053248 is 0x99000000 as an ARGB int: black at alpha 0x99, about 60% opacity. The
        // view stays GONE until setNavBarVisible(true).
        this.navBarView.setBackgroundColor(-1728053248);
        this.navBarView.setVisibility(View.GONE);
        viewGroup.addView(this.navBarView);
    }

    private void addStatusBarView(Context context, ViewGroup viewGroup) {
        this.statusBarView = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.metrics.getStatusBarHeight());
        layoutParams.gravity = Gravity.TOP;
        // The double negation reduces to translucentNavigation && !isNavBarAtBottom(): with the
        // navigation bar on the right, the status view stops short of it by the bar's width.
        if (!(!this.translucentNavigation || this.metrics.isNavBarAtBottom())) {
            layoutParams.rightMargin = this.metrics.getNavBarWidth();
        }
        this.statusBarView.setLayoutParams(layoutParams);
        // Same default translucent black as the navigation view, also hidden until
        // setStatusBarVisible(true).
        this.statusBarView.setBackgroundColor(-1728053248);
        this.statusBarView.setVisibility(View.GONE);
        viewGroup.addView(this.statusBarView);
    }

    public void setNavBarColor(int color) {
        // Without a tinted navigation bar navBarView is null, so the flag check keeps this call a
        // no-op.
        if (this.translucentNavigation) {
            this.navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarVisible(boolean visible) {
        int visibility = View.GONE;
        // Visibility changes only when the navigation view exists; visible false maps to GONE
        // rather than INVISIBLE, so the view takes no layout space.
        if (this.translucentNavigation) {
            if (visible) {
                visibility = View.VISIBLE;
            }
            this.navBarView.setVisibility(visibility);
        }
    }

    public void setStatusBarColor(int color) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        int visibility = View.GONE;
        if (this.translucentStatus) {
            if (visible) {
                visibility = View.VISIBLE;
            }
            this.statusBarView.setVisibility(visibility);
        }
    }

    /**
     * Applies one color to both bars; each half is ignored for a bar that is not tinted.
     */
    public void setBarColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Snapshot of bar dimensions and orientation taken once per StatusBarTint; the values are
     * fixed after construction, so a rotation is reflected only by a new instance.
     */
    public static class SystemBarMetrics {
        private static final short[] encodedChars = {};
        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean navBarPresent;

        private SystemBarMetrics(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources resources = activity.getResources();
            this.isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = computeSmallestWidthDp(activity);
            int statusKey = 0x1ac54b ^ d_2.c("");
            this.statusBarHeight = getDimensionByName(resources, d.d(encodedChars, 0x1aaac4 ^ d_2.c(""), 0xdcd1 ^ d_2.c("\u06e6\u06e6"), statusKey));
            getActionBarHeight(activity);
            this.navBarHeight = readNavBarHeight(activity);
            this.navBarWidth = readNavBarWidth(activity);
            // A navigation bar counts as present only when its height resolved above zero, which
            // also covers pre-ICS devices and devices where hasNavigationBar is false.
            this.navBarPresent = this.navBarHeight > 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            }
            return 0;
        }

        private int getDimensionByName(Resources resources, String name) {
            int typeKey = 0x1aab35 ^ d_2.c("");
            String defType = android.support.v7.view.menu.b_2.c(encodedChars, 0x1ac9b8 ^ d_2.c(""), 0x1ac5e2 ^ d_2.c(""), typeKey);
            int packageKey = 0x1abb0a ^ d_2.c("");
            int identifier = resources.getIdentifier(name, defType, c_2.d(encodedChars, 0x1ac276 ^ d_2.c(""), 0xdc9b ^ d_2.c(""), packageKey));
            // getIdentifier returns 0 when no resource matches the name, type and package, and
            // this method then returns 0 instead of throwing Resources.NotFoundException.
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarHeight(Context context) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar(context)) {
                String name;
                // Portrait and landscape use different resource names for the bar's height.
                if (this.isPortrait) {
                    int key = 0x1aae36 ^ d_2.c("");
                    name = e.c(encodedChars, 0x1aaeba ^ d_2.c(""), 0xdccf ^ d_2.c(""), key);
                } else {
                    int key = 0x1ab285 ^ d_2.c("");
                    name = DataDecoder.decodeChars(encodedChars, 0x1ac939 ^ d_2.c(""), 0x1aaebc ^ d_2.c(""), key);
                }
                return getDimensionByName(resources, name);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarWidth(Context context) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar(context)) {
                int key = 0x1aabdd ^ d_2.c("");
                return getDimensionByName(resources, FormatDecoder.decodeChars(encodedChars, 0x1aafcc ^ d_2.c(""), 0x6f2 ^ d_2.c(""), key));
            }
            return 0;
        }

        @SuppressLint({"NewApi"})
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, while getMetrics may report a size
            // reduced by system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            // Smaller side in dp: a 1080 x 1920 display at density 3.0 gives min(360, 640) = 360.
            return Math.min(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavigationBar(Context context) {
            Resources resources = context.getResources();
            int nameKey = 0x1aa47d ^ d_2.c("");
            String name = f.d(encodedChars, 0x1ac888 ^ d_2.c(""), 0xdcc4 ^ d_2.c(""), nameKey);
            int typeKey = 0x1ac1a2 ^ d_2.c("");
            String defType = StringTable.decodeChars(encodedChars, 0xdc83 ^ d_2.c(""), 0x1ab62e ^ d_2.c(""), typeKey);
            int packageKey = 0x1ab720 ^ d_2.c("");
            int identifier = resources.getIdentifier(name, defType, DataDecoder.decodeChars(encodedChars, 0x1ac9e6 ^ d_2.c(""), 0x1abde5 ^ d_2.c(""), packageKey));
            boolean hasNavBar = true;
            if (identifier != 0) {
                boolean resourceValue = resources.getBoolean(identifier);
                // The system property, when it matches one of two values, overrides the resource.
                int firstKey = 0x1ace80 ^ d_2.c("");
                // Equal to the first decoded value forces false; equal to the second leaves the
                // default true; a null or any other systemProperty falls through to resourceValue.
                if (android.support.design.b_2.b(encodedChars, 0x1ac9ae ^ d_2.c(""), 0x1aa780 ^ d_2.c(""), firstKey).equals(StatusBarTint.systemProperty)) {
                    hasNavBar = false;
                } else {
                    int secondKey = 0x1aae3a ^ d_2.c("");
                    if (!bsh.e.b(encodedChars, 0x1ac56d ^ d_2.c(""), 0x1aaee7 ^ d_2.c(""), secondKey).equals(StatusBarTint.systemProperty)) {
                        hasNavBar = resourceValue;
                    }
                }
                return hasNavBar;
            }
            // Without the resource, a device is taken to have an on-screen navigation bar exactly
            // when it reports no permanent menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public boolean hasNavBar() {
            return this.navBarPresent;
        }

        public boolean isNavBarAtBottom() {
            // At 600dp or wider the bar stays at the bottom in both orientations; narrower screens
            // in landscape place it at the right, e.g. a 360dp phone turned sideways.
            return this.smallestWidthDp >= 600.0f || this.isPortrait;
        }
    }
}
