/*
 * Opens the HTTP share login activity in its config-access mode, sent as a LoginMode ordinal. The
 * internet camera slot's long-press dialog runs it from its config button.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.LoginMode;

final class LoginConfigRunnable implements Runnable
{
    final QuickAccessBar bar;
    LoginConfigRunnable(QuickAccessBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        Intent it = new Intent(this.bar.getContext(), HttpShareLoginAct.class);
        it.putExtra(HttpShareLoginAct.KEY_MODE, LoginMode.mode_config_access.ordinal());
        AppContext.beforeLaunch();
        AppContext.launch(this.bar.getContext(), it);
    }
}
