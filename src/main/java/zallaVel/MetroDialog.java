/*
 * Builds a dialog whose content panel is chosen by device model and whose window is 320 dp wide,
 * then on each page selection decides whether to dismiss before passing the selection to that
 * panel.
 */
package zallaVel;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.UiHost;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;

import zallaVel.haier.HaierPanel;

import net.miStudy.fexplorer.ltegsmartfren.R;

public final class MetroDialog extends Dialog {
    public SideTipControl content;

    public MetroDialog(UiHost uiHost) {
        super(uiHost.getContext(), R.style.bubble_dialog);

        int width = AppUtils.dpToPx(uiHost.getContext(), 320.0F);
        if (AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART) {
            content = new HaierPanel(uiHost);
        } else {
            content = new DefaultPanel(uiHost);
        }

        // Both panel types are cast here, so any content type must also be a LinearLayout or
        // construction throws ClassCastException.
        LinearLayout contentLayout = (LinearLayout) content;

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentLayout);

        Window dlgWindow = getWindow();
        WindowManager.LayoutParams dlgParams = dlgWindow.getAttributes();
        dlgParams.width = width;
        // The window height is whatever the panel's getMode returns.
        dlgParams.height = content.getMode();
        dlgWindow.setAttributes(dlgParams);
    }

    public final void setExpanded(boolean expanded) {
        content.setActive(expanded);
    }

    /**
     * Dismisses the dialog depending on the selected page and the flag,
     * then forwards both to the content.
     */
    public final void onPageSelected(boolean external, String pageId) {

        // A null page id always dismisses, the LeftPage id dismisses only when not external, and
        // any other id dismisses only when external.
        if (pageId == null) {
            dismiss();
        } else if (pageId.equals(LeftPage.PAGE_ID)) {
            if (!external) dismiss();
        } else {
            if (external) dismiss();
        }

        // Runs even when the dialog was just dismissed, so the content always sees the selection.
        content.showMessage(external, pageId);
    }
}
