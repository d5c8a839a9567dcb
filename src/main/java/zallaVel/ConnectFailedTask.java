/*
 * Runs on the UI thread after a failed HTTP share login: shows a long toast with the scanner's
 * text, then closes the loading dialog.
 */
package zallaVel;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.XmlScanner;

final class ConnectFailedTask implements Runnable
{
	final HttpShareConnectTask parent;
	private final XmlScanner result;
	
	ConnectFailedTask(final HttpShareConnectTask _parent, final XmlScanner _result){
		this.parent = _parent;
		this.result = _result;
	}

	@Override
	public final void run() {
		// No separator is added, so result.text follows the message directly.
		Toast.makeText(parent.camera.getContext(), "Operation failed." + result.text, Toast.LENGTH_LONG).show();
		LoadingDialog.dismiss();
	}

}
