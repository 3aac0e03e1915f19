/*
 * Shows a centred popup that lets the user share a prefilled text and URL through Facebook,
 * Twitter or WhatsApp, or through email and messaging when none of the listed networks has its app
 * installed. showSocialSharePopup is the entry point: it reads display metrics and the three
 * network display names, chooses between network mode and fallback mode, inflates and sizes the
 * popup, and binds each of up to three buttons to one of the listener fields. The helpers that
 * take a network name match it case-insensitively against the names loaded by
 * showSocialSharePopup, so they give useful answers only after that call has run. Each listener
 * runs one share method, which builds an Intent from the popup's editable text or from string
 * resources, and then dismisses the popup.
 */
package com.bradenor.apertain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Activity for all resource, package-manager and startActivity calls; one instance can
 * show the popup repeatedly because the inflated view is kept in a field.
 */
public class SocialShareUI 
{
	private static final String TAG = "SocialShareUI";
	
	/**
	 * Display metrics are refreshed at the start of every showSocialSharePopup call, and every
	 * margin, width and button size there is computed as an integer percentage of dispWidth or
	 * dispHeight.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	private int screenOrientation = 0;
	private double screenInches = 0.0;
	
	private Display display = null;
	
	private RelativeLayout shareIconRelative = null;
	/**
	 * Inflated on the first showSocialSharePopup call and reused afterwards; each call wraps this
	 * same view in a new PopupWindow.
	 */
	private View sharePopupView = null;
	private PopupWindow socialSharePopupWindow = null;
	/**
	 * Assigned in showSocialSharePopup; the Twitter, WhatsApp, email and messaging share methods
	 * read its current text, so they depend on the popup having been shown.
	 */
	private EditText editTextView = null;
	/**
	 * The activity's content root, used as the anchor for showAtLocation.
	 */
	private ViewGroup popupView = null;
	
	private Context context = null;
	private Activity activity = null;
	
	/**
	 * String resource IDs naming the networks to offer, in button order; only indices 0 to 2 are
	 * ever read, and a name matching none of the three networks gets no package, icon or listener.
	 */
	private int[] socialShareListRes = {};
	/**
	 * Resource IDs where 0 means unset: in showSocialSharePopup an unset text or URL leaves that
	 * part of the prefilled text empty, and an unset subject gives the email an empty subject.
	 */
	private int urlToShareRes = 0;
	private int textToShareRes = 0;
	private int subjectRes = 0;
	/**
	 * True for network mode, false for the email/messaging fallback; set by each
	 * showSocialSharePopup call.
	 */
	private boolean checkToLoadInstalledShare = false;
	
	/**
	 * Display names loaded from R.string at the start of showSocialSharePopup; each list entry is
	 * compared against them to choose a package prefix, icon and listener.
	 */
	private String facebook = "";
	private String twitter = "";
	private String whatsapp = "";

	/**
	 * Same as the five-argument constructor but leaves subjectRes at 0. Both take the
	 * android.R.id.content view of the window's decor view as the popup anchor.
	 */
	public SocialShareUI(Activity activity, int[] socialShareListRes, int urlToShareRes, int textToShareRes)
	{
		this.activity = activity;
		this.context = activity;
		this.socialShareListRes = socialShareListRes;
		this.urlToShareRes = urlToShareRes;
		this.textToShareRes = textToShareRes;
	
		popupView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
	}
	
