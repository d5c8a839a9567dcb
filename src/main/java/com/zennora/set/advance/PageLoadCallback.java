/*
 * Turns the WPS page's controls on or off after a load. A result of 1 disables both buttons, both
 * enable toggles and the PIN field; any other value enables them.
 */
package com.zennora.set.advance;

import com.pages.other.ResultCallback;

final class PageLoadCallback implements ResultCallback {

    final SetWPSLayout layout;

    PageLoadCallback(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onResult(int result) {
        if (result == 1) {
            this.layout.applyButton.setEnabledWithColor(false, this.layout.disabledColor);
            this.layout.startButton.setEnabledWithColor(false, this.layout.disabledColor);
            this.layout.wpsEnableButton.setEnabled(false);
            this.layout.wpsDisableButton.setEnabled(false);
            this.layout.pinEdit.setEnabled(false);
            return;
        }
        this.layout.applyButton.setEnabledWithColor(true, this.layout.disabledColor);
        this.layout.startButton.setEnabledWithColor(true, this.layout.disabledColor);
        this.layout.wpsEnableButton.setEnabled(true);
        this.layout.wpsDisableButton.setEnabled(true);
        // The PIN field becomes editable only while the enable toggle is checked.
        this.layout.pinEdit.setEnabled(this.layout.wpsEnableButton.isChecked());
    }
}
