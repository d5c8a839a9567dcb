package zallaVel;

/**
 * Names of the item types as the lists and tiles show them, by MetroItemType ordinal.
 */
public final class MetroItemTitles {
	private static final String[] TITLES = { "", "Click to add components", "LOGIN AND LOGOUT", "STATUS", "CONNECTION",
			"WIFI DISK", "SETTING", "MORE", "Advanced Setting", "Quick Setting", "MAC Filter", "LAN Camera", "WAN Camera",
			"HTTP Share", "PIN Setting", "WPS", "WPS PIN", "WPS PBC", "WIFI USERS", "MY SMARTFREN", "SMS", "Network Setting",
			"ONLINE UPDATE", "ABOUT", "WEB" };

	private MetroItemTitles() {
	}

	public static String titleOf(int type) {
		return type >= 0 && type < TITLES.length ? TITLES[type] : "";
	}
}
