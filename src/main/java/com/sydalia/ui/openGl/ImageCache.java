package com.sydalia.ui.openGl;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures the image viewer pages through when it shows the image cache.
 */
public class ImageCache {
	private final ArrayList<ImageLoadResult>	entries	= new ArrayList<ImageLoadResult>();
	private int									version;

	public ImageLoadResult get(int index) {
		return entries.get(index);
	}

	public List<ImageLoadResult> getEntries() {
		return entries;
	}

	/** Marks the cache changed after entries were removed. */
	public void refresh() {
		version++;
	}
}
