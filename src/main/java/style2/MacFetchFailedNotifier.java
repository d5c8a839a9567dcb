/*
 * Posted to the UI thread when a 200 MAC filter reply lacks the expected tags and is not a login
 * page: closes the loading dialog, toasts the failure and broadcasts fail-get-data.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFetchFailedNotifier implements Runnable {
	final MacFilterLoader owner;

	MacFetchFailedNotifier(MacFilterLoader loader) {
		owner = loader;
	}

	@Override
	public final void run() {
		LoadingDialog.close();
		// A duration of 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(owner.owner.getContext(),
				R.string.getting_data_failed, 0).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		owner.owner.getContext().sendBroadcast(intent);
		
	}
}
