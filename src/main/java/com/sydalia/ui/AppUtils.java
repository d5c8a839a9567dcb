/*
 * Static helpers for an Android client that decode and scale bitmaps, set view layout parameters,
 * read content and file URIs, check Wi-Fi state, build HTTP requests to a gateway and parse its
 * small XML replies. Activities push and pop themselves on the shared activeContexts list through
 * registerContext and unregisterContext, and getTopContext reads its last entry, so
 * decodeSampledFile works only while some context is registered. createGet and createPost rewrite
 * URLs through CurrentPage's host values, and isLoggedIn uses them to poll the gateway's login
 * flag. parseFileList consumes a StringBuilder record by record with consumePins, while
 * extractText and scanBetween read tag values without destroying their input.
 */
package com.sydalia.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cooliris.media.eh;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.file.FileEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public final class AppUtils
{
	public static float scaleFactor;

	public static float unitScale;
	public static ArrayList<FileEntry> entries;
	public static ArrayList<Context> activeContexts = new ArrayList<Context>();
	public static String pendingText = "";

	public static String mode = "DEFAULT";
	public static String baseUrl;
	static char[] printableChars;

	/**
	 * Build variant switch read by isProdLte and isProd6600; isLoggedIn uses it to choose which
	 * login XML file to request.
	 */
	public static ProductType environment = ProductType.prod_LTE;

    public static boolean isProdLte() {
        return ProductType.prod_LTE == environment;
    }
    public static boolean isProd6600(){
    	return ProductType.prod_6600 == environment;
    }
	/**
	 * Evaluated once when the class initializes, so a later change to CurrentPage's folder is seen
	 * by getPicDirectory but not by this field.
	 */
	public static final String picPath = getPicDirectory();
	public static String getPicDirectory(){
		return Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+CurrentPage.getFolder()+"/PIC";
	}

	// printable ASCII characters (32..126), built on first use
	static char[] getPrintableChars()
	{
		if (printableChars == null)
		{
			StringBuilder sb = new StringBuilder(256);
			for (int i = 32; i <= 126; i++)
				sb.append((char) i);
			printableChars = sb.toString().toCharArray();
		}
		return printableChars;
	}

	/**
	 * Maps a position in 0..side onto -1..1 around the centre; for side 800, length 200 gives
	 * factor 400 and (200 - 400) / 400 = -0.5, and length 800 gives 1.
	 */
	public static float normalizeCoord(float length, float side)
	{
		float factor = side / 2;
		return (length - factor) / factor;
	}

	/**
	 * Same scale as normalizeCoord without the centre shift, for sizes rather than positions; for
	 * side 800, length 200 gives 0.5.
	 */
	public static float normalizeLength(float length, float side)
	{
		float factor = side / 2;
		return length / factor;
	}

	/**
	 * Decodes with BitmapFactory defaults through loadAssetBitmapQuiet, then stretches to exactly
	 * width x height without keeping the aspect ratio. The asset must decode, because a null
	 * bitmap reaches createScaledBitmap.
	 */
	public static Bitmap loadScaledAsset(Context context, String location, int width, int height)
	{
		Bitmap origin = loadAssetBitmapQuiet(context, location);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(origin, width, height, true);
		// createScaledBitmap may hand back the same object when the size already matches, and
		// recycling it then would destroy the result.
		if (scaledBitmap != origin)
		{
			origin.recycle();
		}
		return scaledBitmap;
	}

	/**
	 * Opens an asset and decodes it with the RGB_565 options of decodeStream; any failure is
	 * printed and yields null. decodeStream has already closed the stream, and the finally block
	 * closes it again.
	 */
	public static Bitmap loadAssetBitmap(Context context, String location)
	{
		Bitmap bitmap = null;
		InputStream is = null;
		try
		{
			try
			{
				is = context.getAssets().open(location);
				bitmap = decodeStream(is);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	/**
	 * Same flow as loadAssetBitmap but decodes with BitmapFactory's default options, so alpha and
	 * full colour depth are kept.
	 */
	private static Bitmap loadAssetBitmapQuiet(Context context, String location)
	{
		Bitmap bitmap = null;
		InputStream is = null;
		try
		{
			try
			{
				is = context.getAssets().open(location);
				bitmap = BitmapFactory.decodeStream(is);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888;
	 * purgeable, input-shareable decoding lets the platform drop and re-decode the pixels.
	 */
	public static Bitmap loadRawBitmap(Context context, int resource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		InputStream is = context.getResources().openRawResource(resource);
		Bitmap answer = BitmapFactory.decodeStream(is, null, options);
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		return answer;
	}

	// decodes a raw resource, subsampled so its larger side is about 100dp
	public static Bitmap decodeSampledRaw(Context context, int resource)
	{
		// maxSize is in pixels; at density 2.0 it is 200.
		int maxSize = dpToPx(context, 100.0f);
		InputStream is = context.getResources().openRawResource(resource);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		// The bounds pass read the stream to its end, so the pixels are decoded from a fresh one.
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		is = context.getResources().openRawResource(resource);
		int larger = (options.outHeight > options.outWidth) ? options.outHeight : options.outWidth;
		if (larger > maxSize)
		{
			// Integer division picks the subsample factor; a 900 px side with maxSize 200 gives 4,
			// decoding at about 225 px. BitmapFactory treats values below 2 as no subsampling.
			options.inSampleSize = larger / maxSize;
		}
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		Bitmap answer = BitmapFactory.decodeStream(is, null, options);
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		return answer;
	}

	public static BitmapDrawable loadScaledAssetDrawable(Context context, String location, int width, int height)
	{
		Bitmap bitmap = loadScaledAsset(context, location, width, height);
		if (bitmap != null)
		{
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
			return bd;
		}
		else
		{
			return null;
		}
	}

	// note: data is resized unless it was already of the requested size
	public static Bitmap loadScaledBitmap(Context context, String location, int width, int height)
	{
		// Unlike loadScaledAsset, the source is decoded with decodeStream's RGB_565 options before
		// it is stretched to the exact size.
		Bitmap origin = loadAssetBitmap(context, location);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(origin, width, height, true);
		if (scaledBitmap != origin)
		{
			origin.recycle();
		}
		return scaledBitmap;
	}

	/**
	 * Decodes the whole stream in one call and then closes it, so the caller must not read from or
	 * close the stream afterwards.
	 */
	public static Bitmap decodeStream(InputStream is)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		Bitmap answer = BitmapFactory.decodeStream(is, null, options); // all in one step, no use of bytearray.
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		return answer;
	}
	
	/**
	 * Buffers the whole stream in memory before decoding, closes the input, and limits the longer
	 * side to 1024 px while keeping the aspect ratio. Read or decode failures are printed and give
	 * null.
	 */
	public static Bitmap decodeScaledStream(InputStream is)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		
		 Bitmap answer = null;
		 Bitmap origin = null;
		 try
			{
			 ByteArrayOutputStream out = new ByteArrayOutputStream();
			 byte[] buffer = new byte[1024];
			 int len = -1;
			 while((len = is.read(buffer)) != -1){
				 out.write(buffer, 0, len);
			 }
			 out.close();
			 is.close();
			 byte[] data = out.toByteArray();
			 if(data != null){
				 origin =BitmapFactory.decodeByteArray(data, 0, data.length, options);
			 }
			} 
		 		catch (Exception e) 
			{
			 e.printStackTrace();
			}
		final int required = 1024;
		if (origin != null)
		{
			int w = origin.getWidth();
			int h = origin.getHeight();
			// A square image takes the else branch, so it is bounded by its height. 2048x1536
			// becomes 1024x768, 800x3000 becomes 273x1024, and anything already within 1024 is
			// returned as is.
			if (w > h)
			{
				if (w > required)
				{
					int scaledHeight = h * required / w;
					answer = Bitmap.createScaledBitmap(origin, required, scaledHeight, true);
					if (answer != origin)
					{
						origin.recycle();
						// The original is recycled only when scaling produced a separate bitmap,
						// and System.gc asks for its memory to be reclaimed at once.
						System.gc();
					}
				}
				else
				{
					answer = origin;
				}
			}
			else
			{
				if (h > required)
				{
					int scaledWidth = w * required / h;
					answer = Bitmap.createScaledBitmap(origin, scaledWidth, required, true);
					if (answer != origin)
					{
						origin.recycle();
						System.gc();
					}
				}
				else
				{
					answer = origin;
				}
			}
		}
		return answer;
	}

	/**
	 * maxSize is in dp and is turned into pixels with the top registered context, so at least one
	 * context must be registered. A bounds-only pass reads the file's dimensions before the real
	 * decode.
	 */
	public static Bitmap decodeSampledFile(File file, int maxSize)
	{
		Context context = getTopContext();
		int maxSizePx = dpToPx(context, (float)maxSize);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int larger = (options.outHeight > options.outWidth) ? options.outHeight : options.outWidth;
		// A zero pixel limit would divide by zero, so the image is then decoded at full size.
		if (maxSizePx != 0)
		{
			if (larger > maxSizePx)
			{
				int sampleSize = larger / maxSizePx;
				// Odd factors are raised by one: a 3000 px side with a 1000 px limit gives 3,
				// which becomes 4, decoding at 750 px.
				if (sampleSize % 2 != 0)
				{
					sampleSize++;
				}
				options.inSampleSize = sampleSize;
			}
		}
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options); 
	}

	/**
	 * Reads the whole stream into a byte array, closes the input, and decodes with the caller's
	 * options; an error is printed and gives null.
	 */
	private static Bitmap decodeBytes(InputStream is, BitmapFactory.Options options)
	{
		Bitmap origin = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = is.read(buffer)) != -1)
			{
				out.write(buffer, 0, len);
			}
			out.close();
			is.close();
			byte[] data = out.toByteArray();

			if (data != null)
			{
				origin = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return origin;
	}

	/**
	 * Decodes at full size, then picks target sides from eh.b and halves each until it is at most
	 * 256.
	 */
	public static Bitmap decodeSmall(InputStream is)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;

		Bitmap origin = BitmapFactory.decodeStream(is, null, options);
		Bitmap scaled = null;
		if (origin != null)
		{
			int w0 = origin.getWidth();
			int h0 = origin.getHeight();
			int w = eh.b(w0);
			int h = eh.b(h0);
			while (w > 256)
				w /= 2;
			while (h > 256)
				h /= 2;
			// Scaling happens only when both sides differ from their targets; if one side already
			// matches, the original bitmap is returned unchanged.
			if (w0 != w && h0 != h)
			{
				scaled = Bitmap.createScaledBitmap(origin, w, h, true);
				origin.recycle();
				origin = scaled;
			}
		}

		return origin;
	}

	public static BitmapDrawable loadScaledDrawable(Context context, String location, int width, int height)
	{
		Bitmap bitmap = loadScaledBitmap(context, location, width, height);
		if (bitmap != null)
		{
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
			return bd;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Keeps the aspect ratio for a fixed width: 400x300 scaled to width 200 gets height 300 * 200
	 * / 400 = 150. The asset must decode, since its width is read before any null check.
	 */
	public static BitmapDrawable loadAssetDrawableWidth(Context context, String location, int width)
	{
		Bitmap bitmap = loadAssetBitmap(context, location);
		int w0 = bitmap.getWidth();
		int h0 = bitmap.getHeight();
		int h = h0 * width / w0;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, h, true);
		if (scaled != bitmap)
		{
			bitmap.recycle();
		}
		if (scaled != null)
		{
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), scaled);
			return bd;
		}
		else
		{
			return null;
		}
	}

	public static BitmapDrawable loadAssetDrawable(Context context, String location)
	{
		Bitmap bitmap = loadAssetBitmap(context, location);
		if (bitmap != null)
		{
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
			return bd;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Decodes a raw resource with loadRawBitmap and builds the nine-patch from the chunk stored in
	 * the decoded bitmap.
	 */
	public static Drawable loadNinePatch(Context context, int resource)
	{
		Bitmap bitmap = loadRawBitmap(context, resource);
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch ninePatch = new NinePatch(bitmap, chunk, null);
		return new NinePatchDrawable(context.getResources(), ninePatch);
	}

	public static EditText addEditText(ViewGroup parent)
	{
		EditText et = new EditText(parent.getContext());
		setFullWidthWrap(et);
		parent.addView(et);
		return et;
	}

	/**
	 * Returns the first child of the activity's android.R.id.content frame, which holds the view
	 * given to setContentView.
	 */
	public static View getContentView(Activity activity)
	{
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		return root.getChildAt(0);
	}

	/**
	 * Adds 0.5 before truncating so positive results round to the nearest pixel: 100 dp at density
	 * 1.5 is 150.0 + 0.5, giving 150. pxToDp and spToPx round the same way, spToPx using the
	 * font-scaled density.
	 */
	public static int dpToPx(Context context, float dp)
	{
		float factor = context.getResources().getDisplayMetrics().density;
		int pixels = (int) (dp * factor + 0.5f);
		return pixels;
	}

	public static int pxToDp(Context context, float px)
	{
		float factor = context.getResources().getDisplayMetrics().density;
		int dp = (int) (px / factor + 0.5f);
		return dp;
	}

	public static int spToPx(Context context, float sp)
	{
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		int px = (int) (sp * scaledDensity + 0.5f);
		return px;
	}

	/**
	 * Gives a view without parameters wrap-content on both axes and keeps any parameters it
	 * already has.
	 */
	public static ViewGroup.LayoutParams ensureLayoutParams(View v)
	{
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null)
		{
			lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(lp);
		}
		return lp;
	}

	public static ViewGroup.LayoutParams setFullWidth(View v)
	{
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setWrapContent(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setMatchParent(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setFullWidthWrap(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		return lp;
	}

	/**
	 * Zero height with weight 1 makes the view share the leftover vertical space of a vertical
	 * LinearLayout; setHorizontalWeight and setHorizontalWeightWrap do the same along the width.
	 */
	public static LinearLayout.LayoutParams setVerticalWeight(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setHorizontalWeight(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setHorizontalWeightWrap(View v)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		v.setLayoutParams(lp);
		return lp;
	}

	public static FrameLayout.LayoutParams setFrameSize(View v, int width, int height)
	{
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height);
		v.setLayoutParams(fp);
		return fp;
	}

	public static LinearLayout.LayoutParams setLinearSize(View v, int width, int height)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setLinearWidth(View v, int width)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		return lp;
	}

	public static LinearLayout.LayoutParams setLinearHeight(View v, int height)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		v.setLayoutParams(lp);
		return lp;
	}

	/**
	 * Returns the byte length of the file behind a content or file URI; other schemes give 0. A
	 * content URI is resolved through its MediaStore DATA column to a filesystem path.
	 */
	public static long getUriSize(Uri uri, Context context)
	{
		long size = 0;
		if (uri.getScheme().toString().compareTo("content") == 0)
		{
			ContentResolver cr = context.getContentResolver();
			String[] columns = { MediaStore.Images.Media.DATA };
			Cursor cursor = cr.query(uri, columns, null, null, null);
			if (cursor != null)
			{
				String filePath;
				try
				{
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					filePath = cursor.getString(columnIndex);
				}
				finally
				{
					cursor.close();
				}
				// File.length gives 0 for a path that does not exist, so an unreadable file looks
				// empty rather than failing.
				File file = new File(filePath);
				size = file.length();
			}
		}
		else if (uri.getScheme().toString().compareTo("file") == 0)
		{
			String path = uri.getPath();
			if (path != null)
			{
				File file = new File(path);
				size = file.length();
			}
		}
		return size;
	}

	/**
	 * Content URIs answer with their DISPLAY_NAME column, or null if that lookup fails; file URIs
	 * give the last path segment or an empty string, as do other schemes.
	 */
	public static String getUriDisplayName(Uri uri, Context context)
	{
		String answer = "";
		if (uri.getScheme().toString().compareTo("content") == 0)
		{
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToNext();
			answer = null;
			try
			{
				int fileNameColumnId = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
				answer = cursor.getString(fileNameColumnId);
				cursor.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		else if (uri.getScheme().toString().compareTo("file") == 0)
		{
			String path = uri.getPath();
			answer = "";
			if (path != null)
			{
				File file = new File(path);
				answer = file.getName();
			}
		}
		return answer;
	}

	/**
	 * Opens a content URI through the resolver or a file URI as a FileInputStream; failures and
	 * other schemes give null. The caller owns the returned stream and must close it.
	 */
	public static InputStream openUriStream(Uri uri, Context context)
	{
		InputStream answer = null;
		if (uri.getScheme().toString().compareTo("content") == 0)
		{
			ContentResolver cr = context.getContentResolver();
			try
			{
				answer = cr.openInputStream(uri);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (uri.getScheme().toString().compareTo("file") == 0)
		{
			String path = uri.getPath();
			if (path != null)
			{
				File file = new File(path);
				
				try
				{
					 answer = new FileInputStream(file);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				
			}
		}
		return answer;
	}

	/**
	 * The home button is enabled explicitly only above API 13, while the home-as-up flag is set on
	 * every version.
	 */
	public static void setupActionBar(ActionBar bar)
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			bar.setHomeButtonEnabled(true);
		}
		bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
	}

	/**
	 * Returns the most recently registered context still in the list, or null when none is
	 * registered; reading under the list's lock keeps the size check and the get consistent with
	 * concurrent adds and removes.
	 */
	public static Context getTopContext()
	{
		Context context = null;
		synchronized (activeContexts)
		{
			int top = activeContexts.size() - 1;
			if (top >= 0)
			{
				context = activeContexts.get(top);
			}
		}
		return context;
	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void runOnUi(Context context, Runnable runnable)
	{
		Activity activity = (Activity) context;
		activity.runOnUiThread(runnable);
	}

	/**
	 * setBackground exists only from API 16, the first level above ICE_CREAM_SANDWICH_MR1, so
	 * older devices use the earlier setBackgroundDrawable call.
	 */
	public static void setBackgroundCompat(View view, Drawable drawable)
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			view.setBackground(drawable);
		}
		else
		{
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Passing 0 clears every window UI option, such as a split action bar, on API 14 and later.
	 */
	public static void setUiOptions(Window window)
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			window.setUiOptions(0);
		}
	}

	/**
	 * Destructive read: deletes everything through the end marker so repeated calls walk
	 * successive records. On "<a>1</a><a>2</a>" the first call returns "1" and leaves "<a>2</a>".
	 * If the end marker is missing, the text through the start marker is still removed and null is
	 * returned.
	 */
	private static String consumePins(StringBuilder sb, String begin, String finish)
	{
		String answer = null;
		int beginIndex = sb.indexOf(begin);
		if (beginIndex != -1)
		{
			sb.delete(0, beginIndex + begin.length());
			int endIndex = sb.indexOf(finish);
			if (endIndex != -1)
			{
				answer = sb.substring(0, endIndex);
				sb.delete(0, endIndex + finish.length());
			}
		}
		return answer;
	}

	/**
	 * Non-destructive: returns the text between the first begin marker and the next finish marker
	 * after it, or null if either is missing. On "<login>5</login>" with "<login>" and "</login>"
	 * it returns "5".
	 */
	public static String extractText(String sb, String begin, String finish)
	{
		String answer = null;
		int beginIndex = sb.indexOf(begin);
		if (beginIndex != -1)
		{
			String afterBegin = sb.substring(beginIndex + begin.length());
			int endIndex = afterBegin.indexOf(finish);
			if (endIndex == -1)
				Log.i("AC", "找不到最后一个");
			else
				answer = afterBegin.substring(0, endIndex);
		}
		return answer;
	}

	public static String extractTag(String text, String tag)
	{
		return extractText(text, "<" + tag + ">", "</" + tag + ">");
	}

	/**
	 * Advances scanner.text only past the begin marker, not past the finish marker. After reading
	 * "<a>1</a><b>2</b>" for tag a, the text is "1</a><b>2</b>", and the next search starts there.
	 */
	public static String scanBetween(XmlScanner scanner, String begin, String finish)
	{
		String answer = null;
		int beginIndex = 0;
		int endIndex = 0;
		beginIndex = scanner.text.indexOf(begin, beginIndex);
		if (beginIndex != -1)
		{
			scanner.text = scanner.text.substring(beginIndex + begin.length());

			endIndex = scanner.text.indexOf(finish);
			if (endIndex != -1) {
				answer = scanner.text.substring(0, endIndex);
			}
		}
		return answer;
	}

	public static String scanTagContent(XmlScanner scanner, String key)
	{
		return scanBetween(scanner, "<" + key + ">", "</" + key + ">");
	}

	// the same helpers under the names the pages call them by
	public static String extractBetweenText(String sb, String begin, String finish)
	{
		return extractText(sb, begin, finish);
	}

	public static String extractBetween(String sb, String begin, String finish)
	{
		return extractText(sb, begin, finish);
	}

	public static String extractTagContent(String text, String tag)
	{
		return extractTag(text, tag);
	}

	public static String extractFromScanner(XmlScanner scanner, String begin, String finish)
	{
		return scanBetween(scanner, begin, finish);
	}

	public static String nextTagValue(XmlScanner scanner, String begin, String finish)
	{
		return scanBetween(scanner, begin, finish);
	}

	public static String escapeParam(String value)
	{
		return escapeFormValue(value);
	}

	public static DefaultHttpClient getHttpClient()
	{
		return newDefaultHttpClient();
	}

	/**
	 * Replaces the view's layout parameters with new full-width, wrap-height linear parameters
	 * instead of reading the current ones.
	 */
	public static LinearLayout.LayoutParams getLinearParams(View v)
	{
		return setFullWidthWrap(v);
	}

	// escapes the characters that separate form parameters
	public static String escapeFormValue(String value)
	{
		// "%" is replaced first so the percent signs added by the later replacements are not
		// escaped again: "a=b&c" becomes "a%3Db%26c".
		return value.replace("%", "%25").replace("&", "%26").replace("=", "%3D");
	}

	/**
	 * When there is no active network, getActiveNetworkInfo returns null, and the resulting
	 * exception is caught and reported as false.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager c = null;
		NetworkInfo ni = null;
		try
		{
			c = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			ni = c.getActiveNetworkInfo();
			if(ni.isAvailable() == true){
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Steps run in order: the Wi-Fi network must be connected, connection info must exist, then
	 * AppContext.skipWifiCheck can accept any access point before the BSSID test. Any exception,
	 * such as a null BSSID, gives false.
	 */
	public static boolean isOnTargetWifi(Context context){
		try
		{
			ConnectivityManager c = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = c.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifi.getState() != NetworkInfo.State.CONNECTED){
				return false ;
			}
			
			WifiManager wms = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wms.getConnectionInfo();
		    if (wifiInfo == null){
		    	return false;
		    }
		   
		    if(AppContext.skipWifiCheck == true){
		    	return true;
		    }
		    
		    String bssid = wifiInfo.getBSSID();
		    bssid = bssid.toLowerCase();
		    // The BSSID is lowercased first, so only these three lowercase prefixes are compared.
		    if(bssid.startsWith("fc:dd:55") == true || bssid.startsWith("d8:55:a3") == true || bssid.startsWith("d0:5b:a8") == true)
			{
		    	return true;
		    }
		}
		catch (Exception e)
		{
			return false;
		}
		
		return false;
	}
	
	/**
	 * timeOut is in milliseconds and is used for both the connect timeout and the socket read
	 * timeout; newDefaultHttpClient fixes both at 20000 ms.
	 */
	public static DefaultHttpClient newHttpClient(int timeOut){
		DefaultHttpClient httpclient = new DefaultHttpClient();  
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeOut);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOut);
		return httpclient;
	}
	
	public static DefaultHttpClient newDefaultHttpClient(){
		DefaultHttpClient httpclient = new DefaultHttpClient();  
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		return httpclient;
	}
	
	
	
    /**
     * A URL that names CurrentPage's host is sent to the local host instead, with the original
     * host kept in the Host header; a URL already naming the local host only gets that header; any
     * other URL is sent unchanged. The host check comes first, so a URL containing both strings is
     * rewritten.
     */
    public static HttpGet createGet(String url) {
    	if ( url.indexOf(CurrentPage.getHost()) != -1) {
    		String localUrl = url.replace(CurrentPage.getHost(), CurrentPage.getLocalHost());
    		HttpGet httpGet = new HttpGet(localUrl);
    		httpGet.setHeader("Host", CurrentPage.getHost());
    		return httpGet;
    	} else if (url.indexOf(CurrentPage.getLocalHost()) != -1) {
    		HttpGet httpGet = new HttpGet(url);
    		httpGet.setHeader("Host",CurrentPage.getHost());
    		return httpGet;
    	}
    	HttpGet httpGet = new HttpGet(url);
		return httpGet;
	}
    
    /**
     * Same host rewriting as createGet, producing a POST request.
     */
    public static HttpPost createPost(String url) {
    	if ( url.indexOf(CurrentPage.getHost()) != -1) {
    		String localUrl = url.replace(CurrentPage.getHost(), CurrentPage.getLocalHost());
    		HttpPost httpPost = new HttpPost(localUrl);
    		httpPost.setHeader("Host", CurrentPage.getHost());
    		return httpPost;
    	} else if (url.indexOf(CurrentPage.getLocalHost()) != -1) {
    		HttpPost httpPost = new HttpPost(url);
    		httpPost.setHeader("Host",CurrentPage.getHost());
    		return httpPost;
    	}
    	HttpPost httpPost = new HttpPost(url);
		return httpPost;
	}
	
	
	/**
	 * True only when the text parses and prints back identically, so "01", "+1" and " 1" fail
	 * while "-1" passes and is left to the callers' range checks.
	 */
	private static boolean isInteger(String value)
	{
		boolean b = false;
		try
		{
			if (value != null)
			{
				String roundTrip = String.valueOf(Integer.valueOf(value));
				b = roundTrip.equals(value);
			}
		}
		catch (Exception e)
		{
		}
		return b;
	}
	
	/**
	 * True only for input 12 or 17 UTF-8 bytes long whose every byte is a hex digit of either
	 * case, a hyphen or a colon; the first other byte ends the loop with false. Separator
	 * positions are not checked, so "aabbccddeeff" and "aa:bb-cc:dd-ee:ff" both pass.
	 */
	public static boolean isValidMac(String mac){
		boolean is_return  = false;
		try {
			byte[] bytes = mac.getBytes("UTF-8");
			int len = bytes.length;
			if(len == 12 || len == 17){
				for(int i=0; i<len; i++){
					byte tmp = bytes[i];
					if(tmp ==0x2D){
						is_return = true;
					}else if(tmp == 0x3A){
						is_return = true;
					}else if((tmp >= 0x30 && tmp <= 0x39) || (tmp >= 0x61 && tmp <= 0x66)){
						is_return = true;
					}else if(tmp >= 0x41 && tmp <= 0x46){
						is_return = true;
					}else{
						is_return = false;
						break;
					}
					
					if(i == len-1){
						is_return = true;
					}
				}
			}else{
				is_return = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is_return;
	}
	
	public static boolean isValidIp(String ipAddress){
		boolean isValid = true;
		
		String[] strArray = ipAddress.split("\\.");	
		if(strArray.length == 4){
			for(int i=0,len=strArray.length; i<len; i++){
				if(isInteger(strArray[i]) == false){
					return false;
				}
			}
		}else{
			return false;
		}
		
		// Parsing cannot fail here because every part passed isInteger, so this stage only rejects
		// values outside 0..255.
		try {
			int octet1 = Integer.valueOf(strArray[0]);
			int octet2 = Integer.valueOf(strArray[1]);
			int octet3 = Integer.valueOf(strArray[2]);
			int octet4 = Integer.valueOf(strArray[3]);
			if(octet1<0 || octet1>255){
				return false;
			}
			if(octet2<0 || octet2>255){
				return false;
			}
			if(octet3<0 || octet3>255){
				return false;
			}
			if(octet4<0 || octet4>255){
				return false;
			}
		}catch (Exception e) {
			return false;
		}
		return isValid;
	}
	
	
	
	public static boolean isValidSubnetMask(String subnetMask){
		boolean is_valid = true;
		
		String[] strArray = subnetMask.split("\\.");
		if(strArray.length != 4){
			return false;
		}
		
		try {
			for(int i=0; i<strArray.length; i++){
				int tmp = Integer.valueOf(strArray[i]);
				if(i == 0){
					if(tmp == 0){
						return false;
					}
				}
				
				if(tmp == 0 || tmp == 128 || tmp == 192 || tmp == 224 || tmp == 240 || tmp == 248  || tmp == 252 || tmp == 254 || tmp == 255){
					
				}else{
					return false;
				}
			}
		} catch (Exception e) {
			is_valid = false;
		}
		
		return is_valid;
	}
	
	/**
	 * Detects a script redirect to the SD login page by its literal argument text in the response
	 * body.
	 */
	public static boolean isSdLoginPage(String response)
	{
		boolean is_true = false;
		String js_tmp = "sd_login.html\",\"_self\"";
		int index = response.indexOf(js_tmp);
		if(index != -1){
			is_true = true;
		}
		return is_true;
    }
	
	/**
	 * Since "sd_login.html\",\"_self\"" contains "login.html\",\"_self\"", a response that
	 * isSdLoginPage accepts is also accepted here, so callers telling the two apart must test
	 * isSdLoginPage first.
	 */
	public static boolean isLoginHtml(String response){
		boolean is_true = false;
		String js_tmp = "login.htm\",\"_self\"";
		String js_tmp2 = "login.html\",\"_self\"";
		int index = response.indexOf(js_tmp);
		int index2 = response.indexOf(js_tmp2);
		if(index != -1 || index2 != -1){
			is_true = true;
		}
		return is_true;
	}
	
	/**
	 * Sends a blocking GET to the gateway with the 20 s client, so it must run off the UI thread.
	 * It returns true only for HTTP 200 with a <login> value whose masked flag is non-zero; a
	 * missing gateway URL or any error gives false.
	 */
	public static boolean isLoggedIn()
	{
		boolean is_return = false;
		String gateWay = MainActivity.getGatewayUrl();
		if(gateWay != null){
			String url = isProdLte() ? (gateWay+"mark_m_login.w.xml") : (gateWay+"mark_m_login.xml"); 
			try {
				HttpGet httpget = AppUtils.createGet(url);
				HttpResponse response = newDefaultHttpClient().execute(httpget);
				if(response.getStatusLine().getStatusCode() == 200){
					String response_str = EntityUtils.toString(response.getEntity(),"UTF-8");
					String val = extractText(response_str,"<login>","</login>");
					if(val != null){
						int flag = parseIntSafe(val);
						// 0x12 & 0xf is 0x2, so only that bit of the flag counts: 2 and 3 mean
						// logged in, while 1, 4 and 16 do not.
						flag = flag & 0x12 & 0xf;
						if(flag > 0){
							is_return = true;
						}
					}
				}					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return is_return;
	}
	
	/**
	 * Null or blank input gives 0 without an exception; other text that Integer.parseInt rejects
	 * also gives 0 after printing the stack trace. The value is not trimmed before parsing, so "
	 * 5" gives 0.
	 */
	public static int parseIntSafe(String val)
	{
		int val_int =0;
		try {
			if(val == null || val.trim().equals("")){
				val = String.valueOf(0);
			}
			val_int = Integer.parseInt(val);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return val_int;
		
	}
	
	
	/**
	 * Counts UTF-8 bytes rather than chars, so "é" is 2 and most CJK characters are 3; -1 means
	 * the encoding failed.
	 */
	public static int utf8Length(String v)
	{
		int len = -1;
		try {
			len = v.getBytes("UTF-8").length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return len;
	}
	
	/**
	 * Expects <init> starting with "1", then <cnt>, then that many groups of <path>, <name> and
	 * <size>, read in that order because consumePins removes each value from the front. A failed
	 * init or count check returns null.
	 */
	public static FileEntry[] parseFileList(String response)
	{
		FileEntry[] entries = null;
		StringBuilder responseSb = new StringBuilder(response.length());
		responseSb.append(response);
		
		responseSb.indexOf("<init>");
		String sVal = consumePins(responseSb, "<init>", "</init>");
		// The init value is tested by prefix, so "1" and "10" are both accepted while a missing
		// tag or "0" ends parsing.
		if (sVal == null || !sVal.startsWith("1"))
		{
			return null;
		}

		sVal = consumePins(responseSb, "<cnt>", "</cnt>");
		int count = 0;
		if (sVal == null || sVal.isEmpty())
			return null;
		try
		{
			count = Integer.parseInt(sVal);
		}
		catch (Exception e)
		{
			return null;
		}

		// A size that does not parse, including a missing size tag, becomes 0, and a missing path
		// or name stays null.
		entries = new FileEntry[count];
		boolean failed = false;
		int index = 0;
		for (; index < count; index++)
		{
			FileEntry entry = new FileEntry();
			try
			{
				entry.path = consumePins(responseSb, "<path>", "</path>");
				entry.path = unescapeXml(entry.path);

				entry.name = consumePins(responseSb, "<name>", "</name>");
				entry.name = unescapeXml(entry.name);

				sVal = consumePins(responseSb, "<size>", "</size>");
				try
				{
					entry.size = Long.parseLong(sVal);
				}
				catch (Exception e)
				{
					entry.size = 0L;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				failed = true;
			}
			if (failed == true)
			{
				break;
			}
			entries[index] = entry;
		}
		// If an exception ends the loop early, the array is trimmed to the entries filled so far,
		// so no null slots are returned.
		if (index != count)
		{
			FileEntry[] sub = new FileEntry[index];
			System.arraycopy(entries, 0, sub, 0, index);
			entries = sub;
		}
		return entries;
	}


	/**
	 * Turns the five predefined XML entities back into characters and passes null through.
	 */
	private static String unescapeXml(String input)
	{

		String output;
		if (input != null)
		{
			output = input.replace("&amp;", "&");
			output = output.replace("&lt;", "<");
			output = output.replace("&gt;", ">");
			output = output.replace("&apos;", "'");
			output = output.replace("&quot;", "\"");
		}
		else
		{
			output = null;
		}
		return output;
	}

	/**
	 * Twelve characters become six hyphen-joined pairs, "aabbccddeeff" giving "AA-BB-CC-DD-EE-FF";
	 * seventeen characters have colons replaced by hyphens; every form is uppercased with the
	 * default locale.
	 */
	public static String formatMacAddress(String macstr){
		String macMd5 = macstr;
		int len = macMd5.length();
		if(len == 12){
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(macMd5.substring(0, 2)).append("-").append(macMd5.substring(2, 4)).append("-").append(macMd5.substring(4, 6)).append("-")
					.append(macMd5.substring(6, 8)).append("-").append(macMd5.substring(8, 10)).append("-").append(macMd5.substring(10,12));
			macMd5 = stringBuilder.toString();
			macMd5 = macMd5.toUpperCase(Locale.getDefault());
		}else if(len == 17){
			macMd5 = macMd5.replace(":", "-");
			macMd5 = macMd5.toUpperCase(Locale.getDefault());
		}else{
			macMd5 = macMd5.toUpperCase(Locale.getDefault());
		}
		return macMd5;
	}
	
	/**
	 * Separators are stripped only from values not already 12 characters long, and the comparison
	 * is case-sensitive, so "AA-BB-CC-DD-EE-FF" matches "AABBCCDDEEFF" but not "aabbccddeeff".
	 */
	public static boolean isSameMac(String mac1,String mac2){
		String mac1Str = mac1;
		if(mac1.length() != 12){
			mac1Str = mac1.replace("-", "").replace(":", "");
		}
		String mac2Str = mac2;
		if(mac2.length() != 12){
			mac2Str = mac2.replace("-", "").replace(":", "");
		}
		boolean result = false;
		if(mac1Str.equals(mac2Str)){
			result = true;
		}
		return result;
	}

	public static void setAlphaKeyListener(EditText editText){
		editText.setKeyListener(new AlphaKeyListener());
	}
	
	public static void setUrlKeyListener(EditText editText){
		editText.setKeyListener(new UrlKeyListener());
	}
	
	/**
	 * true selects the visible-password variation, showing the characters; false selects the
	 * masked text password type.
	 */
	public static void setInputTypeSecure(EditText editText, boolean flag){
		if (flag) {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else{
			editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	public static void applyKeyFilter(EditText editText)
	{
		editText.setKeyListener(new PrintableKeyListener());
	}
	
	public static void setMaxLength(EditText editText, int maxLength){
		  editText.setFilters(new InputFilter[] 
		  {
		   new InputFilter.LengthFilter(maxLength)
		  });
		 }
	
	/**
	 * Swaps between showing the text and masking it, then puts the cursor at the end of the
	 * current text.
	 */
	public static void setPasswordVisible(EditText editText,
			boolean isShowPassword)
	{
		if (isShowPassword)
		{
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		else
		{
		 	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		
		CharSequence text = editText.getText();
		if (text instanceof Spannable)
		{
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	
	/**
	 * Calls PopupWindow's declared setTouchModal by reflection; a null window does nothing, and a
	 * missing or blocked method is printed and ignored.
	 */
	public static void setTouchModal(PopupWindow pw, boolean modal)
	{
		if (pw != null)
		{
			Method method;
			try
			{
				method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
				method.setAccessible(true);
				method.invoke(pw, modal);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty text is set directly; other text gets an italic StyleSpan over its whole length.
	 */
	public static void setBoldText(TextView tv, String text){
		if(text.isEmpty()){
			tv.setText("");
		}else{
			SpannableString ss = new SpannableString(text);
			ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(ss);
		}
	}
	
	/**
	 * Encodes each digest byte as two lowercase hex digits, high nibble first, so byte 0x0A
	 * becomes "0a" and the result is always 32 characters. The input is converted with the
	 * platform default charset.
	 */
	public static String md5Hex(String src) 
	{  
		    try 
		    {  
				MessageDigest md = MessageDigest.getInstance("MD5");  
		        byte[] bs = md.digest(src.getBytes());  
		        StringBuffer stringBuffer = new StringBuffer();  
		        for (int i = 0; i < bs.length; i++) 
		        {  
		            int bit = (bs[i] & 0x0F0) >> 4;  
		            stringBuffer.append(Integer.toHexString(bit));  
		            bit = bs[i] & 0x0F;  
		            stringBuffer.append(Integer.toHexString(bit));  
		        }  
		        String md5 = stringBuffer.toString();  
		        return md5;  
		    } 
		    catch (NoSuchAlgorithmException e) 
		    {
		    	e.printStackTrace();
		    } 
		    return null;  
	}

	public static String getBaseUrl() {
        return baseUrl;
    }
	
	public static String getGatewayIp(Context context) {
	     WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	     DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
	 	 if(dhcpInfo == null){
	 		 return null; 
	 	 }else{
	 		 long longIpAddress = dhcpInfo.gateway;
	 		 StringBuffer sb = new StringBuffer();   
	 		 sb.append(String.valueOf((int) (longIpAddress & 0xFF))).append('.');   
	 		 sb.append(String.valueOf((int) ((longIpAddress >> 8) & 0xFF))).append('.');   
	 		 sb.append(String.valueOf((int) ((longIpAddress >> 16) & 0xFF))).append('.');   
	 		 sb.append(String.valueOf((int) ((longIpAddress >> 24) & 0xFF)));    
	 		 return sb.toString();
	 	}
	 }
	
	/**
	 * Returns the BSSID of the current Wi-Fi connection, or null when there is no connection info.
	 */
	public static String getWifiBssid(Context context){
		WifiManager wms = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wms.getConnectionInfo();
	    if (wifiInfo == null){
	    	return null;
	    }else{
	    	return wifiInfo.getBSSID();
	    }
	}
	
	/**
	 * Appends to the end of the list that getTopContext reads, so the most recently registered
	 * context becomes the top one.
	 */
	public static void registerContext(Context context)
	{
		synchronized (activeContexts)
		{
			activeContexts.add(context);
		}
	}

	/**
	 * Removes the first occurrence of this context; a context that was never registered leaves the
	 * list unchanged.
	 */
	public static void unregisterContext(Context context) 
	{
		synchronized (activeContexts) 
		{
			if(activeContexts.size() > 0)
			{
				activeContexts.remove(context);
			}
		}
	}
}
