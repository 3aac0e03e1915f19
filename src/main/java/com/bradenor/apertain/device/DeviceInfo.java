/*
 * Collects the account email, phone and telephony ids, ANDROID_ID, build details and time zone
 * once at construction, and serializes them with a hashed device ID into a JSON string. The
 * constructor's order is needed: fetchEmail also fills deviceID, and fetchPhoneNumber fills
 * deviceUniqueNumber, the Build and time zone fields and userName. Only after both can
 * generateDeviceUniqueID hash deviceID, deviceUniqueNumber and deviceSerial. Afterwards only
 * setKey, setValue and setUserAppSignature change state, and getData and toString read the fields
 * as they are.
 */
package com.bradenor.apertain.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DigestUtil;

import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {
	
	private final static String TAG = "DeviceInfo";
	
	/**
	 * Empty when hashing throws or returns null.
	 */
	private String 	deviceUniqueID		= "";
	
	private String 	deviceID			= "";
	private String 	userName			= "";
	private String	userEMail			= "";
	private String 	phoneNumber			= "";
	/**
	 * Empty unless the READ_SMS check passes and TelephonyManager returns a device id.
	 */
	private String 	deviceUniqueNumber	= "";
	private String 	userAppSignature	= "";
	
	private String 	deviceModel 		= "";
	private String 	deviceBrand 		= "";
	private String 	deviceAndroidVersion= "";
	private String 	deviceCPUABI 		= "";
	private String	deviceManufacturer	= "";
	private String 	deviceSerial 		= "";
	private String 	deviceTimeZone 		= "";
	private String 	deviceTimeZoneID 	= "";
	
	private String	apertainVersionCode	= "";
	private String	apertainVersionName	= "";
	
	/**
	 * Nothing in this class changes it, so getData writes 0.
	 */
	private int		encryptRequestStatus= 0;
	
	private String 	key					= "";
	private String 	value				= "";
	
	private Context context 			= null;
	
	public DeviceInfo(Context argContext){
		this.context	= argContext;
		
		userEMail = this.fetchEmail();
		phoneNumber	= this.fetchPhoneNumber();
		// Copied from the static field once; a later change there reaches this object only through
		// setUserAppSignature.
		userAppSignature = ApertainFactory.userAppSignature;
		this.generateDeviceUniqueID();
		this.getApertainVersion();
	}
	
	/**
	 * Also stores ANDROID_ID in the deviceID field, which generateDeviceUniqueID needs later.
	 * Returns the first account name matching Patterns.EMAIL_ADDRESS, or an empty string; for
	 * accounts named "guest" followed by two email-form names, the first email-form name wins. The
	 * local userEMail hides the field.
	 */
	@SuppressLint("MissingPermission")
	private String fetchEmail(){
		String	userEMail = "";
		try{
			deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			    
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			
		    Account[] accounts = AccountManager.get(this.context).getAccounts();
		    for (Account account : accounts) {
		        String possibleEmail = account.name;
		        
		        // Check to see if the account name is email and if there is no userEMail
		        if (emailPattern.matcher(possibleEmail).matches()) {
		        	if(userEMail.length() <= 0 && (possibleEmail.length() > 0)){
		        		userEMail = possibleEmail;
		        	}
		        }
		    }
		    
		}catch(Exception ex){
			// If this is reached mid-loop, the method still returns any match already found.
			Log.e(TAG, "Exception while fetching the email address from Device :: " + ex.getMessage(), ex);
		}
		
		return userEMail;
	}
	/**
	 * Returns the line number, or an empty string when the READ_SMS check fails, the service gives
	 * null or the telephony call throws. The second try runs in every case, so the Build fields,
	 * time zone and userName are filled even without the permission.
	 */
	@SuppressLint("MissingPermission")
	private String fetchPhoneNumber(){
		String phoneNumber = null;
	    try{
	    	if(ApertainUtil.checkPermission(this.context, "android.permission.READ_SMS")){
		    	TelephonyManager phoneMgr = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
		    	phoneNumber = phoneMgr.getLine1Number();
		    	
		    	deviceUniqueNumber = phoneMgr.getDeviceId();
	    	} else {
	    		if(ApertainUtil.isDebug()){
	    			Log.d(TAG, "App doesn't have READ_SMS Permission");
	    		}
	    	}
		}catch(Exception ex){
			Log.e(TAG, "Exception while fetching data from TelephonyManager :: " + ex.getMessage(), ex);
		}

	    try{
	    	if(phoneNumber == null)
	    		phoneNumber = "";
	    	
	    	if(deviceUniqueNumber == null)
	    		deviceUniqueNumber = "";
	    	
	    	deviceAndroidVersion=Build.VERSION.RELEASE;	    	
	    	deviceModel=Build.MODEL;
	    	deviceManufacturer=Build.MANUFACTURER;
	    	deviceCPUABI=Build.CPU_ABI;
	    	deviceBrand=Build.BRAND;
	    	deviceSerial=Build.SERIAL;
	    
	    	TimeZone timeZone = TimeZone.getDefault(); 
	    	// The short standard-time name, ignoring daylight saving, while getID gives the region
	    	// ID such as Europe/Paris.
	    	deviceTimeZone = timeZone.getDisplayName(false, TimeZone.SHORT);
	    	deviceTimeZoneID = timeZone.getID();
	    
	    	// A non-empty ApertainFactory.getUserName() wins; otherwise the userEMail field is
	    	// used, which the constructor set from fetchEmail before calling this method.
	    	userName = ApertainFactory.getUserName();
	    	if(userName == null || userName.length() <= 0)
	    		userName = this.userEMail;
	    	
	    }catch(Exception ex){
	    	Log.e(TAG, "Exception while collectiong device info :: " + ex.getMessage(), ex);
	    }
	    
		return phoneNumber;
	}
	
	/**
	 * The seed joins the values as deviceID:deviceUniqueNumber.deviceSerial; for example "a1", no
	 * number and "s9" give "a1:.s9". Equal inputs give the same ID, and without a telephony id the
	 * hash rests on ANDROID_ID and the serial alone.
	 */
	private void generateDeviceUniqueID(){
		deviceUniqueID = "";
		
		String uniqueSeed = deviceID + ":" + deviceUniqueNumber + "." + deviceSerial;
		DigestUtil digest = new DigestUtil();
		try{
			deviceUniqueID = digest.sha512Digest(uniqueSeed);
		}catch(Exception ex){
			Log.e(TAG, "Exception while generating app unique id :: " + ex.getMessage(), ex);
		}
		
		if(deviceUniqueID == null)
			deviceUniqueID = "";
	}

	/**
	 * Fixed strings, not read from the package.
	 */
	private void getApertainVersion(){
		apertainVersionCode = "2014122601";
		apertainVersionName = "1.2.4";
	}
	
	/**
	 * Only the constructor's helpers use context, so the getters keep working after this.
	 */
	public void destroy(){
		context	 = null;
	}

	
	public String getApertainVersionCode() {
		return apertainVersionCode;
	}

	public String getApertainVersionName() {
		return apertainVersionName;
	}

	/**
	 * Builds a fresh object with 18 keys on each call; key and value are not among them.
	 * JSONObject.put with a null value leaves that key out, and if a put throws, the keys added so
	 * far are returned.
	 */
	public String getData(){
		JSONObject	jsonObject = new JSONObject();
		try{
			jsonObject.put("deviceUniqueID", deviceUniqueID);
			jsonObject.put("deviceID", deviceID);
			jsonObject.put("userName", userName);
			jsonObject.put("userEMail", userEMail);
			jsonObject.put("phoneNumber", phoneNumber);
			jsonObject.put("deviceUniqueNumber", deviceUniqueNumber);
			jsonObject.put("userAppSignature", userAppSignature);
			jsonObject.put("deviceModel", deviceModel);
			jsonObject.put("deviceBrand", deviceBrand);
			jsonObject.put("deviceAndroidVersion", deviceAndroidVersion);
			jsonObject.put("deviceCPUABI", deviceCPUABI);
			jsonObject.put("deviceManufacturer", deviceManufacturer);
			jsonObject.put("deviceSerial", deviceSerial);
			jsonObject.put("deviceTimeZone", deviceTimeZone);
			jsonObject.put("deviceTimeZoneID", deviceTimeZoneID);
			
			jsonObject.put("apertainVersionCode",apertainVersionCode);
			jsonObject.put("apertainVersionName",apertainVersionName);
			
			jsonObject.put("encryptRequestStatus",encryptRequestStatus);
		}catch(Exception ex){
			Log.e(TAG, "Exception while creating jsonobject serialization of the Device Info Object :: " + ex.getMessage(), ex);
		}
		return jsonObject.toString();
	}
	
	public String getDeviceAndroidVersion() {
		return deviceAndroidVersion;
	}
	public String getDeviceBrand() {
		return deviceBrand;
	}
	public String getDeviceCPUABI() {
		return deviceCPUABI;
	}
	public String getDeviceID() {
		return deviceID;
	}
	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public String getDeviceTimeZone() {
		return deviceTimeZone;
	}
	public String getDeviceTimeZoneID() {
		return deviceTimeZoneID;
	}
	public String getDeviceUniqueID() {
		return deviceUniqueID;
	}
	public String getDeviceUniqueNumber() {
		return deviceUniqueNumber;
	}
	public String getKey() {
		return key;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getUserAppSignature() {
		return userAppSignature;
	}
	public String getUserEMail() {
		return userEMail;
	}
	public String getUserName() {
		return userName;
	}
	public String getValue() {
		return value;
	}
	public void setKey(String argKey) {
		this.key = argKey;
	}
	public void setUserAppSignature(String userAppSignature) {
		this.userAppSignature = userAppSignature;
	}
	public void setValue(String argValue) {
		this.value = argValue;
	}
	
	@Override
	public String toString(){
		return getData();
	}
	
	
}
