package com.bradenor.apertain.ui.messages;

import android.content.Context;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads stored feedbacks to the server, one ApertainMessageUtil each, and marks them delivered
 * when the server accepts them.
 */
public class FeedbackUploader implements FeedbackUploaderInterface {
	Context context = null;
	private List<ApertainMessageUtil> apertainMessageProcessors = null;
	private FeedbackUIUpdater feedbackUIUpdater = null;
	
	public FeedbackUploader(Context context) {
		this.context = context;
		}
	
	public void addFeedbackUIUpdater(FeedbackUIUpdater feedbackUIUpdater) {
		this.feedbackUIUpdater = feedbackUIUpdater;
		}
	
	public void destroy() {
		if(apertainMessageProcessors != null) {
			for(ApertainMessageUtil amp : apertainMessageProcessors) {
				amp.destroy();
				}
			apertainMessageProcessors.clear();
			apertainMessageProcessors = null;
			}
		feedbackUIUpdater = null;
		}

	@Override
	public void updateFeedbackUploadedStatus(int feedbackID) {
		// Marks the feedback as delivered in the local database and tells the screen.
		long deliveredTime = ApertainUtil.getCurrentTimeMillis();
		ApertainDB db = new ApertainDB(this.context);
		db.updateFeedbackDeliveredTime(feedbackID, deliveredTime);
		db.close();
		if(feedbackUIUpdater != null) {
			feedbackUIUpdater.updateFeedbackDeliveredUI(feedbackID, deliveredTime);
			}
		}
	
	/**
	 * Uploads the feedback feedbackId, which the caller has already stored.
	 */
	public void uploadFeedback(int feedbackId, String message) {
		ApertainDB db = new ApertainDB(this.context);
		FeedbackInfo feedbackInfo = db.getUserFeedBackInfo(feedbackId);
		db.close();
		upload(feedbackInfo);
		}
	
	/**
	 * Uploads every stored feedback the server has not accepted yet.
	 */
	public void uploadFeedsbacksIfAny() {
		if(!ApertainUtil.isOnline(this.context)) {
			return;
			}
		ApertainDB db = new ApertainDB(this.context);
		List<Integer> feedbackIDs = db.getUnDeliveredFeedbackIDs();
		for(int i=0; i<feedbackIDs.size(); i++) {
			upload(db.getUserFeedBackInfo(feedbackIDs.get(i)));
			}
		db.close();
		}

	private void upload(FeedbackInfo feedbackInfo) {
		ApertainMessageUtil amp = new ApertainMessageUtil(feedbackInfo);
		amp.addFeedbackUploaderCallback(this);
		amp.uploadFeedbackToServer(DroidDeviceUtil.getDeviceUniqueID(this.context), DroidDeviceUtil.getAppUniqueID(this.context));
		if(apertainMessageProcessors == null) {
			apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
			}
		apertainMessageProcessors.add(amp);
		}
	}
