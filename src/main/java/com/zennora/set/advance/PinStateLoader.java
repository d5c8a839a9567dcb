/*
 * Background task that fetches the PIN state page from the root directory, pulls four tag values
 * out of it and hands them to PinStateUpdater on the UI thread. A nonzero response code goes to
 * LoadPinFailedRunnable. A code-0 reply that lacks the tags is treated as either a lost login or a
 * data failure and announced by broadcast. Only a parsed reply reaches the half-second pause and
 * DismissLoadingRunnable.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class PinStateLoader implements Runnable {
   final SetPinLayout layout;

   PinStateLoader(SetPinLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url;
      // Avoids a doubled or missing slash: roots "/srv/" and "/srv" both give
      // "/srv/mark_set_pin.w.xml".
      if(MainActivity.getRootDir().endsWith("/")) {
         url = MainActivity.getRootDir() + "mark_set_pin.w.xml";
      } else {
         url = MainActivity.getRootDir() + "/mark_set_pin.w.xml";
      }

      HttpResponse2 response = Http.get(url);
      if(response.code == 0) {
         String body = response.body;
         boolean parsed;
         // All four opening tags must appear; if any one is missing, the reply is not parsed.
         if(body.indexOf("<dsc>") != -1 && body.indexOf("<state>") != -1 && body.indexOf("<pin>") != -1 && body.indexOf("<puk>") != -1) {
            String description = AppUtils.extractBetweenText(body, "<dsc>", "</dsc>");
            String state = AppUtils.extractBetweenText(body, "<state>", "</state>");
            String pin = AppUtils.extractBetweenText(body, "<pin>", "</pin>");
            String puk = AppUtils.extractBetweenText(body, "<puk>", "</puk>");
            ((Activity)this.layout.getContext()).runOnUiThread(new PinStateUpdater(this, description, state, pin, puk));
            parsed = true;
         } else {
            parsed = false;
         }

         if(!parsed) {
            // The login-page check comes first, so an expired session is reported as auth lost
            // rather than as a data failure.
            if(AppUtils.isLoginHtml(body)) {
               Intent intent = new Intent();
               intent.setAction("com.sydalia.webserver.auth.lost");
               this.layout.getContext().sendBroadcast(intent);
            } else {
               Intent intent = new Intent();
               intent.setAction("com.sydalia.fail.get.data");
               this.layout.getContext().sendBroadcast(intent);
            }

         } else {
            try {
               // The state updater was queued before this sleep, so the dialog closes about 500 ms
               // after the new state is posted.
               Thread.sleep(500L);
            } catch (Exception e) {
               e.printStackTrace();
            }

            ((Activity)this.layout.getContext()).runOnUiThread(new DismissLoadingRunnable(this));
         }
      } else {
         ((Activity)this.layout.getContext()).runOnUiThread(new LoadPinFailedRunnable(this));
      }
   }
}
