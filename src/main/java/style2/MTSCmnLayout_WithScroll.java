package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.sydalia.ui.Main.CurrentPage;

/**
 * Base of the style2 pages: a single-child container hosted (scrolled) by
 * CommonActNewActionBarWay, which calls setupActionBar after building the page and onClose when
 * it leaves.
 */
public abstract class MTSCmnLayout_WithScroll extends FrameLayout implements CurrentPage
{
	public MTSCmnLayout_WithScroll(Context context)
	{
		super(context);
	}

	public void setupActionBar(ActionBar actionBar)
	{
	}

	public void onClose()
	{
	}

	@Override
	public final void attachActionBar(ActionBar actionBar)
	{
		if (actionBar != null)
			setupActionBar(actionBar);
	}

	@Override
	public Drawable getPageBackground()
	{
		return null;
	}

	@Override
	public final void onPageClose()
	{
		onClose();
	}
}
