/*
 * Backs the picture grid and handles its clicks. The items list starts with the camera entry. The
 * constructor then adds the local jpg files with decoded thumbnails, and a remote fetch later
 * appends more entries. In normal mode, tapping position 0 launches the camera to save a
 * timestamped jpg and, the first time only, starts the remote fetch. Tapping any other position
 * opens MyImageSwitcher, which gets the list through AppUtils.entries. A long press switches
 * between normal and check mode, and checkedPositions records the selected grid positions.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.AppController;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.TransferType;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class PicDlgCtr extends BaseAdapter implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Index 0 is always the camera entry added first in the constructor; everything else is
	 * appended after it.
	 */
	ArrayList items = new ArrayList();
	Context context;
	public PicActionMode actionMode = PicActionMode.ACTION_NORML;
	Bitmap defaultBitmap;
	/**
	 * Grid positions ticked in check mode; the set is cleared whenever a long press enters or
	 * leaves that mode.
	 */
	HashSet<Integer> checkedPositions = new HashSet<Integer>();
	/**
	 * Keeps the remote fetch to once per adapter instance.
	 */
	private boolean remoteFetched;

	public PicDlgCtr(Context context) {
		this.context = context;
		// Shown for any item whose thumbnail is null, such as entries appended by
		// FileLoadCallback.
		defaultBitmap = AppUtils.decodeSampledRaw(context,
				R.drawable.hanicon_pic);
		PicItem cameraEntry = new PicItem();
		cameraEntry.thumbnail = AppUtils.decodeSampledRaw(context,
				R.drawable.action);
		cameraEntry.path = "~Camera";
		cameraEntry.name = "Camera";
		items.add(cameraEntry);
		
		FilenameFilter filter = new JpgFilenameFilter(this);
		String picDirectory = AppUtils.getPicDirectory();
	    File dir = new File(picDirectory);
	    // listFiles returns null when the directory is missing or cannot be read, so that case
	    // adds no files.
	    File[] files = dir.listFiles(filter);
		if(files != null) {
	    for (int i = 0; i < files.length; i++) {
	    	File f = files[i];
	    	PicItem item = new PicItem();
	        item.name = f.getName();
	        item.path = f.getAbsolutePath();
	        // Thumbnails are decoded during construction, which PicFragment does in onCreateView.
	        item.thumbnail = AppUtils.decodeSampledFile(f, 100);
	        items.add(item);
	    }
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	// convertView, when not null, is a recycled ViewHolder
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder(context);
			// A cell is 10dp wider and 25dp taller than the 100dp base, so it comes to 110dp by
			// 125dp.
			int width = AppUtils.dpToPx(context, 100);
			vh.setLayoutParams(new AbsListView.LayoutParams(
					width + AppUtils.dpToPx(context, 10), width
							+ AppUtils.dpToPx(context, 25), Gravity.CENTER));
		} else {
			vh = (ViewHolder) convertView;
		}
		// the first item is the camera entry
		if (position == 0) {
			PicItem entry = (PicItem) items.get(position);
			vh.image.setImageBitmap(entry.thumbnail);
			vh.label.setText(entry.name);
			vh.checkBox.setVisibility(View.GONE);
		} else {
			PicItem entry = (PicItem) items.get(position);
			if (entry.thumbnail == null) {
				vh.image.setImageBitmap(defaultBitmap);
			} else {
				vh.image.setImageBitmap(entry.thumbnail);
			}
			vh.label.setText(entry.name);
			// Checkbox state is set on every bind because a recycled holder still shows the
			// previous item's state.
			vh.checkBox.setChecked(checkedPositions.contains(position));
			if (actionMode == PicActionMode.ACTION_CHECK) {
				vh.checkBox.setVisibility(View.VISIBLE);
			} else {
				vh.checkBox.setVisibility(View.GONE);
			}
		}
		return vh;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (actionMode == PicActionMode.ACTION_CHECK) {
			CheckBox chk = ((ViewHolder) view).checkBox;
			if (checkedPositions.contains(position)) {
				checkedPositions.remove(position);
				chk.setChecked(false);
			} else {
				checkedPositions.add(position);
				chk.setChecked(true);
			}
		} else {
			if (position == 0) {
				// Names have one-second resolution, so two captures within the same second target
				// the same file.
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd-HH-mm-ss");
				String dateStr = df.format(new Date());
				String fileName = dateStr + ".jpg";
				String dirStr = AppUtils.getPicDirectory();
				File dir = new File(dirStr);
				// The directory is created so the camera app has somewhere to write the picture.
				if (!dir.exists()) {
					dir.mkdirs();
				}

				fileName = dirStr + "/" + fileName;
				File imageFile = new File(fileName);
				// The target path is kept here so later code can find the captured file once the
				// camera returns.
				pendingPath = fileName;
				Uri imageUri = Uri.fromFile(imageFile);
				Intent intentCamera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				((Activity) context).startActivityForResult(intentCamera,
						1);
				if (!remoteFetched) {
				remoteFetched = true;
				FileEntry firstEntry = new FileEntry();
	    		firstEntry.path = "/xyl-test/pic";
	    		AppController caller = new AppController(TransferType.HTTP_FILE, firstEntry);
	    		ArrayList lst = new ArrayList();
	    		// The same list goes to the fetch and to the callback, so the callback reads what
	    		// the fetch fills in.
	    		caller.fetchFiles(new FileLoadCallback(this, lst), lst);
				}
			}
			else {
				Intent intent = new Intent(context, MyImageSwitcher.class);
				// The whole list, camera entry included, is handed over through a static field
				// rather than through the intent.
				AppUtils.entries = items;
				context.startActivity(intent);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// In normal mode a long press enters check mode with only the pressed item ticked; in
		// check mode it leaves and clears the selection. notifyDataSetChanged rebinds every cell
		// so checkboxes show or hide.
		if (actionMode == PicActionMode.ACTION_NORML) {
			actionMode = PicActionMode.ACTION_CHECK;
			ViewHolder holder = (ViewHolder) view;
			checkedPositions.clear();
			checkedPositions.add(position);
			holder.checkBox.setChecked(true);
			notifyDataSetChanged();
		} else if (actionMode == PicActionMode.ACTION_CHECK) {
			actionMode = PicActionMode.ACTION_NORML;
			checkedPositions.clear();
			notifyDataSetChanged();
		}
		return true;
	}

	String pendingPath;
	/**
	 * Replaced by UpdateAdapterRunnable after each remote load, which first interrupts the
	 * previous loader.
	 */
	ActivityHost thumbLoader;
}
