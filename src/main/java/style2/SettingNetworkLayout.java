package style2;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sydalia.ui.AppUtils;
import com.zennora.set.ApnEntry;
import com.zennora.set.SpinnerTextAdapter;

import java.util.ArrayList;

/**
 * Network settings: auto dial, APN profiles, IP mode, DNS, UPnP, WAN ping and WAN access; loads
 * through NetworkLoader, saves through NetworkSaver.
 */
public class SettingNetworkLayout extends MTSCmnLayout_WithScroll implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	int dialMode, apnActive;
	ApnEntry[] apnEntries = new ApnEntry[3];
	String dnsMode, dns1, dns2, upnp, ping, wanAccess;
	CheckBox dialModeCheck, dnsCheck, upnpCheck, pingCheck, wanAccessCheck;
	ApnPanel apnPanel;
	Spinner ipModeSpinner;
	EditText priDnsInput, secDnsInput;

	public SettingNetworkLayout(Context context)
	{
		super(context);
		LinearLayout container = addForm();

		dialModeCheck = check(container, "Auto Dial");
		apnPanel = new ApnPanel(context);
		apnPanel.apnSpinner.setOnItemSelectedListener(this);
		container.addView(apnPanel);
		ArrayList<String> modes = new ArrayList<String>();
		modes.add("IPv4/IPv6");
		modes.add("IPv4");
		modes.add("IPv6");
		ipModeSpinner = new Spinner(context);
		ipModeSpinner.setAdapter(new SpinnerTextAdapter(modes, 15, context));
		container.addView(ipModeSpinner);
		dnsCheck = check(container, "Manual DNS");
		priDnsInput = AppUtils.addEditText(container);
		secDnsInput = AppUtils.addEditText(container);
		upnpCheck = check(container, "UPnP");
		pingCheck = check(container, "WAN Ping");
		wanAccessCheck = check(container, "WAN Access");

		addApplyAndLoad(container, new NetworkLoader(this));
	}

	private CheckBox check(LinearLayout container, String text)
	{
		CheckBox box = new CheckBox(getContext());
		box.setText(text);
		container.addView(box);
		return box;
	}

	/** One <apn> entry; "-" stands for an empty value except in the name. */
	static ApnEntry parseApnEntry(String xml)
	{
		ApnEntry entry = new ApnEntry();
		if (xml == null)
			return entry;
		String[] tags = { "apn_name", "user", "pwd", "apn_apn" };
		String[] values = new String[tags.length];
		for (int i = 0; i < tags.length; i++)
		{
			String v = AppUtils.extractTag(xml, tags[i]);
			values[i] = v == null || (i > 0 && v.equals("-")) ? "" : v;
		}
		entry.name = values[0];
		entry.user = values[1];
		entry.password = values[2];
		entry.apn = values[3];
		return entry;
	}

	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("Network Settings");
	}

	@Override
	public void onClick(View v)
	{
		runWaiting(new NetworkSaver(this));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (apnEntries[position] != null)
			apnPanel.show(apnEntries[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
