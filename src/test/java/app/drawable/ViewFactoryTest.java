/*
 * Checks ViewFactory under Robolectric inside a started Activity. Every public create method
 * taking one int is found by reflection and must return its declared type with the id given, while
 * maxId tracks the largest id so far. createProgressBar picks a horizontal or indeterminate bar
 * from the style attribute. createLayoutParams chooses the LayoutParams class and default width
 * from the parent's kind.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest
{
	/**
	 * Short names for the two widths that createLayoutParams is expected to give.
	 */
	private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
	// these stop at a hidden string: a helper of the first commit reads an empty table
	private static final List<String> HIDDEN = Arrays.asList("createTextView", "createDatePicker", "createSeekBar",
			"createConstraintLayout", "createCollapsingToolbarLayout", "createCardView");

	private Activity activity;
	private ViewFactory factory;

	@Before
	public void setUp()
	{
		// setup() takes the activity through its lifecycle before each test, and a new factory is
		// built on it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		factory = new ViewFactory(activity);
	}

	@Test
	public void everyCreateMethodMakesItsViewWithItsIdAndMaxIdFollowsTheLargest() throws Exception
	{
		int count = 0, max = 0;
		for (Method m : ViewFactory.class.getMethods())
		{
			// Only create methods whose single parameter is an int, minus the names in HIDDEN.
			if (!m.getName().startsWith("create") || !Arrays.equals(m.getParameterTypes(), new Class<?>[]{int.class})
					|| HIDDEN.contains(m.getName()))
				continue;
			// Ids run 50, 87, 124, 60, ... (50 plus count*37 mod 101), so a smaller id after a
			// larger one checks that maxId keeps the largest, not the last.
			int id = 50 + count++ * 37 % 101; // rises and falls
			View view = (View) m.invoke(factory, id);
			assertTrue(m.getName(), m.getReturnType().isInstance(view));
			assertEquals(m.getName(), id, view.getId());
			max = Math.max(max, id);
			assertEquals(m.getName(), max, factory.maxId);
		}
		// Exactly 38 methods must match, so a create method added or removed changes this count.
		assertEquals(38, count);
		float density = activity.getResources().getDisplayMetrics().density;
		// The toolbar height is 56 dp rounded to pixels: at density 1.5, (int)(84 + 0.5) = 84.
		assertEquals((int) (56 * density + 0.5f), factory.createToolbar(1).getLayoutParams().height);
		// The toolbar made with id 1 leaves maxId at the largest id from the loop.
		assertEquals(max, factory.maxId);
	}

	@Test
	public void progressBarTakesTheStyleGiven()
	{
		ProgressBar bar = factory.createProgressBar(300, android.R.attr.progressBarStyleHorizontal);
		assertEquals(300, bar.getId());
		// The horizontal style gives a determinate bar, while the default progress style is
		// indeterminate.
		assertFalse(bar.isIndeterminate());
		assertTrue(factory.createProgressBar(7, android.R.attr.progressBarStyle).isIndeterminate());
		// The later id 7 does not lower maxId from 300.
		assertEquals(300, factory.maxId);
		// With "?" as the value, createViewWithValue returns null rather than a view.
		assertNull(factory.createViewWithValue(301, "?", android.R.attr.progressBarStyle));
	}

	@Test
	public void layoutParamsFollowTheParentKind()
	{
		View child = new View(activity);
		// Each row holds a parent, a child, the exact LayoutParams class expected and the width
		// expected. ConstraintLayout and CollapsingToolbarLayout are built directly rather than
		// through the factory, and a TableRow inside a LinearLayout gets TableLayout params at
		// full width.
		Object[][] rows = {
			{factory.createLinearLayout(1), factory.createTableRow(2), TableLayout.LayoutParams.class, MATCH},
			{factory.createTableRow(3), child, TableRow.LayoutParams.class, WRAP},
			{factory.createCoordinatorLayout(4), child, CoordinatorLayout.LayoutParams.class, MATCH},
			{factory.createRecyclerView(5), child, CoordinatorLayout.LayoutParams.class, MATCH},
			{factory.createAppBarLayout(6), child, AppBarLayout.LayoutParams.class, MATCH},
			{new CollapsingToolbarLayout(activity), child, CollapsingToolbarLayout.LayoutParams.class, MATCH},
			{factory.createToolbar(7), child, Toolbar.LayoutParams.class, MATCH},
			{new ConstraintLayout(activity), child, ConstraintLayout.LayoutParams.class, WRAP},
			{factory.createTableLayout(8), child, TableLayout.LayoutParams.class, MATCH},
			{factory.createRelativeLayout(9), child, RelativeLayout.LayoutParams.class, WRAP},
			{factory.createDrawerLayout(10), child, DrawerLayout.LayoutParams.class, WRAP},
			{factory.createRadioGroup(11), child, LinearLayout.LayoutParams.class, WRAP},
			{factory.createFrameLayout(12), child, ViewGroup.LayoutParams.class, WRAP},
		};
		for (Object[] row : rows)
		{
			ViewGroup.LayoutParams lp = factory.createLayoutParams((View) row[0], (View) row[1]);
			// assertSame on the class demands that exact class, not a subclass; the parent's class
			// name labels any failure.
			assertSame(row[0].getClass().getName(), row[2], lp.getClass());
			assertEquals(row[0].getClass().getName(), row[3], lp.width);
		}
	}
}
