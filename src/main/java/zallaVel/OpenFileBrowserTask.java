/*
 * Runs on the UI thread after a successful HTTP share login. It closes the loading dialog and
 * opens FileAct_Imi through the app navigator, passing mode byte 1, the camera's wanPath as
 * HTTP_PATH, and the normalized share URL.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.file.imi.FileAct_Imi;

final class OpenFileBrowserTask implements Runnable
{
	final HttpShareConnectTask parent;
	private final String url;
	
	OpenFileBrowserTask(final HttpShareConnectTask _parent, final String _url){
		this.parent = _parent;
		this.url = _url;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();

		Intent intent = new Intent(parent.camera.getContext(), FileAct_Imi.class); 						
		// The cast stores a byte extra, so the receiver must read it as a byte.
		intent.putExtra(FileAct_Imi.modeKey, (byte)1);
		intent.putExtra("HTTP_PATH", parent.camera.wanPath);
		intent.putExtra("url", url);	
		
		AppContext.getNavigator().open(parent.camera.getContext(), intent);
	}
	
}
