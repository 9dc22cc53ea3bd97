package com.iapp.app;

import android.app.Activity;

// the download list the download notification opens
public class DownList extends Activity {
}
