package com.sydalia.ui.Main;

/**
 * The login page: its page ids and the messages for the check code of a login reply
 * (rlogin.xml's check tag; 3 is success).
 */
public final class LeftPage {
	public static final String PAGE_ID = "left_page";
	/** passed to notifyStatus after a logout; compared by reference */
	public static final String LOGOUT_PAGE = "logout_page";

	public static String getCheckMessage(String check) {
		if ("3".equals(check))
			return "Login successfully";
		if ("1".equals(check))
			return "Username is wrong";
		if ("2".equals(check))
			return "Password is wrong";
		return "Login failed";
	}

	public static String getLoginError(String check) {
		return getCheckMessage(check);
	}

	private LeftPage() {
	}
}
