package style2;

import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.app.AppContext;
import com.zennora.set.EditableListView;
import com.zennora.set.ItemType;
import com.zennora.set.SpinnerTextAdapter;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * MAC filter: mode (Disable / Black list / White list), the 10 MAC slots, APPLY; loads through
 * MacFilterLoader, saves through MacFilterSaver.
 */
public class SettingMacFilterSetting extends MTSCmnLayout_WithScroll implements View.OnClickListener
{
	Spinner modeSpinner;
	ArrayList macList = new ArrayList();
	EditableListView macListView;

	public SettingMacFilterSetting(Context context)
	{
		super(context);
		int padding = AppUtils.dpToPx(context, 10);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(padding, padding, padding, padding);
		addView(container);

		ArrayList<String> modes = new ArrayList<String>();
		modes.add("Disable");
		modes.add("Black list");
		modes.add("White list");
		modeSpinner = new Spinner(context);
		modeSpinner.setAdapter(new SpinnerTextAdapter(modes, 15, context));
		AppUtils.setFullWidthWrap(modeSpinner);
		container.addView(modeSpinner);

		for (int i = 0; i < 10; i++)
			macList.add("-");
		macListView = new EditableListView(context, macList, ItemType.MAC);
		container.addView(macListView);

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
		new Thread(new MacFilterLoader(this)).start();
	}

	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("MAC Filter");
	}

	@Override
	public void onClick(View v)
	{
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(new MacFilterSaver(this)).start();
	}
}
