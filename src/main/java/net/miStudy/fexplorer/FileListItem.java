package net.miStudy.fexplorer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the list rows, inflated from XML.
 */
public abstract class FileListItem extends LinearLayout {
	protected FileListController	controller;

	public FileListItem(Context context) {
		super(context);
	}

	public FileListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final FileListController getController() {
		return controller;
	}

	public abstract void bind(FileItem file, FileListController controller);
}
