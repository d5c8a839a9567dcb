/*
 * Deletes a file on the device over HTTP from a worker thread, then posts the outcome back to the
 * UI thread. When offline it sends no request and posts FileDeleteFailedRunnable instead.
 * Otherwise it posts a FileDeleteResultRunnable carrying the position and entry.
 */
package com.sydalia.ui.PIC;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.AppController;
import com.sydalia.ui.file.FileEntry;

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

final class FileDeleteRunnable implements Runnable {
	FileDeleteRunnable(DeleteConfirmListener _parent, AppController appController, int pos) {
		this.parent = _parent;
		this.fileRequest = appController;
		this.position = pos;
	}
	
	@Override
	public final void run() {
		boolean result = false;
		if (MainActivity.isOffline()) {
			parent.switcher.runOnUiThread(new FileDeleteFailedRunnable(this));
		}
		else {
			FileEntry fileInfo = (FileEntry)fileRequest.entry;
			String url = MainActivity.getBaseUrl() + "sd_del.xml";
			// Succeeds only on a 200 reply with <del>1</del>.
			try {
				HttpPost post = AppUtils.createPost(url);
		        // path1 and file1 carry the entry's folder and name as a UTF-8 form body.
		        List <NameValuePair> params = new ArrayList <NameValuePair>();
		        params.add(new BasicNameValuePair("path1",fileInfo.path));
		        params.add(new BasicNameValuePair("file1",fileInfo.name));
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
		    
		    parent.switcher.runOnUiThread(new FileDeleteResultRunnable(this, result, position, fileInfo));
		}
	}
	
	private final int position;
	private final AppController fileRequest;
	final DeleteConfirmListener parent;
}
