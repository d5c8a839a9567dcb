/*
 * Builds a vertical URL filter screen with an enable checkbox, a description, an editable URL
 * list, a cache notice that starts hidden, and an APPLY button. The constructor shows a loading
 * dialog and starts UrlFilterLoadTask on a background thread. showUrls refills the shared urls
 * list from the scanned response and switches the checkbox and visibility. The urls list object is
 * shared with urlListView, which is what lets an in-place refill plus refresh update the display.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.widget.AppContext;
import com.zennora.set.EditableListView;
import com.zennora.set.ItemType;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetURLFilterLayout extends LinearLayout implements
		ReloadListener {

	int textSize = 15;
	TextView descriptionView;
	CheckBox enableCheckBox;
	EditableListView urlListView;
	/**
	 * Raw list shared with urlListView; initViews seeds it with placeholders, and showUrls clears
	 * and refills the same object.
	 */
	ArrayList urls;

	LinearLayout contentLayout;
	TextView clearCacheNotice;

	public SetURLFilterLayout(Context context) {
		super(context);

		int padding = AppUtils.dpToPx(getContext(), 10);
		setOrientation(LinearLayout.VERTICAL);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(padding,padding,padding, padding);
		contentLayout.setLayoutParams(lp);
		this.addView(contentLayout);

		// initViews adds its views into contentLayout, so it must run after contentLayout is
		// created and before the notice and button rows are appended below it.
		initViews();

		TextView desc = clearCacheNotice = new TextView(getContext());
		desc.setTextSize(13);
		desc.setTextColor(Color.BLACK);
		desc.setText("Please clear the file cache on your browser setting after click 'APPLY' button."
				+ "For details,see the URL Filter introduction in the Help file.");
		desc.setVisibility(GONE);
		contentLayout.addView(desc);

		LinearLayout s = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(s);
		s.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		TextView apply = AppContext.createButton(getContext());
		apply.setText("APPLY");
		AppUtils.setWrapContent(apply);
		s.setGravity(Gravity.RIGHT);
		s.addView(apply);
		contentLayout.addView(s);
		apply.setOnClickListener(new UrlFilterApplyListener(this));

		// Any earlier loading dialog is dismissed first, so only one stays on screen while the
		// load thread runs.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext()
				.getString(R.string.please_wait));
		new Thread(new UrlFilterLoadTask(this)).start();
		
	}

	/**
	 * Fills the URL list from the response and shows or hides it
	 * according to the filter state ("0" means disabled).
	 */
	static void showUrls(SetURLFilterLayout layout, XmlScanner reader, String state) {
		// The loop ends at the first null from scanBetween, so a response with no url elements
		// leaves the list empty; state must be non-null because equals is called on it.
		layout.urls.clear();
		while (true) {
			String url = AppUtils.scanBetween(reader, "<url>", "</url>");
			if (url == null) {
				break;
			}
			layout.urls.add(url);
		}
		// Only "0" counts as disabled; any other value, including an empty string, checks the box
		// and shows the list and the cache notice.
		if (state.equals("0")) {
			layout.enableCheckBox.setChecked(false);
			layout.urlListView.entries = layout.urls;
			layout.urlListView.refresh();
			layout.urlListView.setVisibility(GONE);
			layout.clearCacheNotice.setVisibility(GONE);
		} else {
			layout.enableCheckBox.setChecked(true);
			layout.urlListView.entries = layout.urls;
			layout.urlListView.refresh();
			layout.urlListView.setVisibility(VISIBLE);
			layout.clearCacheNotice.setVisibility(VISIBLE);
		}
	}

	private void initViews() {

		enableCheckBox = new CheckBox(getContext());
		enableCheckBox.setTextSize(textSize);
		enableCheckBox.setText("Enable URL Filter");
		enableCheckBox.setTextColor(Color.BLACK);
		// setChecked calls in showUrls also reach this listener whenever they change the checked
		// state.
		enableCheckBox.setOnCheckedChangeListener(new UrlFilterCheckListener(this));

		contentLayout.addView(enableCheckBox);
		
		descriptionView = new TextView(getContext());
		descriptionView.setTextSize(13);
		descriptionView.setTextColor(Color.BLACK);
		
		descriptionView
				.setText("The function to filter URL in the wireless local area network (WLAN),it can be used to restrict the user access to the specific internet services.");

		contentLayout.addView(descriptionView);

		urls = new ArrayList();
		// Ten "-" placeholders fill the list until the loaded data replaces them.
		for (int i = 0; i < 10; i++) {
			urls.add("-");
		}
		urlListView = new EditableListView(getContext(), urls, ItemType.URL);
		contentLayout.addView(urlListView);

	}

	@Override
	public final void onReload() {

	}

	/**
	 * Unlike the constructor, this shows the dialog without dismissing an earlier one.
	 */
	public final void reload() {
		LoadingDialog.show(getContext(), getContext()
				.getString(R.string.please_wait));
		new Thread(new UrlFilterReloadTask(this)).start();
	}

}
