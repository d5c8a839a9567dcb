package com.sydalia.ui.file.HTTPShare;

/**
 * HttpShareLoginAct modes, sent as the int extra MARK_MODE: log in, or only store the access data.
 */
public enum LoginMode {
	mode_normal,
	mode_config_access
}
