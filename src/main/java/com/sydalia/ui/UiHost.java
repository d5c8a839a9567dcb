/*
 * Contract for a UI owner that supplies a Handler and Context and receives success or failure
 * messages.
 */
package com.sydalia.ui;

import android.content.Context;
import android.os.Handler;

public abstract interface UiHost {

    public abstract Handler getHandler();

    public abstract Context getContext();

    public abstract void notifyStatus(boolean isSuccess, String message);

}
