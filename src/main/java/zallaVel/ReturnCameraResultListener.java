/*
 * Click listener that finishes the CommonPrefrence screen with RESULT_OK and an intent whose
 * CONTENT extra is the internet_camera ordinal as an int.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ReturnCameraResultListener implements View.OnClickListener
{
	final CommonPrefrence preference;
	
	ReturnCameraResultListener(final CommonPrefrence _preference){
		this.preference = _preference;
	}
	
	@Override
	public final void onClick(View v) {
		Intent resultIntent = new Intent();
		// 12 with the enum as it stands.
		resultIntent.putExtra("CONTENT", MetroItemType.internet_camera.ordinal());
		this.preference.setResult(Activity.RESULT_OK, resultIntent);
		this.preference.finish();
	}

}
