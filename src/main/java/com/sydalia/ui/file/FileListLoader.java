package com.sydalia.ui.file;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.imi.FileAct_Imi;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class FileListLoader implements Runnable
{
  private final ArrayList results;
  final AppController owner;
  private final FileCallback callback;
  private final FileEntry request;
  
  FileListLoader(AppController ac, FileEntry fl, ArrayList cb, FileCallback item)
  {
    this.owner = ac;
    this.request = fl;
    this.results = cb;
    this.callback = item;
  }
  
  @Override
  public final void run()
  {
    DefaultHttpClient dHttpClient = null;
    try
    {
      String host = MainActivity.getBaseUrl();
      ArrayList localArrayList = new ArrayList();
      String remotePath = request.path;
      
      String finalObject = remotePath;
      if (remotePath.startsWith("http://"))
      {
        // strip the "<browser host>sd" prefix to get the device-side path
        host = FileAct_Imi.hostUrl;
        String str = host + "sd";
        finalObject = remotePath.substring(str.length());
      }
      else
      {
        finalObject = request.path + request.name;
      }
      HttpPost localHttpPost = AppUtils.createPost(host + "sd_show_curr.xml");
      if (!(finalObject.endsWith(File.separator))) {
    	  finalObject = finalObject + File.separator;
      }
      localArrayList.add(new BasicNameValuePair("path", finalObject));
      localArrayList.add(new BasicNameValuePair("page", "0"));
      localArrayList.add(new BasicNameValuePair("filter", "255"));
      
      localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
      dHttpClient = AppUtils.newDefaultHttpClient();
      HttpResponse hResponse = dHttpClient.execute(localHttpPost);
      if (hResponse.getStatusLine().getStatusCode() == 200)
      {
        String s1 = EntityUtils.toString(hResponse.getEntity(), "UTF-8");
        FileEntry[] files = AppUtils.parseFileList(s1);
        if (files == null)
        {
          results.add("Fail");
        }
        else
        {
          for (int i = 0; i < files.length; i++)
          {
                results.add(files[i]);
          }
        }
      }
      else
      {
        results.add("Fail");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      results.add("Fail");
    }
    finally
    {
      if (dHttpClient != null) {
        dHttpClient.getConnectionManager().shutdown();
      }
      if (callback != null) {
        callback.onFilesLoaded();
      }
    }
  }
}
