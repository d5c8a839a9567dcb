package com.sydalia.ui.Main;

/**
 * A view that advances one step of its animation each time it is ticked (about once a second).
 */
public interface Tickable {
	void tick();
}
