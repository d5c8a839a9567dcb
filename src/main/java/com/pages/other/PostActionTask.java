/*
 * A Runnable that posts one operators-page action to requestUrl and routes the reply back to the
 * UI. Actions 1 to 4 set roam or mode to 0 or 1, 5 sends start=1, 6 sends page=0, and 7 sends the
 * plmn of the adapter item at currentState. Any other value sends an empty form. A reply holding
 * roam, mode, search and register tags counts as a settings result and goes to PostResultRunnable.
 * Any other reply with cnt and op tags is parsed into operator rows for
 * UpdateOperatorListRunnable. The finally block always posts PostFinishRunnable.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sydalia.ui.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class PostActionTask implements Runnable
{
  PostActionTask(final PageNetworkOperators1 owner, final String url, final int value) {
    this.operators = owner;
    this.requestUrl = url;
    this.action = value;
  }

  public final void run() {
    ((Activity)this.operators.context).runOnUiThread(new ShowPostWaitRunnable(this));

    // Set on the worker thread, before the request is sent.
    this.operators.initialized = false;

    final HttpPost request = AppUtils.createPost(this.requestUrl);
    final List<NameValuePair> data = new ArrayList<NameValuePair>();

    if (this.action == 1) {
      data.add(new BasicNameValuePair("roam", "0"));
    } else if (this.action == 2) {
      data.add(new BasicNameValuePair("roam", "1"));
    } else if (this.action == 3) {
      data.add(new BasicNameValuePair("mode", "0"));
    } else if (this.action == 4) {
      data.add(new BasicNameValuePair("mode", "1"));
    } else if (this.action == 5) {
      data.add(new BasicNameValuePair("start", "1"));
    } else if (this.action == 6) {
      data.add(new BasicNameValuePair("page", "0"));
    } else if (this.action == 7) {
      // Action 7 needs helper to exist and currentState to be a valid position. Otherwise the
      // exception is caught below as a data failure.
      data.add(new BasicNameValuePair("plmn", (String)((Map)this.operators.helper.getItem(this.operators.currentState)).get("plmn")));
    }

    try {
      request.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));

      // Passes 40000, where the status fetch passes 8000.
      final org.apache.http.client.HttpClient client = AppUtils.newHttpClient(40000);
      final HttpResponse response = client.execute(request);

      if (response.getStatusLine().getStatusCode() == 200) {
        final String rawEntity = EntityUtils.toString(response.getEntity(), "UTF-8");

        // If all four settings tags are present, the else branch handles it as a settings reply. A
        // reply missing any of them is treated as a possible operator list.
        if ((rawEntity.indexOf("<roam>") == -1) || ((rawEntity.indexOf("<mode>") == -1) || ((rawEntity.indexOf("<search>") == -1) || (rawEntity.indexOf("<register>") == -1)))) {
          if ((rawEntity.indexOf("<cnt>") != -1) && (rawEntity.indexOf("<op>") != -1)) {
            AppUtils.extractBetweenText(rawEntity, "<cnt>", "</cnt>");
            // Splitting on "<op>" leaves text before the first tag as the first piece. That piece
            // has no "</op>", so it is skipped.
            final String[] opsText = rawEntity.split("<op>");
            final ArrayList<Map<String, String>> operatorList = new ArrayList<Map<String, String>>();

            for (int opsLength = opsText.length, i = 0; i < opsLength; i++) {
              if (opsText[i].indexOf("</op>") != -1) {
                final String rawOperator = opsText[i].substring(0, opsText[i].indexOf("</op>"));

                // Entries containing "-" are skipped entirely.
                if (rawOperator.indexOf("-") == -1) {
                  final Map<String, String> operator = new HashMap<String, String>();
                  // Fields are comma separated: status, quoted name, then plmn at index 3. For
                  // example, 2,"Alpha",x,12345 gives the name Alpha, the status Registered, choose
                  // 1 and the plmn 12345. An entry with fewer than four fields throws and ends the
                  // whole parse as a failure.
                  final String[] operatorData = rawOperator.split(",");
                  final String operatorName = operatorData[1].substring(1, operatorData[1].length() - 1);
                  final String operatorStatus = operatorData[0];

                  operator.put("name", operatorName);

                  final int intStatus = Integer.valueOf(operatorStatus);

                  // A status outside 0 to 3 adds no status or choose entry to the map.
                  if (intStatus == 0) {
                    operator.put("status", "Unknown");
                    operator.put("choose", "0");
                  } else if (intStatus == 1) {
                    operator.put("status", "Available");
                    operator.put("choose", "0");
                  } else if (intStatus == 2) {
                    operator.put("status", "Registered");
                    operator.put("choose", "1");
                  } else if (intStatus == 3) {
                    operator.put("status", "Forbidden");
                    operator.put("choose", "0");
                  }

                  operator.put("plmn", operatorData[3]);
                  operatorList.add(operator);
                }
              }
            }

            ((Activity)this.operators.context).runOnUiThread(new UpdateOperatorListRunnable(this, operatorList));
          }
        } else {
          AppUtils.extractBetweenText(rawEntity, "<roam>", "</roam>");
          AppUtils.extractBetweenText(rawEntity, "<mode>", "</mode>");
          AppUtils.extractBetweenText(rawEntity, "<search>", "</search>");
          AppUtils.extractBetweenText(rawEntity, "<register>", "</register>");
          ((Activity)this.operators.context).runOnUiThread(new PostResultRunnable(this, action));
        }
      }
    } catch (Exception ex) {
      // Any failure, including a parse error, sends the same data-failure broadcast as the status
      // fetch.
      ex.printStackTrace();
      final Intent failIntent = new Intent("com.sydalia.fail.get.data");
      this.operators.context.sendBroadcast(failIntent);
    } finally {
      ((Activity)this.operators.context).runOnUiThread(new PostFinishRunnable(this, action));
    }
  }

  private final int action;
  private final String requestUrl;
  final PageNetworkOperators1 operators;
}
