/*
 * Deletes the image at a saved position on the server from a worker thread. It reads the path,
 * splits it at the last '/', and posts the folder and name as a form. The URL gets a "wxml/"
 * segment in the prod_LTE environment. Success needs a 200 reply whose body contains <del>1</del>,
 * and the result goes back to the UI thread with the index and path.
 */
package com.sydalia.ui.PIC;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.file.imi.FileAct_Imi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class RemoteDeleteRunnable implements Runnable {
	RemoteDeleteRunnable(DeleteConfirmListener _parent, int pos) {
		this.parent = _parent;
		this.position = pos;
	}
	
	public final void run() {
		final int index = this.position;
		final String curPath = (String) parent.switcher.paths.get(index);
		String url = AppUtils.environment == ProductType.prod_LTE ? FileAct_Imi.hostUrl + "wxml/sd_del.xml" : FileAct_Imi.hostUrl + "sd_del.xml";
		// For "/sd/pic/a.jpg" the folder is "/sd/pic/", trailing slash kept, and the file is
		// "a.jpg"; a path with no '/' sends nothing and posts no result.
		int pos = curPath.lastIndexOf('/');
		boolean result = false;
		if (pos != -1) {
			String filename = curPath.substring(pos + 1);
			String folderPath = curPath.substring(0, pos + 1);
			try {
				HttpPost post = AppUtils.createPost(url);
		        List <NameValuePair> params = new ArrayList <NameValuePair>();
		        params.add(new BasicNameValuePair("path1",folderPath));
		        params.add(new BasicNameValuePair("file1",filename));
		        post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		        HttpClient client = AppUtils.newDefaultHttpClient();
		        try {
		        HttpResponse response = client.execute(post);
		        if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
		        	String rst = EntityUtils.toString(response.getEntity());
		        	result = rst.indexOf("<del>1</del>") != -1;
		        }
		        } finally {
		        	client.getConnectionManager().shutdown();
		        }
		    } catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		    
		    parent.switcher.runOnUiThread(new RemoteDeleteResultRunnable(this, result, index, curPath));
		}
	}
	
	private final int position;
	final DeleteConfirmListener parent;
}
