package net.miStudy.fexplorer;

import android.widget.ImageView;

import com.sydalia.ui.file.imi.StopClickListener;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Picks a row icon by the file's extension.
 */
public class FileIconHelper {

	public static void setIcon(FileItem file, ImageView imageView) {
		imageView.setImageResource(StopClickListener.isImage(file.fileName) ? R.drawable.hanicon_pic : R.drawable.hanicon_file);
	}
}
