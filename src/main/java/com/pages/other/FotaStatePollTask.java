/*
 * A timer task that polls wxml/fota_state.xml and drives PageUpdate through an update's stages.
 * Each run adds form fields chosen by page.operation to a POST and parses the state and result
 * tags. It then updates the page's shared fields (operation, enabled, finished, animating,
 * retryCount, statusCode) and posts UI runnables through PageUpdate.runOnUi. The page fields carry
 * information between runs: retryCount keeps the previous poll's state, and statusCode counts
 * consecutive network failures. Each run builds its own client and shuts its connection manager
 * down in finally.
 */
package com.pages.other;

import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class FotaStatePollTask extends TimerTask
{
  FotaStatePollTask(final PageUpdate owner) {
    this.page = owner;
  }

  public final void run() {
    final HttpPost post = AppUtils.createPost(MainActivity.getBaseUrl() + "wxml/fota_state.xml");
    final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    parameters.add(new BasicNameValuePair("get", "1"));

    // Operation 1 asks for the check result, 2 for download result and progress, and 3 for install
    // result and progress. Any other value sends only get=1.
    if (this.page.operation == 1) {
      parameters.add(new BasicNameValuePair("check_result", "1"));
    } else if (this.page.operation == 2) {
      parameters.add(new BasicNameValuePair("dl_result", "1"));
      parameters.add(new BasicNameValuePair("dl_progress", "1"));
    } else if (this.page.operation == 3) {
      parameters.add(new BasicNameValuePair("install_result", "1"));
      parameters.add(new BasicNameValuePair("install_progress", "1"));
    }

    try {
      post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final DefaultHttpClient client = AppUtils.newHttpClient(8000);

    try {
      final HttpResponse response = client.execute(post);

      if (response.getStatusLine().getStatusCode() == 200) {
        final String rawEntity = EntityUtils.toString(response.getEntity());

        try {
          // All four integer tags are parsed before any branch. One non-numeric value jumps to the
          // NumberFormatException catch, skipping every UI update, though statusCode is still
          // reset afterwards.
          final String state = AppUtils.extractBetweenText(rawEntity, "<state>", "</state>");
          final int intState = Integer.valueOf(state);
          final String check_result = AppUtils.extractBetweenText(rawEntity, "<check_result>", "</check_result>");
          final int intCheck_result = Integer.valueOf(check_result);
          final String dl_progress = AppUtils.extractBetweenText(rawEntity, "<dl_progress>", "</dl_progress>");
          final String dl_result = AppUtils.extractBetweenText(rawEntity, "<dl_result>", "</dl_result>");
          final int intDl_result = Integer.valueOf(dl_result);
          final String install_progress = AppUtils.extractBetweenText(rawEntity, "<install_progress>", "</install_progress>");
          final String install_result = AppUtils.extractBetweenText(rawEntity, "<install_result>", "</install_result>");
          final int intInstall_result = Integer.valueOf(install_result);

          if (!this.page.currentLoaded) {
            this.page.runTasks(new String[]{"curr"});
          }

          // State 0 leaves early: retryCount is not updated, but statusCode is reset.
          if (intState == 0) {
            if (this.page.operation != 0) {
              this.page.operation = 0;
            }

            PageUpdate.runOnUi(this.page, new FinishUpdateRunnable(this));

            if (this.page.finished) {
                final Intent atuoFinish = new Intent("broadcast_action.atuo.finish");
                this.page.hostContext.sendBroadcast(atuoFinish);
            }
            // Resets the error counter before leaving
            this.page.statusCode = 0;
            return;
          }
          else if (intState == 1) {
            // A check result of -1 sets operation 1, so the next poll asks for check_result again.
            if (intCheck_result == -1) {
              this.page.operation = 1;
            }

            // Check result 1 posts the no-update view. Check result 2 loads the "note" task once,
            // guarded by noteLoaded.
            if (intCheck_result == 1) {
              PageUpdate.runOnUi(this.page, new NoUpdateTask(this));
            } else if ((intCheck_result == 2) && (!this.page.noteLoaded)) {
              this.page.runTasks(new String[]{"note"});
            }
          } else if (intState == 2) {
            if (this.page.enabled) {
              this.page.finished = true;

              if (!this.page.noteLoaded) {
                this.page.runTasks(new String[]{"note"});
              }

              PageUpdate.runOnUi(this.page, new ShowStage1Task(this));

              this.page.operation = 2;
            }

            // Download results 1 and 2 stop the animation and show the progress. Result 4 starts
            // the animation and shows the retry view at the same percentage.
            if ((intDl_result == 1) || (intDl_result == 2)) {
              if (this.page.animating) {
                this.page.animating = false;
              }

              final String[] arrDlProgress = dl_progress.split(",");

              // dl_progress is "done,total". For example "30,120" gives 30 * 1.0 / 120 * 100 =
              // 25.0, then 25 after the cast. A total of 0 uses float division, so it gives
              // Infinity or NaN rather than an exception.
              if (arrDlProgress.length == 2) {
                float temp = Integer.valueOf(arrDlProgress[0]) * 1.0F / Integer.valueOf(arrDlProgress[1]) * 100.0F;
                int progress = (int)temp;

                PageUpdate.runOnUi(this.page, new ShowProgressTask(this, progress));
              }
            } else if (intDl_result == 4) {
              if (!this.page.animating) {
                this.page.animating = true;
              }

              final String[] arrDlProgress = dl_progress.split(",");

              if (arrDlProgress.length == 2)
              {
                float temp = Integer.valueOf(arrDlProgress[0]) * 1.0F / Integer.valueOf(arrDlProgress[1]) * 100.0F;
                int progress = (int)temp;

                PageUpdate.runOnUi(this.page, new ShowRetryTask(this, progress));
              }
            }

          }
          else if (intState == 3) {
            if (this.page.enabled) {
              this.page.finished = true;

              if (!this.page.noteLoaded) {
                this.page.runTasks(new String[]{"note"});
              }

              PageUpdate.runOnUi(this.page, new ShowStage2Task(this));

              this.page.operation = 3;
            }

            // Install result 5 shows the low-battery view and 2 shows a full bar. Any other result
            // parses install_progress as an integer, which can throw NumberFormatException.
            if (intInstall_result == 5)
            {
              PageUpdate.runOnUi(this.page, new BatteryLowTask(this));
            } else if (intInstall_result == 2)
            {
              PageUpdate.runOnUi(this.page, new ShowFullProgressTask(this));
            } else {
              final int progress = Integer.valueOf(install_progress);
              PageUpdate.runOnUi(this.page, new SetProgressTask(this, progress));
            }
          } else if (intState == 4) {
            if (this.page.enabled) {
              this.page.finished = true;

              if (!this.page.noteLoaded) {
                this.page.runTasks(new String[]{"note"});
              }

              PageUpdate.runOnUi(this.page, new InstallStateRunnable(this));
            }
          } else {
            // Unknown state: leaves without resetting the error counter
            return;
          }

          if (this.page.enabled) {
            this.page.enabled = false;
          }

          // retryCount still holds the previous poll's state here, so these checks fire on
          // transitions. For example, previous 2 and now 3 sets operation 3 and posts
          // DownloadStateRunnable, while a second poll in state 3 does not.
          if ((this.page.retryCount != 3) && (intState == 3)) {
            this.page.operation = 3;
            PageUpdate.runOnUi(this.page, new DownloadStateRunnable(this));
          }

          if ((this.page.retryCount != 4) && (intState == 4)) {
            this.page.operation = 4;
            PageUpdate.runOnUi(this.page, new ShowStage3Task(this));
          }

          // Dropping from state 3 back to state 1 with both results at -1 reports an interrupted
          // download.
          if ((this.page.retryCount == 3) && (intState == 1)) {
            if ((intDl_result == -1) && (intInstall_result == -1)) {
              PageUpdate.runOnUi(this.page, new DownloadInterruptedTask(this));
            }

          }

          // Stores this poll's state for the next run's transition checks and for the failure
          // handling below.
          this.page.retryCount = intState;
        } catch (NumberFormatException ex) {
          ex.printStackTrace();
        }

      }

      // Reached after any completed exchange, including a non-200 status or a caught parse error,
      // so the failure count only grows across back-to-back failures.
      this.page.statusCode = 0;
    }
    catch (ClientProtocolException e) {
      // Protocol errors are counted, but only IOException triggers the broadcast check below.
      e.printStackTrace();
      this.page.statusCode += 1;
    } catch (IOException ex) {
      ex.printStackTrace();
      this.page.statusCode += 1;

      // The tenth consecutive IOException makes statusCode 10. If the last state was 2 it
      // broadcasts a data failure, if 4 it broadcasts a device reboot, otherwise nothing. Each
      // later failure repeats the broadcast until a success resets the count.
      if (this.page.statusCode > 9)
        if (this.page.retryCount == 2) {
          final Intent intent = new Intent();
          intent.setAction("com.sydalia.fail.get.data");
          this.page.getContext().sendBroadcast(intent);
        } else if (this.page.retryCount == 4) {
          final Intent intent = new Intent();
          intent.setAction("broadcast_action.reboot_device");
          this.page.getContext().sendBroadcast(intent);
        }
    } finally {
      // The finally block also runs after the early returns in the state-0 and unknown-state
      // branches.
      client.getConnectionManager().shutdown();
    }
  }

  final PageUpdate page;
}
