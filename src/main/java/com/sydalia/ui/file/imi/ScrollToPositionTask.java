/*
 * A Runnable that selects the stored position in its MultiChooseFragment's listView, reading
 * listView when it runs.
 */
package com.sydalia.ui.file.imi;

final class ScrollToPositionTask implements Runnable {

	private final int	position;
	final MultiChooseFragment owner;

	ScrollToPositionTask(MultiChooseFragment multichoosefragment, int position) {
		owner = multichoosefragment;
		this.position = position;
	}

	@Override
	public final void run() {
		owner.listView.setSelection(position);
	}
}
