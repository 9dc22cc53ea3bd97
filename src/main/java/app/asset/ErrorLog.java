/*
 * Writes an error message to the Android log, tagged ErrorLog.
 */
package app.asset;

import android.util.Log;

public class ErrorLog
{
	public static void report(String szErr)
	{
		Log.e(ErrorLog.class.getSimpleName(), szErr);
	}
}
