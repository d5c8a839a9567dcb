/*
 * Launches the file activity on the app's picture directory, marked with the LAN camera source
 * ordinal. The wifi camera slot's long-press dialog in QuickAccessBar runs it from its cache
 * button.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.FileSource;

import java.io.File;

final class LanCameraRunnable implements Runnable
{
    final QuickAccessBar bar;
    LanCameraRunnable(QuickAccessBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        Intent it = new Intent(this.bar.getContext(), FileAct_Imi.class);
        String path = AppUtils.getPicDirectory();
        File file = new File(path);
        // Creates the folder, with any missing parents, first so the PATH extra names an existing
        // directory.
        if (!file.exists())
        {
            file.mkdirs();
        }
        it.putExtra(FileAct_Imi.modeKey, (byte) 4);
        it.putExtra("PATH", AppUtils.getPicDirectory());
        it.putExtra("src", FileSource.src_lan_camera.ordinal());
        AppContext.beforeLaunch();
        AppContext.launch(this.bar.getContext(), it);
    }
}
