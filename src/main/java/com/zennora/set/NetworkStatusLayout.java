/*
 * Status screen that stacks a DeviceStatusLayout block and a ClientListView inside a vertical
 * content layout with margins. Its constructor starts a background thread running StatusPollTask,
 * which writes the string fields below and posts StatusUpdateRunnable to fill the views from them.
 * stop interrupts that thread, which ends the poll loop.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.OccupyView;

import java.util.ArrayList;

public final class NetworkStatusLayout extends LinearLayout implements ReloadListener {
   /**
    * Static, so it is shared by all instances: each constructor overwrites it with the width of
    * the bold 15sp text "Network Status" plus 10dp, rounded to the nearest pixel by adding 0.5
    * before the int cast.
    */
   public static int labelWidth = 20;
   /**
    * Raw status values copied from the polled XML by the poll thread and read on the UI thread by
    * StatusUpdateRunnable; they stay null until the first complete reply.
    */
   String networkMode;
   String opMode;
   String netStatus;
   String wanStatus;
   String priStatus;
   String secStatus;
   String wifiStatus;
   Thread pollThread;
   DeviceStatusLayout statusLayout;
   ClientListView clientList;
   LinearLayout contentLayout;

   public NetworkStatusLayout(Context context, boolean compact) {
      super(context);
      this.setOrientation(VERTICAL);
      Paint paint = new Paint();
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      paint.setTextSize(AppUtils.spToPx(this.getContext(), 15.0F));
      labelWidth = (int)(paint.measureText("Network Status") + (float)AppUtils.dpToPx(this.getContext(), 10.0F) + 0.5F);
      this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.contentLayout = new LinearLayout(this.getContext());
      this.contentLayout.setOrientation(VERTICAL);
      int margin = AppUtils.dpToPx(this.getContext(), 10.0F);
      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      params.setMargins(margin, margin, margin, margin);
      this.contentLayout.setLayoutParams(params);
      this.addView(this.contentLayout);
      // In compact mode the status block has no spacers and starts GONE.
      if(compact) {
         this.statusLayout = new DeviceStatusLayout(this.getContext());
         AppUtils.setFullWidthWrap(this.statusLayout);
         this.contentLayout.addView(this.statusLayout);
         this.statusLayout.setVisibility(View.GONE);
      }
      else {
         OccupyView topSpacer = new OccupyView(this.getContext());
         topSpacer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.getContext(), 10.0F)));
         this.contentLayout.addView(topSpacer);
         this.statusLayout = new DeviceStatusLayout(this.getContext());
         AppUtils.setFullWidthWrap(this.statusLayout);
         this.contentLayout.addView(this.statusLayout);
         OccupyView bottomSpacer = new OccupyView(this.getContext());
         bottomSpacer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.getContext(), 10.0F)));
         this.contentLayout.addView(bottomSpacer);
      }

      // The thread starts before clientList exists; StatusUpdateRunnable builds and adds its own
      // ClientListView if it finds clientList still null.
      this.pollThread = new Thread(new StatusPollTask(this));
      this.pollThread.start();
      this.clientList = new ClientListView(this.getContext(), new ArrayList());
      AppUtils.setFullWidthWrap(this.clientList);
      int padding = AppUtils.dpToPx(this.getContext(), 5.0F);
      this.clientList.setPadding(padding, padding, padding, padding);
      this.contentLayout.addView(this.clientList);
   }

   @Override
   public final void stop() {
      this.pollThread.interrupt();
   }
}
