package com.sydalia.ui.Main;

/**
 * A page hosted by CommonActivity. The pages override one hook each, under the name they were
 * written with; every hook is a no-op unless a page overrides it.
 * release() is what the host calls when the page closes: it reaches the pages' close hooks
 * (stop, onClose). The reload hooks (reload, refresh, onReload, onResume, onStateChanged) are not
 * called on close, because some pages use those names for loading or saving.
 */
public interface ReloadListener {
	default void release() {
		stop();
		onClose();
	}

	default void stop() {
	}

	default void onClose() {
	}

	default void refresh() {
	}

	default void onResume() {
	}

	default void onReload() {
	}

	default void reload() {
	}

	default void onStateChanged() {
	}
}
