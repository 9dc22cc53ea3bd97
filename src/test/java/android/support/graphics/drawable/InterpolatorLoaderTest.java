/*
 * Checks that InterpolatorLoader.loadInterpolator turns framework interpolator resource ids into
 * working Interpolator objects, running under Robolectric so a real application Context and the
 * platform resources are available.
 */
package android.support.graphics.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// From SDK 21 InterpolatorLoader.loadInterpolator hands the id to AnimationUtils; its own parser (below 21) compares hidden tag names.
@RunWith(RobolectricTestRunner.class)
public class InterpolatorLoaderTest
{
	@Test
	public void loadsInterpolatorResource()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(InterpolatorLoader.loadInterpolator(context, android.R.interpolator.linear) instanceof LinearInterpolator);
		Interpolator accelerate = InterpolatorLoader.loadInterpolator(context, android.R.interpolator.accelerate_quad);
		assertTrue(accelerate instanceof AccelerateInterpolator);
		// accelerate_quad uses factor 1, so getInterpolation(t) is t squared: 0.5 gives 0.25,
		// compared within 1e-6 to absorb float rounding.
		assertEquals(0.25f, accelerate.getInterpolation(0.5f), 1e-6f);
	}
}
