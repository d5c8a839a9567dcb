/*
 * Gives an ExistConLayout press feedback while its clickEnabled flag is set: ACTION_DOWN (0)
 * paints highlightColor, and ACTION_UP (1) or ACTION_CANCEL (3) restores backgroundColor.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class ExistConTouchListener implements View.OnTouchListener {
	final ExistConLayout layout;

	ExistConTouchListener(ExistConLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (this.layout.clickEnabled) {
			if (event.getAction() == 0) {
				this.layout.setBackgroundColor(ExistConLayout.highlightColor);
			} else if (event.getAction() == 1 || event.getAction() == 3) {
				this.layout.setBackgroundColor(ExistConLayout.backgroundColor);
			}
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
