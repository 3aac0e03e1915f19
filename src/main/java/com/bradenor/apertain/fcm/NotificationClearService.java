/*
 * Receives the broadcast for a cleared push and records the clear as a reaction. It reads the
 * pushed message's text id, onboarding id, push time and unique id from default shared
 * preferences, sets clearedStatus, and then picks a report table by those ids. Onboarding id 0
 * with text id 0 goes to the new push report; onboarding id 0 with a non-zero text id goes to the
 * welcome report, which is uploaded at once; a positive onboarding id goes to the customer report.
 * A matching row is updated and otherwise a new one is inserted, stamped with the clear time as
 * reaction time and BEFORE_UPLOAD_STATUS.
 */
package com.bradenor.apertain.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Whenever a push is cleared this service will triggered
 */
public class NotificationClearService extends BroadcastReceiver {
	private String TAG = "NotificationClear";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Each value defaults to 0 or "" when its key is absent, which sends the clear down the
		// new push branch below.
		SharedPreferences sharedPreferenceToGet = PreferenceManager.getDefaultSharedPreferences(context);
		int onboardTextIdOnClear=sharedPreferenceToGet.getInt("onboardTextIdToClear", 0);
		int customerOnboardIdOnClear = sharedPreferenceToGet.getInt("customerIdValue",0);
		long pushedMessageTimeMillis = sharedPreferenceToGet.getLong("pushedMessageTimeInMiilis", 0);
		String apertainPushUniqueID = sharedPreferenceToGet.getString("aptUniqueIDinSendNotify","");
		
		
		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreference.edit();
		// commit writes clearedStatus synchronously, before any database work starts.
		editor.putBoolean("clearedStatus", true);
		editor.commit();
		SharedPreferences sharedPreferencesTocheck = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPreferencesTocheck.getBoolean("clearedStatus", false);
		Calendar now = Calendar.getInstance();
		// One timestamp feeds both time arguments and the stored reaction time, so every record of
		// this clear carries the same time.
		long clearedTime = now.getTimeInMillis();
		int currentHour = now.get(Calendar.HOUR_OF_DAY);
		int currentMinute = now.get(Calendar.MINUTE);
		
		// For a push without an onboarding id, the push details and a cleared reaction are copied
		// under the keys that uploadWelcomeMessageReport reads.
		if(customerOnboardIdOnClear == 0){
			sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
			editor = sharedPreference.edit();
			editor.putInt("onboardTextIdInClearService", onboardTextIdOnClear);
			editor.putInt("customerId",customerOnboardIdOnClear);
			editor.putLong("pushedMessageTimeInMiilis", pushedMessageTimeMillis);
			editor.putString("aptUniqueIDInClear", apertainPushUniqueID);
			editor.putInt("reactedStatus", ApertainUtil.PUSH_REACTED_STATUS_CLEARED);
			editor.putLong("reactedTime", clearedTime);
			editor.commit();
		}
		List<Integer> newPushIdExist = new ArrayList<Integer>();
		ApertainDB apertainDB = new ApertainDB(context);
		
		// With text id 0 as well, checkNewPushIdExist is asked about id 0; if its list holds 0 the
		// row is updated by unique id, otherwise a new row is inserted under text id 0.
		if(customerOnboardIdOnClear == 0 && onboardTextIdOnClear==0 ){
			newPushIdExist = apertainDB.checkNewPushIdExist(onboardTextIdOnClear);
			if (newPushIdExist.contains(onboardTextIdOnClear)) {
				apertainDB.updateNewPushReport(apertainPushUniqueID, pushedMessageTimeMillis, clearedTime, clearedTime,
										ApertainUtil.PUSH_REACTED_STATUS_CLEARED, ApertainUtil.BEFORE_UPLOAD_STATUS);
			}else{
					apertainDB.insertNewPushReport(onboardTextIdOnClear, apertainPushUniqueID, pushedMessageTimeMillis, 
												clearedTime, clearedTime, ApertainUtil.PUSH_REACTED_STATUS_CLEARED,
												ApertainUtil.BEFORE_UPLOAD_STATUS );
			}
		}else if(customerOnboardIdOnClear == 0 && onboardTextIdOnClear!=0 ){
			// A non-zero text id with no onboarding id is handled as a welcome push, and the
			// existing row is looked up through checkAptPushUniqueID on the text id.
			newPushIdExist = apertainDB.checkAptPushUniqueID(onboardTextIdOnClear);
			if(newPushIdExist.contains(onboardTextIdOnClear)){
				apertainDB.updateWelcomeReport(apertainPushUniqueID, pushedMessageTimeMillis,clearedTime,
											clearedTime, ApertainUtil.PUSH_REACTED_STATUS_CLEARED, ApertainUtil.BEFORE_UPLOAD_STATUS );
			}else{
				apertainDB.insertWelcomeReport(onboardTextIdOnClear, apertainPushUniqueID, pushedMessageTimeMillis,
											clearedTime, clearedTime, ApertainUtil.PUSH_REACTED_STATUS_CLEARED, ApertainUtil.BEFORE_UPLOAD_STATUS );
			}
			// The welcome push's reaction, stored above, goes to the server at once.
			new WelcomeMessageReportUploder(context).uploadWelcomeMessageReport();
		}  
		// This block also runs after either branch above. Example: with onboarding id 5 and text
		// id 12, the row is updated if checkOnboardTextIDexist(5) holds 12 and
		// checkCustomerOnboardTextId(5) holds 5, and otherwise a row is inserted because 5 > 0;
		// with onboarding id 0 and no match nothing is written.
		List<Integer> onboardTextIDExit = new ArrayList<Integer>();
		onboardTextIDExit = apertainDB.checkOnboardTextIDexist(customerOnboardIdOnClear);
		List<Integer> customerOnboardTextExist = new ArrayList<Integer>();
		customerOnboardTextExist = apertainDB.checkCustomerOnboardTextId(customerOnboardIdOnClear);
		 int customerOnboardSizeOfList = customerOnboardTextExist.size();
		 if (customerOnboardTextExist.contains(customerOnboardIdOnClear)) {
			 Log.d(TAG, " Customer Report contain this customer onboard id");
		 }
		 if((onboardTextIDExit.contains(onboardTextIdOnClear)) && (customerOnboardTextExist.contains(customerOnboardIdOnClear)) ){
			 apertainDB.updateCustomerReportTable(onboardTextIdOnClear, pushedMessageTimeMillis, 
					 clearedTime, clearedTime, ApertainUtil.PUSH_REACTED_STATUS_CLEARED, ApertainUtil.BEFORE_UPLOAD_STATUS);
		 }else if(customerOnboardIdOnClear > 0 ){ // customer report is only to be inserted for customer onboard push
			 apertainDB.insertCustomerReportTable(customerOnboardIdOnClear, onboardTextIdOnClear, pushedMessageTimeMillis,
					 clearedTime, clearedTime, ApertainUtil.PUSH_REACTED_STATUS_CLEARED, ApertainUtil.BEFORE_UPLOAD_STATUS);
		 }
		 // The database is closed only here, after every branch, so it is still open while the
		 // welcome upload call runs.
		 apertainDB.close();
	}

}
