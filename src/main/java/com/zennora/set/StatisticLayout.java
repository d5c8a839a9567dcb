/*
 * Builds a read-only status panel: a theme-colored "Device Status" title followed by four
 * label/value rows for Download, Upload, Total and Duration. The value TextViews are public
 * fields, so whatever holds the layout shows figures by setting their text. Nothing in the class
 * updates them itself.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.AppContext;
import com.sydalia.ui.common.RowFactory;

public class StatisticLayout extends LinearLayout
{
  LinearLayout statsContainer;
  public TextView titleView;
  public TextView downloadView;
  public TextView uploadView;
  public TextView totalView;
  public TextView durationView;
  /**
   * Static and overwritten by each construction, so all instances share the latest measured width.
   */
  public static int labelWidth = 20;
  int textSize = 15;

  public StatisticLayout(Context context)
  {
    super(context);
    Paint paint = new Paint();
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setTextSize(AppUtils.spToPx(getContext(), 15.0f));
    // Measured at a fixed 15sp rather than textSize and with no extra margin; e.g. a 97.6px
    // measure gives (int)98.1 = 98.
    labelWidth = (int)(paint.measureText("Download:   ") + 0.5F);

    int padding = AppUtils.dpToPx(getContext(), 10);

    setOrientation(VERTICAL);

    this.statsContainer = new LinearLayout(getContext());

    this.statsContainer.setOrientation(VERTICAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    // Half of the 10dp padding, so the panel sits 5dp in on every side.
    params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
    this.statsContainer.setLayoutParams(params);
    AppContext.applyTheme(this);
    addView(this.statsContainer);

    TextView textView = new TextView(getContext());
    this.titleView = textView;
    styleTextView(textView);
    // Overrides the size styleTextView just set, making the title 13 against the rows' 15.
    textView.setTextSize(13.0f);
    AppUtils.setFullWidthWrap(textView);
    textView.setBackgroundColor(AppContext.getThemeColor(getContext()));
    // White text on the theme color.
    textView.setTextColor(Color.WHITE);
    textView.setText("Device Status");
    this.statsContainer.addView(textView);
    // createTextRow's list is read by position: 0 row layout, 1 label, 2 value view.
    ArrayList list = RowFactory.createTextRow(getContext(), labelWidth, "Download", this.textSize);

    LinearLayout layout = (LinearLayout)list.get(0);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    styleTextView((TextView)list.get(1));
    this.downloadView = ((TextView)list.get(2));
    styleTextView(this.downloadView);
    this.statsContainer.addView(layout);

    list = RowFactory.createTextRow(getContext(), labelWidth, "Upload", this.textSize);

    layout = (LinearLayout)list.get(0);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    styleTextView((TextView)list.get(1));
    this.uploadView = ((TextView)list.get(2));
    styleTextView(this.uploadView);
    this.statsContainer.addView(layout);
    list = RowFactory.createTextRow(getContext(), labelWidth, "Total", this.textSize);

    layout = (LinearLayout)list.get(0);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    styleTextView((TextView)list.get(1));
    this.totalView = ((TextView)list.get(2));
    styleTextView(this.totalView);
    this.statsContainer.addView(layout);
    list = RowFactory.createTextRow(getContext(), labelWidth, "Duration", this.textSize);

    layout = (LinearLayout)list.get(0);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    styleTextView((TextView)list.get(1));
    this.durationView = ((TextView)list.get(2));
    styleTextView(this.durationView);
    this.statsContainer.addView(layout);
  }

  /**
   * Black, left-aligned text at textSize, applied to both labels and values.
   */
  private void styleTextView(TextView view) {
    view.setTextColor(Color.BLACK);
    view.setTextSize(this.textSize);
    view.setGravity(Gravity.LEFT);
  }
}
