/*
 * Lets the user take a camera photo or pick a gallery image, shows it full screen and sends it
 * into a support conversation. onCreate reads the ticket and group ids and opens a Camera/Gallery
 * chooser. onActivityResult resolves the image path, decodes a downsampled bitmap and computes an
 * MD5 checksum, size and extension. It saves those values to default SharedPreferences and opens
 * the preview popup. The popup's send button reads them back, stores a JPEG copy, records a
 * read-info row, adds the message to the shared conversation adapter, starts an async upload and
 * finishes the activity.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;

/**
 * Picks or captures one image per launch; the preferences and editor fields are only assigned in
 * onActivityResult, so the send handler in the popup relies on that method having run first.
 */
public class ImagePreviewActivity extends Activity {
	/**
	 * File URI the camera was told to write to; set when Camera is chosen and read back when the
	 * PICK_FROM_CAMERA result arrives.
	 */
	private Uri mImageCaptureUri = null;
	private ImageView mImageView = null;
	private RelativeLayout baseRelative = null;
	private EditText addCaptionEt = null;
	private int dispWidth = 0, dispHeight = 0;
	private double screenInches = 0;
	private int screenOrientation = 0;
	private Activity activity = null;
	private Context context = null;
	private Button sendButton = null;
	private RelativeLayout backButton = null;
	private RelativeLayout topBarRelative = null;
	private ScrollView imagePreviewScroll = null;
	private String secretKeyForEncrypt = "SECRET_KEY_PLACEHOLDER";
	private CustomConversationAdapter customConversationAdapter = null;
	private ListView conversationsListView = null;
	private PopupWindow imageViewPopupWindow = null;
	/**
	 * Flags recording which source supplied the current image; set in onActivityResult.
	 */
	boolean galleryImagePicked = false, cameraImagePicked = false;
	private boolean isNewTicket = false;
	/**
	 * Ticket and group ids come from the launching intent and default to 0 when the extras are
	 * absent.
	 */
	private long ticketId = 0;
	long selectedImageLength = 0;
	private int convGroupId = 0, conversationId = 0;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 2;
	Uri pickedImageUri = null;
	private static final String TAG = "ConversationChatterView";

	/**
	 * Original image file, its MD5 hex string and its extension, all filled in onActivityResult
	 * and reused when the image is sent.
	 */
	File selectedImageFile = null;
	String imageChecksum = "";
	String imageExtension = "";
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	/**
	 * The popup's zoomable image view, kept so it stays reachable after showImagePopup returns.
	 */
	private TouchImageView fullScreenImageView = null;
	private String currentUserName = "";
	/**
	 * Shared downsampled bitmap; decodeFile writes it and decodeUri returns it, so its value
	 * depends on which decode ran last.
	 */
	private Bitmap bitmap = null;
	String selectedImageName = "";

