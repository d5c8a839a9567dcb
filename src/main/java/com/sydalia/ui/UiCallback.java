package com.sydalia.ui;

/**
 * A UiHost that the login dialog and its panels report to.
 */
public interface UiCallback extends UiHost {
}
