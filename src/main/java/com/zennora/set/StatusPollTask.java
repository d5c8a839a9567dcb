/*
 * Background loop that polls the device's mark_home.w.xml page once a second and hands the results
 * to a NetworkStatusLayout. Each complete reply updates BasicSettingsCache and the owner's status
 * fields and posts StatusUpdateRunnable to the UI thread. A login page sends the auth-lost
 * broadcast and stops the loop. Other bad replies and exceptions report a failure and stop it, and
 * non-200 replies are retried.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.network.Http;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class StatusPollTask implements Runnable {
	final NetworkStatusLayout owner;
	
	StatusPollTask(NetworkStatusLayout layout) {
		super();
		this.owner = layout;
		return;
	}

   @Override
   public final void run() {
      StringBuilder urlBuilder = new StringBuilder();
      urlBuilder.append(MainActivity.getBaseUrl());
      urlBuilder.append("mark_home.w.xml");
      // One HttpGet is built once and executed again on every round.
      HttpGet request = AppUtils.createGet(urlBuilder.toString());

      while(!Thread.currentThread().isInterrupted()) {
         boolean keepPolling = false;

         try {
            HttpResponse response = AppUtils.getHttpClient().execute(request);
            if(response.getStatusLine().getStatusCode() == 200) {
               String body = EntityUtils.toString(response.getEntity(), "UTF-8");
               // A reply counts as complete only when all five tags are present; modem_mode is
               // checked but never read, while netstatus, wan, pri, sec and wifistatus are read
               // without being checked.
               if(body.indexOf("<user_cnt>") != -1 && body.indexOf("<networkmode>") != -1 && body.indexOf("<modem_mode>") != -1 && body.indexOf("<op_mode>") != -1 && body.indexOf("<mac>") != -1) {

                  BasicSettingsCache.userCount = AppUtils.extractBetweenText(body, "<user_cnt>", "</user_cnt>");
                  BasicSettingsCache.userList = ClientEntry.parse(body);

                  this.owner.networkMode = AppUtils.extractBetweenText(body, "<networkmode>", "</networkmode>");
                  this.owner.opMode = AppUtils.extractBetweenText(body, "<op_mode>", "</op_mode>");
                  this.owner.netStatus = AppUtils.extractBetweenText(body, "<netstatus>", "</netstatus>");
                  this.owner.wanStatus = AppUtils.extractBetweenText(body, "<wan>", "</wan>");
                  this.owner.priStatus = AppUtils.extractBetweenText(body, "<pri>", "</pri>");
                  this.owner.secStatus = AppUtils.extractBetweenText(body, "<sec>", "</sec>");
                  this.owner.wifiStatus = AppUtils.extractBetweenText(body, "<wifistatus>", "</wifistatus>");
                  ((Activity)this.owner.getContext()).runOnUiThread(new StatusUpdateRunnable(this));
                  keepPolling = true;
               } else {
                  keepPolling = false;
               }

               // A 200 reply missing any of those tags ends the loop: a login page sends the
               // auth-lost broadcast, and anything else is reported through Http.reportFailure.
               if(!keepPolling) {
                  if(AppUtils.isLoginHtml(body)) {
                     Intent intent = new Intent();
                     intent.setAction("com.sydalia.webserver.auth.lost");
                     this.owner.getContext().sendBroadcast(intent);
                     break;
                  }

                  Http.reportFailure(this.owner.getContext());
               }
            } else {
               // a non-OK reply is simply retried on the next round
               keepPolling = true;
            }

            if(!keepPolling) {
               break;
            }
         } catch (Exception e) {
            e.printStackTrace();
            Http.reportFailure(this.owner.getContext());
            break;
         } finally {
            // The finally block runs even on break, so every exit waits one more second; an
            // interrupted sleep sets the interrupt flag again so the while test ends the loop.
            try {
               Thread.sleep(1000L);
            } catch (Exception e) {
               Thread.currentThread().interrupt();
            }

         }
      }

   }
}
