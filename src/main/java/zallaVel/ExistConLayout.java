/*
 * A clickable, centered vertical tile showing one connection icon sized from the screen width. Its
 * background comes from the shared static backgroundColor, and touches go to
 * ExistConTouchListener, which is given the tile itself.
 */
package zallaVel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;

public class ExistConLayout extends LinearLayout {
	public static int backgroundColor=0;
	public static int highlightColor=0x801c2732;

	boolean clickEnabled=true;

	public ExistConLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		setClickable(true);
		setBackgroundColor(backgroundColor);
		setOnTouchListener(new ExistConTouchListener(this));
		DisplayMetrics metrics=getContext().getResources().getDisplayMetrics();
		int winWidth = metrics.widthPixels;
		int winHeight = metrics.heightPixels;

		//图标边长取屏幕宽度的326/2048
		int iconSize=winWidth*326/2048;
		int margin=AppUtils.dpToPx(getContext(), 6);

		LinearLayout container=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(container);
		container.setGravity(Gravity.CENTER);

		ImageView icon=new ImageView(getContext());
		Drawable dw= AppUtils.loadAssetDrawable(getContext(), "res/smartfren_haier/connection.png");
		AppUtils.setBackgroundCompat(icon, dw);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(iconSize, iconSize);
		icon.setLayoutParams(lp);
		container.addView(icon);

		addView(container);
	}
}
