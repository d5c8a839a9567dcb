package zallaVel;

/**
 * Tile icons; IconLoader keeps one asset per constant, in this order.
 */
public enum MetroIcon {
	usr, conn, status, about, wifidisk, fota, setting, plus, more, configTool, configure, firewall, camera, wan_camera,
	http_share, uim, wps_config, wps, mysmartfren, web_rtc;
}
