/*
 * Background task that posts the enable mode and the filled port ranges to the set_port endpoint,
 * then turns the reply into a success flag for PortResultRunnable on the UI thread. A login page
 * shows the auth-lost toast and is broadcast. A reply without an enable tag, or a nonzero response
 * code, goes to Http.showError.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

final class PortFilterSubmitTask implements Runnable {
   final SetPortFilterLayout layout;

   PortFilterSubmitTask(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url;
      if(MainActivity.getRootDir().endsWith("/")) {
         url = MainActivity.getRootDir() + "wxml/set_port.xml";
      } else {
         url = MainActivity.getRootDir() + "/wxml/set_port.xml";
      }

      StringBuffer params = new StringBuffer();
      // mode is 1 while the enable checkbox is checked and 0 otherwise, and it is sent even when
      // no ranges are.
      if(this.layout.enableCheckBox.isChecked()) {
         Http.addParam(params, "mode", "1");
      } else {
         Http.addParam(params, "mode", "0");
      }

      ArrayList ports = this.layout.portListView.cells;

      // The list holds ten rules as consecutive from/to pairs.
      for(int i = 0; i < 10; ++i) {
         String fromPort = (String)ports.get(i * 2);
         // A slot is sent only when isEmptyPort rejects both its from cell and its to cell; for
         // example, slot 3 reads cells 6 and 7 and adds from3 and to3.
         if(!SetPortFilterLayout.isEmptyPort(fromPort)) {
            String toPort = (String)ports.get(i * 2 + 1);
            if(!SetPortFilterLayout.isEmptyPort(toPort)) {
               String index = String.valueOf(i);
               String fromKey = "from" + index;
               String toKey = "to" + index;
               Http.addEncodedParam(params, fromKey, fromPort);
               Http.addEncodedParam(params, toKey, toPort);
            }
         }
      }

      HttpResponse2 response = Http.post(url, params.toString());
      if(response.code == 0) {
         String body = response.body;
         Intent intent;
         if(AppUtils.isLoginHtml(body)) {
            ((Activity)this.layout.getContext()).runOnUiThread(new PortAuthLostRunnable(this));
            intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(intent);
         } else {
            boolean succeeded;
            // Success needs <enable>1</enable> and no ">0<" anywhere in the body, so a 0 inside
            // any other tag also marks the submission as failed.
            if(body.indexOf("<enable>1</enable>") != -1) {
               if(body.indexOf(">0<") == -1) {
                  succeeded = true;
               } else {
                  succeeded = false;
               }
            } else {
               // If the enable tag is present but not 1, the flag is false and the failure toast
               // is shown.
               if(AppUtils.extractTag(body, "enable") == null) {
                  Http.showError(this.layout.getContext());
                  return;
               }

               succeeded = false;
            }

            ((Activity)this.layout.getContext()).runOnUiThread(new PortResultRunnable(this, succeeded));
         }
      } else {
         Http.showError(this.layout.getContext());
      }

   }
}
