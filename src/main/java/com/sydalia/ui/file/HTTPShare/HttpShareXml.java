/*
 * Talks to the device's web interface over HTTP for sharing and login. Each method builds an XML
 * endpoint URL under the given target, inserting "wxml/" when AppUtils.environment is prod_LTE,
 * sends the request through AppUtils' clients and searches the reply text for fixed tags.
 * checkSdNewFile and uploadFile post a path and name to sd_new.xml, loginDevice probes the host
 * and then posts hashed credentials to rlogin.xml, and isUploadFinished polls sd_upload_state.xml.
 * Results come back as booleans, with messages or the created folder name written into the
 * caller's XmlScanner.text, and I/O failures are logged rather than passed to the caller.
 */
package com.sydalia.ui.file.HTTPShare;

import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.config.DeviceConfig;
import com.sydalia.ui.config.DeviceTimeType;
import com.sydalia.ui.openGl.ShareParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpShareXml {
	/**
	 * Shown through appState.text when the login request throws; it is public and not final, so
	 * other code can replace the wording.
	 */
	public static String connectErrorMessage = "Failed to connect to target";

	public static boolean checkSdNewFile(String target) {
		String strPost = null;
		if (AppUtils.environment == ProductType.prod_LTE) {
			strPost = (target.endsWith("/")) ? target + "wxml/sd_new.xml"
					: target + "/wxml/sd_new.xml";
		} else {
			strPost = (target.endsWith("/")) ? target + "sd_new.xml" : target
					+ "/sd_new.xml";
		}

		try {
			HttpPost hPost = AppUtils.createPost(strPost);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("path", "/"));
			params.add(new BasicNameValuePair("name", ShareParams.picPath));
			hPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			DefaultHttpClient client = AppUtils.getHttpClient();

			HttpResponse response = client.execute(hPost);
			// Only a 200 reply is read; any other status falls through to the final false.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());

				// These are plain substring searches, so the tags must appear exactly as written,
				// with no spaces or attributes inside them.
				if (result.indexOf("<new>1</new>") != -1){
					return true;
				}
				if (result.indexOf("<exist>1</exist>") != -1){
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Registers a folder inside ShareParams.picPath, named after the local file, through the same
	 * sd_new.xml call as checkSdNewFile. On success the folder name plus "/" is stored in
	 * appState.text for the caller to use.
	 */
	public static boolean uploadFile(String target, String srcFileName,
			XmlScanner appState) {
		String strPost = null;
		if (AppUtils.environment == ProductType.prod_LTE) {
			strPost = (target.endsWith("/")) ? target + "wxml/sd_new.xml"
					: target + "/wxml/sd_new.xml";
		} else {
			strPost = (target.endsWith("/")) ? target + "sd_new.xml" : target
					+ "/sd_new.xml";
		}

		boolean bSuccess = false;
		try {
			HttpPost hPost = AppUtils.createPost(strPost);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only the last path element of srcFileName is used; its directories are dropped.
			String photoPath = new File(srcFileName).getName();
			String tmpFileName = "/" + ShareParams.picPath + "/";
			params.add(new BasicNameValuePair("path", tmpFileName));

			// Names longer than 11 characters are cut to their first 10, so "abcdefghijkl.jpg" (16
			// characters) becomes "abcdefghij". Names of 11 characters or fewer send
			// ShareParams.baseUrl instead of any part of the file name.
			String fileName = ShareParams.baseUrl;
			if (photoPath.length() > 11) {
				fileName = photoPath.substring(0, 10);
			}

			params.add(new BasicNameValuePair("name", fileName));
			hPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			DefaultHttpClient client = AppUtils.getHttpClient();

			HttpResponse response = client.execute(hPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());

				// A newly created folder and one that already exists both count as success.
				if (result.indexOf("<new>1</new>") != -1)
					bSuccess = true;
				else
					bSuccess = (result.indexOf("<exist>1</exist>") != -1);

				if (bSuccess) {
					appState.text = fileName + "/";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bSuccess;
	}

	/**
	 *
	 * @param url A target to check password
	 * @param userName the login name
	 * @param password the password string that user typed
	 * @param appState receives the login result message
	 * @return true if the login succeeded
	 */
    public static boolean loginDevice(String url, String userName,
                                      String password, XmlScanner appState) {
        boolean bSuccess = false;
        Log.v("AC","HttpShareXML camera share button clicked.");

        boolean isMetroDevice = false;

        // The probe goes to MainActivity.getHost(), not to the url argument, and uses its own
        // client from AppUtils.newHttpClient(8000). A 200 reply containing a <desc> element marks
        // the host as a metro device. A failed probe leaves the flag false, and the login
        // continues.
        try
        {
            HttpGet hGet = AppUtils.createGet(MainActivity.getHost() + "mark_status_PC.w.xml");

            DefaultHttpClient client = AppUtils.newHttpClient(8000);
            HttpResponse response = client.execute(hGet);

            if (response.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(response.getEntity());
                String tmpUrl = AppUtils.extractText(result, "<desc>", "</desc>");

                if (tmpUrl != null)
                {
                    isMetroDevice = true;
                }
            }
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        Log.v("AC","isACME_METRO="+isMetroDevice);
        // Reject an empty url or a bare "http://" prefix
        if ((url.isEmpty() == false) && (url.length() != 7 && url.startsWith("http://"))) {
            String md5_string = "";

            String tmpPassword = password;

            // The password is lowercased only on a metro device whose DeviceConfig.timeType is
            // TIME_HAIER_SMARTFREN_9X07_START. Locale.ROOT keeps the result independent of the
            // phone's language.
            if (isMetroDevice && DeviceConfig.timeType == DeviceTimeType.TIME_HAIER_SMARTFREN_9X07_START)
            {
                tmpPassword = tmpPassword.toLowerCase(Locale.ROOT);
            }

            md5_string += tmpPassword;

            // Only the password, lowercased or not, is hashed through AppUtils.md5Hex, and the
            // hash is sent in place of the typed text. A null hash skips the request and leaves
            // appState.text as it was, so the method returns false with no message.
            String md5_result = AppUtils.md5Hex(md5_string);
            if (md5_result != null) {
                String strUrl = null;
                if (AppUtils.environment == ProductType.prod_LTE) {
                    strUrl = (url.endsWith("/")) ? url + "wxml/rlogin.xml" : url + "/wxml/rlogin.xml";
                } else {
                    strUrl = (url.endsWith("/")) ? url + "rlogin.xml" : url
                            + "/rlogin.xml";
                }
                try {
                    HttpPost hPost = AppUtils.createPost(strUrl);

                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("rand", ""));
                    params.add(new BasicNameValuePair("Name", userName));
                    params.add(new BasicNameValuePair("password", md5_result));
                    hPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                    DefaultHttpClient client = AppUtils.getHttpClient();

                    HttpResponse response = client.execute(hPost);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        // This reply is decoded as UTF-8 explicitly, unlike the other replies in
                        // this class.
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8");

                        String status = AppUtils.extractText(result, "<check>", "</check>");

                        // The text inside <check> decides both the message shown and the result.
                        // Only "3" counts as a successful login; any other value sets its message
                        // and returns false.
                        appState.text = LeftPage.getCheckMessage(status);

                        if ("3".equals(status))
                            bSuccess = true;
                    }
                } catch (Exception e) {
                    // Only this second request sets the connection message; a failed probe earlier
                    // stays silent.
                    appState.text = connectErrorMessage;

                    e.printStackTrace();
                }
            }
        } else {
            appState.text = "Invalid url";
        }
        return bSuccess;
    }

	/**
	 * Check if all files are uploaded to server.
	 * 
	 * @param targetUrl
	 *            A target to check upload progress
	 * @return false if the server reports files still pending, true otherwise
	 */
	public static boolean isUploadFinished(String targetUrl) {
		String strCheckProgress = "";
		if (AppUtils.environment == ProductType.prod_LTE) {
			strCheckProgress = (targetUrl.endsWith("/")) ? targetUrl
					+ "wxml/sd_upload_state.xml" : targetUrl
					+ "/wxml/sd_upload_state.xml";
		} else {
			strCheckProgress = (targetUrl.endsWith("/")) ? targetUrl
					+ "sd_upload_state.xml" : targetUrl
					+ "/sd_upload_state.xml";
		}

		try {
			
			HttpResponse response = null;
			// On LTE firmware the state is polled with POST, and on other firmware with GET.
			if (AppUtils.environment == ProductType.prod_LTE) {
				HttpPost hPost = AppUtils.createPost(strCheckProgress);
				DefaultHttpClient client = AppUtils.getHttpClient();
				response = client.execute(hPost);
			} else {
				HttpGet hGet = AppUtils.createGet(strCheckProgress);
				DefaultHttpClient client = AppUtils.getHttpClient();
				response = client.execute(hGet);
			}
			
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());

				// Finished only when the reply holds both <state>0</state> and <count>0</count>. A
				// reply with state 0 but count 2, or with any other state, returns false.
				return ((result.indexOf("<state>0</state>") == -1 ? false
						: result.indexOf("<count>0</count>") != -1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-200 status or any exception also ends here with true, so an unreachable device
		// reads the same as a finished upload.
		return true;
	}
}
