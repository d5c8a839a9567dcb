package com.sydalia.ui.Main;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the fragment hosts (the file manager).
 */
public class MyFragmentActivity extends FragmentActivity {
}
