package com.zennora.set.advance;

/**
 * Re-checks whether ADD may be used each time the comment input changes (as WdsMacWatcher does
 * for the mac input).
 */
final class WdsCommentWatcher extends WdsMacWatcher {
	WdsCommentWatcher(SetWDSLayout layout) {
		super(layout);
	}
}