	public SocialShareUI(Activity activity, int[] socialShareListRes, int urlToShareRes, int textToShareRes, int subject)
	{
		this.activity = activity;
		this.context = activity;
		this.socialShareListRes = socialShareListRes;
		this.urlToShareRes = urlToShareRes;
		this.textToShareRes = textToShareRes;
		this.subjectRes = subject;
		
		popupView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);		
	}
	
	/**
	 * Exact package-name lookup: returns true unless getPackageInfo throws NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String uri) 
	{
	    PackageManager packageManager = activity.getPackageManager();
	    boolean appInstalled = true;
	    try 
	    {
	        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	    } 
	    catch (NameNotFoundException e) 
	    {
	        appInstalled = false;
	    }
	   
	    return appInstalled;
	}	
	
	/**
	 * Prefix match over all installed applications, stopping at the first hit; for example
	 * "com.facebook" is matched by any package whose name starts with "com.facebook". An empty
	 * package list gives false.
	 */
	private boolean checkApplicationInfo(String packageName)
	{
		final PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		boolean status = false;
		
		for (ApplicationInfo packageInfo: packages)
		{
			if (packageInfo.packageName.startsWith(packageName))
			{
				status = true;
				break;
			}
		}
		
		return status;		
	}
	
	/**
	 * Fallback mode can only show something if an email or mms package exists;
	 * showSocialSharePopup uses this result to decide whether to show a toast and return.
	 */
	private boolean checkDefaultShareInstalled()
	{
		boolean status1 = checkApplicationInfo("com.android.email");
		boolean status2 = checkApplicationInfo("com.android.mms");
		
		return status1 || status2;
	}
	
	/**
	 * First maps each listed name to a package prefix, then returns true at the first prefix with
	 * an installed match. Example: list [Twitter, WhatsApp] with only WhatsApp installed checks
	 * "com.twitter" (false), then "com.whatsapp" (true), giving true. An empty list or
	 * unrecognised names give false.
	 */
	private boolean checkLoadDefaultShare()
	{
		ArrayList<String> packageNames = new ArrayList<String>();
		boolean status = false;
		
		for (int i = 0; i < socialShareListRes.length; i++)
		{
			String socialShareName = activity.getResources().getString(socialShareListRes[i]);
			
			if (socialShareName.equalsIgnoreCase(facebook))
			{
				packageNames.add("com.facebook");
			}
			else if (socialShareName.equalsIgnoreCase(twitter))
			{
				packageNames.add("com.twitter");
			}
			else if (socialShareName.equalsIgnoreCase(whatsapp))
			{
				packageNames.add("com.whatsapp");
			}
		}
		
		for (int j = 0; j < packageNames.size(); j++)
		{
			status = checkApplicationInfo(packageNames.get(j));
			
			if (status)
			{
				break;
			}
		}
		
		return status;
	}
	
	/**
	 * Returns -1 for an unrecognised name, which fails the caller's buttonResource > 0 test and
	 * hides the button.
	 */
	private int getButtonResourse(String socialShareName)
	{
		int res = -1;
		
		if (socialShareName.equalsIgnoreCase(facebook))
		{
			res = R.drawable.facebook_logo;
		}
		else if (socialShareName.equalsIgnoreCase(twitter))
		{
			res = R.drawable.twitter_logo;
		}
		else if (socialShareName.equalsIgnoreCase(whatsapp))
		{
			res = R.drawable.whatsapp_logo;
		}
		
		return res;
	}	

	/**
	 * Same prefix scan as checkApplicationInfo; isAppInstalled uses it to check each button's
	 * network separately.
	 */
	private boolean getInstalledPackages(String packageName) 
	{
		final PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		boolean status = false;
		
		for (ApplicationInfo packageInfo: packages)
		{
			if (packageInfo.packageName.startsWith(packageName))
			{
				status = true;
				break;
			}
		}
		
		return status;
	}

	/**
	 * Returns null for an unrecognised name; the caller then hides the button instead of binding
	 * it.
	 */
	private OnClickListener getOnClickListener(String socialShareName)
	{
		OnClickListener onClickListener = null;
		
		if (socialShareName.equalsIgnoreCase(facebook))
		{
			onClickListener = facebookClickListener;
		}
		else if (socialShareName.equalsIgnoreCase(twitter))
		{
			onClickListener = twitterClickListener;
		}
		else if (socialShareName.equalsIgnoreCase(whatsapp))
		{
			onClickListener = whatsappClickListener;
		}
		
		return onClickListener;
	}

	private void goToUrl(String url) 
	{
	    Uri uriUrl = Uri.parse(url);
	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	    activity.startActivity(launchBrowser);
	}
	
	/**
	 * Returns false for any name that is not one of the three networks, so that button is hidden
	 * even if some app is installed.
	 */
	private boolean isAppInstalled(String socialShareName) 
	{
	    boolean status = false;
	    
	    if (socialShareName.equalsIgnoreCase(facebook))
		{
	    	status = getInstalledPackages("com.facebook");
		}
		else if (socialShareName.equalsIgnoreCase(twitter))
		{
			status = getInstalledPackages("com.twitter");
		}
		else if (socialShareName.equalsIgnoreCase(whatsapp))
		{
			status = getInstalledPackages("com.whatsapp");
		}
	    
	    return status;
	}
	
	/**
	 * Uses the older android.text.ClipboardManager API, hence the suppression. If any step throws,
	 * the exception is logged and the remaining toasts are skipped.
	 */
	@SuppressWarnings("deprecation")
	private void setClipboard(String clipBoardString) 
	{
		try
		{
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(clipBoardString);
			
			// Both toasts are LENGTH_LONG and shown one after the other, so the second appears
			// once the first ends.
			Toast toast = Toast.makeText(context, "Content is Copied to ClipBoard", Toast.LENGTH_LONG);
			toast.show();
			
			Toast toastPaste = Toast.makeText(context, "Paste the Copied Text", Toast.LENGTH_LONG);
			toastPaste.show();
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception While Copying Text to Clipboard " + e.getMessage(), e);
		}
	}

	/**
	 * Does not read the popup's edit field; both the shared text and the fallback URL come from
	 * string resources.
	 */
	private void shareAppLinkViaFacebook()
	{
		String text = activity.getResources().getString(urlToShareRes);
		String url = activity.getResources().getString(urlToShareRes);
		boolean facebookAppFound = false;
	    
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		
		// See if official Facebook app is found
		PackageManager packManager = activity.getPackageManager();
		List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(shareIntent, 0);
	
		for (ResolveInfo resolveInfo : resolvedInfoList) 
		{
			// Lower-casing the package name makes the prefix test case-insensitive; the loop stops
			// at the first match, and setPackage pins the ACTION_SEND intent to that app.
			if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) 
			{
				shareIntent.setPackage(resolveInfo.activityInfo.packageName);
				facebookAppFound = true;
				break;
			}
		}
		
		// As fallback, launch sharer.php in a browser
		if (!facebookAppFound)
		{
			// Without a matching app, the ACTION_SEND intent is replaced by a browser view of the
			// public sharer page, with the URL form-encoded as its u parameter.
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(url);
			shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		}
	
		activity.startActivity(shareIntent);
	}
	
	/**
	 * If no resolved activity belongs to a Twitter package, the intent stays unpinned and any
	 * handler of the https URL, typically a browser, opens it.
	 */
	private void shareAppLinkViaTwitter()
	{
		// The text and the URL are URL-encoded into the tweet intent query.
		String text = editTextView.getText().toString();
		String url = activity.getResources().getString(urlToShareRes);
		
		String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", urlEncode(text), urlEncode(url));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
	
		// Narrow down to official Twitter app, if available:
		List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, 0);
	
		// There is no break, so when several resolved packages match, the last one in the list is
		// the one set.
		for (ResolveInfo info : matches) 
		{
			if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) 
			{
				intent.setPackage(info.activityInfo.packageName);
			}
		}
		
		activity.startActivity(intent);
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when WhatsApp is absent, which skips straight to
	 * the toast; otherwise the chooser wraps an intent already pinned to that one package.
	 */
	private void shareAppLinkViaWhatsApp()
	{
		PackageManager pm = activity.getPackageManager();

		try 
		{
		    Intent waIntent = new Intent(Intent.ACTION_SEND);
		    waIntent.setType("text/plain");

		    String text = editTextView.getText().toString();

		    PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
		    //Check if package exists or not. If not then code
		    //in catch block will be called

		    waIntent.setPackage("com.whatsapp");

		    waIntent.putExtra(Intent.EXTRA_TEXT, text);
		    activity.startActivity(Intent.createChooser(waIntent, "Share with"));

		} 
		catch (NameNotFoundException e) 
		{
		    Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds a mailto URI and opens it with ACTION_VIEW. Uri.encode with " " as the allowed set
	 * escapes everything else but keeps spaces literal, so "Hi there" stays "Hi there" in the URI.
	 * The empty to= leaves the recipient for the user to fill in.
	 */
	private void shareOnEmail()
	{
		String text = editTextView.getText().toString();

		Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
		
		if (subjectRes != 0)
		{
			String subject = activity.getResources().getString(subjectRes);
			Uri data = Uri.parse("mailto:?subject=" + Uri.encode(subject, " ") + "&body=" + Uri.encode(text, " ") + "&to=");
			
			intent.setData(data);
		}
		else
		{
			Uri data = Uri.parse("mailto:?subject=" + "&body=" + Uri.encode(text, " ") + "&to=");
			
			intent.setData(data);
		}
		
		activity.startActivity(intent);
	}
	
	/**
	 * Opens the messaging app through the mms-sms MIME type, passing the edit field's text in the
	 * sms_body extra.
	 */
	private void shareOnMessaging()
	{
	   String text = editTextView.getText().toString();

	   Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
	   sendIntent.putExtra("sms_body", text); 
	   sendIntent.setType("vnd.android-dir/mms-sms");
	   
	   activity.startActivity(sendIntent);
	}
	
	@SuppressWarnings("unused")
	private void showAllIntent()
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here"); 
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the share content body");
		activity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
	}

	/**
	 * Form-encodes as UTF-8, so a space becomes "+" and "&" becomes "%26"; for example "a b&c"
	 * gives "a+b%26c". UTF-8 support is guaranteed by the platform, so the checked exception is
	 * rethrown unchecked.
	 */
	private static String urlEncode(String s) 
	{
	    try 
	    {
	        return URLEncoder.encode(s, "UTF-8");
	    } 
	    catch (UnsupportedEncodingException e) 
	    {
	        Log.wtf(TAG, "UTF-8 should always be supported", e);
	        throw new RuntimeException("URLEncoder.encode() failed for " + s);
	    }
	}

	public boolean isTwitterInstalled() 
	{
        try 
        {
            PackageInfo info = activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
            String yes = info.toString();
            String savedMsg = "com.twitter.android";
            if(yes.equals(savedMsg)) 
            {
                Toast.makeText(context, "Twitter App is installed on device!", Toast.LENGTH_LONG).show();
                return true;
            }
        } 
        catch (NameNotFoundException e) 
        {
            // A missing package shows a toast and falls through to return false.
            Toast.makeText(context, "Twitter App not found on device!", Toast.LENGTH_LONG).show();
        }
		return false;
    }

	/**
	 * Must run before any share listener fires, because it creates socialSharePopupWindow and
	 * assigns editTextView, which those listeners and share methods use.
	 */
	public void showSocialSharePopup() 
	{
		display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
		screenInches = ApertainUtil.GetScreenInches(display);
		
		facebook = activity.getResources().getString(R.string.facebook);
		twitter = activity.getResources().getString(R.string.twitter);
		whatsapp = activity.getResources().getString(R.string.whatsapp);
		
		int socialShareListSize = socialShareListRes.length;
		
		// The network names must be read (the three getString calls above) before this call, because
		// checkLoadDefaultShare, getButtonResourse, getOnClickListener and isAppInstalled all
		// match the list entries against them. True means at least one listed network has its app
		// installed, and the popup then shows network buttons. False switches to the
		// email/messaging fallback.
		checkToLoadInstalledShare = checkLoadDefaultShare();
		// In network mode messageToAvoid stays true and the popup is built. In fallback mode, a
		// false result means neither email nor mms exists: the method shows a toast and returns
		// before anything is inflated.
		boolean messageToAvoid = true;
		String messageToDisplay = "";
		
		if (!checkToLoadInstalledShare)
		{
			messageToAvoid = checkDefaultShareInstalled();
			messageToDisplay = activity.getResources().getString(R.string.no_share_option);
			if (!messageToAvoid)
			{
				Toast toast = Toast.makeText(context, messageToDisplay, Toast.LENGTH_SHORT);
				toast.show();		
				return;
			}
		}
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (sharePopupView == null)
		{
			sharePopupView = inflater.inflate(R.layout.apertain_social_share_ui, null, false);
		}
		
		// The focusable flag lets the popup take key events, which the back-key listener below
		// depends on.
		socialSharePopupWindow = new PopupWindow(sharePopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		
		socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		
		socialSharePopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		// Re-applies the same animation style 2000 ms after the popup is shown.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			}
		}, 2000);
		
		RelativeLayout contentRelativeLayout = (RelativeLayout) sharePopupView.findViewById(R.id.apertain_social_share_popup_content_relative);
		RelativeLayout.LayoutParams contentRelativeLayoutParams = (RelativeLayout.LayoutParams) contentRelativeLayout.getLayoutParams();
		// Content width is 60% of the display width; for example dispWidth 1080 gives 648.
		contentRelativeLayoutParams.width = dispWidth * 60 / 100;
		contentRelativeLayout.setBackgroundResource(R.drawable.share_popup_bg);
		
		RelativeLayout headingRelativeLayout = (RelativeLayout) sharePopupView.findViewById(R.id.apertain_social_share_popup_heading_relative);
		RelativeLayout.LayoutParams headingRelativeLayoutParams = (RelativeLayout.LayoutParams) headingRelativeLayout.getLayoutParams();
		// One-percent margins use integer division, so dispWidth 1080 gives 10 and dispHeight 1920
		// gives 19.
		headingRelativeLayoutParams.setMargins(dispWidth * 1 / 100, dispHeight * 1 / 100, 0, dispHeight * 1 / 100);
		
		TextView headingTextView = (TextView) sharePopupView.findViewById(R.id.apertain_social_share_popup_heading_tv);
		headingTextView.setText(R.string.share_popup_title);
		headingTextView.setTextColor(Color.parseColor("#333333"));
		
		editTextView = (EditText) sharePopupView.findViewById(R.id.apertain_social_share_popup_edittext);
		RelativeLayout.LayoutParams editTextViewLayoutParams = (RelativeLayout.LayoutParams) editTextView.getLayoutParams();
		editTextViewLayoutParams.width = dispWidth * 60 / 100;
		editTextViewLayoutParams.setMargins(dispWidth * 1 / 100, 0, dispWidth * 1 / 100, 0);
		editTextView.setBackgroundResource(R.drawable.share_popup_edittext_bg);
		editTextView.setTextColor(Color.parseColor("#222222"));
		
		// The prefilled text is always text + " " + url, so an unset part leaves a stray space:
		// text "Try it" with urlToShareRes 0 gives "Try it ".
		String text = "";
		if (textToShareRes != 0)
		{
			text = activity.getResources().getString(textToShareRes);
		}
		
		String url = "";
		if (urlToShareRes != 0)
		{
			url = activity.getResources().getString(urlToShareRes);
		}
		
		editTextView.setText(text + " " + url);
		
		RelativeLayout shareOnRelativeLayout = (RelativeLayout) sharePopupView.findViewById(R.id.apertain_social_share_popup_share_on_tv_relative);
		RelativeLayout.LayoutParams shareOnRelativeLayoutParams = (RelativeLayout.LayoutParams) shareOnRelativeLayout.getLayoutParams();
		shareOnRelativeLayoutParams.setMargins(dispWidth * 1 / 100, dispHeight * 1 / 100, dispWidth * 2 / 100, 0);
		
		TextView shareOnTextView = (TextView) sharePopupView.findViewById(R.id.apertain_social_share_popup_share_on_tv);
		shareOnTextView.setText(R.string.share_on);
		shareOnTextView.setTextColor(Color.parseColor("#222222"));
		
		Button button1 = (Button) sharePopupView.findViewById(R.id.apertain_social_share_popup_button1);
		RelativeLayout.LayoutParams button1LayoutParams = (RelativeLayout.LayoutParams) button1.getLayoutParams();
		button1LayoutParams.setMargins(0, dispHeight * 1 / 100, 0, dispHeight * 1 / 100);
		
		// In network mode this button shows the first list entry, and only when that entry has an
		// icon and a listener and its app is installed. In fallback mode it becomes the email
		// button if a com.android.email package exists. Any other case hides it.
		if (socialShareListSize >= 1 || !checkToLoadInstalledShare)
		{
			if (checkToLoadInstalledShare)
			{
				String socialShareName = activity.getResources().getString(socialShareListRes[0]);
				int buttonResource = getButtonResourse(socialShareName);
				OnClickListener onClickListener = getOnClickListener(socialShareName);
				boolean status = isAppInstalled(socialShareName);
				
				if (buttonResource > 0  && onClickListener != null && status)
				{
					button1.setBackgroundResource(buttonResource);
					button1.setOnClickListener(onClickListener);
				}
				else
				{
					button1.setVisibility(View.GONE);
				}
			}
			else
			{
				boolean status1 = checkApplicationInfo("com.android.email");
				if (status1)
				{
					button1.setOnClickListener(emailClickListener);
					button1.setBackgroundResource(R.drawable.email_logo);
				}
				else
				{
					button1.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			button1.setVisibility(View.GONE);
		}
		
		Button button2 = (Button) sharePopupView.findViewById(R.id.apertain_social_share_popup_button2);
		RelativeLayout.LayoutParams button2LayoutParams = (RelativeLayout.LayoutParams) button2.getLayoutParams();
		button2LayoutParams.setMargins(dispWidth * 2 / 100, dispHeight * 1 / 100, 0, dispHeight * 1 / 100);
		
		// Mirrors button1 using the second list entry in network mode, and becomes the messaging
		// button in fallback mode if a com.android.mms package exists.
		if (socialShareListSize >= 2 || !checkToLoadInstalledShare)
		{
			if (checkToLoadInstalledShare)
			{
				String socialShareName = activity.getResources().getString(socialShareListRes[1]);
				int buttonResource = getButtonResourse(socialShareName);
				OnClickListener onClickListener = getOnClickListener(socialShareName);
				boolean status = isAppInstalled(socialShareName);
				
				if (buttonResource > 0  && onClickListener != null && status)
				{
					button2.setBackgroundResource(buttonResource);
					button2.setOnClickListener(onClickListener);
				}
				else
				{
					button2.setVisibility(View.GONE);
				}
			}
			else
			{
				boolean status2 = checkApplicationInfo("com.android.mms");
				if (status2)
				{
					button2.setOnClickListener(messagingClickListener);
					button2.setBackgroundResource(R.drawable.messaging_logo);
				}
				else
				{
					button2.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			button2.setVisibility(View.GONE);
		}
		
		Button button3 = (Button) sharePopupView.findViewById(R.id.apertain_social_share_popup_button3);
		RelativeLayout.LayoutParams button3LayoutParams = (RelativeLayout.LayoutParams) button3.getLayoutParams();
		button3LayoutParams.setMargins(dispWidth * 1 / 100, dispHeight * 1 / 100, 0, 0);
		
		// Unlike the first two buttons, this one is used only in network mode with at least three
		// list entries; fallback mode always hides it.
		if (socialShareListSize >= 3)
		{
			if (checkToLoadInstalledShare)
			{
				String socialShareName = activity.getResources().getString(socialShareListRes[2]);
				int buttonResource = getButtonResourse(socialShareName);
				OnClickListener onClickListener = getOnClickListener(socialShareName);
				boolean status = isAppInstalled(socialShareName);
				
				if (buttonResource > 0  && onClickListener != null && status)
				{
					button3.setBackgroundResource(buttonResource);
					button3.setOnClickListener(onClickListener);
				}
				else
				{
					button3.setVisibility(View.GONE);
				}
			}
			else
			{
				button3.setVisibility(View.GONE);
			}
		}
		else
		{
			button3.setVisibility(View.GONE);
		}
		
		// The credits line opens a fixed web page through goToUrl when tapped.
		TextView apertainTv = (TextView) sharePopupView.findViewById(R.id.apertain_social_share_popup_apertain_credits_tv);
		apertainTv.setTextColor(Color.parseColor("#999999"));
		apertainTv.setPadding(0, 0, dispWidth * 1 / 100, dispHeight * 1 / 100);
		apertainTv.setText(activity.getResources().getString(R.string.powered_by_apertain));
		apertainTv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{		
				goToUrl("https://www.vendor.example");
			}
		});		
		
		// Dismisses the popup when a touch is delivered to the root view's listener; returning
		// false leaves the event unconsumed.
		sharePopupView.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				socialSharePopupWindow.dismiss();
				
				TranslateAnimation animation = new TranslateAnimation(dispWidth, 0, 0, 0);
				animation.setDuration(1000);
				animation.setFillAfter(true);
				
				return false;
			}
		});
		
		// The content view must be focusable in touch mode to receive key events. Back dismisses
		// the popup and consumes the key, and every other key is passed on.
		View popupContentView = socialSharePopupWindow.getContentView();
		popupContentView.setFocusable(true);
		popupContentView.setFocusableInTouchMode(true);
		popupContentView.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (socialSharePopupWindow != null) && (socialSharePopupWindow.isShowing())) 
				{
					socialSharePopupWindow.dismiss();
					
					TranslateAnimation animation = new TranslateAnimation(dispWidth, 0, 0, 0);
					animation.setDuration(1000);
					animation.setFillAfter(true);
					
					return true;
				}
				return false;
			}
		});		

		// Portrait makes buttons 10% of dispHeight, landscape 5%. For example, dispHeight 1920
		// gives 192 or 96.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
		{
			button1LayoutParams.width = dispHeight * 10 / 100;
			button1LayoutParams.height = dispHeight * 10 / 100;
			
			button2LayoutParams.width = dispHeight * 10 / 100;
			button2LayoutParams.height = dispHeight * 10 / 100;
			
			button3LayoutParams.width = dispHeight * 10 / 100;
			button3LayoutParams.height = dispHeight * 10 / 100;
			
			shareOnRelativeLayoutParams.height = dispHeight * 10 / 100;
		}
		else
		{
			button1LayoutParams.width = dispHeight * 5 / 100;
			button1LayoutParams.height = dispHeight * 5 / 100;
			
			button2LayoutParams.width = dispHeight * 5 / 100;
			button2LayoutParams.height = dispHeight * 5 / 100;
			
			button3LayoutParams.width = dispHeight * 5 / 100;
			button3LayoutParams.height = dispHeight * 5 / 100;
			
			shareOnRelativeLayoutParams.height = dispHeight * 5 / 100;
		}
		
		// Text sizes follow the screen diagonal in inches, with thresholds above 9, above 6, above
		// 4 and otherwise; for example 5.5 falls in the above-4 branch, and exactly 6 also lands
		// there because each test is strict.
		if (screenInches > 9)
		{
			//Tab
			headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);		
			shareOnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);				
			button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);						
			button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);					
			button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);			
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		}
		else if (screenInches > 6)
		{
			//Tab
			headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);		
			shareOnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);				
			button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);						
			button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);					
			button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);			
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
			
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
			{
				// Half-percent margins: (int)(dispWidth * 0.5) / 100 with dispWidth 1200 gives 600
				// / 100 = 6, which narrows the one-percent margins set earlier.
				editTextViewLayoutParams.setMargins((int)(dispWidth * 0.5) / 100, 0, (int)(dispWidth * 0.5) / 100, 0);
				apertainTv.setPadding(0, 0, (int)(dispWidth * 0.5) / 100, dispHeight * 1 / 100);
				shareOnRelativeLayoutParams.setMargins((int)(dispWidth * 0.5) / 100, dispHeight * 1 / 100, dispWidth * 2 / 100, 0);
				headingRelativeLayoutParams.setMargins((int)(dispWidth * 0.5) / 100, dispHeight * 1 / 100, 0, dispHeight * 1 / 100);
			}
			else
			{
				// Landscape keeps the one-percent side margins set earlier for the edit field.
				editTextViewLayoutParams.setMargins(dispWidth * 1 / 100, 0, dispWidth * 1 / 100, 0);
			}
		}
		else if (screenInches > 4)
		{
			//Phones
			headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
			shareOnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);   
			button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);   
			button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);   
			button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f); 
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
		}
		else
		{
			//Phones
			headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
			shareOnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);   
			button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);   
			button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);  
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
		}
	}
	
	/**
	 * Listener fields are created with the instance but dereference socialSharePopupWindow only
	 * when clicked; showSocialSharePopup sets it before binding them.
	 */
	OnClickListener whatsappClickListener = new OnClickListener()
	{
		public void onClick(View v) 
		{		
			shareAppLinkViaWhatsApp();
			socialSharePopupWindow.dismiss();
		}
	};
	
	/**
	 * Starts the Facebook share first, then copies the textToShareRes string to the clipboard, and
	 * only then dismisses the popup.
	 */
	OnClickListener facebookClickListener = new OnClickListener()
	{
		public void onClick(View v) 
		{		
			shareAppLinkViaFacebook();
			String copyText = activity.getResources().getString(textToShareRes);
			setClipboard(copyText);
			socialSharePopupWindow.dismiss();
		}
	};
	
	/**
	 * Reads the edit field's text into the tweet URL before the popup is dismissed.
	 */
	OnClickListener twitterClickListener = new OnClickListener()
	{
		public void onClick(View v) 
		{
			shareAppLinkViaTwitter();
			socialSharePopupWindow.dismiss();
		}
	};
	
	/**
	 * Bound only in fallback mode, as button2.
	 */
	OnClickListener messagingClickListener = new OnClickListener()
	{
		public void onClick(View v) 
		{		
			shareOnMessaging();
			socialSharePopupWindow.dismiss();
		}
	};
	
	/**
	 * Bound only in fallback mode, as button1.
	 */
	OnClickListener emailClickListener = new OnClickListener()
	{
		public void onClick(View v) 
		{		
			shareOnEmail();
			socialSharePopupWindow.dismiss();
		}
	};
}
