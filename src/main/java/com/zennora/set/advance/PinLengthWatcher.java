/*
 * Watches the PIN field and enables the submit button only when the text is exactly 4 or 8
 * characters long.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class PinLengthWatcher implements TextWatcher {
    final SetWPSLayout layout;
    
    PinLengthWatcher(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void afterTextChanged(Editable editable) {
        int length = editable.toString().length();
        // This counts characters, not digits: 1234 and abcd both enable the button, while 5 or 7
        // characters disable it.
        if (length == 4 || length == 8) {
            this.layout.pinSubmitButton.setEnabledWithColor(true, this.layout.disabledColor);
        } else {
            this.layout.pinSubmitButton.setEnabledWithColor(false, this.layout.disabledColor);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
