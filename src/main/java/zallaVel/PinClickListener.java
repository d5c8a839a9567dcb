/*
 * Opens the PIN page when the status text mentions PIN or PUK and the layout sits in a
 * MetroMainAct.
 */
package zallaVel;

import android.content.Context;
import android.view.View;

final class PinClickListener implements View.OnClickListener
{
	final StatusBarLayout layout;
	
	PinClickListener(final StatusBarLayout _layout){
		this.layout = _layout;
	}

	@Override
	public final void onClick(final View v) {
		final String statusText = layout.statusView.getText().toString();
		// Case-sensitive substring match: "PIN required" matches, lowercase "pin" does not.
		if (statusText.indexOf("PIN") != -1 || statusText.indexOf("PUK") != -1) {
			Context ctx = this.layout.getContext();
			if (ctx instanceof MetroMainAct) {
				((MetroMainAct)ctx).onMenuItemSelected(0, MetroItemType.pin_page.ordinal());
			}
		}
	}

}
