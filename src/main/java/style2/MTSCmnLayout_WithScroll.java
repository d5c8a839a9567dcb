package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.CurrentPage;
import com.sydalia.ui.app.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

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

	/** The page's form: a padded vertical container, this page's one child. */
	final LinearLayout addForm()
	{
		int padding = AppUtils.dpToPx(getContext(), 10);
		LinearLayout container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(padding, padding, padding, padding);
		addView(container);
		return container;
	}

	/**
	 * Ends the form with a right-aligned APPLY button (its clicks go to this page), then loads the
	 * page's values under a new wait dialog.
	 */
	final void addApplyAndLoad(LinearLayout container, Runnable loader)
	{
		LinearLayout row = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(row);
		row.setGravity(Gravity.RIGHT);
		TextView apply = AppContext.createButton(getContext());
		apply.setText("APPLY");
		AppUtils.setWrapContent(apply);
		apply.setOnClickListener((View.OnClickListener) this);
		row.addView(apply);
		container.addView(row);

		LoadingDialog.dismiss();
		runWaiting(loader);
	}

	/** A load or save on a worker thread, under the wait dialog. */
	final void runWaiting(Runnable task)
	{
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(task).start();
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
