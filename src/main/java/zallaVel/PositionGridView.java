package zallaVel;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The four quick-access slots, two rows of two like the home screen, to choose where an item goes.
 */
final class PositionGridView extends LinearLayout {

	PositionGridView(CommonPrefrence activity, int itemType, PositionClickHandler handler) {
		super(activity);
		setOrientation(VERTICAL);
		for (int row = 0; row < 2; row++) {
			LinearLayout line = new LinearLayout(activity);
			for (int col = 0; col < 2; col++) {
				int position = row * 2 + col;
				Button cell = new Button(activity);
				cell.setText(String.valueOf(position + 1));
				cell.setTag(new int[] { itemType, position });
				cell.setOnClickListener(handler);
				line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
			}
			addView(line);
		}
	}
}
