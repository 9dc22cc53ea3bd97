/*
 * An activity that adds nothing to Activity itself.
 */
package com.iapp.app;

import android.app.Activity;

public class logoActivity extends Activity
{
}
