package com.sydalia.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;

final public class WeightedLayoutUtil {

	/**
	 * Fills a horizontal row with views separated by spacers, all sized by weight. Example: 2
	 * views need 5 weights such as [1,3,1,3,1].
	 */
	public static void addWeightedViews(LinearLayout parent, ArrayList<View> views, ArrayList<Integer> weight) {
		int size1 = views.size();
		int size2 = weight.size();
		// weights alternate spacer, view, spacer, ..., so there is one more spacer than views
		if (size2 != size1 * 2 + 1) {
			// Mismatched counts add nothing, with no error.
			return;
		}

		Integer tmpInter;
		View tmpV;
		Context context = parent.getContext();
		for (int i = 0; i < size2; i++) {
			if (i % 2 == 0) {
				tmpInter = weight.get(i);
				OccupyView occupyView = new OccupyView(context);
				// Width 0 lets the weight alone decide the width.
				occupyView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, tmpInter));
				parent.addView(occupyView);
			} else {
				// Odd indexes 1, 3, 5 map to views 0, 1, 2.
				tmpV = views.get(i / 2);
				tmpInter = weight.get(i);
				tmpV.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, tmpInter));
				parent.addView(tmpV);
			}
		}
	}

	/**
	 * Same as addWeightedViews, but stacked vertically with height 0.
	 */
	public static void addWeightedViewsVertical(LinearLayout parent, ArrayList<View> views, ArrayList<Integer> weight) {
		int size1 = views.size();
		int size2 = weight.size();
		if (size2 != size1 * 2 + 1) {
			return;
		}

		Integer tmpInter;
		View tmpV;
		for (int i = 0; i < size2; i++) {
			if (i % 2 == 0) {
				tmpInter = weight.get(i);
				OccupyView occupyView = new OccupyView(parent.getContext(), false);
				occupyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, tmpInter));
				parent.addView(occupyView);
			} else {
				tmpV = views.get(i / 2);
				tmpInter = weight.get(i);
				tmpV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, tmpInter));
				parent.addView(tmpV);
			}
		}
	}
}