	/**
	 * Streams the file through the given digest in 1024-byte chunks and returns the hash as
	 * lowercase hex, two characters per byte, so an MD5 digest gives 32 characters. The stream is
	 * not closed if a read throws, and the IOException goes to the caller.
	 */
	private static String getFileChecksum(MessageDigest digest, File file)
			throws IOException {
		// Get file input stream for reading the file content
		FileInputStream fis = new FileInputStream(file);

		// Create byte array to read data in chunks
		byte[] byteArray = new byte[1024];
		int bytesCount = 0;

		// Read file data and update in message digest
		while ((bytesCount = fis.read(byteArray)) != -1) {
			// Only the bytesCount bytes actually read are hashed, so the last partial chunk does
			// not add stale bytes from the previous read.
			digest.update(byteArray, 0, bytesCount);
		}

		// close the stream; We don't need it now.
		fis.close();

		// Get the hash's bytes
		byte[] bytes = digest.digest();

		// This bytes[] has bytes in decimal format;
		// Convert it to hexadecimal format
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) drops the leading 1, keeping a
			// zero pad: byte 0x0a becomes 266, "10a", then "0a".
			sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16)
					.substring(1));
		}

		// return complete hash
		return sb.toString();
	}

	/**
	 * Decodes the full-size image at the given path; any failure is logged and null is returned,
	 * which the caller checks before showing it.
	 */
	private Bitmap getImageFromExternalDirectory(String imageFileFullPath) {
		Bitmap bitmap = null;
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File _file = new File(imageFileFullPath);
			FileInputStream fis = new FileInputStream(_file);
			bitmap = BitmapFactory.decodeStream(fis); // WE GOT BITMAP OF
														// IMAGE..
			fis.close();
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					"Image file not found :: " + e.getMessage(),
					e);
		} catch (Exception e) {
			Log.e(TAG,
					"Exception while loading image :: " + e.getMessage(), e);
		}

		return bitmap;
	}

	/**
	 * Writes the bitmap as a quality-90 JPEG into apertain_images/sent on external storage, named
	 * after imageFileName plus ".jpg"; errors are only printed, and the stream is closed in
	 * finally even when compress fails.
	 */
	private void saveImageinDirectory(Bitmap imageBitMap, String imageFileName) {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/apertain_images" + "/sent");
		myDir.mkdirs();
		String fname = (imageFileName + ".jpg");

		File file = new File(myDir, fname);
		// Any earlier file with the same name is removed first, so a repeated send of the same
		// checksum replaces the old copy.
		if (file.exists())
			file.delete();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			imageBitMap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds the full-screen preview popup, sizes its parts as percentages of the display, loads
	 * the image from ImagePath and wires the send button that completes the whole flow.
	 */
	private void showImagePopup(final Context context, String ImagePath) {
		ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow()
				.getDecorView().findViewById(android.R.id.content);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.image_popup_view, null,
				false);

		// Multiplying by 100 and dividing by 100 leaves the full display width and height, so the
		// popup covers the screen.
		int width = dispWidth * 100 / 100;
		int height = dispHeight * 100 / 100;

		imageViewPopupWindow = new PopupWindow(layout, width, height, true);
		imageViewPopupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);

		View container = imageViewPopupWindow.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		// The popup takes focus so the Back key reaches this listener and closes only the popup,
		// not the activity.
		container.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& imageViewPopupWindow != null
						&& imageViewPopupWindow.isShowing()) {
					imageViewPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		TextView heading = (TextView) layout
				.findViewById(R.id.image_popup_heading_tv);
		heading.setText("Selected Photo");
		heading.setTextColor(Color.WHITE);
		heading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		RelativeLayout backButton = (RelativeLayout) layout
				.findViewById(R.id.image_popup_back_button);
		backButton.setBackgroundResource(R.drawable.back_button_1);
		backButton.setOnTouchListener(new com.bradenor.games.common.effect.TouchEffect());
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imageViewPopupWindow != null
						&& imageViewPopupWindow.isShowing()) {
					imageViewPopupWindow.dismiss();
				}
			}
		});
		// The image area is 95% of display width and 80% of height, centred; on a 1080x1920
		// display that is 1026x1536.
		TouchImageView ImageView = (TouchImageView) layout
				.findViewById(R.id.pinch_zoom_image);

		fullScreenImageView = ImageView;
		RelativeLayout.LayoutParams ImageViewLayoutParams = (RelativeLayout.LayoutParams) ImageView
				.getLayoutParams();
		ImageViewLayoutParams.width = dispWidth * 95 / 100;
		ImageViewLayoutParams.height = dispHeight * 80 / 100;
		ImageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The popup shows the full-resolution decode from the path, not the downsampled shared
		// bitmap.
		Bitmap bitmap = getImageFromExternalDirectory(ImagePath);
		if (bitmap != null) {
			ImageView.setImageBitmap(bitmap);
		}
		RelativeLayout sendButtonRelative = (RelativeLayout) layout
				.findViewById(R.id.send_button_relative);
		sendButton = (Button) layout.findViewById(R.id.image_send_button);
		Log.d(TAG, "enetered SEND");
		RelativeLayout.LayoutParams sendButtonrelativeLayoutParams = (RelativeLayout.LayoutParams) sendButtonRelative
				.getLayoutParams();
		RelativeLayout.LayoutParams sendButtonLayoutParams = (RelativeLayout.LayoutParams) sendButton
				.getLayoutParams();

		sendButton.setBackgroundResource(R.drawable.send_button_with_bg);
		sendButton
				.setOnTouchListener(new com.bradenor.games.common.effect.TouchEffect());

		// The button is a square sized from display height (6%, about 115 px on a 1920 px
		// display), while its container is a square of 10% of display width.
		sendButtonLayoutParams.height = ((dispHeight) * 6 / 100);
		sendButtonLayoutParams.width = ((dispHeight) * 6 / 100);
		sendButtonLayoutParams.setMargins(0, 0, dispWidth * 1 / 100, 0);
		sendButton.setBackgroundResource(R.drawable.ic_send);

		// Make the button circle, now:
		sendButtonrelativeLayoutParams.height = ((dispWidth) * 10 / 100);
		sendButtonrelativeLayoutParams.width = ((dispWidth) * 10 / 100);

		RelativeLayout textOnImagerelative = (RelativeLayout) layout
				.findViewById(R.id.send_imgagetext_relative);
		RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) textOnImagerelative
				.getLayoutParams();
		// The later height and width assignments replace the first two, leaving this layout at 1%
		// of display height by 30% of display width with 1% top and bottom margins.
		relativeLayoutParams.height = ((dispWidth) * 10 / 100);
		relativeLayoutParams.width = ((dispWidth) * 10 / 100);
		relativeLayoutParams.height = ((dispHeight) * 1 / 100);
		relativeLayoutParams.width = ((dispWidth) * 30 / 100);
		relativeLayoutParams.setMargins(0, dispHeight * 1 / 100, 0,
				dispHeight * 1 / 100);

		// Sends the previewed image: builds the outgoing message, reads the metadata saved in
		// onActivityResult, stores a local JPEG copy, records read info, updates the list and
		// starts the upload before closing.
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, " image send button click called");
				ConversationInfo convInfoObj = new ConversationInfo();
				// The creation time is the current epoch milliseconds as a decimal string.
				String createdTime = ((Long) System.currentTimeMillis())
						.toString();
				Log.d(TAG, " 2ticketId" + ticketId);
				ConversationInfo conversationInfo = new ConversationInfo();
				conversationInfo.setConvGroupId(convGroupId);
				conversationInfo.setAppTicketId(ticketId);
				conversationInfo.setConversationID(0);
				conversationInfo.setConversationType(0);
				conversationInfo.setConversationContentType(0);
				conversationInfo.setSenderType(1);
				conversationInfo.setConversationMessage("");
				conversationInfo.setSenderName("Anonymous");
				conversationInfo.setCreatedTime(createdTime);
				conversationInfo.setConversationStatus(0);
				conversationInfo.setUpdatedTime(0L);
				conversationInfo.setMediaTicketStatus(1);
				// The checksum doubles as the media file name; saveImageinDirectory below uses the
				// same value for the stored JPEG.
				conversationInfo.setMediaFileName(imageChecksum);
				// decodeUri returns the shared bitmap field, which at this point holds the sampled
				// decode left by decodeFile in onActivityResult.
				Bitmap photo = decodeUri(pickedImageUri);
				boolean attachMediaFileCheckValue = preferences.getBoolean(
						"attachMediaFileCilcked", false);
				Log.d(TAG, "AttachMedia" + attachMediaFileCheckValue);
				// These keys were written just before the popup opened; the checksum and length
				// fall back to the field values if a key is missing.
				String imageFileExtentionValue = preferences.getString(
						"imageFileExtention", "");
				String imageChecksumvalue = preferences.getString(
						"imageFileCheckSum", imageChecksum);
				long imageFileSizeToUpload = preferences.getLong(
						"imageFilelength", selectedImageLength);
				// Persists a flag under imageButtonEnabledClick for readers outside this class.
				editor.putBoolean("imageButtonEnabledClick", true);
				editor.commit();
				saveImageinDirectory(photo, imageChecksum);
				Log.d(TAG, " attachMediaFileCheckValue 123 " + attachMediaFileCheckValue);
				Log.d(TAG, " imageFileExtentionValue 123" + imageFileExtentionValue);
				Log.d(TAG, " imageFileExtentionValue 123" + imageChecksumvalue);
				Log.d(TAG, " imageFileSizeToUpload 123" + imageFileSizeToUpload);
				conversationInfo.setMediaTypeExtension(imageFileExtentionValue);
				conversationInfo.setImageFileCheckSum(imageChecksumvalue);
				conversationInfo.setMediaSize(imageFileSizeToUpload);
				Calendar mCalendar = Calendar.getInstance();
				long currentTime = mCalendar.getTimeInMillis();
				ApertainDB localDBObj = new ApertainDB(context);
				// Records a read-info row for this group and ticket with every other value zero.
				localDBObj.insertConversationReadInfo(convGroupId,
						0, 0, ticketId, 0, 0, 0L, 0L, 0, 0, 0L);
				localDBObj.close();

				if (customConversationAdapter != null) {
					customConversationAdapter.add(conversationInfo);
					// Reassigning the adapter makes the list rebuild and show the new image
					// message.
					conversationsListView.setAdapter(customConversationAdapter);

				}
				Log.d(TAG, "Inserted in DB");
				// The upload receives the original file rather than the downsampled copy, together
				// with the extension, checksum and size read from preferences.
				SendConversationAsync sendConvAsync = new SendConversationAsync(
						context, conversationInfo, selectedImageFile,
						attachMediaFileCheckValue, imageFileExtentionValue,
						imageChecksumvalue, imageFileSizeToUpload);
				sendConvAsync.execute(new String[0]);
				// The popup is dismissed before finish so it is not left attached to a closing
				// window.
				imageViewPopupWindow.dismiss();
				finish();
			}

		});

	}

	/**
	 * Creates the sent folder and removes any existing file named after the picture, then
	 * compresses the bitmap at full JPEG quality into an in-memory buffer, logging its dimensions
	 * before and after; any exception is printed.
	 */
	private void uploadImageinDirectory(Bitmap imageBitmap,
			String pictureName) {
		String root = null;
		root = Environment.getExternalStorageDirectory().toString();

		int inSampleSize = 1;

		File myDir = new File(root + "/apertain_images" + "/sent");
		String fname = (pictureName + ".jpg");

		myDir.mkdirs();

		BitmapFactory.Options o = new BitmapFactory.Options();

		// Find the correct scale value. It should be the power of 2.
		if (o.outHeight > 1024 || o.outWidth > 1024) {
			inSampleSize = (int) Math.pow(
					2,
					(int) Math.ceil(Math.log(1024
							/ (double) Math.max(o.outHeight, o.outWidth))
							/ Math.log(0.5)));
		}
		Log.d(TAG, "WWW of the image before compress :"
				+ imageBitmap.getWidth()
				+ " HH of the image before compress:"
				+ imageBitmap.getHeight());

		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

			Log.d(TAG, "VVV of the image after compress :"
					+ imageBitmap.getWidth()
					+ " KJJJ of the image after compress:"
					+ imageBitmap.getHeight());
			bos.flush();
			bos.close();

			Log.d(TAG, " file saved in directory" + pictureName);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decodes the image at path into the shared bitmap field, downsampled until both sides are
	 * below 1024, then computes and logs MD5 checksums; checksum errors are swallowed.
	 */
	public void decodeFile(String path) {// you can provide file path here
		// decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);

		// Find the correct scale value. It should be the power of 2.
		final int REQUIRED_SIZE = 1024;

		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		// Halves both sides until each is below 1024, doubling the sample size: 3000x2000 becomes
		// 1500x1000 at scale 2, then 750x500 at scale 4. A zero size from an unreadable file
		// leaves scale at 1.
		while (true) {
			if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// If decoding fails this sets the shared field to null, which later callers of decodeUri
		// receive.
		bitmap = BitmapFactory.decodeFile(path, o2);
		try {
			File file1 = new File(path);

			MessageDigest digest1 = MessageDigest.getInstance("MD5");
			String imageChecksum1 = getFileChecksum(digest1, file1);
			// Hashes the same file a second time through the logging-only helper.
			getImageFileCheckSum(file1);

			System.out.println("checksum for the image file " + imageChecksum1);

		} catch (Exception e) {
			// checksum failures are ignored
		}
	}

	/**
	 * Opens the URI read-only and runs the same bounds decode and power-of-two scale search as
	 * decodeFile, but returns the shared bitmap field rather than the bitmap decoded here; the
	 * descriptor is closed in finally.
	 */
	public Bitmap decodeUri(Uri selectedImage) {
	    ParcelFileDescriptor parcelFD = null;
	    try {
	        parcelFD = getContentResolver().openFileDescriptor(selectedImage, "r");
	        FileDescriptor imageSource = parcelFD.getFileDescriptor();

	        // Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        BitmapFactory.decodeFileDescriptor(imageSource, null, o);

	        // the new size we want to scale to
	        final int REQUIRED_SIZE = 1024;

	        // Find the correct scale value. It should be the power of 2.
	        int width_tmp = o.outWidth, height_tmp = o.outHeight;
	        int scale = 1;
	        // A 4000x3000 source gives 2000x1500 at scale 2, then 1000x750 at scale 4, ending the
	        // loop.
	        while (true) {
	            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
	                break;
	            }
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }

	        // decode with inSampleSize; the result is not kept, the cached bitmap is returned
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        BitmapFactory.decodeFileDescriptor(imageSource, null, o2);

	    } catch (FileNotFoundException e) {
	        // the cached bitmap is returned
	    } finally {
	        if (parcelFD != null)
	            try {
	                parcelFD.close();
	            } catch (IOException e) {
	                // ignored
	            }
	    }
	    return bitmap;
	}

	/**
	 * Computes the file's MD5 and logs it as hex twice, through two equivalent formatting routes;
	 * nothing is returned, and any exception is only logged.
	 */
	public void getImageFileCheckSum(File sourceFile) {
		try {
			Log.d(TAG, "Digest of the image" + sourceFile);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			FileInputStream fis = new FileInputStream(sourceFile);
			byte[] byteArray = new byte[1024];
			int bytesCount = 0;
			while ((bytesCount = fis.read(byteArray)) != -1) {
				digest.update(byteArray, 0, bytesCount);
			}
			fis.close();
			byte[] bytes = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				hexString.append(Integer.toString((bytes[i] & 0xff) + 0x100,
						16).substring(1));
			}
			Log.d(TAG, "Digest of the image(in hex format):: "
					+ hexString.toString());
			StringBuffer buffer1 = new StringBuffer();

			// Integer.toHexString drops a leading zero, so one-digit results are padded to keep
			// two characters per byte, matching the first loop.
			for (int i = 0; i < bytes.length; ++i) {
				String temp = Integer.toHexString(bytes[i] & 0xff);
				if (temp.length() == 1) {
					buffer1.append('0');
				}
				buffer1.append(temp);
			}
			Log.d(TAG, " bufferd hexString" + buffer1);
		} catch (Exception Ex) {
			Log.d(TAG, "while generarte checksum exception " + Ex);
		}
	}

	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column; returns null only
	 * when the query returns no cursor.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor == null)
			return null;
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Handles the camera or gallery result: resolves the path, decodes a bitmap, gathers checksum,
	 * size and extension, saves them to preferences and opens the preview popup. Results other
	 * than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		Log.d(TAG, " OnActivity rtesult is called ");
		Log.d(TAG, " OnActivity result is called  requestCode" + requestCode);

		// A camera photo is read from the file the capture was asked to write; a gallery pick
		// from the path MediaStore gives. Both then go the same way.
		switch (requestCode) {
		case PICK_FROM_CAMERA:
		case PICK_FROM_FILE:
			String imagePath;
			if (requestCode == PICK_FROM_CAMERA) {
				cameraImagePicked = true;
				// The camera writes to the file chosen in onCreate, so its path comes from
				// mImageCaptureUri rather than the returned intent.
				imagePath = mImageCaptureUri.getPath();
			} else {
				galleryImagePicked = true;
				pickedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// The gallery returns a content URI; the DATA column of its first row gives the
				// file path.
				Cursor cursor = getContentResolver().query(pickedImageUri,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				imagePath = cursor.getString(cursor
						.getColumnIndex(filePathColumn[0]));
				cursor.close();
			}
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// This full decode fills outWidth and outHeight, which the scale search below uses;
			// the bitmap is then replaced by the sampled decode.
			bitmap = BitmapFactory.decodeFile(imagePath, o);

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 1024;

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			bitmap = BitmapFactory.decodeFile(imagePath, o2);
			
			try {
				// The length, checksum and extension below come from the original file, not the
				// downsampled bitmap.
				selectedImageFile = new File(imagePath);
				MessageDigest digest = MessageDigest.getInstance("MD5");
				selectedImageLength = selectedImageFile.length();
				Log.d(TAG, " length of the file selected to upload "
						+ selectedImageLength);

				imageChecksum = getFileChecksum(digest, selectedImageFile);
				selectedImageName = selectedImageFile.getName();
				Log.d(TAG, " fileName  " + selectedImageName);
				uploadImageinDirectory(bitmap, imageChecksum);
				// The extension is the text after the last dot, e.g. "IMG_1.jpeg" gives "jpeg"; a
				// name with no dot or a leading dot only leaves the previous value, initially
				// empty.
				int dotPosition = selectedImageName.lastIndexOf('.');
				if (dotPosition > 0) {
					imageExtension = selectedImageName
							.substring(dotPosition + 1);
				}

				Log.d(TAG, " length of the file selected to upload "
						+ selectedImageLength);
				Log.d(TAG, " extention of the file selected" + imageExtension);
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Convert the image to JPEG Format before convert into bytes
				// object
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				// Convert to Bytes
				byte[] bytes = bos.toByteArray();
				Base64.encodeToString(bytes, Base64.DEFAULT);

			} catch (Exception e) {
				Log.d(TAG, "exception while checksum calculation" + e);
			}
			// Builds a message object from the gathered metadata.
			ConversationInfo conversationInfo = new ConversationInfo();

			conversationInfo.setConversationImage(bitmap);
			conversationInfo.setConversationType(0);
			conversationInfo.setConversationContentType(0);
			conversationInfo.setCreatedTime(((Long) System.currentTimeMillis())
					.toString());
			conversationInfo.setImageFileCheckSum(imageChecksum);
			conversationInfo.setMediaSize(selectedImageLength);
			conversationInfo.setMediaTypeExtension(imageExtension);
			conversationInfo.setSenderType(1);
			conversationInfo.setMediaTicketStatus(1);

			// The preferences and editor fields are assigned here and used later by the send
			// handler; these keys are what that handler reads back.
			preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			editor = preferences.edit();
			editor.putString("imageFileToUploadPath", imagePath);
			editor.putBoolean("attachMediaFileCilcked", true);
			editor.putString("imageFileExtention", imageExtension);
			editor.putString("imageFileCheckSum", imageChecksum);
			editor.putLong("imageFilelength", selectedImageLength);
			editor.commit();

			// decodeFile runs after the values are saved and leaves the sampled bitmap in the
			// shared field for decodeUri to return when sending.
			decodeFile(imagePath);
			// The popup is shown only after preferences exist, since its send button reads them.
			showImagePopup(context, imagePath);

			break;
		}

	}

	/**
	 * Reads the ticket and group ids, takes the conversation list and adapter from
	 * SupportConversationChatterView, measures the display for popup sizing, then opens the
	 * image-source chooser.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		conversationsListView = SupportConversationChatterView.convList();
		customConversationAdapter = SupportConversationChatterView
				.conversationAdapter();
		ticketId = getIntent().getLongExtra("ticketId", 0);
		convGroupId = getIntent().getIntExtra("convGroupId", 0);
		Log.d(TAG, "  Image Preview Activity");
		// Display width and height drive every percentage-based size in showImagePopup.
		Display display = getWindowManager().getDefaultDisplay();
		screenInches = ApertainUtil.GetScreenInches(display);
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
		baseRelative = (RelativeLayout) findViewById(R.id.image_preview_activity_base_relative);

		// Item index 0 is Camera and index 1 is Gallery; the click handler branches on this order.
		final String[] items = new String[] { "Camera", "Gallery" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				Log.d(TAG, " ietm " + item);
				if (item == 0) {
					Log.d(TAG, "if sdfgrtg");
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The capture file goes in the external storage root, named by the current
					// milliseconds plus ".jpg", so each capture gets a new name.
					File file = new File(
							Environment.getExternalStorageDirectory(), String
									.valueOf(System.currentTimeMillis())
									+ ".jpg");
					mImageCaptureUri = Uri.fromFile(file);
					try {
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								mImageCaptureUri);
						// EXTRA_OUTPUT tells the camera where to save the photo, which
						// onActivityResult then reads from mImageCaptureUri.
						intent.putExtra("return-data", true);
						startActivityForResult(intent, PICK_FROM_CAMERA);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.cancel();
				} else {

					Log.d(TAG, "ENtered the pick image");
					// Opens the system picker over external MediaStore images; the chosen item's
					// URI arrives in onActivityResult.
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, PICK_FROM_FILE);
					Log.d(TAG, "end the pick image");
				}
			}
		});

		// The chooser is the activity's first visible UI; no other view is set up here.
		builder.create().show();

	}
}
