package style2;

import android.content.DialogInterface;

final class ConfirmApplyListener implements DialogInterface.OnClickListener
{
	final SettingStorageSetting setting;

	ConfirmApplyListener(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		setting.applyWithWait();
	}
}
