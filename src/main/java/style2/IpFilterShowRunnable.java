package style2;

import com.sydalia.ui.XmlScanner;

final class IpFilterShowRunnable implements Runnable
{
	final LoadIpFilterTask owner;
	final XmlScanner scanner;
	final String enable;

	IpFilterShowRunnable(LoadIpFilterTask task, XmlScanner scanner, String enable)
	{
		owner = task;
		this.scanner = scanner;
		this.enable = enable;
	}

	@Override
	public final void run()
	{
		SetIpFilterLayout.showIpFilter(owner.layout, scanner, enable);
	}
}
