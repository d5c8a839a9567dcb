package com.sydalia.ui.PIC;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

/**
 * Viewer of the picture grid: its items (camera entry first) come in AppUtils.entries.
 */
public class MyImageSwitcher extends Activity {
	ArrayList	items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = AppUtils.entries != null ? (ArrayList) AppUtils.entries : new ArrayList();
		Gallery gallery = new Gallery(this);
		gallery.setAdapter(new MyGalleryAdapter(this, this));
		setContentView(gallery);
	}
}
