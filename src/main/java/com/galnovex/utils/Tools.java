package com.galnovex.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.Character.UnicodeBlock;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Tools {
	public static boolean isInsideView(MotionEvent event, View view) {
		Rect r = new Rect();
		view.getGlobalVisibleRect(r);
		// Both sides use screen coordinates: raw event positions against the view's global visible
		// rect, so the clipped-off part of the view does not count.
		return r.contains((int) event.getRawX(), (int) event.getRawY());
	}

	public static void close(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isExistedInDb(ContentResolver contentResolver, Uri uri,
			String selection, String[] selectionArgs) {
		boolean isExist = false;
		Cursor cursor = contentResolver.query(uri, null, selection,
				selectionArgs, null);
		if (cursor != null && cursor.getCount() > 0) {
			isExist = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return isExist;
	}

	public static class TextUtil {
		public static String getEditTextContent(EditText editText) {
			return editText.getText().toString();
		}

		public static boolean isChinese(char c) {
			UnicodeBlock ub = UnicodeBlock.of(c);
			// Punctuation and full-width forms blocks count as well, so symbols such as full-width
			// commas return true.
			if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| ub == UnicodeBlock.GENERAL_PUNCTUATION
					|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
				return true;
			}
			return false;
		}

		public static boolean isEnglish(char c) {
			return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
		}
	}

	public static class LogUtil {
		private static final String TAG = LogUtil.class.getPackage().getName();
		private static final int PRINT_DETAIL_LOG_LEVEL = Log.ERROR;

		public static void v(Object log) {
			Log.v(TAG, buildMsg(Log.INFO, log));
		}

		public static void d(Object log) {
			Log.d(TAG, buildMsg(Log.INFO, log));
		}

		public static void i(Object log) {
			Log.i(TAG, buildMsg(Log.INFO, log));
		}

		public static void w(Object log) {
			Log.w(TAG, buildMsg(Log.INFO, log));
		}

		public static void e(Object log) {
			Log.e(TAG, buildMsg(Log.ERROR, log));
		}

		private static String buildMsg(int level, Object log) {
			StringBuilder sb = new StringBuilder();
			// Only e() passes Log.ERROR, so only error logs carry the thread, file, method and
			// line prefix; v, d, i and w all pass Log.INFO and print just the message.
			if (level >= PRINT_DETAIL_LOG_LEVEL) {
				// Index 4 skips getStackTrace, buildMsg, the LogUtil wrapper and the Thread frame,
				// landing on whoever called LogUtil; calling buildMsg from any other depth shifts
				// this to the wrong frame.
				StackTraceElement caller = Thread.currentThread()
						.getStackTrace()[4];
				sb.append("[ ").append("thread name is ")
						.append(Thread.currentThread().getName())
						.append(", ").append(caller.getFileName())
						.append(", method is ").append(caller.getMethodName())
						.append("(), ").append("at line ")
						.append(caller.getLineNumber()).append(" ]")
						.append("\n");
			}
			sb.append("___").append(log);
			return sb.toString();
		}
	}

	public static class AnimUtil {
		@TargetApi(12)
		public static void alphaAnim(View view, long duration, float alpha) {
			view.animate().setDuration(duration).alpha(alpha);
		}
	}

	public static class GraphUtil {
		/**
		 * create a rounded rectangle drawable
		 * 
		 * @param r
		 *            radius of the four corners
		 * @param color
		 *            the color of the graph
		 * @return the drawable created
		 */
		public static ShapeDrawable createRoundCornerShapeDrawable(float r,
				int color) {
			float[] corners = new float[8];
			for (int i = 0, len = corners.length; i < len; i++) {
				corners[i] = r;
			}
			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
					corners, null, null));
			drawable.getPaint().setColor(color);
			return drawable;
		}

		/**
		 * create a filled drawable with rounded corners and an optional stroke
		 * (drawn only when strokeWidth is positive)
		 */
		public static GradientDrawable createGradientDrawable(int color,
				int strokeWidth, int strokeColor, float radius) {
			GradientDrawable gt = new GradientDrawable();
			gt.setColor(color);
			if (strokeWidth > 0) {
				gt.setStroke(strokeWidth, strokeColor);
			}
			gt.setCornerRadius(radius);
			return gt;
		}
	}

	public static class Notifier {
		/**
		 * @param content
		 *            toast message
		 * @param ctx
		 *            the context
		 */
		public static void showLongToast(CharSequence content, Context ctx) {
			Toast.makeText(ctx, content, Toast.LENGTH_LONG).show();
		}

		public static void showShortToast(CharSequence content, Context ctx) {
			Toast.makeText(ctx, content, Toast.LENGTH_SHORT).show();
		}

		public static void showLongToast(Context ctx, int stringID) {
			showLongToast(ctx.getResources().getText(stringID), ctx);
		}

		public static void showShortToast(Context ctx, int stringID) {
			showShortToast(ctx.getResources().getText(stringID), ctx);
		}
	}

	public static class SDcard {
		public static boolean isSDcardReadable() {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}

		public static boolean checkIsSDcardFull(IOException e) {
			// Matches the message text only; an exception whose message is null throws
			// NullPointerException here.
			return e.getMessage().contains("No space left on device");
		}
	}

	public static class BitmapUtil {

		/**
		 * @param recycle
		 *            not used
		 * @param imgFilePath
		 *            the bitmap file to load in path
		 * @param reqWidth
		 * @param reqHeight
		 * @param makeMinScaled
		 *            whether to scale at the smaller side to fit the requiring
		 *            width and height
		 */
		public static Bitmap sample(boolean recycle, String imgFilePath,
				int reqWidth, int reqHeight, boolean makeMinScaled) {
			FileInputStream is = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the bounds; no pixels are allocated until
			// inJustDecodeBounds is cleared below.
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = true;
			try {
				is = new FileInputStream(imgFilePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			BitmapFactory.decodeStream(is, null, options);

			// Ceil rounds up so the decoded image is never larger than requested, e.g. a 1000x600
			// image for 300x300 gives 4 and 2.
			int widthScaled = (int) Math.ceil((float)options.outWidth / reqWidth);
			int heightScaled = (int) Math.ceil((float)options.outHeight / reqHeight);
			if (makeMinScaled) {
				// Min picks the smaller factor, so one side may stay above the request; max keeps
				// both sides within it. With 4 and 2, min gives 2 and max gives 4.
				options.inSampleSize = Math.min(widthScaled, heightScaled);
			} else {
				options.inSampleSize = Math.max(widthScaled, heightScaled);
			}

			Tools.close(is);
			options.inJustDecodeBounds = false;

			Bitmap scaledBitmap = null;
			// The stream was consumed by the bounds pass, so the file is opened again for the real
			// decode.
			try {
				is = new FileInputStream(imgFilePath);
			} catch (FileNotFoundException e) {
				return null;
			}
			scaledBitmap = BitmapFactory.decodeStream(is, null, options);
			Tools.close(is);
			return scaledBitmap;
		}

		/**
		 * Produce a thumbnail according to an image file path
		 * 
		 * @param imagePath
		 *            path to the image file
		 * @param width
		 *            width of the thumbnail that will be produced
		 * @param height
		 *            height of the thumbnail that will be produced
		 * @see ThumbnailUtils#extractThumbnail(Bitmap, int, int, int)
		 */
		public static Bitmap getImageThumbnail(String imagePath, int width,
				int height) {
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			options.inJustDecodeBounds = false; // allocate bitmap into memory
			// Integer division rounds down and the smaller factor is kept, so the decoded image
			// stays at least as large as the thumbnail; e.g. 1000x600 for 200x200 gives 5 and 3,
			// so 3 is used.
			int beWidth = options.outWidth / width;
			int beHeight = options.outHeight / height;
			int be = 1;
			if (beWidth < beHeight) {
				be = beWidth;
			} else {
				be = beHeight;
			}
			// A source smaller than the target gives 0, which is raised to 1 so it is decoded at
			// full size.
			if (be <= 0) {
				be = 1;
			}
			options.inSampleSize = be;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
			// ensure the height and width matched the given
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			return bitmap;
		}

		/**
		 * Produce a video thumbnail according to a video file path
		 * 
		 * @param videoPath
		 *            the video file path
		 * @param width
		 *            width of the thumbnail that will be produced
		 * @param height
		 *            height of the thumbnail that will be produced
		 * @param kind
		 *            whether MICRO_KIND or MINI_KIND
		 */
		public static Bitmap getVideoThumbnail(String videoPath, int width,
				int height, int kind) {
			Bitmap bitmap = null;
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
			// The raw frame from createVideoThumbnail is recycled once it has been cropped to the
			// requested size.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			return bitmap;
		}
	}

	public static class TimeUtil {

		/**
		 * @Description
		 * 
		 * @param pattern
		 *            <br>
		 *            the time pattern<br>
		 *            Samples:<br>
		 *            1. "yyyy-MM-dd HH:mm"<br>
		 *            2. "yyyy-MM-dd hh:mm a" 12 hour format, as "02:18 PM"<br>
		 * @param timeStamp
		 *            the time stamp
		 * @return the formatted time
		 */
		public static String format(String pattern, long timeStamp) {
			return new SimpleDateFormat(pattern).format(new Date(timeStamp));
		}

		/**
		 * @Description format duration to "hour:minute:second" time style;
		 * @param timeStamp
		 *            the time stamp
		 * @return the formatted time
		 * @HowToUse String formatHMS = TimeUtil.formatHMS(5443004);
		 */
		@TargetApi(9)
		public static String formatHMS(long timeStamp) {
			long baseHourInMilliSec = TimeUnit.HOURS.toMillis(1);
			// Under one hour only the minutes and seconds are printed as two digits each; e.g.
			// 5443004 is over an hour and gives 1:30:43.
			if (timeStamp < baseHourInMilliSec) {
				return String.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(timeStamp),
						TimeUnit.MILLISECONDS.toSeconds(timeStamp) % 60);
			} else {
				// The hour count is printed as a plain number, so durations of 24 hours or more
				// are not wrapped.
				return String.format("%1$d:%2$02d:%3$02d", timeStamp
						/ baseHourInMilliSec,
						TimeUnit.MILLISECONDS.toMinutes(timeStamp) % 60,
						TimeUnit.MILLISECONDS.toSeconds(timeStamp) % 60);
			}
		}

	}

	public static class FileUtil {
		/**
		 * @param filePath
		 *            the file or directory path
		 * @return file size
		 */
		public static long getFileSize(String filePath) {
			return getFileSize(new File(filePath));
		}

		/**
		 * This can be used to calculate directory size, and will recursively
		 * calculate sub-directories
		 * 
		 * @param file
		 *            the file or directory
		 * @return file size
		 */
		public static long getFileSize(File file) {
			long size = 0;

			if (!file.exists()) {
				throw new IllegalArgumentException("File does not exist!");
			}

			if (file.isDirectory()) {
				// Recurses into every level and adds file lengths; a child that disappears midway
				// makes the recursive call throw.
				for (File f : file.listFiles()) {
					size += getFileSize(f);
				}
			} else {
				size += file.length();
			}

			return size;
		}

		public static void copyFile(String fromPath, String toPath)
				throws IOException {
			copyFile(new File(fromPath), toPath);
		}

		public static void copyFile(String fromPath, File to) throws IOException {
			copyFile(new File(fromPath), to);
		}

		public static void copyFile(File f, String toPath) throws IOException {
			copyFile(f, new File(toPath));
		}

		public static void copyFile(File from, File to) throws IOException {
			InputStream inStream = new FileInputStream(from);
			OutputStream outStream = new FileOutputStream(to);
			copy(inStream, outStream);
		}

		public static void copy(InputStream in, OutputStream out)
				throws IOException {
			byte[] data = new byte[1024];
			for (int len; (len = in.read(data)) != -1;) {
				out.write(data, 0, len);
			}
			// copy closes both streams itself, so callers such as copyFile and read2ByteArray must
			// not reuse them afterwards.
			close(out, in);
		}

		public static void deleteFile(String filePath) {
			deleteFile(new File(filePath));
		}

		public static void deleteFile(File f) {
			if (!f.exists()) {
				LogUtil.e("The file to be deleted does not exist! File's path is: "
						+ f.getPath());
			} else {
				deleteFileRecursively(f);
			}
		}

		public static void deleteFileRecursively(File f) {
			if (f.isDirectory()) {
				// Files are deleted before their parent directory, because File.delete only
				// removes an empty directory.
				for (String part : f.list()) {
					File subFile = new File(f, part);
					if (subFile.isDirectory()) {
						// recursive deleting nested directories
						deleteFileRecursively(subFile);
					} else {
						if (!subFile.delete()) {
							LogUtil.e("Failed in recursively deleting a file, file's path is: "
									+ subFile.getPath());
						}
					}
				}

				// Failures are only logged, so a directory with an undeleted child stays behind
				// without an exception.
				if (!f.delete()) {
					LogUtil.e("Failed in recursively deleting a directory, directories' path is: "
							+ f.getPath());
				}
			} else {
				if (!f.delete()) {
					LogUtil.e("Failed in deleting this file, its path is: "
							+ f.getPath());
				}
			}
		}

		public static String read2String(File f) throws IOException {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(f));
			StringBuffer container = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Every line, including the last, ends with a newline whatever the file's original
				// line endings were.
				container.append(line);
				container.append("\n");
			}
			bufferedReader.close();
			return container.toString();
		}

		/**
		 * @param f
		 *            the file to be read to byte array
		 * @throws IOException
		 */
		public static byte[] read2ByteArray(File f) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			copy(new FileInputStream(f), out);
			return out.toByteArray();
		}

		/**
		 * Write byte array to a file, while if already existed such a file, will
		 * replace it
		 * 
		 * @param data
		 *            the byte array to be saved
		 * @param filePath
		 *            absolute file path
		 * @throws IOException
		 */
		public static void writeByteArray(byte[] data, String filePath)
				throws IOException {
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(filePath));
			bufferedOutputStream.write(data);
			bufferedOutputStream.close();
		}

		/**
		 * Returns whether the picture was written; false when the file can't be written.
		 */
		public static boolean saveBitmapToFile(String fileName, Bitmap bitmap) {
			// The file goes in the external storage root with ".png" appended to the given name,
			// and existing content is overwritten.
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/" + fileName + ".png");
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
				boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						fileOutputStream);
				fileOutputStream.flush();
				return saved;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		public static String toCatenatedPath(String... args) {
			String result = "";
			// Separators go only between the parts, e.g. ("a", "b", "c") gives "a/b/c" on Unix;
			// one argument is returned as it is.
			int loopBoundary = args.length - 1;
			for (int i = 0; i < loopBoundary; i++) {
				result += args[i] + File.separator;
			}
			result += args[args.length - 1];
			return result;
		}
	}

	public static class HandlerUtil {
		/**
		 * @param handler
		 *            handler
		 * @param what
		 *            ID
		 * @param data
		 *            optional Bundle
		 */
		public static void sendMsg(Handler handler, int what, Bundle data) {
			Message msg = handler.obtainMessage(what);
			if (data != null) {
				msg.setData(data);
			}
			handler.sendMessage(msg);
		}
	}

	public static class ReflectionUtil {
		public static Object get(Object obj, Class<?> cls, String fieldName) {
			try {
				// getDeclaredField finds only fields declared directly on cls, not inherited ones.
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(obj);
			} catch (NoSuchFieldException e) {
				return null;
			} catch (IllegalAccessException e) {
				return null;
			}
		}

		public static void set(Object obj, Class<?> cls, String fieldName,
				Object fieldValue) {
			try {
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(obj, fieldValue);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
			}
		}

		public static Object invokeMethod(Object obj, String methodName,
				Class<?>[] argTypes, Object[] argValues) {
			// Uses getDeclaredMethod on the runtime class only, so methods declared in
			// superclasses are not found and give null.
			return invokeMethodInternal(obj, obj.getClass(), methodName,
					argTypes, argValues);
		}

		/**
		 * Invoke a static method.
		 * 
		 * @param className
		 *            the class to be reflected
		 * @param methodName
		 *            method name
		 * @param argTypes
		 *            signature
		 * @param argValues
		 *            actual invoking arguments
		 * @return return value
		 */
		public static Object invokeStaticMethod(String className,
				String methodName, Class<?>[] argTypes, Object[] argValues) {
			try {
				return invokeMethodInternal(null, Class.forName(className),
						methodName, argTypes, argValues);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}

		private static Object invokeMethodInternal(Object obj, Class<?> cls,
				String methodName, Class<?>[] argTypes, Object[] argValues) {
			try {
				Method method = cls.getDeclaredMethod(methodName, argTypes);
				method.setAccessible(true);
				return method.invoke(obj, argValues);
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static class Converter {
		/**
		 * {@link TypedValue#applyDimension(int, float, android.util.DisplayMetrics)}
		 */
		public static int dp2px(int dp, Context ctx) {
			return (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources()
							.getDisplayMetrics());
		}

		/**
		 * Convert Dp to Pixel
		 */
		public static int dip2px(Context ctx, float dpValue) {
			final float scale = ctx.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to the nearest pixel; dp2px truncates instead,
			// so the two can differ by one.
			return (int) (dpValue * scale + 0.5f);
		}

		public static float px2dp(float px, Context ctx) {
			// frac is the pixel size of 1dp, so dividing reverses the dp to pixel scale.
			float frac = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1, ctx.getResources()
							.getDisplayMetrics());
			return px / frac;
		}

		public static byte[] bitmap2ByteArray(Bitmap b) {
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			// JPEG drops the alpha channel, so transparent bitmaps lose transparency here.
			b.compress(Bitmap.CompressFormat.JPEG, 100, bs);
			return bs.toByteArray();
		}

		public static Bitmap byteArray2Bitmap(byte[] bytes) {
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}

		/**
		 * extract the image's path from the image's uri
		 * 
		 * @param ctx
		 *            the Activity Context
		 * @param imageUri
		 *            image's uri
		 */
		public static String imageUri2Path(Context ctx, Uri imageUri) {
			Cursor cursor = ctx.getContentResolver().query(imageUri, null,
					null, null, null);
			cursor.moveToFirst();
			String result = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			cursor.close();
			return result;
		}
	}

	public static class ViewGroup {
		/**
		 * Smoothly scroll a scrollview so that the specific sub-view gets on
		 * screen, moving by an extra offset.<br>
		 * The scroll distance is computed by calling the scrollview's
		 * computeScrollDeltaToGetChildRectOnScreen(Rect) through reflection;
		 * nothing is scrolled when that distance is 0.
		 * 
		 * @param scrollView
		 * @param descendant
		 * @param offset
		 */
		public static void smoothScrollTo(ScrollView scrollView,
				View descendant, int offset) {
			Rect rect = new Rect();
			// 获得view(TV)当前所在位置的矩形(以它自己位置为(0,0))
			descendant.getDrawingRect(rect);
			// 确定ScrollView在当前它自己位置(0,0)和所在的root的view（代表整个界面的左上角为(0,0)）的关系
			scrollView.offsetDescendantRectToMyCoords(descendant, rect);

			// The method is looked up on ScrollView itself so subclasses work too; a failed
			// reflective call gives null, which is treated as no scrolling needed.
			Object delta = ReflectionUtil.invokeMethodInternal(
					scrollView, ScrollView.class,
					"computeScrollDeltaToGetChildRectOnScreen",
					new Class<?>[] { Rect.class },
					new Object[] { rect });
			int scrollDelta = delta == null ? 0 : (Integer) delta;

			// The extra offset is added only when the child is not already fully on screen.
			if (scrollDelta != 0) {
				scrollView.smoothScrollBy(0, scrollDelta + offset);
			}
		}
	}
}
