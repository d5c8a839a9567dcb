package style2;

import java.util.ArrayList;

import com.zennora.set.SpinnerTextAdapter;

/**
 * Copies the loaded network values into the page's widgets.
 */
final class NetworkFetchSuccessRunnable implements Runnable
{
	final NetworkLoader owner;
	final String ipMode;

	NetworkFetchSuccessRunnable(NetworkLoader loader, String ipMode)
	{
		owner = loader;
		this.ipMode = ipMode;
	}

	@Override
	public final void run()
	{
		SettingNetworkLayout page = owner.owner;
		page.dialModeCheck.setChecked(page.dialMode == 0);
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < 3; i++)
			names.add(page.apnEntries[i].name);
		page.apnPanel.apnSpinner.setAdapter(new SpinnerTextAdapter(names, 15, page.getContext()));
		page.apnPanel.apnSpinner.setSelection(page.apnActive, false);
		page.apnPanel.show(page.apnEntries[page.apnActive]);
		// the saver's mapping reversed: "2" is position 0, "0" is 1, "1" is 2
		if ("2".equals(ipMode))
			page.ipModeSpinner.setSelection(0);
		else if ("0".equals(ipMode))
			page.ipModeSpinner.setSelection(1);
		else if ("1".equals(ipMode))
			page.ipModeSpinner.setSelection(2);
		page.dnsCheck.setChecked(!"0".equals(page.dnsMode));
		page.priDnsInput.setText(page.dns1);
		page.secDnsInput.setText(page.dns2);
		page.upnpCheck.setChecked(!"0".equals(page.upnp));
		page.pingCheck.setChecked(!"0".equals(page.ping));
		page.wanAccessCheck.setChecked(!"0".equals(page.wanAccess));
	}
}
