package com.sydalia.ui.file.imi;

/**
 * Where the photo cache's pictures go: the device (LAN camera) or the HTTP share (WAN camera).
 */
public enum FileSource {
	src_lan_camera,
	src_wan_camera
}
