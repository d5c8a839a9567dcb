package style2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The storage address row shows only while "Internet Storage" is chosen.
 */
final class StorageModeListener implements AdapterView.OnItemSelectedListener
{
	final SettingStorageSetting setting;

	StorageModeListener(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		boolean internet = "Internet Storage".equals(setting.modeAdapter.getText2(position));
		setting.addressLayout.setVisibility(internet ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
