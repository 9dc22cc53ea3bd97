/*
 * Checks FileUriHelper.requestMissingPermissions under Robolectric: it asks the activity only for
 * the permissions it still lacks, returns whether a request was made, and always uses the same
 * request code.
 */
package app.asset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// setFileIntentData, getFileUri and toContentUri stop at a hidden string (the FileProvider
// authority, and toContentUri's prefixes), so they have no test here.
@RunWith(RobolectricTestRunner.class)
public class FileUriHelperTest
{
	private static final String CAMERA = Manifest.permission.CAMERA, SMS = Manifest.permission.READ_SMS;

	@Test
	public void requestMissingPermissionsAsksOnlyForMissingOnes()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// Nothing is granted yet, so both permissions are requested in their given order and the
		// call returns true.
		assertTrue(FileUriHelper.requestMissingPermissions(activity, new String[] {CAMERA, SMS}));
		assertArrayEquals(new String[] {CAMERA, SMS}, shadow.getLastRequestedPermission().requestedPermissions);
		// The request code is the fixed 60542, which any result handler has to match.
		assertEquals(60542, shadow.getLastRequestedPermission().requestCode);

		shadowOf(activity.getApplication()).grantPermissions(CAMERA);
		// Once CAMERA is granted, only SMS is left in the request.
		assertTrue(FileUriHelper.requestMissingPermissions(activity, new String[] {CAMERA, SMS}));
		assertArrayEquals(new String[] {SMS}, shadow.getLastRequestedPermission().requestedPermissions);

		shadowOf(activity.getApplication()).grantPermissions(SMS);
		ShadowActivity.PermissionsRequest last = shadow.getLastRequestedPermission();
		// With both granted the call returns false and makes no request: the last recorded request
		// is the very same object as before.
		assertFalse(FileUriHelper.requestMissingPermissions(activity, new String[] {CAMERA, SMS}));
		assertSame(last, shadow.getLastRequestedPermission());

		// granted, but the rationale is to be shown: asked again
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(SMS, true);
		// SMS counts as missing again because of the rationale flag, while CAMERA is still left
		// out.
		assertTrue(FileUriHelper.requestMissingPermissions(activity, new String[] {CAMERA, SMS}));
		assertArrayEquals(new String[] {SMS}, shadow.getLastRequestedPermission().requestedPermissions);
	}
}
