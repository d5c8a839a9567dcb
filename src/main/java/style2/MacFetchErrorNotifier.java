/*
 * Runs on the UI thread after the MAC filter page returns a non-200 status or the fetch throws: it
 * closes the loading dialog, shows a short failure toast and broadcasts the fail-get-data action.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFetchErrorNotifier implements Runnable {
	final MacFilterLoader owner;

	MacFetchErrorNotifier(MacFilterLoader loader) {
		owner = loader;
	}

	@Override
	public final void run() {
		LoadingDialog.close();
		Toast.makeText(owner.owner.getContext(),
				R.string.getting_data_failed, 0).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		owner.owner.getContext().sendBroadcast(intent);
	}
}
