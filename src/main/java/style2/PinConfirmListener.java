package style2;

import android.content.DialogInterface;

/**
 * Cancel of the storage page's power-cycle question: nothing is sent.
 */
final class PinConfirmListener implements DialogInterface.OnClickListener
{
	final SettingStorageSetting setting;

	PinConfirmListener(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
