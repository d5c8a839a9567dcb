/*
 * Shows a list of string entries of one ItemType below a header row. Tapping an entry offers Edit
 * or Delete through ItemActionListener, which changes the entries in place. ItemAdapter reads the
 * shared entries list directly, so refresh must be called after any change made outside these
 * listeners. onMeasure makes the list report its full height.
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

public final class EditableListView extends ListView implements
		AdapterView.OnItemClickListener {
	ItemType listType;
	Context context;
	TextView headerView;
	ItemAdapter adapter;
	/**
	 * This raw list is shared with ItemAdapter and the dialog listeners. Its elements are read as
	 * Strings, and "-" marks an empty slot.
	 */
	public ArrayList entries;

	public EditableListView(Context context, ArrayList entries,
			ItemType listType) {
		super(context);
		this.listType = listType;
		this.entries = entries;
		this.context = context;
		AppContext.applyStyle(this);

		int padding = AppUtils.dpToPx(getContext(), 5);
		setPadding(padding, padding, padding, padding);

		setOnItemClickListener(this);
		adapter = new ItemAdapter(this);

		headerView = new TextView(getContext());
		headerView.setTextColor(Color.WHITE);
		headerView.setBackgroundColor(AppContext.getThemeColor(getContext()));
		headerView.setTextSize(13);
		headerView.setText("Click to add or edit items");
		// The header is added before setAdapter, as ListView requires on older platform versions.
		addHeaderView(headerView);

		setAdapter(adapter);
	}

	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Position 0 is the header view
		if (position == 0)
			return;

		// The dialog receives the position minus one, so tapping the first entry (position 1)
		// edits entries index 0.
		ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
				R.style.AlertDialogCustom);
		AlertDialog dialog = (new AlertDialog.Builder(wrapper))
				.setItems(new String[] { "Edit", "Delete" },
						new ItemActionListener(this, position - 1)).create();
		dialog.show();
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold. With AT_MOST, the list
	 * therefore measures all its rows instead of a clipped height.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure at full content height so every row is shown
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
