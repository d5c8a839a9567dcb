/*
 * Redraw loop for a WaterWaveView: message 0 invalidates the view and, while its running flag is
 * set, schedules the next message 0 on animHandler 60 ms later.
 */
package zallaVel;

import android.os.Handler;
import android.os.Message;

final class WaveHandler extends Handler {
	final WaterWaveView view;

	WaveHandler(WaterWaveView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.view.invalidate();
			if (this.view.running) {
				this.view.animHandler.sendEmptyMessageDelayed(0, 60);
			}
		}
	}
}
