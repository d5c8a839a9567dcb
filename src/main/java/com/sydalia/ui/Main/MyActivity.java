package com.sydalia.ui.Main;

import android.app.Activity;

/**
 * Base of the page hosts that use the platform ActionBar.
 */
public class MyActivity extends Activity {
}
