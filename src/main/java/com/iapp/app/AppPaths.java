package com.iapp.app;

import android.content.Context;

public class AppPaths
{
	//the app's own files folder
	public static String getAppDir(Context ctx)
	{
		// Absolute path of the app's internal files directory.
		return ctx.getFilesDir().getAbsolutePath();
	}
}
