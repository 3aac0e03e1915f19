/*
 * Binds chat messages to list rows, keeping its own list of ConversationInfo items that add fills
 * and getCount and getItem read. getView inflates a new row on each call: a text bubble when the
 * conversation type and media ticket status are both 0, an image row when the media ticket status
 * is 1, and null otherwise. Images live as JPEG files in an apertain_images/sent folder on
 * external storage. An image row downloads a missing image through Volley's ImageLoader, saves it
 * there, then reloads and square-crops it, and a tap on a stored image opens a full-screen popup.
 * Fields such as mediaUrl, fileName and the download views are rewritten by every bind and
 * callback, so they hold whatever row was handled last.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bradenor.apertain.R;
import com.bradenor.apertain.fcm.ApertainApplication;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.games.common.effect.TouchEffect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomConversationAdapter  extends ArrayAdapter<ConversationInfo> {

	private LayoutInflater mInflater = null;
	private Context context = null;
	/**
	 * Display metrics are read once in the constructor, and every size below is a percentage of
	 * them, so they are not refreshed if the display changes while the adapter lives.
	 */
	private int dispWidth= 0;
	private int dispHeight = 0;
	private int screenOrientation = 0;
	private double screenInches = 0;
	/**
	 * Backing list for getCount and getItem; only items passed through add land here, so it is add
	 * that makes an item visible to the list.
	 */
	List<ConversationInfo> chatMessageList = new ArrayList<ConversationInfo>();
	String TAG = "ConversationAdapter";
	/**
	 * Last bitmap delivered by any download callback; it is shared by all rows and is replaced by
	 * each new response.
	 */
	Bitmap sourceBitmap = null;
	/**
	 * Holds only the most recently opened popup; the back key and back button listeners read this
	 * field, so they dismiss whichever popup was opened last.
	 */
	private PopupWindow imageViewPopupWindow = null;
	private ViewGroup viewGroup = null;
	/**
	 * Scratch width and height values for the square crop, shared by getView and every delayed
	 * download runnable.
	 */
	int bitmapWidth=0;
	int bitmapHeight = 0;
	int bitmapHalfHeight = 0;
	int bitmapHalfWidth = 0;
	private TouchImageView fullScreenImageView = null;
	/**
	 * Per-row values copied from the item being bound; each getView call overwrites them, and
	 * imageInStorage is rewritten again by the tap handlers.
	 */
	private String mediaUrl="";
	private String mediaPath ="";
	boolean imageInStorage = false;
	private ProgressBar progressBar = null;
	
	/**
	 * These point at the views of the most recently bound image row. The download listener finds
	 * its views through the tapped view's parent, and the sent-image branch copies them into
	 * finals, so callbacks change their own row and not whatever these fields later hold.
	 */
	private ImageView downloadImageview = null;
	private TextView downloadImageSizeTv = null;
	RelativeLayout downloadImageRelative = null;
	RelativeLayout loadingRelative = null;
	private int downloadImageSizeTvId = 1000;
	private String fileName = "";
	private View toRet = null;
	private int selectedPosition = 0;
	String placeholderText = "";
	/**
	 * Copied from each item as it is bound, so after a pass it holds the last bound row's ticket
	 * id.
	 */
	long appTicketId = 0;
	
	/**
	 * The context is stored for later use; showImagePopup casts it to Activity, so tapping a
	 * stored image needs an Activity here. Screen size, diagonal and orientation are measured once
	 * through ApertainUtil.
	 */
	public CustomConversationAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
		Log.d(TAG, "HERE ENETERED THE CONTEXT IS"+context);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		dispWidth=ApertainUtil.GetDisplayWidth(display);
		dispHeight=ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	/**
	 * Resolves <external storage>/apertain_images/sent/<filename>.jpg through getSentImageFile and
	 * decodes it. A null resolution is turned into FileNotFoundException so that it takes the same
	 * logging path as a missing file; every failure ends with null, as does a file that
	 * BitmapFactory cannot decode.
	 */
	final Bitmap getImageFromExternalDirectory(String filename) {
		Bitmap myBitmap = null;
		try {
            File sdCard = Environment.getExternalStorageDirectory();
			Log.d(TAG, "Path of sdcard memory :: "+sdCard);
			File dir = new File(sdCard.getAbsolutePath() + "/apertain_images/sent/");
			Log.d(TAG, "Path of Directory memory :: "+dir);
			File file = getSentImageFile(dir, filename);
			if (file == null) {
				throw new FileNotFoundException(filename);
			}
			FileInputStream fileInputStream = new FileInputStream(file);
			myBitmap = BitmapFactory.decodeStream(fileInputStream);
			fileInputStream.close();
		} catch (FileNotFoundException ex) {
			Log.e(TAG, "Image file not found :: "+ex.getMessage(), ex);
		}catch(Exception e){
			Log.e(TAG, "Exception while loading image :: "+e.getMessage(), e);
		}		
		return myBitmap;

	}
	
	 public static String getYoutubeThumbnailUrl(String youtubeUrl) {
	        if (youtubeUrl != null && youtubeUrl.trim().length() > 0 && youtubeUrl.startsWith("http") && youtubeUrl.contains("youtube")) {
	            String[] parts = {};
	            LinkedHashMap<String,String> paramKVMap = new LinkedHashMap<String,String>();
	            try {
	                // The whole URL is decoded before the query is split, so encoded '?' or '&'
	                // characters take part in the split.
	                youtubeUrl = URLDecoder.decode(youtubeUrl, "UTF-8");
	                // A query is read only when '?' is not the first character; the text after the
	                // last '?' is taken as the query.
	                if (youtubeUrl.indexOf('?') > 0) {
	                    parts = youtubeUrl.split("\\?");
	                    String paramStr = parts[ (parts.length - 1) ];
	                    // Without an '&' the query is one key=value pair. A pair with no '=' makes
	                    // index 1 fall out of bounds, and the catch then returns the fallback URL.
	                    // A repeated key keeps its last value.
	                    if (paramStr.indexOf('&') > 0) {
	                        String[] paramArr = paramStr.split("&"); 
	                        for(String keyValPairStr: paramArr) {
	                            String[] keyValPair = keyValPairStr.split("=");
	                            paramKVMap.put(URLDecoder.decode(keyValPair[0], "UTF-8"), URLDecoder.decode(keyValPair[1], "UTF-8"));
	                        }
	                    }
	                    else {
	                        String[] keyVal = paramStr.split("=");
	                        paramKVMap.put(URLDecoder.decode(keyVal[0], "UTF-8"), URLDecoder.decode(keyVal[1], "UTF-8"));
	                    }
	                }
	                int paramsSize = paramKVMap.size();
	                if (paramsSize == 0 || !paramKVMap.containsKey("v")) {
	                	if (paramsSize > 0) {
	                		 int qmarkPos = youtubeUrl.indexOf("?", 0);
	                		 youtubeUrl = youtubeUrl.substring(0, qmarkPos);
	                	}
	                    int startIdx = youtubeUrl.indexOf("/v/", 0);
	                    // After the query has been cut away no '?' remains, so endIdx falls back
	                    // to the string length.
	                    int endIdx = youtubeUrl.indexOf("?", 0);
	                    endIdx = (endIdx == -1) ? youtubeUrl.length() : endIdx;
	                    String videoId = youtubeUrl.substring(startIdx + 3, endIdx);
	                    youtubeUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
	                }
	                else
	                {
	                   String videoId = paramKVMap.get("v");
	                   youtubeUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
	                }
	            }
	            catch(Exception exception) {
	                exception.printStackTrace();
	                youtubeUrl = "http://img.youtube.com/vi/noimagefound/default.jpg";
	            }
	        } 
	        else {
	        	youtubeUrl = "http://img.youtube.com/vi/noimagefound/default.jpg";
	        }
	        return youtubeUrl;
	    }
	
	 /**
	  * True only when the name resolves inside the sent folder and a file exists there; imagePath
	  * is built only for the log line.
	  */
	 private boolean isImageInStorage(String fileName){
		 String imagePath = Environment.getExternalStorageDirectory().getPath() + "/apertain_images/sent/"+ fileName + ".jpg";
		 Log.d(TAG, "Path of image : "+imagePath);
		 File file = getSentImageFile(new File(Environment.getExternalStorageDirectory().getPath() + "/apertain_images/sent/"), fileName);
		 return file != null && file.exists();
	 }

	 /**
	  * Appends ".jpg" and accepts the file only if its canonical path lies under the folder's
	  * canonical path plus a separator. Example: the name "../x" resolves to x.jpg in the parent
	  * folder and returns null. Existence is not checked here. An IOException also returns null,
	  * and it logs both messages.
	  */
	 private File getSentImageFile(File dir, String filename) {
		 File file = new File(dir, filename + ".jpg");
		 try {
			 if (file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				 return file;
			 }
		 } catch (IOException e) {
			 Log.e(TAG, "Unable to resolve image path :: " + e.getMessage(), e);
		 }
		 Log.e(TAG, "Image file name outside image directory :: " + filename);
		 return null;
	 }
	 
	 /**
	  * Picks the unit from floor(log base 1024 of size) and formats with at most one decimal and
	  * grouping. Example: 1536 gives 1.06, so group 1 and 1536/1024 = 1.5, which yields "1.5 KB";
	  * 1023 gives group 0, which yields "1,023 B". Zero or negative sizes give "0".
	  */
	 public static String readableFileSize(long size) {
		    if (size <= 0) return "0";
		    final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		    return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
		}
	 
	/**
	 * Creates the sent folder if needed, removes any old file of the same name and writes the
	 * bitmap as JPEG at quality 90. A name rejected by getSentImageFile is dropped without writing
	 * anything. Errors are printed, and the stream is closed in finally either way.
	 */
	void saveImageinDirectory(Bitmap finalBitmap,String filename) {
		 String root = Environment.getExternalStorageDirectory().toString();
         File myDir = new File(root + "/apertain_images/sent/");    
         myDir.mkdirs();
         File file = getSentImageFile(myDir, filename);
         if (file == null) return;
         if (file.exists ()) file.delete (); 
         FileOutputStream out = null;
         try {
                out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
	 * Anchors a full-display, focusable popup on the activity's content view and offsets it down
	 * by the status bar plus action bar height. It loads the stored image into a pinch-zoom view
	 * sized to the display and leaves the view empty if decoding fails. Each call replaces
	 * imageViewPopupWindow.
	 */
	private void showImagePopup(Context context,String filename){		
		final ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.image_popup_view,null,false);
		// (100 * x) / 100 is 100 percent of the display, which keeps the same percentage form used
		// elsewhere; the final true makes the popup focusable so it can take key events.
		imageViewPopupWindow = new PopupWindow(view, (100 * dispWidth) / 100, (100 * dispHeight) / 100, true);
		int statusbarHeight = ApertainUtil.getStatusBarHeight(context);
		int actionbarHeight=ApertainUtil.getActionBarHeight(context);
		imageViewPopupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, statusbarHeight+actionbarHeight);
		
		View popUpView = imageViewPopupWindow.getContentView();
		// The content view must be focusable in touch mode to receive the back key; the listener
		// consumes the key only while the popup is showing.
		popUpView.setFocusable(true);
		popUpView.setFocusableInTouchMode(true);
		popUpView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (imageViewPopupWindow != null && imageViewPopupWindow.isShowing()) {
						imageViewPopupWindow.dismiss();
						return true;
					}
				}
				return false;
			}
		});
		
		TextView fullScreenTitleTv = (TextView) view.findViewById(R.id.image_popup_heading_tv);
		fullScreenTitleTv.setText("Full Screen View");
		fullScreenTitleTv.setTextColor(Color.WHITE);
		fullScreenTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		
		RelativeLayout backButton = (RelativeLayout)view.findViewById(R.id.image_popup_back_button);
		backButton.setBackgroundResource(R.drawable.back_button_1);
		backButton.setOnTouchListener(new TouchEffect());
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(imageViewPopupWindow!=null && imageViewPopupWindow.isShowing()){
					imageViewPopupWindow.dismiss();
				}
			}
		});		
		// The pinch-zoom view is resized to the full display and centred before the bitmap is set.
		fullScreenImageView = (TouchImageView)view.findViewById(R.id.pinch_zoom_image);
		RelativeLayout.LayoutParams imageParams= (RelativeLayout.LayoutParams)fullScreenImageView.getLayoutParams();
		imageParams.width = dispWidth;
		imageParams.height = dispHeight;
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Loading image.	
		Bitmap myBitmap = getImageFromExternalDirectory(filename);		
		if(myBitmap != null){
			fullScreenImageView.setImageBitmap(myBitmap);
		}
	}		
	
	@Override
	public int getCount() {
		return chatMessageList.size();
	}


	/**
	 * convertView is ignored and a fresh row is inflated for every call. A timestamp that does not
	 * parse as a long leaves 0, and that 0 goes to the date formatter.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		viewGroup = parent;
		// getItem is overridden to read chatMessageList, so positions index that list.
		ConversationInfo object = getItem(position);
		
		
		String message = object.getConversationMessage();
		String timestamp = object.getCreatedTime();
		int contentType = object.getConversationContentType();
		int conversationType = object.getConversationType();
		int statusImage = object.getReadStatus();
		int mediaTicketStatus = object.getMediaTicketStatus();
		appTicketId = object.getAppTicketId();
		int mediaTicketType = object.getSenderType();
		mediaUrl = object.getMediaUrl();
		mediaPath = object.getMediaPathName();
		fileName = object.getMediaFileName();
		long timeStamp = 0;	
		View snippedConversationView = null;

		// Text row. contentType 0 is an outgoing bubble aligned to the end with a status icon, 1
		// an incoming bubble aligned to the start, and 2 a date header with the time and status
		// hidden.
		if(conversationType == 0 && mediaTicketStatus == 0){
			Log.d(TAG, "ENTERED INTO THE CONVERSATION TYPE NORMAL");
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			snippedConversationView= inflater.inflate(R.layout.single_conversation_message, parent, false);
		
			TextView messageTv = (TextView)snippedConversationView.findViewById(R.id.conversation_text);
			TextView timeStampTv = (TextView)snippedConversationView.findViewById(R.id.time_stamp_tv);
			ImageView statusImageView = (ImageView)snippedConversationView.findViewById(R.id.conversation_status_image);
			LinearLayout myWrapper = (LinearLayout) snippedConversationView.findViewById(R.id.bubble_wrapper);
			LinearLayout wrapper = (LinearLayout) snippedConversationView.findViewById(R.id.conversation_content_linear);
			LinearLayout wrapper_container = (LinearLayout) snippedConversationView.findViewById(R.id.conversation_container);
			wrapper_container.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams wrapperParams= (LinearLayout.LayoutParams)wrapper.getLayoutParams();
			
			try {
				timeStamp = Long.parseLong(timestamp);
			} catch (Exception e) {
				Log.e(TAG, "Exception while converting to long Value :: "+e.getMessage(), e);
			}
			String stringDate = ApertainUtil.convertDateFromLongToCompleteString(context, timeStamp, true);

			if (message != null && message.length() > 0) {
				messageTv.setText(message);
				messageTv.setTextColor(Color.parseColor("#222222"));
			}
			timeStampTv.setText(stringDate);
			timeStampTv.setTextColor(Color.parseColor("#888888"));
			// One percent of the width; on a 1080-pixel-wide display that is 10 pixels.
			timeStampTv.setPadding(0, 0, (dispWidth*1)/100, 0);
			statusImageView.setPadding(0, 0, (dispWidth*1)/100, 0);

			if (contentType == 0) {
				myWrapper.setBackgroundResource(R.drawable.bubble_send_with_stroke);
				wrapper_container.setGravity(Gravity.END);
				// readStatus 0 shows not_yet_uploaded_small, 2 shows delivered, and every other
				// value, including 1, shows seen.
				if (statusImage == 0) {
					statusImageView.setBackgroundResource(R.drawable.not_yet_uploaded_small);
				}else if (statusImage == 2) {
					statusImageView.setBackgroundResource(R.drawable.delivered);
				} 
				else {
					statusImageView.setBackgroundResource(R.drawable.seen);
				}

			} else if (contentType == 1) {
				myWrapper.setBackgroundResource(R.drawable.bubble_receive);
				wrapper_container.setGravity(Gravity.START);
				statusImageView.setVisibility(View.GONE);
				messageTv.setPadding((dispWidth*1)/100, 0, 0, 0);
			}else if (contentType == 2) {
				timeStampTv.setText("");
				timeStampTv.setVisibility(View.GONE);
				statusImageView.setVisibility(View.GONE);
				// A date-header message is reformatted by ApertainUtil; if that yields null or
				// empty, the bubble keeps its layout default text and background.
				message = ApertainUtil.getReadableDateFormatFromString(message);
				if (message != null && message.length() > 0) {
					messageTv.setText(message);
					myWrapper.setBackgroundResource(R.drawable.date_header_bg);
				}	
			}
	    }
		
		// Image row, chosen by media ticket status alone, whatever the conversation type.
		// contentType sets the first placement, and the sender-type branches below may replace it.
		if (mediaTicketStatus == 1) {
			Log.d(TAG, "ENTERED INTO THE MEDIA CONVERSATION");
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			snippedConversationView= inflater.inflate(R.layout.chat_image_layout, parent, false);
			LinearLayout myWrapper_chat_img = (LinearLayout) snippedConversationView.findViewById(R.id.chat_image_bubble_wrapper);
			LinearLayout wrapper_containerForChatImg = (LinearLayout) snippedConversationView.findViewById(R.id.chat_image_container);
			FrameLayout wrapper_forChatImg = (FrameLayout) snippedConversationView.findViewById(R.id.chat_image_linear);			
			if(contentType == 0){
				wrapper_containerForChatImg.setGravity(Gravity.END);
				myWrapper_chat_img.setBackgroundResource(R.drawable.bubble_send_with_stroke);		
			}else if(contentType == 1){
				wrapper_containerForChatImg.setGravity(Gravity.START);
				myWrapper_chat_img.setBackgroundResource(R.drawable.bubble_receive);
			}
			final ImageView chatImageView = (ImageView)snippedConversationView.findViewById(R.id.chat_image);
			FrameLayout.LayoutParams chatImageViewParams = (FrameLayout.LayoutParams)chatImageView.getLayoutParams();	
			// Width and height both come from dispWidth, so the image box is square: 1080 wide
			// gives 648 by 648.
			int bitmap_width = dispWidth*60/100;
			int bitmap_height = dispWidth*60/100;
			chatImageViewParams.width = bitmap_width;
			chatImageViewParams.height = bitmap_height;
			
			TextView chatImageTimeStampTv = (TextView)snippedConversationView.findViewById(R.id.chat_image_time_tv);
			try {
			   timeStamp = Long.parseLong(timestamp);
			} catch (Exception e) {
				Log.e(TAG, "Exception while converting to long Value :: "+e.getMessage(), e);
				
			}
			chatImageTimeStampTv.setText(ApertainUtil.convertDateFromLongToCompleteString(context, timeStamp, true));
			chatImageTimeStampTv.setTextColor(Color.parseColor("#ffffff"));
			chatImageTimeStampTv.setPadding(0, 0, (dispHeight*1)/100, (dispHeight*1)/100);
			
			downloadImageRelative = (RelativeLayout)snippedConversationView.findViewById(R.id.download_relative);
			FrameLayout.LayoutParams downloadRelativeParams = (FrameLayout.LayoutParams)downloadImageRelative.getLayoutParams();
			// The download and loading overlays start hidden; only the branches below make them
			// visible.
			downloadImageRelative.setVisibility(View.GONE);
			RelativeLayout downloadImageContent = (RelativeLayout)snippedConversationView.findViewById(R.id.download_content_relative);
			RelativeLayout.LayoutParams downloadContentParams = (RelativeLayout.LayoutParams)downloadImageContent.getLayoutParams();		
			downloadImageview = (ImageView)snippedConversationView.findViewById(R.id.download_image_view);			
			RelativeLayout.LayoutParams downloadImageParams = (RelativeLayout.LayoutParams)downloadImageview.getLayoutParams();
			downloadImageSizeTv = (TextView)snippedConversationView.findViewById(R.id.download_image_size_tv);
			downloadImageSizeTv.setTextColor(Color.WHITE);				
			loadingRelative = (RelativeLayout)snippedConversationView.findViewById(R.id.loading_relative);
			FrameLayout.LayoutParams loadingRelativeParams = (FrameLayout.LayoutParams)loadingRelative.getLayoutParams();
			loadingRelativeParams.width = (dispHeight * 10)/100;
			loadingRelativeParams.height = (dispHeight * 10)/100;
			loadingRelative.setVisibility(View.GONE);
			
			// The two orientation branches differ only in the download overlay height, 20 percent
			// of display height versus 10 percent.
			if (screenOrientation % 2 == 0) {
				downloadRelativeParams.width = (dispWidth * 30) / 100;
				downloadRelativeParams.height = (dispHeight * 20) / 100;
				downloadImageParams.width = (dispWidth * 8) / 100;
				downloadImageParams.height = (dispWidth * 8) / 100;
				// The cast applies before the division: 1080 * 22.5 = 24300.0, then int 24300 /
				// 100 = 243.
				downloadContentParams.width = (int) (dispWidth * 22.5) / 100;
				downloadContentParams.height = (dispHeight * 10) / 100;				
			} else {
				downloadRelativeParams.width = (dispWidth * 30) / 100;
				downloadRelativeParams.height = (dispHeight * 10) / 100;
				downloadImageParams.width = (dispWidth * 8) / 100;
				downloadImageParams.height = (dispWidth * 8) / 100;
				downloadContentParams.width = (int) (dispWidth * 22.5) / 100;
				downloadContentParams.height = (dispHeight * 10) / 100;
			}				
			progressBar = (ProgressBar)snippedConversationView.findViewById(R.id.loading_progressBar);
			progressBar.setIndeterminate(true);
			progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
			// The progress bar gets new centred params, a square 10 percent of display height,
			// replacing those from the layout.
			RelativeLayout.LayoutParams loadingProgressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			loadingProgressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingProgressParams.width = (dispHeight*10)/100;
			loadingProgressParams.height = (dispHeight*10)/100;
			progressBar.setLayoutParams(loadingProgressParams);
			TextView chatImageConversationMessage = (TextView)snippedConversationView.findViewById(R.id.chat_image_conversation_message);
			LinearLayout.LayoutParams conversationMessageParams = (LinearLayout.LayoutParams)chatImageConversationMessage.getLayoutParams();
			
			object.getMediaType();
			
			// Sender type 0 with media status 1 is a received image. The size label is filled only
			// when mediaUrl is non-empty.
			if(mediaTicketType == 0 && mediaTicketStatus == 1){
				downloadImageRelative.setBackgroundResource(R.drawable.download_image_bg);
				downloadImageview.setBackgroundResource(R.drawable.download);	
				object = chatMessageList.get(position);
				mediaUrl = object.getMediaUrl();
				fileName = object.getMediaFileName();
				mediaPath = object.getMediaPathName();
				long mediaSize = object.getMediaSize();
				if(mediaUrl.length()>0){
					String size = readableFileSize(mediaSize);	
					downloadImageSizeTv.setText(size);			
				}						
				 // Whether the file is already stored decides between the blurred placeholder with
				 // a download overlay and drawing straight from disk.
				 imageInStorage = isImageInStorage(fileName);
				 // The position tags let tap handlers look up the item at tap time instead of
				 // capturing this bind's fields.
				 downloadImageRelative.setTag(position);
				chatImageView.setTag(position);
				if (!imageInStorage) {
					chatImageView.setBackgroundResource(R.drawable.blurred_image2);
					downloadImageRelative.setVisibility(View.VISIBLE);
					loadingRelative.setVisibility(View.GONE);
					// Hides the download overlay, shows the spinner and fetches the URL. An error
					// restores the download overlay; a bitmap is saved to disk and drawn one
					// second later from the saved file.
					downloadImageRelative.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
                            final Integer position = (Integer) view.getTag();
                            ConversationInfo downloadInfo = new ConversationInfo();
                            downloadInfo = chatMessageList.get(position);
                            final String mediaURL = downloadInfo.getMediaUrl();
                            final String fileName = downloadInfo.getMediaFileName();                           
                            ViewGroup viewGroupParent = (ViewGroup) view.getParent();
                            final RelativeLayout download_relative = (RelativeLayout) viewGroupParent.findViewById(R.id.download_relative);
                            final RelativeLayout loading_relative = (RelativeLayout) viewGroupParent.findViewById(R.id.loading_relative);
                            final ImageView chatImageView = (ImageView) viewGroupParent.findViewById(R.id.chat_image);
                            download_relative.setVisibility(View.GONE);
                            loading_relative.setVisibility(View.VISIBLE);

							ImageLoader imageLoader = ApertainApplication.getInstance().getImageLoader();
							if (imageLoader != null) {
								imageLoader.get(mediaURL, new ImageLoader.ImageListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										if (ApertainUtil.isDebug()) {
											Log.e(TAG, "Image Download Error :: " + error.getMessage());
										}
										download_relative.setVisibility(View.VISIBLE);
										loading_relative.setVisibility(View.GONE);
									}

									@Override
									public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
										// Volley can call onResponse at once with no bitmap when
										// the image is not cached; requiring a bitmap keeps the
										// spinner until the real image arrives.
										if (response != null && response.getBitmap() != null) {
											sourceBitmap = response.getBitmap();
											if (sourceBitmap != null) {
												saveImageinDirectory(sourceBitmap, fileName);
											}

											// A Handler made without arguments uses the calling
											// thread's looper, and Volley delivers to the main
											// thread, so the runnable runs on the UI thread 1000
											// ms later.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													loading_relative.setVisibility(View.GONE);
													download_relative.setVisibility(View.GONE);
													Bitmap bitMapImage = getImageFromExternalDirectory(fileName);
													if (bitMapImage != null) {
														bitmapWidth = bitMapImage.getWidth();
														bitmapHeight = bitMapImage.getHeight();
														bitmapHalfHeight = bitmapHeight / 2;
														bitmapHalfWidth = bitmapWidth / 2;
														Bitmap dstBmp;
														// Center crop to a square. Example: 600x800 gives
														// halves 300 and 400, so a 600x600 region is cut
														// from y = 400 - 300 = 100; 800x600 cuts from x =
														// 100 instead.
														if (bitmapHeight > bitmapWidth) {
															dstBmp = Bitmap.createBitmap(bitMapImage, 0, bitmapHalfHeight - bitmapHalfWidth, bitmapWidth, bitmapWidth, null, false);
														} else if (bitmapWidth > bitmapHeight) {
															dstBmp = Bitmap.createBitmap(bitMapImage, bitmapHalfWidth - bitmapHalfHeight, 0, bitmapHeight, bitmapHeight, null, false);
														} else {
															dstBmp = Bitmap.createBitmap(bitMapImage, 0, 0, bitmapWidth, bitmapWidth, null, false);
														}
														chatImageView.setImageBitmap(dstBmp);
													}
												}
											}, 1000);
										}
									}
								});
							}

						}
					});
										
					chatImageView.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View view) {
							                             
							final Integer position = (Integer) view.getTag();
							ConversationInfo info = new ConversationInfo();
							info = chatMessageList.get(position);
							final String mediaUrl = info.getMediaUrl();
							final String fileName = info.getMediaFileName();							
							imageInStorage = isImageInStorage(fileName);
							if(imageInStorage){
								showImagePopup(context, fileName);
							}
						}
					});
					
				} else {
					// This branch sits under sender type 0, so a stored received image takes the
					// start side and the receive bubble, replacing the placement set from
					// contentType.
					if (mediaTicketType == 0) {
						wrapper_containerForChatImg.setGravity(Gravity.START);
						myWrapper_chat_img.setBackgroundResource(R.drawable.bubble_receive);
					} else if (mediaTicketType == 1) {
						wrapper_containerForChatImg.setGravity(Gravity.END);
						myWrapper_chat_img.setBackgroundResource(R.drawable.bubble_send_with_stroke);
						downloadImageRelative.setVisibility(View.GONE);
						loadingRelative.setVisibility(View.GONE);
					}
					
					Bitmap bitMapImage = getImageFromExternalDirectory(fileName);
					if (bitMapImage != null) {
						
						// Center-crop the stored image to a square.
						bitmapWidth = bitMapImage.getWidth();
						bitmapHeight = bitMapImage.getHeight();
						bitmapHalfHeight = bitmapHeight/2;
						bitmapHalfWidth = bitmapWidth/2;
						Bitmap dstBmp;
						// Example: 1000x700 gives halves 500 and 350, so a 700x700 square is taken
						// from x = 150; a square image is copied whole.
						if (bitmapHeight > bitmapWidth) {
							 dstBmp = Bitmap.createBitmap(bitMapImage, 0, bitmapHalfHeight - bitmapHalfWidth, bitmapWidth, bitmapWidth, null, false);
						}
						else if(bitmapWidth > bitmapHeight){
							dstBmp = Bitmap.createBitmap(bitMapImage, bitmapHalfWidth - bitmapHalfHeight, 0, bitmapHeight, bitmapHeight, null, false);							
						}else{
							dstBmp = Bitmap.createBitmap(bitMapImage, 0, 0,bitmapWidth, bitmapWidth, null, false);
						}
						chatImageView.setImageBitmap(dstBmp);

					}					
				}				
				// Set after both branches and replacing any earlier image listener. It rechecks
				// storage at tap time, so an image downloaded after the bind still opens in the
				// popup.
				chatImageView.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View view) {
						final Integer position = (Integer) view.getTag();
						ConversationInfo info = new ConversationInfo();
						info = chatMessageList.get(position);
						final String mediaUrl = info.getMediaUrl();
						final String fileName = info.getMediaFileName();						
						imageInStorage = isImageInStorage(fileName);
						if(imageInStorage){
							showImagePopup(context, fileName);
						}
					}
				});
			} else if(mediaTicketType == 1 && mediaTicketStatus == 1){
					wrapper_containerForChatImg.setGravity(Gravity.END);
					myWrapper_chat_img.setBackgroundResource(R.drawable.bubble_send_with_stroke);
					downloadImageRelative.setVisibility(View.GONE);
					loadingRelative.setVisibility(View.GONE);
					final String filename = object.getMediaFileName();
					// Final copies are made because the fields are overwritten by later getView
					// calls before the callbacks run.
					final RelativeLayout downloadRelativeRow = downloadImageRelative;
					final RelativeLayout loadingRelativeRow = loadingRelative;
					ImageLoader imageLoader = ApertainApplication.getInstance().getImageLoader();
					if (imageLoader != null) {
						imageLoader.get(mediaUrl, new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								if (ApertainUtil.isDebug()) {
									Log.e(TAG, "Image Download Error :: " + error.getMessage());
								}
								downloadRelativeRow.setVisibility(View.VISIBLE);
								loadingRelativeRow.setVisibility(View.GONE);
							}

							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
								// Only a non-null container is required here, so an immediate
								// response without a bitmap also schedules the delayed reload,
								// which draws only if the file then decodes.
								if (response != null) {
									sourceBitmap = response.getBitmap();
									if (sourceBitmap != null) {
										saveImageinDirectory(sourceBitmap, filename);
									}

									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											loadingRelativeRow.setVisibility(View.GONE);
											downloadRelativeRow.setVisibility(View.GONE);
											Bitmap bitMapImage = getImageFromExternalDirectory(filename);
											if (bitMapImage != null) {
												bitmapWidth = bitMapImage.getWidth();
												bitmapHeight = bitMapImage.getHeight();
												bitmapHalfHeight = bitmapHeight / 2;
												bitmapHalfWidth = bitmapWidth / 2;
												Bitmap dstBmp;
												if (bitmapHeight > bitmapWidth) {
													dstBmp = Bitmap.createBitmap(bitMapImage, 0, bitmapHalfHeight - bitmapHalfWidth, bitmapWidth, bitmapWidth, null, false);
												} else if (bitmapWidth > bitmapHeight) {
													dstBmp = Bitmap.createBitmap(bitMapImage, bitmapHalfWidth - bitmapHalfHeight, 0, bitmapHeight, bitmapHeight, null, false);
												} else {
													dstBmp = Bitmap.createBitmap(bitMapImage, 0, 0, bitmapWidth, bitmapWidth, null, false);
												}
												chatImageView.setImageBitmap(dstBmp);
											}
										}
									}, 1000);
								}
							}
						});
						Log.d(TAG, " isimage Avsilable " + imageInStorage);
					}

					// The tap target here is the bubble wrapper, not the image. The storage check
					// runs again on each tap with this row's captured file name.
					myWrapper_chat_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.d(TAG, " isimage Avsilable " + imageInStorage);
							imageInStorage = isImageInStorage(filename);
							if (imageInStorage) {
								showImagePopup(context, filename);
							}
						}
					});
			}			
			// A caption under the image gets the same 60 percent width as the image box; an empty
			// or null message hides the caption view.
			if (message != null && message.length() > 0) {
				chatImageConversationMessage.setText(message);
				chatImageConversationMessage.setTextColor(Color.parseColor("#222222"));
			    conversationMessageParams.width = (dispWidth*60)/100;
			}else{
				chatImageConversationMessage.setVisibility(View.GONE);
			}
			
		}
		// Still null when neither the text branch nor the image branch matched.
		toRet = snippedConversationView;
					
		return toRet;	
	}
	
	/**
	 * Fetches the response headers for a URL and shows its Content-Length, formatted by
	 * readableFileSize, in the given TextView. onPostExecute runs on the UI thread, and any
	 * failure leaves the length at 0, which shows "0".
	 */
	public class GetImageInfoAsync extends AsyncTask<Void,Void,Void>{
		String imageUrl = "";
		long ContentLength = 0;
		String contentType = "";
		TextView imageSizeTV = null;
		
		public GetImageInfoAsync(String url,TextView textview){
			this.imageUrl = url;
			this.imageSizeTV = textview;
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			// Redirect following is turned off for this connection only.
			if(imageUrl != null && imageUrl.length() >0){
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(imageUrl).openConnection();
					// Redirects are not followed, so a redirecting URL reports the headers of the
					// redirect response.
					conn.setInstanceFollowRedirects(false);
				} catch (MalformedURLException e) {
					Log.e(TAG, "Malformed url exception :: "+e.getMessage(), e);
					return null;
				} catch (IOException e) {
					Log.e(TAG, "IO Exception :: "+e.getMessage(), e);
					return null;
				} 
				 try {
					 // getHeaderField opens the connection. A missing header returns null, and the
					 // resulting exception is caught, so the length stays 0.
					 String ContentLengthStr = conn.getHeaderField("Content-Length");
					 // This local variable shadows the field; the field is only set after the try
					 // block.
					 String contentType = conn.getHeaderField("Content-Type");
					 boolean isImage = contentType.startsWith("image/");
					 if (ContentLengthStr.length() > 0) {
						ContentLength = Long.parseLong(ContentLengthStr);	
					 }					
				} catch (Exception e) {				
					Log.e(TAG, "Exception while parsing long to string : "+e.getMessage(), e);
				}				 
				 contentType = conn.getHeaderField("Content-Type");
				 conn.disconnect();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void params) {
			String size = readableFileSize(ContentLength);
			imageSizeTV.setText(size);			
		}
	}

	/**
	 * Adds to chatMessageList for getCount and getItem and also to the superclass so that
	 * ArrayAdapter's own storage and change notification see the item.
	 */
	@Override
	public void add(ConversationInfo object) {
		chatMessageList.add(object);
		super.add(object);
	}

	
	/**
	 * Reads the adapter's own list; a position outside 0 to size - 1 throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public ConversationInfo getItem(int position) {
		return this.chatMessageList.get(position);
	}

	/**
	 * Reports true only when the package has a launch intent, so an installed package with no
	 * launcher activity reports false.
	 */
	protected boolean isPackageInstalled(String packagename) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packagename);
        if (intent == null) {
            return false;
        }        
        return true;
    }
	
	/**
	 * The position serves as the id, so ids shift when items are inserted before a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
