package zallaVel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * Tile with a top-to-bottom gradient between two ARGB colours.
 */
public class MetroCard extends LinearLayout {

	public MetroCard(Context context, int startColor, int endColor) {
		super(context);
		setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { startColor, endColor }));
	}
}
