package net.miStudy.fexplorer;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class FileUtil {

	public static void setText(View parent, int id, String text) {
		TextView textView = (TextView) parent.findViewById(id);
		if (textView != null) {
			textView.setText(text);
		}
	}

	public static String formatSize(long size) {
		if (size < 1024) {
			return size + " B";
		}
		if (size < 1048576) {
			return String.format(Locale.getDefault(), "%1$.1f KB", size / 1024.0f);
		}
		if (size < 1073741824) {
			return String.format(Locale.getDefault(), "%1$.1f MB", size / 1048576.0f);
		}
		return String.format(Locale.getDefault(), "%1$.1f GB", size / 1073741824.0f);
	}
}
