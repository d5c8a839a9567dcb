package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Posted when the network load throws: closes the dialog, toasts and broadcasts the fetch
 * failure.
 */
final class NetworkFetchErrorNotifier implements Runnable
{
	final NetworkLoader owner;

	NetworkFetchErrorNotifier(NetworkLoader loader)
	{
		owner = loader;
	}

	@Override
	public final void run()
	{
		LoadingDialog.close();
		Toast.makeText(owner.owner.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		owner.owner.getContext().sendBroadcast(intent);
	}
}
