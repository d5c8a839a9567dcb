/*
 * Sends local files, whole directory trees and content Uris to an HTTP endpoint as
 * multipart/form-data POST requests, reporting status text, progress and a result code through an
 * UploadListener. For a directory, uploadFile first posts the target path and name to a
 * folder-creation endpoint built from FileAct_Imi.hostUrl. If that reply says the folder is new or
 * already exists, it recurses into each child with a deeper target folder. A regular file is
 * streamed in one request of fixed length, and the outcome goes into a shared IntHolder: 0 when
 * the reply contains "OK", 1 when cancelled, 2 when no response code could be read, and -1
 * otherwise. The list variants stop at the first nonzero result and call onResult once, while
 * uploadUriMap packs every map entry into a single request.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.net.Uri;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.file.imi.FileAct_Imi;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Only static methods; the state shared across calls is the caller's IntHolder, the listener and
 * the global AppUtils.environment, which switches both the endpoint path and an extra form field.
 */
public final class FileUploader {

	/**
	 * Picks the unit by binary thresholds and prints two decimals in the default locale, so the
	 * decimal separator may be a comma. For example, 1536 is not under 1024 but is under 1048576,
	 * so it prints as 1536/1024 = 1.50 KB.
	 */
	private static String formatSize(long size) {
		if (size < 1024) {
			return String.format(Locale.getDefault(), "%1$.2f B", (float) size);
		}
		if (size < 1048576) {
			return String.format(Locale.getDefault(), "%1$.2f KB", ((float) size) / 1024.0f);
		}
		if (size < 1073741824) {
			return String.format(Locale.getDefault(), "%1$.2f MB", ((float) size) / 1048576.0f);
		}
		return String.format(Locale.getDefault(), "%1$.2f GB", ((float) size) / 1.0737418E9f);
	}

