package zallaVel;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;

/**
 * Opens the MY SMARTFREN page with the device's identity as PARAMETER0; without it the wait
 * dialog closes with a toast.
 */
final class ProfileOpenRunnable implements Runnable {
	final Context context;
	private final String para;

	ProfileOpenRunnable(Context context, String para) {
		this.context = context;
		this.para = para;
	}

	@Override
	public final void run() {
		if (para == null) {
			LoadingDialog.dismiss();
			Toast.makeText(context, "Operation failed.", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, CommonActivity.class);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal());
		intent.putExtra("PARAMETER0", para);
		context.startActivity(intent);
	}
}
