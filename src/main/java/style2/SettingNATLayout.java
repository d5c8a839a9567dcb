package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * NAT switch (Disable / Enable) with APPLY; loads through NatLoader, saves through NatSaver.
 */
public class SettingNATLayout extends MTSCmnLayout_WithScroll implements View.OnClickListener
{
	RadioButton enableRadio, disableRadio;

	public SettingNATLayout(Context context)
	{
		super(context);
		LinearLayout container = addForm();

		TextView label = new TextView(context);
		label.setTextColor(Color.BLACK);
		label.setTextSize(15);
		label.setText("NAT");
		container.addView(label);
		RadioGroup group = new RadioGroup(context);
		group.setOrientation(LinearLayout.HORIZONTAL);
		disableRadio = new RadioButton(context);
		disableRadio.setText("Disable");
		group.addView(disableRadio);
		enableRadio = new RadioButton(context);
		enableRadio.setText("Enable");
		group.addView(enableRadio);
		container.addView(group);

		addApplyAndLoad(container, new NatLoader(this));
	}

	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("NAT Settings");
	}

	@Override
	public void onClick(View v)
	{
		runWaiting(new NatSaver(this));
	}
}
