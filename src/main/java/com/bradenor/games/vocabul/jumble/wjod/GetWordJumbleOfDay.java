/*
 * Fetches the day's jumble words from a JSON endpoint, stores them in the local database and keeps
 * the theme background image cached in app-private storage. Constructing the object saves the
 * request time and schedules WjodAsyncTask on the main thread. The task shows a dialog over an
 * Activity, downloads and stores entries off the main thread, then in onPostExecute dismisses the
 * dialog, decides whether to fetch the image through Volley and notifies the optional
 * GetWJODCallback. The outer fields are shared state: doInBackground fills them and onPostExecute
 * and the image helpers read them.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bradenor.apertain.fcm.ApertainApplication;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWordJumbleOfDay {
	private String TAG = "GetWordJumbleOfTheDay";
	/**
	 * These fields are written by doInBackground on a worker thread and read in onPostExecute on
	 * the main thread; AsyncTask makes those writes visible to the later step.
	 */
	int dayId = 0;
	private String word = "";
	private String hint = "";
	private String theme = "";
	private String date = "";
	private String imageUrl = "";
	private String fontColor = "";
	int wjodId = 0;
	private boolean isImageChangedForTheme = false;
	/**
	 * Stays at this nonzero default unless lastModified runs, and that keeps the last branch of
	 * onPostExecute able to fetch the image.
	 */
	private long lastModifiedDateForTheme = 12345678910L;
	boolean isImageNotInStorage = false;
	private boolean isThemeAlreadyInDb = false;
	String hashedImageUrl = "";
	String themeCheckDateTime = "";
	/**
	 * Compared with the number of entries in the reply: the theme image check runs only when
	 * exactly two words arrive.
	 */
	private int secondWordId = 2;
	private GetWJODCallback mGetWJODCallback = null;

	private Context context;
	private ProgressDialog progressDialog = null;

	public GetWordJumbleOfDay() {
	}

	/**
	 * Any exception during dismissal is only logged, so onPostExecute still goes on to the image
	 * step and the callback.
	 */
	private void dismissLoadingDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception while closing Progress Dialog :: "
					+ e.getMessage(), e);
		}
	}

	/**
	 * Builds and shows the dialog only once per instance, and only over an Activity (a Service has
	 * no window for it). A later call while a dialog exists does nothing.
	 */
	private void showLoadingDialog() {

		if (progressDialog == null && context instanceof Activity) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Downloading..");
			progressDialog
					.setMessage("Please wait Loading Word Jumble of the Day");
			progressDialog.setCancelable(false);
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
	}

	/**
	 * Same as the two-argument form with no callback, so nobody is told when the task ends.
	 */
	public GetWordJumbleOfDay(Context passedContext) {
		this(passedContext, null);
	}

	/**
	 * The task starts on the main thread one second later, so it outlives a constructing service
	 * thread; the request time is saved right away.
	 */
	public GetWordJumbleOfDay(Context passedContext,
			GetWJODCallback getWJODCallback) {
		this.context = passedContext;
		this.mGetWJODCallback = getWJODCallback;
		SharedPreferences.Editor edit = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		if (AndroidUtil.isDebug()) {
			Log.d(TAG, "GetWordJumble Download WJOD from Notification");
		}
		long currentTime = System.currentTimeMillis();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				new WjodAsyncTask().execute();
			}

		}, 1000);
		// commit() writes synchronously, so the request time is stored before the constructor
		// returns, even if the delayed task never runs.
		edit.putLong(AndroidUtil.LAST_WJOD_REQUESTED_TIME, currentTime);
		edit.commit();

	}

	/**
	 * An AsyncTask runs once per instance, and each constructor call makes a new one. Its
	 * dbHandler opens when the task is created and closes at the end of doInBackground, so the
	 * image save opens its own handler.
	 */
	class WjodAsyncTask extends AsyncTask<String, Void, String> {

		DatabaseHandler dbHandler = new DatabaseHandler(context);

		/**
		 * Returns the SHA-256 of the URL's default-charset bytes as 64 lowercase hex characters,
		 * or an empty string if the algorithm is unavailable; the result names the cached image
		 * file.
		 */
		private String generateHashedUrl(String imageUrl) {
			String hashedImageUrl = "";
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("SHA-256");
				digest.update(imageUrl.getBytes());
				byte messageDigest[] = digest.digest();

				// Create Hex String
				StringBuffer hexString = new StringBuffer();
				// Adding 0x100 forces three hex digits so substring(1) keeps two with a leading
				// zero, e.g. byte 0x0A gives "10a" and then "0a".
				for (int i = 0; i < messageDigest.length; i++)
					hexString.append(Integer
							.toString((messageDigest[i] & 0xFF) + 0x100, 16)
							.substring(1));
				hashedImageUrl = hexString.toString();
				if (AndroidUtil.isDebug()) {
					Log.d(TAG, "Hash URL :: " + hashedImageUrl);
				}
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, "No Such Algorithm Exception :: " + e.getMessage(),
						e);
			}
			return hashedImageUrl;
		}

		/**
		 * Local time in the device's locale, stored as the moment the theme image was last
		 * checked.
		 */
		private String getDateTime() {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date date = new Date();
			return dateFormat.format(date);
		}

		/**
		 * Looks for the file named by the hashedImageUrl field, so it relies on doInBackground or
		 * a previous save having set that hash.
		 */
		private boolean isImageNotinInternalStorage() {
			File mypath = new File(context.getDir("imageDir", Context.MODE_PRIVATE),
					hashedImageUrl + ".jpg");
			return !mypath.exists();
		}

		/**
		 * Returns true only for a 304 reply to a HEAD request, and false on any exception.
		 * Redirects are turned off for this connection only. The check time is recorded before
		 * the response is read.
		 */
		private boolean isThemeImagechanged(String imageUrl) {
			boolean isImageChanged = false;
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL(imageUrl)
						.openConnection();
				con.setInstanceFollowRedirects(false);
				con.setRequestMethod("HEAD");
				themeCheckDateTime = getDateTime();
				isImageChanged = con.getResponseCode() == 304;
			} catch (Exception e) {
				Log.e(TAG,
						"Exception in checking theme image changed :: "
								+ e.getMessage(), e);
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
			return isImageChanged;
		}

		/**
		 * Returns the Last-Modified header in milliseconds since the epoch, 0 when the server
		 * sends none, and the initial nonzero default when the URL is malformed or the connection
		 * fails.
		 */
		private long lastModified(String imageUrl) {
			long modifiedDate = 12345678910L;
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL(imageUrl)
						.openConnection();
				con.setInstanceFollowRedirects(false);
				modifiedDate = con.getLastModified();
				if (AndroidUtil.isDebug()) {
					if (modifiedDate == 0) {
						Log.d(TAG, "No Modification");
					} else {
						Log.d(TAG,
								"Last Modified Date :: "
										+ new Date(modifiedDate));
					}
				}
			} catch (MalformedURLException e) {
				Log.e(TAG, "Malformed url exception :: " + e.getMessage(), e);
			} catch (IOException e) {
				Log.e(TAG, "IO Exception :: " + e.getMessage(), e);
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}

			return modifiedDate;

		}

		/**
		 * Writes the bitmap under the URL's hash in imageDir, then records URL, hash,
		 * last-modified time and check time in the database. It is called from the Volley
		 * callback, so it reads the values doInBackground set earlier.
		 */
		private String saveImageToInternalStorage(Bitmap bitmap,
				String imageUrl) {

			ContextWrapper cw = new ContextWrapper(context);
			File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

			hashedImageUrl = generateHashedUrl(imageUrl);

			File mypath = new File(directory, hashedImageUrl + ".jpg");
			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "Directory :: " + directory + " My path :: "
						+ mypath);
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(mypath);

				// PNG is lossless, so the quality argument 100 has no effect here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();

				if (AndroidUtil.isDebug()) {
					Log.d(TAG, "URL in hash format :: " + hashedImageUrl);
				}

				DatabaseHandler dbHandler = new DatabaseHandler(context);
				dbHandler.insertWjodThemeModificationDetailsToDb(imageUrl,
						hashedImageUrl, lastModifiedDateForTheme,
						themeCheckDateTime);
				dbHandler.close();
			} catch (Exception e) {
				Log.e(TAG, "Exception in saving image into internal storage :: "
						+ e.getMessage(), e);
			}

			// The directory path is returned whether or not the write succeeded.
			return directory.getAbsolutePath();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingDialog();
		}

		/**
		 * Requests the image through the application's shared Volley ImageLoader; saving happens
		 * later in the listener, not before this method returns.
		 */
		public void saveImage(final String imageUrl) {
			if (AndroidUtil.isDebug())
				Log.d(TAG, "While Saving Image : image url : "
						+ GetWordJumbleOfDay.this.imageUrl);
			try {
				ApertainApplication.getInstance().getImageLoader()
						.get(imageUrl, new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.e(TAG, "Image Load Error :: "
										+ error.getMessage() + " Image Url : "
										+ imageUrl);
							}

							@Override
							public void onResponse(ImageLoader.ImageContainer response,
									boolean isImmediate) {
								// Volley may call onResponse first with an immediate null bitmap
								// while the download is pending, so only a real bitmap is saved.
								if (response.getBitmap() != null) {
									saveImageToInternalStorage(response.getBitmap(),
											imageUrl);
								}
							}
						});
			} catch (Exception e) {
				Log.e(TAG, "Exception While downloading Image");
			}
		}

		@Override
		protected String doInBackground(String... params) {

			wjodId = AndroidUtil.getTodaysWjodId();

			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "Inside WjodAsyncTask");
				Log.d(TAG, "Today's WJOD ID :: " + wjodId);
			}
			// Fixed US locale keeps the digits and order the server query expects, independent of
			// device settings.
			date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
			// The host can be replaced through the wjod.server system property; otherwise the
			// built-in default is used.
			String jsonUrl = System.getProperty("wjod.server", "https://www.wordgames.example") + "/voc/get-wjod.apt?jumbleDate="
					+ date;

			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "WJOD URL :: " + jsonUrl);
			}
			JSONArray jsonArray = null;

			// A null result skips parsing entirely, and the task then returns the theme it started
			// with.
			JSONObject mainJSONObject = JSONParser.getJSONFromUrl(jsonUrl);

			if (mainJSONObject != null) {
				try {
					jsonArray = mainJSONObject.getJSONArray("wordList");
				} catch (JSONException je) {
					Log.e(TAG, "JSON Exception ::" + je.getMessage(), je);
				} catch (Exception e) {
					Log.e(TAG, "Exception :: " + e.getMessage(), e);
				}

				try {
					// Each entry overwrites the shared fields, so after the loop they hold the
					// last entry's values. If wordList is missing, jsonArray stays null and this
					// block ends in the generic catch.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						dayId = jsonObj.getInt("dayID");
						word = jsonObj.getString("jumbleWord");
						word = word.trim();
						hint = jsonObj.getString("hint");
						theme = jsonObj.getString("th");
						imageUrl = jsonObj.getString("themeBgUrl");
						fontColor = jsonObj.getString("textColor");

						// With an empty URL the hash is not recomputed, so the value from an
						// earlier entry or save is kept.
						if (imageUrl.length() > 0) {
							hashedImageUrl = generateHashedUrl(imageUrl);
						}

						if (AndroidUtil.isDebug()) {
							Log.d(TAG, "JUMBLE WORD :: " + word);
							Log.d(TAG, "HINT :: " + hint);
							Log.d(TAG, "THEME :: " + theme);
							Log.d(TAG, "DAY ID :: " + dayId);
							Log.d(TAG, "Jumble Date :: " + date);
							Log.d(TAG, "Font Color :: " + fontColor);
							Log.d(TAG,
									"JSON ARRAY LENGTH :: " + jsonArray.length());
							Log.d(TAG, "Image Url : " + imageUrl);
							Log.d(TAG, "Hashed Url : " + hashedImageUrl);
						}

						if (word != null && hint != null) {
							dbHandler.insertWjodDetailsFromURL(date, wjodId,
									dayId, word, hint, theme, imageUrl,
									fontColor, hashedImageUrl);
						}
					}
					// With two entries, theme and imageUrl here belong to the second one; only a
					// theme already stored for today's ID triggers the network checks.
					if (jsonArray.length() == secondWordId) {
						isThemeAlreadyInDb = dbHandler
								.checkIsThemeAlreadyinDb(theme, wjodId);

						if (isThemeAlreadyInDb) {
							isImageChangedForTheme = isThemeImagechanged(imageUrl);
							lastModifiedDateForTheme = lastModified(imageUrl);
							if (AndroidUtil.isDebug()) {
								Log.d(TAG, "Is Theme Image Changed :: "
										+ isImageChangedForTheme
										+ "Last Modified date :: "
										+ lastModifiedDateForTheme);
							}
						}
					}
					if (AndroidUtil.isDebug()) {
						Log.d(TAG, "Theme already present in DB :: "
								+ isThemeAlreadyInDb);
					}
				} catch (JSONException je) {
					Log.e(TAG, "JSON Exception ::" + je.getMessage(), je);
				} catch (Exception e) {
					Log.e(TAG, "Exception ::" + e.getMessage(), e);
				}
			}
			// The handler is closed on every path through this method, including when the reply
			// was null or parsing failed.
			dbHandler.close();
			// Returns the last parsed theme, or the initial empty theme when nothing was parsed.
			return theme;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissLoadingDialog();

			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "Image present in internal Storage :: "
						+ isImageChangedForTheme + " " + isImageNotInStorage);
			}

			if (isImageChangedForTheme) {
				if (imageUrl != null && imageUrl.length() > 0
						&& !imageUrl.isEmpty())
					saveImage(imageUrl);
			} else {
				isImageNotInStorage = isImageNotinInternalStorage();

				if (isImageNotInStorage && imageUrl != null
						&& imageUrl.length() > 0 && !imageUrl.isEmpty()) {
					if (AndroidUtil.isDebug()) {
						Log.d(TAG, "Image Not in Storage 222:: "
								+ isImageNotInStorage);
					}
					saveImage(imageUrl);
				} else if (lastModifiedDateForTheme != 0) {
					saveImage(imageUrl);
				}
			}
			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "On Post Execute Called");
			}
			// Fires when the task ends, which can come before the Volley download has been written
			// to storage.
			if (mGetWJODCallback != null) {
				mGetWJODCallback.WjodDownloadFinished();
			}

		}
	}

}
