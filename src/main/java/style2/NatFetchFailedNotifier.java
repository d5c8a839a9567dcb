/*
 * Runs on the UI thread when fetching the NAT page fails by status or exception: closes the
 * loading dialog, toasts the failure and broadcasts fail-get-data through the layout's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NatFetchFailedNotifier implements Runnable {
	final NatLoader owner;

	NatFetchFailedNotifier(NatLoader loader) {
		owner = loader;
	}

	@Override
	public final void run() {
		LoadingDialog.close();
		Toast.makeText(owner.owner.getContext(),
				R.string.getting_data_failed, Toast.LENGTH_SHORT)
				.show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		owner.owner.getContext().sendBroadcast(intent);
		
	}
}
