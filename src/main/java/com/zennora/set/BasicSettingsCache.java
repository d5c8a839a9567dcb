/*
 * Holds router settings in public static fields shared, without locking, by the setting screens
 * and fetch tasks. startFetching runs a FetchAllTask on a background thread. Each fetch method
 * GETs one router page, retries until a 200 status arrives or the thread is interrupted, and
 * copies the parsed values into these fields. stopFetching interrupts that thread and waits for it
 * to end, and clearAll resets the parsed fields.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.TextCursor;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class BasicSettingsCache {
  public static String   smsDelete;
  /**
   * Raw list built by ClientEntry.parse from the MAC filter page.
   */
  public static ArrayList      userList = null;
  public static String   channel;
  public static String   loginPwd;
  public static String   wpaMode;
  public static String   broadcast;
  public static String   remoteUsername;
  public static String   mode;
  public static String   smsReport;
  public static String   userCount;
  public static String   secMode;
  public static String   wifiKey;
  public static String   remotePwd;
  public static String   ssid;
  public static String   reservedQ;
  public static String   reservedR;
  public static String   reservedP;
  /**
   * Address strings taken from each <mac_addr> element of the MAC filter page.
   */
  public static ArrayList      macAddresses;
  /**
   * Sets the parsed fields to null; reservedP, reservedQ, reservedR and fetchThread keep their
   * values.
   */
  public static void clearAll() {
    ssid = null;
    secMode = null;
    wpaMode = null;
    wifiKey = null;
    loginPwd = null;
    channel = null;
    broadcast = null;
    smsReport = null;
    smsDelete = null;
    remoteUsername = null;
    remotePwd = null;
    userCount = null;
    userList = null;
    mode = null;
    macAddresses = null;
  }

  public static Thread fetchThread = null;
  /**
   * A new thread starts only when none exists or the previous one has finished, so a call while a
   * fetch thread is alive does nothing.
   */
  public static void startFetching() {
    if(fetchThread == null || !fetchThread.isAlive()) {
      fetchThread = new Thread(new FetchAllTask());
      fetchThread.start();
    }
  }

  /**
   * Blocks the caller until the thread ends. The fetch loops test the interrupt flag only after
   * each attempt, so this waits for any request in progress. fetchThread is cleared even if join
   * throws.
   */
  public static void stopFetching() {
    if(fetchThread!= null) {
      fetchThread.interrupt();
      try {
        fetchThread.join();
      } catch (Exception e) {
        e.printStackTrace();
      }
      fetchThread = null;
    }
  }
  public static boolean isSignalGood(String level) {
  	// Only the low four bits of the parsed level count: "18" gives 18 & 15 = 2, which is good,
  	// while "17" gives 1, which is not. Null is never good.
  	return level != null && (AppUtils.parseIntSafe(level) & 0x0F) >= 2;
  }

  // Each fetch retries until the router answers with 200 or the thread is interrupted.
  static void fetchBasic() {
    boolean done = false;
    do {
      try {
        HttpGet httpGet = AppUtils.createGet("http://"
            + CurrentPage.getBaseUrl() + "/mark_set_basic.w.xml");
        HttpResponse httpResponse = AppUtils.newDefaultHttpClient().execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          // done is set before parsing, so any 200 ends the loop, even when the tags are missing
          // or parsing throws. Non-200 statuses and exceptions before this point retry at once
          // with no pause.
          done = true;
          String result = EntityUtils.toString(httpResponse.getEntity());
          if(result.indexOf("<ssid>") != -1 && result.indexOf("<sec_mode>") != -1
              && result.indexOf("<wifikey>") != -1 && result.indexOf("<loginpwd>") != -1) {
            ssid = AppUtils.extractBetweenText(result, "<ssid>", "</ssid>");
            String sec_mode = AppUtils.extractBetweenText(result, "<sec_mode>", "</sec_mode>");
            // Same layout as the basic page: the first character is the security mode and the
            // third the WPA mode.
            secMode = sec_mode.substring(0, 1);
            wpaMode = sec_mode.substring(2, 3);
            wifiKey = AppUtils.extractBetweenText(result, "<wifikey>", "</wifikey>");
            loginPwd = AppUtils.extractBetweenText(result, "<loginpwd>", "</loginpwd>");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (!done && !Thread.currentThread().isInterrupted());
  }

  static void fetchWifi() {
    boolean done = false;
    do {
      try {
        HttpGet httpGet = AppUtils.createGet("http://"
            + CurrentPage.getBaseUrl() + "/mark_set_wifi.w.xml");
        HttpResponse httpResponse = AppUtils.newDefaultHttpClient().execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          done = true;
          String result = EntityUtils.toString(httpResponse.getEntity());
          // <enc_type> is not among the checked tags. If it is missing or too short, the parse
          // throws after ssid is already written, and the loop still ends.
          if(result.indexOf("<ssid>") != -1 && result.indexOf("<ch>") != -1
              && result.indexOf("<brd>") != -1 && result.indexOf("<key>") != -1) {
            ssid = AppUtils.extractBetweenText(result, "<ssid>", "</ssid>");
            String encType = AppUtils.extractBetweenText(result, "<enc_type>", "</enc_type>");
            secMode = encType.substring(0, 1);
            wpaMode = encType.substring(2, 3);
            wifiKey = AppUtils.extractBetweenText(result, "<key>", "</key>");
            broadcast = AppUtils.extractBetweenText(result, "<brd>", "</brd>");
            channel = AppUtils.extractBetweenText(result, "<ch>", "</ch>");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (!done && !Thread.currentThread().isInterrupted());
  }

  static void fetchSms() {
    boolean done = false;
    do {
      try {
        HttpGet httpGet = AppUtils.createGet("http://"
            + CurrentPage.getBaseUrl() + "/mark_set_sms.w.xml");
        HttpResponse httpResponse = AppUtils.newDefaultHttpClient().execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          done = true;
          String result = EntityUtils.toString(httpResponse.getEntity());
          if(result.indexOf("<report>") != -1 && result.indexOf("<del>") != -1) {
            smsReport = AppUtils.extractBetweenText(result, "<report>", "</report>");
            smsDelete = AppUtils.extractBetweenText(result, "<del>", "</del>");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (!done && !Thread.currentThread().isInterrupted());
  }

  static void fetchSdSettings() {
    boolean done = false;
    do {
      try {
        HttpGet httpGet = AppUtils.createGet("http://"
            + CurrentPage.getBaseUrl() + "/mark_set_sd.w.xml");
        HttpResponse httpResponse = AppUtils.newDefaultHttpClient().execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          done = true;
          String result = EntityUtils.toString(httpResponse.getEntity());
          if(result.indexOf("<rlogin_username>") != -1 && result.indexOf("<rlogin_pwd>") != -1) {
            remoteUsername = AppUtils.extractBetweenText(result, "<rlogin_username>", "</rlogin_username>");
            remotePwd = AppUtils.extractBetweenText(result, "<rlogin_pwd>", "</rlogin_pwd>");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (!done && !Thread.currentThread().isInterrupted());
  }

  static void fetchMacFilter() {
    boolean done = false;
    do {
      try {
        HttpGet httpGet = AppUtils.createGet("http://"
            + CurrentPage.getBaseUrl() + "/mark_set_mac.w.xml");
        HttpResponse httpResponse = AppUtils.newDefaultHttpClient().execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          done = true;
          String result = EntityUtils.toString(httpResponse.getEntity());
          if(result.indexOf("<user_cnt>") != -1 && result.indexOf("mac_addr") != -1
              && result.indexOf("<mode>") != -1) {
            userCount = AppUtils.extractBetweenText(result, "<user_cnt>", "</user_cnt>");
            // userCount, userList and mode are replaced only when all three markers are present,
            // and macAddresses is rebuilt from scratch each time.
            userList = ClientEntry.parse(result);
            mode = AppUtils.extractBetweenText(result, "<mode>", "</mode>");
            TextCursor cursor = new TextCursor();
            cursor.text = result;
            macAddresses = new ArrayList<>();
            new ArrayList<>();
            // list aliases the static field, so each address added below lands in macAddresses
            // directly.
            ArrayList list = macAddresses;
            // Collect every <mac_addr> entry, advancing the cursor each time
            while (true) {
              String mac = AppUtils.scanBetween(cursor, "<mac_addr>", "</mac_addr>");
              if (mac == null) {
                break;
              }
              list.add(mac);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (!done && !Thread.currentThread().isInterrupted());
  }

}
