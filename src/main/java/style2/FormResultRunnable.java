package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Says how a form went (login lost, saved or failed); once saved, the page closes. The dialog
 * closes in every case.
 */
final class FormResultRunnable implements Runnable
{
	final Activity activity;
	final boolean lost;
	final boolean ok;

	FormResultRunnable(Activity activity, boolean lost, boolean ok)
	{
		this.activity = activity;
		this.lost = lost;
		this.ok = ok;
	}

	@Override
	public final void run()
	{
		Toast.makeText(activity, lost ? R.string.auth_lost : ok ? R.string.operation_succeeds : R.string.operation_failed, Toast.LENGTH_SHORT).show();
		if (ok)
			activity.finish();
		LoadingDialog.close();
	}
}
