package net.miStudy.fexplorer;

import android.content.Context;
import android.view.ActionMode;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class ActionModeUtil {

	public static void updateTitle(ActionMode mode, Context context, int selectedCount) {
		if (mode != null) {
			mode.setTitle(context.getString(R.string.multi_select_title, selectedCount));
		}
	}
}
