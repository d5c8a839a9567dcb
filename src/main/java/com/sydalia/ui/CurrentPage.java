package com.sydalia.ui;

/**
 * The device's host name and the local address requests really go to. The local address is the
 * phone's Wi-Fi DHCP gateway; until one is known requests go to the host name itself.
 */
public final class CurrentPage
{
	/** the device's host name, no scheme or slash */
	public static String current = "smartfren.home";
	static String gatewayIp;
	static String folder = "Smartfren";

	public static String getHost()
	{
		return current;
	}

	public static String getBaseUrl()
	{
		return current;
	}

	public static String getLocalHost()
	{
		return gatewayIp != null ? gatewayIp : current;
	}

	public static void setGatewayIp(String ip)
	{
		gatewayIp = ip;
	}

	public static String getOldHost()
	{
		return getHost();
	}

	public static String getNewHost()
	{
		return getLocalHost();
	}

	public static String getFolder()
	{
		return folder;
	}
}
