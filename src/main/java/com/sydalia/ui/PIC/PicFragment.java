/*
 * Builds the picture screen: a full-size LinearLayout holding an auto-fit GridView. A new
 * PicDlgCtr serves as the grid's adapter and also as its click and long-click listener.
 */
package com.sydalia.ui.PIC;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;

public final class PicFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new adapter per view creation rescans the picture directory and permits another remote
		// fetch.
		picAdapter = new PicDlgCtr(getActivity());
		LinearLayout parent = new LinearLayout(getActivity());
		parent.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		gridView = new GridView(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(lp);
		
		// One 10dp value is used for both the grid padding and the spacing between cells.
		final int padding = AppUtils.dpToPx(getActivity(), 10);
		gridView.setPaddingRelative(padding, padding, padding, padding);
		gridView.setVerticalSpacing(padding);
		gridView.setHorizontalSpacing(padding);
		gridView.setNumColumns(GridView.AUTO_FIT);
		// Columns are at least 120dp and stretch to fill the row; each PicDlgCtr cell is 110dp
		// wide inside them.
		gridView.setColumnWidth(AppUtils.dpToPx(getActivity(), 120));
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setGravity(Gravity.CENTER);
		gridView.setAdapter(picAdapter);
		gridView.setOnItemClickListener(picAdapter);
		gridView.setOnItemLongClickListener(picAdapter);
		parent.addView(gridView);
		return parent;
	}

	public final void onDestroyView() {
		super.onDestroyView();
	}

	public final void onResume() {
		super.onResume();
		// Any loading dialog still showing is dismissed whenever the fragment resumes.
		LoadingDialog.dismiss();
	}

	public final void onStart() {
		super.onStart();
	}

	private GridView gridView;
	public PicDlgCtr picAdapter;
}
