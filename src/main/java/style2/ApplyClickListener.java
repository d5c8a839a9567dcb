package style2;

import android.view.View;

/**
 * APPLY of the style2 IP filter page (validateAndApply) and storage page (submit).
 */
final class ApplyClickListener implements View.OnClickListener
{
	final SetIpFilterLayout ipFilter;
	final SettingStorageSetting storage;

	ApplyClickListener(SetIpFilterLayout layout)
	{
		ipFilter = layout;
		storage = null;
	}

	ApplyClickListener(SettingStorageSetting setting)
	{
		ipFilter = null;
		storage = setting;
	}

	@Override
	public void onClick(View v)
	{
		if (ipFilter != null)
			ipFilter.validateAndApply();
		else
			storage.submit();
	}
}
