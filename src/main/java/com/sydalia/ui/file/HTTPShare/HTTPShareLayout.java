/*
 * A vertical form with URL, user name and password fields and one button, pre-filled from the
 * "http_share" SharedPreferences. In config mode the button only saves the fields and closes the
 * hosting Activity. Otherwise it saves the fields, shows a loading dialog and starts a LoginTask
 * thread. login() makes blocking network calls, so it must run off the main thread. First it
 * probes the device status page to detect a device variant. Then it posts an MD5 hash of the
 * password to an rlogin endpoint and keeps the returned check code in loginResult. LoginResultTask
 * reads the fields and loginResult through owner.layout.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceConfig;
import com.sydalia.ui.config.DeviceModel;
import com.sydalia.ui.config.DeviceTimeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HTTPShareLayout extends LinearLayout implements Button.OnClickListener
{
  Button loginButton;
  Context context;
  /**
   * Text of the <check> element from the last login reply that returned HTTP 200. It is read by
   * LoginResultTask to pick an error message and stays null until such a reply arrives.
   */
  String loginResult;
  EditText urlInput;
  EditText passwordInput;
  EditText userInput;
  /**
   * True when the form only edits the stored access settings. The constructor sets it before
   * initLayout, which uses it to choose the button label.
   */
  boolean configMode = false;

  public HTTPShareLayout(Context context)
  {
    super(context);
    this.context = context;
    initLayout();
  }

  public HTTPShareLayout(Context context, boolean configMode)
  {
    super(context);
    this.context = context;
    this.configMode = configMode;
    initLayout();
  }
  
  private void initLayout()
  {
    setOrientation(LinearLayout.VERTICAL);
    // Converts 20 dp to pixels once. The value sizes both the user and key icons, since
    // setCompoundDrawables needs explicit bounds.
    int iconSize =AppUtils.dpToPx(this.context, 20.0F);
    LinearLayout urlRow = new LinearLayout(this.context);
    urlRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    addView(urlRow);
    TextView urlLabel = new TextView(this.context);
    urlLabel.setTextColor(Color.WHITE);
    String urlLabelString =this.context.getString(R.string.http_share_url_input);
    SpannableString urlLabelText = new SpannableString(urlLabelString);
    urlLabelText.setSpan(new StyleSpan(Typeface.ITALIC), 0, urlLabelText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    urlLabel.setTextSize(14.0F);
    urlLabel.setText(urlLabelText);
    urlRow.addView(urlLabel);
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    this.urlInput = ((EditText)inflater.inflate(R.layout.white_round_edit, null));
    this.urlInput.setTextColor(Color.WHITE);
    this.urlInput.setTextSize(15.0F);
    AppUtils.applyKeyFilter(this.urlInput);
    this.urlInput.setHintTextColor(-3618616);
    this.urlInput.setHint(R.string.http_share_url);
    // Pre-fills the scheme and puts the cursor after its 7 characters, so the user only types the
    // host. onClick treats a URL of exactly 7 characters as empty.
    this.urlInput.setText("http://");

    this.urlInput.setSingleLine(true);
    this.urlInput.setSelection(7);
    LinearLayout.LayoutParams urlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Layout margins are in raw pixels, so this gap does not scale with density, unlike the dpToPx
    // margins below.
    urlParams.bottomMargin = 8;
    this.urlInput.setLayoutParams(urlParams);
    urlRow.addView(this.urlInput);
    LinearLayout userRow = new LinearLayout(this.context);
    LinearLayout.LayoutParams userRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    userRowParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0F));
    userRow.setLayoutParams(userRowParams);
    this.userInput = ((EditText)inflater.inflate(R.layout.white_round_edit, null));
    this.userInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.userInput.setSingleLine(true);
    AppUtils.applyKeyFilter(this.userInput);
    this.userInput.setTextColor(Color.WHITE);
    this.userInput.setBackgroundResource(R.drawable.round_edit);
    this.userInput.setHintTextColor(-3618616);
    Drawable userIcon = this.context.getResources().getDrawable(R.drawable.user);
    userIcon.setBounds(0, 0, iconSize, iconSize);
    this.userInput.setCompoundDrawables(userIcon, null, null, null);
    this.userInput.setHint(this.context.getResources().getString(R.string.http_share_user_name));
    userRow.addView(this.userInput);
    addView(userRow);
    LinearLayout passwordRow = new LinearLayout(this.context);
    LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    passwordRowParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0F));
    passwordRow.setLayoutParams(passwordRowParams);
    this.passwordInput = ((EditText)inflater.inflate(R.layout.white_round_edit, null));
    this.passwordInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.passwordInput.setSingleLine(true);
    this.passwordInput.setTextColor(Color.WHITE);
    this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    this.passwordInput.setBackgroundResource(R.drawable.round_edit);
    this.passwordInput.setHintTextColor(-3618616);
    this.passwordInput.setHint(this.context.getResources().getString(R.string.http_share_password));
    Drawable keyIcon = this.context.getResources().getDrawable(R.drawable.key);
    keyIcon.setBounds(0, 0, iconSize, iconSize);
    this.passwordInput.setCompoundDrawables(keyIcon, null, null, null);
    passwordRow.addView(this.passwordInput);
    addView(passwordRow);
    LinearLayout buttonRow = new LinearLayout(this.context);
    buttonRow.setGravity(Gravity.END);
    buttonRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.loginButton = new Button(this.context);
    // Label choice: config mode shows "confirm". Otherwise the HAIER_SMARTFREN_METRO model gets a
    // literal "LOGIN", and every other model gets the http_share_log string.
    if (this.configMode) {
      this.loginButton.setText(this.context.getResources().getString(R.string.confirm));
    }
    else
    {
      if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO) {
        this.loginButton.setText("LOGIN");
      }
      else
      {
        this.loginButton.setText(this.context.getResources().getString(R.string.http_share_log));
      }
    }
    this.loginButton.setOnClickListener(this);
    this.loginButton.setTextSize(14.0F);
    this.loginButton.setTextColor(Color.WHITE);
    AppUtils.setFullWidthWrap(this.loginButton);
    buttonRow.addView(this.loginButton);
    addView(buttonRow);
      SharedPreferences sharedPref = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME,Context.MODE_PRIVATE);
      String savedUrl = sharedPref.getString(HttpShareLoginAct.KEY_URL,"");
      String savedUser = sharedPref.getString(HttpShareLoginAct.KEY_USER,"");
      String savedPassword = sharedPref.getString(HttpShareLoginAct.KEY_PASS,"");
	  
	if (savedUrl.equals("")) {
    	savedUrl = "http://";
	}
	else if (!(savedUrl.startsWith("http://"))) {
        savedUrl = "http://" + savedUrl;
	}
		
    urlInput.setText(savedUrl);
    userInput.setText(savedUser);
    passwordInput.setText(savedPassword);
  }
  
  /**
   * Returns true only when the rlogin request answers HTTP 200 with a <check> value of "3". Every
   * other outcome returns false, including exceptions in the login request.
   */
  final boolean login(String url)
  {
    boolean bSuccess = false;
    boolean isHAIER_SMARTFREN_METRO = false;
    Log.v("AC","HTTPShareLayout httpshare login button clicked.");
    try
    {
        // Probes the status page on MainActivity.getBaseUrl(), not on the entered url. Any <desc>
        // element marks the device as the METRO variant. A failed probe leaves the flag false and
        // login still proceeds. Only ClientProtocolException and IOException are caught here.
        HttpGet statusGet = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_status_PC.w.xml");
        DefaultHttpClient httpClient = AppUtils.newHttpClient(8000);
        HttpResponse response = httpClient.execute(statusGet);
        if (response.getStatusLine().getStatusCode() == 200)
        {
            String statusXml = EntityUtils.toString(response.getEntity());
            String desc = AppUtils.extractBetweenText(statusXml, "<desc>", "</desc>");
            if (desc != null)
            {
                isHAIER_SMARTFREN_METRO = true;
            }
        }
    }
    catch (ClientProtocolException clientProtocolException)
    {
    clientProtocolException.printStackTrace();
    }
    catch (IOException ioException)
    {
    ioException.printStackTrace();
    } 
    Log.v("AC","isHAIER_SMARTFREN_METRO="+isHAIER_SMARTFREN_METRO);
    
    // password as typed by the user
    String pwdForLogin = this.passwordInput.getText().toString();
    if (isHAIER_SMARTFREN_METRO) {
      // Lower-cases the password only when the probe found <desc> and DeviceConfig.timeType
      // matches. Locale.ROOT avoids locale-specific case rules such as the Turkish dotted i.
      if(DeviceConfig.timeType == DeviceTimeType.TIME_HAIER_SMARTFREN_9X07_START) {
        pwdForLogin = pwdForLogin.toLowerCase(Locale.ROOT);
      }
    }
    // The plain password is never sent, only this hex digest. If md5Hex returns null, no request
    // is made and the method returns false.
    String passwordHash = AppUtils.md5Hex(("" + pwdForLogin));
    if (passwordHash != null)
    {
      String loginUrl = "";
      if (AppUtils.environment == ProductType.prod_LTE) {
    	  loginUrl = url + "wxml/rlogin.xml";
      }
      else {
    	  loginUrl = url + "rlogin.xml";
      }
      try
      {
        HttpPost loginPost = AppUtils.createPost(loginUrl);
        ArrayList formParams = new ArrayList();
        // Form fields: an empty "rand", the user name as typed, and the password digest.
        formParams.add(new BasicNameValuePair("rand", ""));
        formParams.add(new BasicNameValuePair("Name", this.userInput.getText().toString()));
        formParams.add(new BasicNameValuePair("password", passwordHash));
        loginPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
        DefaultHttpClient httpClient = AppUtils.newDefaultHttpClient();
        HttpResponse response = httpClient.execute(loginPost);
        if (response.getStatusLine().getStatusCode() == 200)
        {
          String loginXml = EntityUtils.toString(response.getEntity(), "UTF-8");
          // If extractBetweenText returns null, the equals call below throws and the catch turns
          // it into a false result. loginResult keeps whatever was extracted.
          loginResult = AppUtils.extractBetweenText(loginXml, "<check>", "</check>");
          // Only "3" counts as success. Other codes stay in loginResult for LeftPage.getLoginError
          // to map.
          if (this.loginResult.equals("3"))
            bSuccess = true;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return bSuccess;
  }

  @Override
  public void onClick(View view) {
    boolean isAvailable;
    // Config mode skips the connectivity check because it only stores settings.
    if(this.configMode)
      isAvailable = true;
    else {
      try {
        // getActiveNetworkInfo returns null when there is no active network. The resulting
        // exception is caught and treated as unavailable.
        isAvailable = ((ConnectivityManager)this.context.getSystemService("connectivity")).getActiveNetworkInfo().isAvailable();
      } catch (Exception e) {
        isAvailable = false;
      }
    }

    if(!isAvailable)
      Toast.makeText(this.context, "Network is not avaliable.", Toast.LENGTH_SHORT).show();
    else {
      //check url
      String curURL = this.urlInput.getText().toString();
      boolean isURLValid = false;

      if(!curURL.isEmpty()) {
        if(curURL.length() != 7) {//more than just "http://"
          if(curURL.startsWith("http://"))
            isURLValid = true;
        }
      }

      if(!isURLValid)
        Toast.makeText(this.context, "URL is invalid.", Toast.LENGTH_SHORT).show();
      else {
        if(isURLValid) {
          // Both branches persist the raw field text with commit(), which writes synchronously. In
          // config mode the context must be an Activity for the cast and finish to work.
          if(configMode) {
            SharedPreferences sharedPref = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(HttpShareLoginAct.KEY_URL, this.urlInput.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_USER, this.userInput.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_PASS, this.passwordInput.getText().toString());
            editor.commit();
            ((Activity)this.getContext()).finish();
      	} else {
            SharedPreferences sharedPref = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(HttpShareLoginAct.KEY_URL, this.urlInput.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_USER, this.userInput.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_PASS, this.passwordInput.getText().toString());
            editor.commit();
              
            // The dialog is shown on the UI thread before the worker starts. LoginResultTask.run
            // dismisses it on both success and failure.
            LoadingDialog.show(this.context, this.context.getString(R.string.please_wait));
            // The task receives this layout, and LoginResultTask later reaches the fields and
            // loginResult through owner.layout.
            LoginTask loginTask = new LoginTask(this);
            new Thread(loginTask).start();
          }
        }
      }
    }
  }
}
