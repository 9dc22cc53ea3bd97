/*
 * Exercises DeviceUtils against a Robolectric activity: it captures the decor view to a JPEG file,
 * colours the system bars together or one at a time, and looks up a camera by lens facing that
 * also has a flash. setUp builds a fresh activity with a FrameLayout as its content before each
 * test. The colour tests pass that layout as the view that takes fitsSystemWindows or the
 * background colour, and then read the results back from the activity's window.
 */
package app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

// showNotification, addOverlayView and setTorchEnabled stop at a hidden string (the service name for
// getSystemService), so they have no test here.
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest
{
	/**
	 * Rebuilt by setUp for every test, so window flags and bar colours set by one test never reach
	 * another.
	 */
	private Activity activity;
	/**
	 * Content root of the activity, passed to the colour calls as the view they may change.
	 */
	private FrameLayout root;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	@Test
	public void saveScreenshotWritesJpegOfDecorView() throws Exception
	{
		View decor = activity.getWindow().getDecorView();
		// Giving the decor view a 40x30 layout fixes the capture size, so the decoded bitmap must
		// come back exactly 40 by 30.
		decor.layout(0, 0, 40, 30);
		File file = new File(activity.getCacheDir(), "new/dir/shot.jpg");
		file.getParentFile().mkdirs();
		// Pre-filling the file with 50000 zero bytes proves saveScreenshot replaces the contents
		// rather than appending: the final file must be smaller.
		try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[50000]); }
		DeviceUtils.saveScreenshot(activity, file.getPath(), 90);
		assertTrue(file.length() < 50000);
		// 0xFFD8 is the JPEG start-of-image marker, so the first two bytes show the output really
		// is JPEG.
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) { assertEquals(0xFFD8, in.readUnsignedShort()); }
		Bitmap shot = BitmapFactory.decodeFile(file.getPath());
		assertEquals(40, shot.getWidth());
		assertEquals(30, shot.getHeight());
		// The drawing cache used for the capture must be switched back off afterwards.
		assertFalse(decor.isDrawingCacheEnabled());
		// missing parent folders are made
		file = new File(activity.getCacheDir(), "other/shot.jpg");
		// The folder "other" does not exist yet, and quality 10 still has to produce a non-empty
		// file.
		DeviceUtils.saveScreenshot(activity, file.getPath(), 10);
		assertTrue(file.length() > 0);
	}

	@Test
	public void setSystemBarColor()
	{
		Window window = activity.getWindow();
		// Both translucent flags are set first so the test can show the call clears them;
		// translucent bars would cover the bar colours.
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// Passing true gives both bars the colour and turns on fitsSystemWindows on the given
		// view.
		DeviceUtils.setSystemBarColor(activity, Color.RED, true, root);
		assertEquals(Color.RED, window.getStatusBarColor());
		assertEquals(Color.RED, window.getNavigationBarColor());
		assertTrue(root.getFitsSystemWindows());
		int flags = window.getAttributes().flags;
		assertEquals(0, flags & (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
		assertTrue((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
		// The decor view ends up with exactly these three layout flags, which let content lay out
		// behind the status and navigation bars.
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE, window.getDecorView().getSystemUiVisibility());
		// not white: the root view takes the colour, the bars turn transparent
		DeviceUtils.setSystemBarColor(activity, Color.GREEN, false, root);
		assertEquals(Color.GREEN, ((ColorDrawable) root.getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
		assertEquals(Color.TRANSPARENT, window.getNavigationBarColor());
		assertFalse(root.getFitsSystemWindows());
	}

	@Test
	public void setSystemBarColorModeColoursOneBar()
	{
		Window window = activity.getWindow();
		// A null view is accepted, and both bars take the colour.
		DeviceUtils.setSystemBarColor(activity, Color.RED, true, null);
		// Mode 1 changes only the navigation bar, mode 0 only the status bar, and mode 2 changes
		// neither here; each step is checked against the colours left by the step before.
		DeviceUtils.setSystemBarColorMode(activity, Color.BLUE, true, null, 1);
		assertEquals(Color.RED, window.getStatusBarColor());
		assertEquals(Color.BLUE, window.getNavigationBarColor());
		DeviceUtils.setSystemBarColorMode(activity, Color.YELLOW, true, root, 0);
		assertEquals(Color.YELLOW, window.getStatusBarColor());
		assertEquals(Color.BLUE, window.getNavigationBarColor());
		assertTrue(root.getFitsSystemWindows());
		DeviceUtils.setSystemBarColorMode(activity, Color.GREEN, true, null, 2);
		assertEquals(Color.YELLOW, window.getStatusBarColor());
		assertEquals(Color.BLUE, window.getNavigationBarColor());
	}

	@Test
	public void findCameraIdWantsFlashAndFacing()
	{
		CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
		// Camera 0 faces back but has no flash, so the back-facing lookup must skip it and return
		// "2".
		addCamera(manager, "0", CameraCharacteristics.LENS_FACING_BACK, false);
		addCamera(manager, "1", CameraCharacteristics.LENS_FACING_FRONT, true);
		addCamera(manager, "2", CameraCharacteristics.LENS_FACING_BACK, true);
		assertEquals("2", DeviceUtils.findCameraId(manager, CameraCharacteristics.LENS_FACING_BACK));
		assertEquals("1", DeviceUtils.findCameraId(manager, CameraCharacteristics.LENS_FACING_FRONT));
		// No camera faces externally, so the lookup returns null rather than a fallback id.
		assertNull(DeviceUtils.findCameraId(manager, CameraCharacteristics.LENS_FACING_EXTERNAL));
		// On the platform level Robolectric runs here, getOverlayType yields
		// TYPE_APPLICATION_OVERLAY.
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, DeviceUtils.getOverlayType());
	}

	/**
	 * Registers a shadow camera with only its lens facing and flash-available keys set, which is
	 * all findCameraId is tested against.
	 */
	private static void addCamera(CameraManager manager, String id, int facing, boolean flash)
	{
		CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
		shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
		shadowOf(manager).addCamera(id, characteristics);
	}
}
