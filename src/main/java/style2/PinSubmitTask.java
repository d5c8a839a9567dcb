package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

/**
 * "Show Password" of the storage page (the name is the one the page uses).
 */
final class PinSubmitTask implements CompoundButton.OnCheckedChangeListener
{
	final SettingStorageSetting setting;

	PinSubmitTask(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		AppUtils.setPasswordVisible(setting.passwordEdit, isChecked);
	}
}
