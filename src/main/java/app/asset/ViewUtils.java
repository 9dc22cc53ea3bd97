/*
 * Reads the theme's action bar size and converts it to pixels for the current display.
 */
package app.asset;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtils
{
	public static int getToolbarHeight(Context context)
	{
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
		// The resolved value is a packed dimension, so it needs the display metrics to become
		// whole pixels.
		return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
	}
}
