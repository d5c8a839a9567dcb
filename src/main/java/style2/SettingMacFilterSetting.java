package style2;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sydalia.ui.AppUtils;
import com.zennora.set.EditableListView;
import com.zennora.set.ItemType;
import com.zennora.set.SpinnerTextAdapter;

import java.util.ArrayList;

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
		LinearLayout container = addForm();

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

		addApplyAndLoad(container, new MacFilterLoader(this));
	}

	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("MAC Filter");
	}

	@Override
	public void onClick(View v)
	{
		runWaiting(new MacFilterSaver(this));
	}
}
