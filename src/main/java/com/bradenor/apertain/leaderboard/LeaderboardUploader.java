/*
 * Turns stored high scores into uploads, one ApertainLBUtil per score, and marks each one
 * delivered when its reply arrives. uploadHighScoresIfAny looks up every undelivered user name for
 * this device and app, and uploadHighScore handles a single user. Both register this object as the
 * callback and keep the processors so that destroy can wait on or cancel them.
 */
package com.bradenor.apertain.leaderboard;

import android.content.Context;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardUploader implements LBUploaderInterface {
	Context context = null;
	/**
	 * Created on the first upload. destroy waits on each pending request, then empties and drops
	 * the list.
	 */
	private List<ApertainLBUtil> apertainLBProcessors = null;
	
	public LeaderboardUploader(Context context) {
		this.context = context;
		}
	
	public void destroy() {
		if(apertainLBProcessors != null) {
			for(ApertainLBUtil amp : apertainLBProcessors) {
				amp.destroy();
				}
			apertainLBProcessors.clear();
			apertainLBProcessors = null;
			}
		}
	

	/**
	 * Called from ApertainLBUtil after a reply with errorCode 0, with the user name read from the
	 * decrypted reply. The device and app IDs come from this device, not from the reply.
	 */
	@Override
	public void updateHighScoreUploadedStatus(String userName) {
		// Marks the user's high score as uploaded in the local database.
		String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context);
		String appUniqueID = DroidDeviceUtil.getAppUniqueID(context);
		ApertainDB db = new ApertainDB(this.context);
		db.updateLBUploadStatus(deviceUniqueID, appUniqueID, userName);
		db.close();
		}
	
	public void uploadHighScore(String userName) {
		String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(this.context);
		String appUniqueID = DroidDeviceUtil.getAppUniqueID(this.context);
		ApertainDB db = new ApertainDB(this.context);
		LeaderboardInfo lbInfo = db.getUserHighScoreInfo(deviceUniqueID, appUniqueID, userName);
		db.close();
		ApertainLBUtil lbUtil = new ApertainLBUtil(lbInfo);
		lbUtil.uploadLeaderboardToServer(true, deviceUniqueID, appUniqueID);
		lbUtil.addLBUploaderCallback(this);
		if(apertainLBProcessors == null) {
			apertainLBProcessors = new ArrayList<ApertainLBUtil>();
			}
		apertainLBProcessors.add(lbUtil);
		}
	
	public void uploadHighScoresIfAny() {
		// When offline nothing is read or sent, and the undelivered scores stay stored for a later
		// call.
		if(!ApertainUtil.isOnline(this.context)) {
			return;
			}
		String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(this.context);
		String appUniqueID = DroidDeviceUtil.getAppUniqueID(this.context);

		ApertainDB db = new ApertainDB(this.context);
		// One database connection serves the whole loop and is closed only after every upload has
		// been started.
		List<String> keysDelivered = db.getUnDeliveredHighScores(deviceUniqueID, appUniqueID);
		for(int i=0; i<keysDelivered.size(); i++) {
			LeaderboardInfo lbInfo = db.getUserHighScoreInfo(deviceUniqueID, appUniqueID, keysDelivered.get(i));
			ApertainLBUtil lbUtil = new ApertainLBUtil(lbInfo);
			lbUtil.uploadLeaderboardToServer(true, deviceUniqueID, appUniqueID);
			lbUtil.addLBUploaderCallback(this);
			if(apertainLBProcessors == null) {
				apertainLBProcessors = new ArrayList<ApertainLBUtil>();
				}
			apertainLBProcessors.add(lbUtil);
			}
		db.close();
		}
	}
