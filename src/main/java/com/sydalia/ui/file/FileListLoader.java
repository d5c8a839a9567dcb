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
  /**
   * Mixed list filled by run(): FileEntry items on success, or the String "Fail" on any error, so
   * readers must check each element's type.
   */
  private final ArrayList results;
  final AppController owner;
  private final FileCallback callback;
  private final FileEntry request;
  
  FileListLoader(AppController owner, FileEntry request, ArrayList results, FileCallback callback)
  {
    this.owner = owner;
    this.request = request;
    this.results = results;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    DefaultHttpClient dHttpClient = null;
    try
    {
      String host = MainActivity.getBaseUrl();
      ArrayList formParams = new ArrayList();
      String remotePath = request.path;
      
      String devicePath = remotePath;
      if (remotePath.startsWith("http://"))
      {
        // strip the "<browser host>sd" prefix to get the device-side path
        host = FileAct_Imi.hostUrl;
        String sdPrefix = host + "sd";
        devicePath = remotePath.substring(sdPrefix.length());
      }
      else
      {
        devicePath = request.path + request.name;
      }
      HttpPost listPost = AppUtils.createPost(host + "sd_show_curr.xml");
      // A trailing separator marks the path as a directory, so "music" is sent as "music/".
      if (!(devicePath.endsWith(File.separator))) {
    	  devicePath = devicePath + File.separator;
      }
      formParams.add(new BasicNameValuePair("path", devicePath));
      formParams.add(new BasicNameValuePair("page", "0"));
      formParams.add(new BasicNameValuePair("filter", "255"));
      
      listPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
      dHttpClient = AppUtils.newDefaultHttpClient();
      HttpResponse hResponse = dHttpClient.execute(listPost);
      if (hResponse.getStatusLine().getStatusCode() == 200)
      {
        String listXml = EntityUtils.toString(hResponse.getEntity(), "UTF-8");
        FileEntry[] files = AppUtils.parseFileList(listXml);
        // A null parse result adds one "Fail" marker. An empty array adds nothing, which leaves
        // the list unchanged.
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
      // Runs in finally, so connections are released after both success and exceptions.
      if (dHttpClient != null) {
        dHttpClient.getConnectionManager().shutdown();
      }
      // Called on this worker thread, not the UI thread, once the results are fully written.
      if (callback != null) {
        callback.onFilesLoaded();
      }
    }
  }
}