	/**
	 * Reports through result.value instead of a return value, so recursive calls and list loops
	 * can check it after each file. If the path does not exist, nothing is sent and result.value
	 * keeps whatever the caller stored.
	 */
	public static void uploadFile(String host_url, String SD_slash_phone, String target_folder, final UploadListener listener, IntHolder result) {
		HttpURLConnection conn = null;
		// Stays -1 unless a later step sets it; only the regular-file branch copies it into
		// result, in its finally block.
		int result_status = -1;
		File file_to_upload = new File(SD_slash_phone);
		if (file_to_upload.exists()) {
			if (file_to_upload.isDirectory()) {
				listener.onStatus(listener.getContext().getString(R.string.operation_upload_try_to_mkdir));
				// The prod_LTE build puts the folder-creation script under a "wxml/" segment of
				// the host URL.
				String path = AppUtils.environment == ProductType.prod_LTE ? FileAct_Imi.hostUrl + "wxml/" + "sd_new.xml" : FileAct_Imi.hostUrl + "sd_new.xml";
				boolean wait_mkdir = false;
				try {
					HttpPost httppost = AppUtils.createPost(path);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("path", target_folder));
					params.add(new BasicNameValuePair("name", file_to_upload.getName()));
					httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);
					// A non-200 reply or any exception leaves wait_mkdir false, so the directory
					// is not descended into and result.value becomes -1.
					if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
						String content = EntityUtils.toString(response.getEntity());
						if (content.indexOf("<new>1</new>") != -1) {
							wait_mkdir = true;
						} else {
							if (content.indexOf("<exist>1</exist>") != -1) {
								wait_mkdir = true;
							} else {
								wait_mkdir = false;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (wait_mkdir) {
					// listFiles returns null when the directory cannot be read, and that is
					// reported as failure (-1).
					File[] fileList = file_to_upload.listFiles();
					if (fileList == null) {
						result.value = -1;
						return;
					}
					for (int i = 0; i < fileList.length; i++) {
						// Each child goes under target_folder plus this directory's name, so
						// "/docs/" with directory "pics" gives "/docs/pics/". This relies on
						// target_folder ending in a separator. An empty directory writes nothing
						// to result.value.
						uploadFile(host_url, fileList[i].getPath(), target_folder + file_to_upload.getName() + File.separator, listener, result);
						if (result.value != 0) {
							return;
						}
					}
				} else {
					result.value = -1;
				}
			} else {
				BufferedOutputStream os = null;
				String BOUNDARY = UUID.randomUUID().toString();						
				try {
					String file_name = file_to_upload.getName();
					listener.onStatus(file_name);
					String result_ok = "";
					long file_size = file_to_upload.length();
					// The request goes to the same URL with CurrentPage's host swapped for its
					// local host.
					String path = host_url.replace(CurrentPage.getHost(), CurrentPage.getLocalHost());
					conn = (HttpURLConnection) new URL(path).openConnection();
					// Scales the read timeout with file size in long arithmetic, then floors it at
					// 5 s. For 104857600 bytes: 30000*104857600/605103556 = 5198 after integer
					// division, times 100 gives 519800 ms. A 1000000-byte file gives 49*100 =
					// 4900, which is raised to 5000.
					int read_timeout = (int) (30000 * file_size / 605103556 * 100);
					if (read_timeout < 5000) read_timeout = 5000;						
					conn.setReadTimeout(read_timeout);
					String show_in_android_phone = "";
					// Only prod_LTE requests carry this extra upload_file_id form part, placed
					// between the path part and the file part.
					if (AppUtils.environment == ProductType.prod_LTE) {
						StringBuilder show_in_android_phone_builder = new StringBuilder();
						show_in_android_phone_builder.append("--"+BOUNDARY).append("\r\n");
						show_in_android_phone_builder.append("Content-Disposition: form-data; name=\"upload_file_id\"").append("\r\n").append("\r\n");
						show_in_android_phone_builder.append("55555").append("\r\n");
						show_in_android_phone = show_in_android_phone_builder.toString();
					}
					// setFixedLengthStreamingMode requires the body to be exactly this many bytes.
					// HttpURLConnection throws if more is written and fails the request if fewer
					// are. Any change to the part headers, path prefix or terminator written below
					// must be mirrored in this sum.
					int content_length = target_folder.getBytes("UTF-8").length + 256 + (int) file_size + file_name.getBytes("UTF-8").length - 8 - 1 + 44;
					conn.setFixedLengthStreamingMode(show_in_android_phone.getBytes().length + content_length);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					String mulitpart_id = "multipart/form-data";
					conn.setRequestProperty("Content-Type", mulitpart_id + "; boundary=" + BOUNDARY);
					os = new BufferedOutputStream(conn.getOutputStream());
					StringBuilder sb = new StringBuilder();
					sb.append("--" + BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"path\"").append("\r\n").append("\r\n");
					// The path field value is the target folder prefixed with "sd".
					sb.append("sd"+target_folder).append("\r\n");
					if (AppUtils.environment == ProductType.prod_LTE) {
						sb.append(show_in_android_phone);
					}
					sb.append("--" + BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"files\"; filename=\"" + file_name + "\"\r\n");
					sb.append("Content-Type: " + "application/octet-stream" + "; charset=" + "UTF-8").append("\r\n").append("\r\n");
					os.write(sb.toString().getBytes());
					InputStream is = null;
					try
					{
						is = new FileInputStream(file_to_upload);
						if (is != null) {
							byte[] bytes = new byte[1024 * 100];
							int len = 0;
							long readed = 0;
							String total = formatSize(file_size);
							// Cancellation is checked before each 100 KB chunk is written.
							// Progress is 100*readed/file_size, so 256000 of 1024000 bytes reports
							// 25. An empty file returns -1 on the first read, so the division
							// never runs.
							while ((len = is.read(bytes)) != -1) {
								if (listener.isCancelled()) {
									result_status = 1;									
									break;
								}								
								os.write(bytes, 0, len);
								os.flush();
								readed += len;
								long precent = 100 * readed / file_size;
								String now = formatSize(readed);
								String format_value = now + "/" + total;
								if (listener != null) {
									listener.onProgress((int)precent, format_value);
								}							
							}
							// Returning here still runs the outer finally, which closes the stream
							// and connection and publishes status 1.
							if (listener.isCancelled()) {
								result_status = 1;									
								return;
							}
						}					
					}
					catch (Exception e) {
						// A read error after the file has opened is only printed, and the request
						// is still finished with the terminator below.
						e.printStackTrace();
						// The file could not be opened: give up on this upload
						if (is == null) {
							return;
						}
					}
					finally {
						try {
							if (is != null) is.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
					// CRLF ends the file data before the closing boundary; the fixed length counts
					// these bytes.
					os.write("\r\n".getBytes());
					if (listener.isCancelled()) {
						result_status = 1;									
						return;
					}
					byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
					os.write(end_data);
					os.flush();
					if (listener.isCancelled()) {
						result_status = 1;									
						return;
					}
					if (listener != null) {
						// Written after the whole body is flushed; the remaining wait is for the
						// server's reply.
						listener.onProgress(100, listener.getContext().getString(R.string.operation_upload_wait_confirm));
					}
					int res = 0;
					try {
						// getResponseCode is where the request completes, so a timeout or
						// connection error here gives status 2.
						res = conn.getResponseCode();
					} catch (Exception e) {
						e.printStackTrace();
						result_status = 2;
						return;
					}
					InputStream inputStream = null;
					InputStreamReader inputStreamReader = null;
					BufferedReader reader = null;
					try {
						if (listener.isCancelled()) {
							result_status = 1;									
							return;
						}
						inputStream = conn.getInputStream();
						inputStreamReader = new InputStreamReader(inputStream);
						reader = new BufferedReader(inputStreamReader);
						StringBuffer strBuf = new StringBuffer();
						String line = null;
						// The body is read only for a 200 reply. For other codes strBuf stays
						// empty, and getInputStream itself may throw, so the status stays -1.
						if (res == HttpURLConnection.HTTP_OK) {
							while ((line = reader.readLine()) != null) {
								strBuf.append(line);
								if (listener.isCancelled()) {
									result_status = 1;									
									return;
								}								
							}						
						}
						if (listener.isCancelled()) {
							result_status = 1;									
							return;
						}
						result_ok = strBuf.toString();
						String upperCase = result_ok.toUpperCase(Locale.getDefault());
						// Success is a case-insensitive match of "OK" anywhere in the reply body,
						// not an exact reply.
						if (upperCase.indexOf("OK") != -1) {
							result_status = 0;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						try {
							if (reader != null) reader.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (inputStreamReader != null) inputStreamReader.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				finally {
					try {
						if (os != null) os.close();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					if (conn != null) conn.disconnect();
					// Runs on every exit path of the file branch, including the early returns, so
					// result.value always reflects the last status set.
					result.value = result_status;
				}
			}
		}
	}

	/**
	 * The holder starts at 0, so an empty list reports success. The loop stops at the first
	 * nonzero result and onResult fires once with that value.
	 */
	public static void uploadFileList(String host_url, ArrayList<String> fileList, String target_folder, UploadListener listener) {
		IntHolder result = new IntHolder();
		result.value = 0;		
		for (int i = 0;i < fileList.size();i++) {
			uploadFile(host_url, fileList.get(i), target_folder, listener, result);		
			if (result.value != 0) {
				break;
			}
		}
		listener.onResult(result.value);
	}
	
	/**
	 * The path and list index of each file that finished with 0 are appended; the failing file is
	 * not added.
	 */
	public static void uploadFileListTrackIndices(String host_url, ArrayList<String> fileList, String target_folder, UploadListener listener, ArrayList<String> successedFiles, ArrayList<Integer> successedIndexs) {
		IntHolder result = new IntHolder();
		result.value = 0;		
		for (int i = 0;i < fileList.size();i++) {
			uploadFile(host_url, fileList.get(i), target_folder, listener, result);		
			if (result.value != 0) {
				break;
			} else {
				successedFiles.add(fileList.get(i));
				successedIndexs.add(i);
			}
		}	
		listener.onResult(result.value);
	}
	
	/**
	 * Like the index-tracking variant, but records positions.get(i), so positions must have an
	 * entry for every index reached.
	 */
	public static void uploadFileListTrackItems(String host_url, ArrayList<String> fileList, String target_folder, UploadListener listener, ArrayList<String> successedFiles, ArrayList<Integer> positions, ArrayList<Integer> successedIndexs) {
		IntHolder result = new IntHolder();
		result.value = 0;		
		for (int i = 0;i < fileList.size();i++) {
			uploadFile(host_url, fileList.get(i), target_folder, listener, result);		
			if (result.value != 0) {
				break;
			} else {
				successedFiles.add(fileList.get(i));
				successedIndexs.add(positions.get(i));
			}
		}
		listener.onResult(result.value);
	}

	/**
	 * All entries go out in one request, and break upload jumps to the finally block and then to
	 * onResult. An empty map makes iterator().next() throw; the outer catch swallows it and
	 * onResult receives -1.
	 */
	public static void uploadUriMap(String host_url, Map<String, Uri> fileMap, String target_folder, UploadListener listener) {
		HttpURLConnection conn = null;
		int result_status = -1;
		BufferedOutputStream os = null;
		upload:
		try {
			// The first entry supplies the size used for the timeout and progress. The fixed
			// length adds up the parts of every entry.
			Map.Entry<String, Uri> entryUri = fileMap.entrySet().iterator().next();
			Uri file_to_upload = entryUri.getValue();
			String file_name = entryUri.getKey();
			long file_size = AppUtils.getUriSize(file_to_upload, listener.getContext());
			String BOUNDARY = UUID.randomUUID().toString();						
			String path = host_url.replace(CurrentPage.getHost(), CurrentPage.getLocalHost());
			conn = (HttpURLConnection) new URL(path).openConnection();
			int read_timeout = (int) (30000 * file_size / 605103556 * 100);
			if (read_timeout < 5000) read_timeout = 5000;						
			conn.setReadTimeout(read_timeout);					
			String show_in_android_phone = "";
			if (AppUtils.environment == ProductType.prod_LTE) {
				StringBuilder show_in_android_phone_builder = new StringBuilder();
				show_in_android_phone_builder.append("--"+BOUNDARY).append("\r\n");
				show_in_android_phone_builder.append("Content-Disposition: form-data; name=\"upload_file_id\"").append("\r\n").append("\r\n");
				show_in_android_phone_builder.append("55555").append("\r\n");
				show_in_android_phone = show_in_android_phone_builder.toString();
			}
			// Starts with the first entry's parts, then adds each further entry's repeated path
			// part, optional upload_file_id part, file headers, name bytes and size.
			int content_length = target_folder.getBytes("UTF-8").length + 256 + (int) file_size + file_name.getBytes("UTF-8").length - 8 - 1 + 44;
			Iterator<Map.Entry<String, Uri>> sizeIterator = fileMap.entrySet().iterator();
			sizeIterator.next();
			while (sizeIterator.hasNext()) {
				Map.Entry<String, Uri> other = sizeIterator.next();
				content_length += show_in_android_phone.getBytes().length + target_folder.getBytes("UTF-8").length + 256 - 8 - 1 + 44 - 42 + (int) AppUtils.getUriSize(other.getValue(), listener.getContext()) + other.getKey().getBytes("UTF-8").length;
			}
			conn.setFixedLengthStreamingMode(show_in_android_phone.getBytes().length + content_length);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			String mulitpart_id = "multipart/form-data";
			conn.setRequestProperty("Content-Type", mulitpart_id + "; boundary=" + BOUNDARY);
			os = new BufferedOutputStream(conn.getOutputStream());
			if (fileMap != null) {
				// Each part takes its filename from the entry key and its data from the entry's
				// Uri.
				Iterator<Map.Entry<String, Uri>> iterator = fileMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Uri> entry = iterator.next();
					StringBuilder sb = new StringBuilder();
					sb.append("--" + BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"path\"").append("\r\n").append("\r\n");
					sb.append("sd" + target_folder+"\r\n");
					if (AppUtils.environment == ProductType.prod_LTE) {
						sb.append(show_in_android_phone);
					}
					sb.append("--" + BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"files\"; filename=\"" + entry.getKey() + "\"\r\n");
					sb.append("Content-Type: " + "application/octet-stream" + "; charset=" + "UTF-8").append("\r\n").append("\r\n");
					os.write(sb.toString().getBytes());
					InputStream is = null;
					try
					{
						try {
							is = AppUtils.openUriStream(entry.getValue(),listener.getContext());							
							if (is != null) {
								byte[] bytes = new byte[1024 * 100];
								int len = 0;
								long readed = 0;
								// readed restarts at zero for every entry, while total and the
								// percentage both use the first entry's size.
								String total = formatSize(file_size);
								while ((len = is.read(bytes)) != -1) {
									if (listener.isCancelled()) {
										result_status = 1;
										break;
									}																											
									os.write(bytes, 0, len);
									os.flush();
									readed += len;
									long precent = 100 * readed / file_size;
									String now = formatSize(readed);
									String format_value = now + "/" + total;
									if (listener != null) {
										listener.onProgress((int)precent, format_value);
									}						
								}
								if (listener.isCancelled()) {
									result_status = 1;									
									// Leaves the whole labeled block, skipping the remaining
									// entries and the terminator, and reports 1.
									break upload;
								}
							} else {
								// No stream for the content: stop adding parts
								break;
							}
						}
						catch (Exception e) {
							// A read error is only printed. The part is still closed with CRLF and
							// the loop goes on to the next entry.
							e.printStackTrace();
						}						
					}
					finally {
						try {
							if (is != null) is.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
					os.write("\r\n".getBytes());
				}
			}
			if (listener.isCancelled()) {
				result_status = 1;									
				break upload;
			}
			byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
			os.write(end_data);
			os.flush();
			if (listener.isCancelled()) {
				result_status = 1;									
				break upload;
			}
			if (listener != null) {
				listener.onProgress(100, listener.getContext().getString(R.string.operation_upload_wait_confirm));
			}
			int res = 0;
			try {
				// As in uploadFile, failing to get a response code maps to status 2.
				res = conn.getResponseCode();
			} catch (Exception e) {
				result_status = 2;
				e.printStackTrace();
				break upload;
			}
			InputStream inputStream = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader reader = null;
			try {
				if (listener.isCancelled()) {
					result_status = 1;									
					break upload;
				}
				inputStream = conn.getInputStream();
				inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);
				StringBuffer strBuf = new StringBuffer();
				String line = null;
				String result_ok = "";
				if (res == HttpURLConnection.HTTP_OK) {
					while ((line = reader.readLine()) != null) {
						strBuf.append(line);
						if (listener.isCancelled()) {
							result_status = 1;									
							break upload;
						}									
					}
				}
				if (listener.isCancelled()) {
					result_status = 1;									
					break upload;
				}
				result_ok = strBuf.toString();
				String upperCase = result_ok.toUpperCase(Locale.getDefault());
				if (upperCase.indexOf("OK") != -1) {
					result_status = 0;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				try {
					if (reader != null) reader.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (inputStreamReader != null) inputStreamReader.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (os != null) os.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) conn.disconnect();
		}
		// Unlike uploadFile, this method reports its outcome directly, after the output stream and
		// connection are closed.
		if (listener != null) {
			listener.onResult(result_status);
		}
	}	
}
