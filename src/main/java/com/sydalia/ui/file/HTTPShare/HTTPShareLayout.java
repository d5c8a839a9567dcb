package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
  String loginResult;
  EditText urlInput;
  EditText passwordInput;
  EditText userInput;
  boolean configMode = false;

  public HTTPShareLayout(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    initLayout();
  }

  public HTTPShareLayout(Context paramContext, boolean paramBoolean)
  {
    super(paramContext);
    this.context = paramContext;
    this.configMode = paramBoolean;
    initLayout();
  }
  
  private void initLayout()
  {
    setOrientation(1);
    int padding4dp =AppUtils.dpToPx(this.context, 20.0F);
    LinearLayout urlRow = new LinearLayout(this.context);
    ((LinearLayout)urlRow).setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    addView((View)urlRow);
    TextView urlLabel = new TextView(this.context);
    urlLabel.setTextColor(-1);
    String str1 =this.context.getString(R.string.http_share_url_input);
    SpannableString localSpannableString = new SpannableString(str1);
    localSpannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, localSpannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    urlLabel.setTextSize(14.0F);
    urlLabel.setText(localSpannableString);
    ((LinearLayout)urlRow).addView((View)urlLabel);
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    this.urlInput = ((EditText)((LayoutInflater)inflater).inflate(R.layout.white_round_edit, null));
    this.urlInput.setTextColor(-1);
    this.urlInput.setTextSize(15.0F);
    AppUtils.applyKeyFilter(this.urlInput);
    this.urlInput.setHintTextColor(-3618616);
    this.urlInput.setHint(R.string.http_share_url);
    this.urlInput.setText("http://");

    this.urlInput.setSingleLine(true);
    this.urlInput.setSelection(7);
    LinearLayout.LayoutParams urlParams = new LinearLayout.LayoutParams(-1, -2);
    urlParams.bottomMargin = 8;
    this.urlInput.setLayoutParams(urlParams);
    ((LinearLayout)urlRow).addView(this.urlInput);
    Object userRow = new LinearLayout(this.context);
    LinearLayout.LayoutParams userRowParams = new LinearLayout.LayoutParams(-1, -2);
    userRowParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0F));
    ((LinearLayout)userRow).setLayoutParams(userRowParams);
    this.userInput = ((EditText)((LayoutInflater)inflater).inflate(R.layout.white_round_edit, null));
    this.userInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.userInput.setSingleLine(true);
    AppUtils.applyKeyFilter(this.userInput);
    this.userInput.setTextColor(-1);
    this.userInput.setBackgroundResource(R.drawable.round_edit);
    this.userInput.setHintTextColor(-3618616);
    Drawable userIcon = this.context.getResources().getDrawable(R.drawable.user);
    ((Drawable)userIcon).setBounds(0, 0, padding4dp, padding4dp);
    this.userInput.setCompoundDrawables((Drawable)userIcon, null, null, null);
    this.userInput.setHint(this.context.getResources().getString(R.string.http_share_user_name));
    ((LinearLayout)userRow).addView(this.userInput);
    addView((View)userRow);
    Object passwordRow = new LinearLayout(this.context);
    LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(-1, -2);
    ((LinearLayout.LayoutParams)passwordRowParams).setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0F));
    ((LinearLayout)passwordRow).setLayoutParams((ViewGroup.LayoutParams)passwordRowParams);
    this.passwordInput = ((EditText)((LayoutInflater)inflater).inflate(R.layout.white_round_edit, null));
    this.passwordInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.passwordInput.setSingleLine(true);
    this.passwordInput.setTextColor(-1);
    this.passwordInput.setInputType(129);
    this.passwordInput.setBackgroundResource(R.drawable.round_edit);
    this.passwordInput.setHintTextColor(-3618616);
    this.passwordInput.setHint(this.context.getResources().getString(R.string.http_share_password));
    Drawable dr = this.context.getResources().getDrawable(R.drawable.key);
    dr.setBounds(0, 0, padding4dp, padding4dp);
    this.passwordInput.setCompoundDrawables(dr, null, null, null);
    ((LinearLayout)passwordRow).addView(this.passwordInput);
    addView((View)passwordRow);
    Object buttonRow = new LinearLayout(this.context);
    ((LinearLayout)buttonRow).setGravity(Gravity.END);
    ((LinearLayout)buttonRow).setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.loginButton = new Button(this.context);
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
    this.loginButton.setTextColor(-1);
    AppUtils.setFullWidthWrap(this.loginButton);
    ((LinearLayout)buttonRow).addView(this.loginButton);
    addView((View)buttonRow);
      SharedPreferences sharedPref = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME,Context.MODE_PRIVATE);
      String Url2 = sharedPref.getString(HttpShareLoginAct.KEY_URL,"");
      String Usr2 = sharedPref.getString(HttpShareLoginAct.KEY_USER,"");
      String Pass2 = sharedPref.getString(HttpShareLoginAct.KEY_PASS,"");
	  
	if (Url2.equals("")) {
    	Url2 = "http://";
	}
	else if (!(Url2.startsWith("http://"))) {
        Url2 = "http://" + Url2;
	}
		
    urlInput.setText(Url2);
    userInput.setText(Usr2);
    passwordInput.setText(Pass2);
  }
  
  final boolean login(String url)
  {
    boolean bSuccess = false;
    boolean isHAIER_SMARTFREN_METRO = false;
    Log.v("AC","HTTPShareLayout httpshare login button clicked.");
    try
    {
        HttpGet localHttpGet = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_status_PC.w.xml");
        DefaultHttpClient localDefaultHttpClient = AppUtils.newHttpClient(8000);
        HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
        if (localHttpResponse.getStatusLine().getStatusCode() == 200)
        {
            String statusXml = EntityUtils.toString(localHttpResponse.getEntity());
            String desc = AppUtils.extractBetweenText(statusXml, "<desc>", "</desc>");
            if (desc != null)
            {
                isHAIER_SMARTFREN_METRO = true;
            }
        }
    }
    catch (ClientProtocolException localClientProtocolException)
    {
    localClientProtocolException.printStackTrace();
    }
    catch (IOException localIOException)
    {
    localIOException.printStackTrace();
    } 
    Log.v("AC","isHAIER_SMARTFREN_METRO="+isHAIER_SMARTFREN_METRO);
    
    // password as typed by the user
    String pwdForLogin = this.passwordInput.getText().toString();
    if (isHAIER_SMARTFREN_METRO) {
      if(DeviceConfig.timeType == DeviceTimeType.TIME_HAIER_SMARTFREN_9X07_START) {
        pwdForLogin = pwdForLogin.toLowerCase(Locale.ROOT);
      }
    }
    String res3 = AppUtils.md5Hex(("" + pwdForLogin));
    if (res3 != null)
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
        HttpPost localHttpPost = AppUtils.createPost(loginUrl);
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new BasicNameValuePair("rand", ""));
        localArrayList.add(new BasicNameValuePair("Name", this.userInput.getText().toString()));
        localArrayList.add(new BasicNameValuePair("password", res3));
        localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
        DefaultHttpClient localDefaultHttpClient = AppUtils.newDefaultHttpClient();
        HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
        if (localHttpResponse.getStatusLine().getStatusCode() == 200)
        {
          String loginXml = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
          loginResult = AppUtils.extractBetweenText(loginXml, "<check>", "</check>");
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
  public void onClick(View paramView) {
    boolean isAvailable;
    if(this.configMode)
      isAvailable = true;
    else {
      try {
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
              
            LoadingDialog.show(this.context, this.context.getString(R.string.please_wait));
            LoginTask lTask = new LoginTask(this);
            new Thread(lTask).start();
          }
        }
      }
    }
  }
}
