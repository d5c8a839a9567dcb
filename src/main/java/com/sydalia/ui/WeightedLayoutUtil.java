/*
 * Fills a LinearLayout with the given views separated by weighted spacer OccupyViews, sizing every
 * child only by weight along one axis.
 */
package com.sydalia.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;

final public class WeightedLayoutUtil {

	/**
	 * Example: two views with weights [1, 3, 1, 3, 1] add spacer, view 0, spacer, view 1, spacer,
	 * so each view takes 3/9 of the width. Any other weight count returns without adding anything,
	 * and an empty view list needs exactly one weight and adds a single spacer.
	 */
	public static void addWeightedViews(LinearLayout parent, ArrayList<View> views, ArrayList<Integer> weight) {
		int viewCount = views.size();
		int weightCount = weight.size();
		// weights alternate spacer, view, spacer, ..., so there is one more spacer than views
		if (weightCount != viewCount * 2 + 1) {
			return;
		}

		Integer weightValue;
		View view;
		Context context = parent.getContext();
		for (int i = 0; i < weightCount; i++) {
			if (i % 2 == 0) {
				weightValue = weight.get(i);
				OccupyView occupyView = new OccupyView(context);
				// Width 0 lets the weight decide the size, which needs a horizontal parent.
				occupyView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, weightValue));
				parent.addView(occupyView);
			} else {
				view = views.get(i / 2);
				weightValue = weight.get(i);
				view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, weightValue));
				parent.addView(view);
			}
		}
	}

	public static void addWeightedViewsVertical(LinearLayout parent, ArrayList<View> views, ArrayList<Integer> weight) {
		int viewCount = views.size();
		int weightCount = weight.size();
		if (weightCount != viewCount * 2 + 1) {
			return;
		}

		Integer weightValue;
		View view;
		for (int i = 0; i < weightCount; i++) {
			if (i % 2 == 0) {
				weightValue = weight.get(i);
				// Height 0 plus weight mirrors the horizontal version for a vertical parent.
				OccupyView occupyView = new OccupyView(parent.getContext(), false);
				occupyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, weightValue));
				parent.addView(occupyView);
			} else {
				view = views.get(i / 2);
				weightValue = weight.get(i);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, weightValue));
				parent.addView(view);
			}
		}
	}
}
