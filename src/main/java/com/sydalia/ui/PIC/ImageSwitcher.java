package com.sydalia.ui.PIC;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sydalia.ui.openGl.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Full-screen picture viewer with delete. Mode 0: pictures on the device (LOCALFILE holds device
 * paths, loaded by DeviceImageLoader); mode 2: local files (LOCALFILE); other: the image cache.
 */
public class ImageSwitcher extends Activity {
	public static ImageCache		imageCache	= new ImageCache();

	int								mode;
	GalleryView						gallery;
	ArrayList						paths;
	Map<Integer, Bitmap>			thumbnailCache	= Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
	View							loadingView;
	SwitcherGridAdapter				adapter;
	private GestureDetector			gestureDetector;
	private final PicZoomPanState	zoomState		= new PicZoomPanState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paths = getIntent().getStringArrayListExtra("LOCALFILE");
		if (paths == null) {
			mode = 1;
			paths = new ArrayList();
		} else {
			mode = paths.isEmpty() || new File((String) paths.get(0)).exists() ? 2 : 0;
		}
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(0xff000000);
		gallery = new GalleryView(this);
		adapter = new SwitcherGridAdapter(this, this, paths);
		gallery.setAdapter(adapter);
		gallery.setDisplayedChild(Math.max(getIntent().getIntExtra("index", 0), 0));
		root.addView(gallery);
		loadingView = new ProgressBar(this);
		loadingView.setVisibility(View.GONE);
		root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		zoomState.setScale(1.0f);
		gestureDetector = new GestureDetector(this, new SwitcherDoubleTapListener(this));
		setResult(RESULT_OK);
		if (mode == 0 && !paths.isEmpty()) {
			loadingView.setVisibility(View.VISIBLE);
			new Thread(new DeviceImageLoader(this, new ArrayList(paths))).start();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, R.string.operation_delete).setOnMenuItemClickListener(new DeleteMenuItemListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	final void deleteCurrentImage() {
		new AlertDialog.Builder(this).setMessage(R.string.operation_delete_confirm)
				.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
	}

	/** Double tap: twice the size, or back to fit. */
	final void toggleZoom() {
		zoomState.setScale(zoomState.getScale() == 1.0f ? 2.0f : 1.0f);
		View page = gallery.getSelectedView();
		if (page != null) {
			page.setScaleX(zoomState.getScale());
			page.setScaleY(zoomState.getScale());
		}
	}

	final Bitmap getBitmap(int index) {
		String path = (String) paths.get(index);
		if (mode != 2) {
			return thumbnailCache.get(path.hashCode());
		}
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			runOnUiThread(new MemoryWarningRunnable(this));
			return null;
		}
	}
}
