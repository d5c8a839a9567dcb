package style2;

import android.widget.CompoundButton;

final class EnableCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final SetIpFilterLayout layout;

	EnableCheckedChangeListener(SetIpFilterLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (layout.ipListView != null)
			layout.ipListView.setVisibility(isChecked ? 0 : 8);
	}
}
