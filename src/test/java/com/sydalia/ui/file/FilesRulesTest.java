package com.sydalia.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.file.wifiMonitor.UploadListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import device.Device;
import device.FilePages;

/** The rules the SD-card jobs rest on: listing parser, share URL, multipart upload and its result. */
@RunWith(RobolectricTestRunner.class)
public class FilesRulesTest {
	Device d;
	File sd;

	@Before
	public void setUp() {
		d = AppRun.fresh(true);
		d.set("sd_root", FilePages.fresh());
		sd = FilePages.root(d);
		FileAct_Imi.hostUrl = "http://" + AppRun.ip() + "/";
		FileAct_Imi.hostWithoutSlash = "http://" + AppRun.ip();
	}

	@Test
	public void fileListIsReadInOrderAndUnescaped() {
		FileEntry[] files = AppUtils.parseFileList("<xml><init>1</init><cnt>2</cnt><path>/a&amp;b/</path><name>&lt;x&gt; &apos;y&quot;</name>"
				+ "<size>12</size><path>/</path><name>DCIM/</name><size>big</size></xml>");
		assertEquals(2, files.length);
		assertEquals("/a&b/", files[0].path);
		assertEquals("<x> 'y\"", files[0].name);
		assertEquals(12, files[0].size);
		assertEquals("DCIM/", files[1].name);
		assertEquals(0, files[1].size);
		assertNull(AppUtils.parseFileList("<xml><init>0</init><cnt>0</cnt></xml>"));
	}

	@Test
	public void shareUrlMustBeHttpWithAHost() {
		android.app.Activity login = AppRun.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HttpShareLoginAct.class));
		android.widget.EditText url = (android.widget.EditText) AppRun.find(login, "http://");
		for (String bad : new String[] {"", "http://", "https://" + AppRun.ip(), AppRun.ip()}) {
			url.setText(bad);
			AppRun.click(login, "LOGIN");
			assertEquals(bad, "URL is invalid.", ShadowToast.getTextOfLatestToast());
		}
		AppRun.idle(300);
		assertFalse(d.asked("wxml/rlogin.xml"));
	}

	/** Listener that can cancel after the first progress report. */
	static final class Listener implements UploadListener {
		boolean cancel;
		boolean cancelled;
		int result = 99;

		public Context getContext() {
			return RuntimeEnvironment.getApplication();
		}

		public void onStatus(String status) {
		}

		public void onProgress(int percent, String text) {
			cancelled = cancel;
		}

		public void onResult(int code) {
			result = code;
		}

		public boolean isCancelled() {
			return cancelled;
		}
	}

	File local(String name, int size) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++) data[i] = (byte) ('a' + i % 26);
		Files.write(f.toPath(), data);
		return f;
	}

	@Test
	public void multipartBodyCarriesFolderIdAndFile() throws Exception {
		IntHolder result = new IntHolder();
		FileUploader.uploadFile(FileAct_Imi.hostWithoutSlash + ":61726/upload", local("ü.txt", 300000).getPath(), "/DCIM/", new Listener(), result);
		assertEquals(0, result.value);
		assertEquals(300000, new File(sd, "DCIM/ü.txt").length());
		Device.Request r = d.received.get(d.received.size() - 1);
		assertEquals("upload:upload", r.path);
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		assertTrue(body.contains("name=\"path\"\r\n\r\nsd/DCIM/\r\n"));
		assertTrue(body.contains("name=\"upload_file_id\"\r\n\r\n55555\r\n"));
		assertTrue(r.headers.get("content-type").startsWith("multipart/form-data; boundary="));
	}

	@Test
	public void cancelStopsTheUploadAndAFailedReplyIsMinusOne() throws Exception {
		Listener cancel = new Listener();
		cancel.cancel = true;
		IntHolder result = new IntHolder();
		FileUploader.uploadFile(FileAct_Imi.hostWithoutSlash + ":61726/upload", local("big.bin", 400000).getPath(), "/", cancel, result);
		assertEquals(1, result.value);
		assertFalse(new File(sd, "big.bin").exists());
		FileUploader.uploadFile(FileAct_Imi.hostWithoutSlash + ":61726/upload", local("x.txt", 10).getPath(), "/nowhere/", new Listener(), result);
		assertEquals(-1, result.value);
	}
}
