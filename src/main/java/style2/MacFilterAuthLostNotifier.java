/*
 * Runs on the UI thread when a MAC filter save gets a login page back: shows the auth-lost toast,
 * then closes the loading dialog.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFilterAuthLostNotifier implements Runnable {
	final MacFilterSaver owner;

	MacFilterAuthLostNotifier(MacFilterSaver saver) {
		owner = saver;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.owner.getContext(),
				R.string.auth_lost, Toast.LENGTH_SHORT)
				.show();
		LoadingDialog.close();
	}
}
