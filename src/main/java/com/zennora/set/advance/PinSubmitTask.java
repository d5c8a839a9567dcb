/*
 * Background task that posts the selected PIN operation to the set_pin endpoint and sends the
 * reply to handlers on the UI thread. The spinner text picks an action code and which inputs are
 * sent. The reply is then checked in order: for a login page, for the ret and result tags, and for
 * a zero result. Success goes to OperationResultRunnable, a nonzero result goes to
 * OperationFailedRunnable plus a status refresh, and transport or format errors go to
 * Http.showError.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class PinSubmitTask implements Runnable {
   final SetPinLayout layout;

   PinSubmitTask(SetPinLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url;
      if(MainActivity.getRootDir().endsWith("/")) {
         url = MainActivity.getRootDir() + "wxml/set_pin.xml";
      } else {
         url = MainActivity.getRootDir() + "/wxml/set_pin.xml";
      }

      StringBuffer params = new StringBuffer();
      HttpResponse2 response;
      String body;
      // Action codes: Enable 0, Disable 1 and Verify 3 send only the PIN input as arg1. Change 2
      // and Unlock By PUK 4 also send the new-PIN input as arg2.
      if(this.layout.pinOperationAdapter.getSelectedText().equals("Enable PIN")) {
         Http.addParam(params, "action", "0");
         Http.addEncodedParam(params, "arg1", this.layout.pinInput.getText().toString());
         response = Http.post(url, params.toString());
      } else if(this.layout.pinOperationAdapter.getSelectedText().equals("Disable PIN")) {
         Http.addParam(params, "action", "1");
         Http.addEncodedParam(params, "arg1", this.layout.pinInput.getText().toString());
         response = Http.post(url, params.toString());
      } else if(this.layout.pinOperationAdapter.getSelectedText().equals("Change PIN")) {
         Http.addParam(params, "action", "2");
         Http.addEncodedParam(params, "arg1", this.layout.pinInput.getText().toString());
         Http.addEncodedParam(params, "arg2", this.layout.newPinInput.getText().toString());
         response = Http.post(url, params.toString());
      } else if(this.layout.pinOperationAdapter.getSelectedText().equals("Verify PIN")) {
         Http.addParam(params, "action", "3");
         Http.addEncodedParam(params, "arg1", this.layout.pinInput.getText().toString());
         response = Http.post(url, params.toString());
      } else if(this.layout.pinOperationAdapter.getSelectedText().equals("Unlock By PUK")) {
         Http.addParam(params, "action", "4");
         Http.addEncodedParam(params, "arg1", this.layout.pinInput.getText().toString());
         Http.addEncodedParam(params, "arg2", this.layout.newPinInput.getText().toString());
         response = Http.post(url, params.toString());
      } else {
         response = null;
      }

      if(response.code == 0) {
         body = response.body;
         // Checked before the tag checks: a login page both shows the auth-lost toast and
         // broadcasts the auth-lost action, then the method stops.
         if(AppUtils.isLoginHtml(body)) {
            ((Activity)this.layout.getContext()).runOnUiThread(new AuthLostRunnable(this));
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(intent);
            return;
         }

         if(body.indexOf("<ret>") == -1 || body.indexOf("<result>") == -1) {
            Http.showError(this.layout.getContext());
            return;
         }

         // Success needs the exact text <result>0</result>; any other value, or whitespace inside
         // the tag, counts as a failure.
         if(body.indexOf("<result>0</result>") == -1) {
            ((Activity)this.layout.getContext()).runOnUiThread(new OperationFailedRunnable(this));
            // Called on this background thread right after the failure toast is queued; the toast
            // itself waits for the UI thread.
            this.layout.refreshStatus();
            return;
         }

         ((Activity)this.layout.getContext()).runOnUiThread(new OperationResultRunnable(this));
      } else {
         Http.showError(this.layout.getContext());
      }

   }
}
