package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.app.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * NAT switch (Disable / Enable) with APPLY; loads through NatLoader, saves through NatSaver.
 */
public class SettingNATLayout extends MTSCmnLayout_WithScroll implements View.OnClickListener
{
	RadioButton enableRadio, disableRadio;

	public SettingNATLayout(Context context)
	{
		super(context);
		int padding = AppUtils.dpToPx(context, 10);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(padding, padding, padding, padding);
		addView(container);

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

		LinearLayout row = new LinearLayout(context);
		AppUtils.setFullWidthWrap(row);
		row.setGravity(Gravity.RIGHT);
		TextView apply = AppContext.createButton(context);
		apply.setText("APPLY");
		AppUtils.setWrapContent(apply);
		apply.setOnClickListener(this);
		row.addView(apply);
		container.addView(row);

		LoadingDialog.dismiss();
		LoadingDialog.show(context, context.getString(R.string.please_wait));
		new Thread(new NatLoader(this)).start();
	}

	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("NAT Settings");
	}

	@Override
	public void onClick(View v)
	{
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(new NatSaver(this)).start();
	}
}
