/*
 * The support-library TabLayout under this package's name, built from a context.
 */
package com.iapp.app;

import android.content.Context;

public class TabLayout extends android.support.design.widget.TabLayout
{
	public TabLayout(Context context)
	{
		super(context);
	}
}
