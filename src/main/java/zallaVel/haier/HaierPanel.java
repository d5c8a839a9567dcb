package zallaVel.haier;

import com.sydalia.ui.UiHost;

import zallaVel.DefaultPanel;

/**
 * The login panel for the COMMON1_HAIER_SMART model: the same panel in that model's green.
 */
public class HaierPanel extends DefaultPanel {
	private static final int GREEN = 0xFF37A532;

	public HaierPanel(UiHost host) {
		super(host);
		loginButton.setBackgroundColor(GREEN);
		loginButton.setOnTouchListener(null);
	}

	@Override
	public void refresh() {
		super.refresh();
		loginButton.setBackgroundColor(GREEN);
	}
}
