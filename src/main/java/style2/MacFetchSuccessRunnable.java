package style2;

import com.zennora.set.BasicSettingsCache;

/**
 * Fills the page from what MacFilterLoader put in BasicSettingsCache.
 */
final class MacFetchSuccessRunnable implements Runnable
{
	final MacFilterLoader owner;

	MacFetchSuccessRunnable(MacFilterLoader loader)
	{
		owner = loader;
	}

	@Override
	public final void run()
	{
		SettingMacFilterSetting page = owner.owner;
		try
		{
			page.modeSpinner.setSelection(Integer.parseInt(BasicSettingsCache.mode), true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		page.macList.clear();
		page.macList.addAll(BasicSettingsCache.macAddresses);
		page.macListView.refresh();
	}
}
