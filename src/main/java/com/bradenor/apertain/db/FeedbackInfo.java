package com.bradenor.apertain.db;

/**
 * Object to hold the feedback information
 */
public class FeedbackInfo
{
	/**
	 * Strings default to empty and numbers to 0, so getters on a new object never return null
	 * unless a setter was given null.
	 */
	private int feedbackID = 0 ;
	private String deviceID = "" ;
	private String userName = "" ;
	private String mailID = "" ;
	private String versionCode = "" ;
	private String versionName = "" ;
	private String packageName = "" ;
	private String feedbackMessage = "" ;
	/**
	 * Each status of the sent feedback is an int paired with a long time field: posted, delivered
	 * and viewed.
	 */
	private long feedbackPostedTime = 0 ;
	private int feedbackDeliveredStatus = 0 ;
	private long feedbackDeliveredTime = 0 ;
	private int feedbackViewedStatus = 0 ;
	private long feedbackViewedTime = 0 ;
	
	/**
	 * Fields for the reply to this feedback, with the same int status and long time pairing as
	 * above.
	 */
	private String responseMessage = "" ;
	private long respondedTime = 0 ;
	private String respondedBy = "" ;
	private long responseReceivedTime = 0 ;
	private int responseViewedStatus = 0 ;
	private long responseViewedTime = 0 ;
	
	/**
	 * Defaults to 0 like the other status fields until set.
	 */
	private int replySentStatus = 0 ;
		
	public FeedbackInfo ()
	{
		
	}

	/**
	 * @return the deviceID
	 */
	public String getDeviceID() {
		return deviceID;
	}

	/**
	 * @return the feedbackDeliveredStatus
	 */
	public int getFeedbackDeliveredStatus() {
		return feedbackDeliveredStatus;
	}

	/**
	 * @return the feedbackDeliveredTime
	 */
	public long getFeedbackDeliveredTime() {
		return feedbackDeliveredTime;
	}

	/**
	 * @return the feedbackID
	 */
	public int getFeedbackID() {
		return feedbackID;
	}

	/**
	 * @return the feedbackMessage
	 */
	public String getFeedbackMessage() {
		return feedbackMessage;
	}

	/**
	 * @return the feedbackPostedTime
	 */
	public long getFeedbackPostedTime() {
		return feedbackPostedTime;
	}

	/**
	 * @return the feedbackViewedStatus
	 */
	public int getFeedbackViewedStatus() {
		return feedbackViewedStatus;
	}

	/**
	 * @return the feedbackViewedTime
	 */
	public long getFeedbackViewedTime() {
		return feedbackViewedTime;
	}

	/**
	 * @return the mailID
	 */
	public String getMailID() {
		return mailID;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @return the replySentStatus
	 */
	public int getReplySentStatus() {
		return replySentStatus;
	}

	/**
	 * @return the respondedBy
	 */
	public String getRespondedBy() {
		return respondedBy;
	}

	/**
	 * @return the respondedTime
	 */
	public long getRespondedTime() {
		return respondedTime;
	}

	/**
	 * @return the responseMessage
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * @return the responseReceivedTime
	 */
	public long getResponseReceivedTime() {
		return responseReceivedTime;
	}

	/**
	 * @return the responseViewedStatus
	 */
	public int getResponseViewedStatus() {
		return responseViewedStatus;
	}

	/**
	 * @return the responseViewedTime
	 */
	public long getResponseViewedTime() {
		return responseViewedTime;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the versionCode
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * @return the versionName
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * @param deviceID the deviceID to set
	 */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * @param feedbackDeliveredStatus the feedbackDeliveredStatus to set
	 */
	public void setFeedbackDeliveredStatus(int feedbackDeliveredStatus) {
		this.feedbackDeliveredStatus = feedbackDeliveredStatus;
	}

	/**
	 * @param feedbackDeliveredTime the feedbackDeliveredTime to set
	 */
	public void setFeedbackDeliveredTime(long feedbackDeliveredTime) {
		this.feedbackDeliveredTime = feedbackDeliveredTime;
	}

	/**
	 * @param feedbackID the feedbackID to set
	 */
	public void setFeedbackID(int feedbackID) {
		this.feedbackID = feedbackID;
	}

	/**
	 * @param feedbackMessage the feedbackMessage to set
	 */
	public void setFeedbackMessage(String feedbackMessage) {
		this.feedbackMessage = feedbackMessage;
	}

	/**
	 * @param feedbackPostedTime the feedbackPostedTime to set
	 */
	public void setFeedbackPostedTime(long feedbackPostedTime) {
		this.feedbackPostedTime = feedbackPostedTime;
	}

	/**
	 * @param feedbackViewedStatus the feedbackViewedStatus to set
	 */
	public void setFeedbackViewedStatus(int feedbackViewedStatus) {
		this.feedbackViewedStatus = feedbackViewedStatus;
	}

	/**
	 * @param feedbackViewedTime the feedbackViewedTime to set
	 */
	public void setFeedbackViewedTime(long feedbackViewedTime) {
		this.feedbackViewedTime = feedbackViewedTime;
	}

	/**
	 * @param mailID the mailID to set
	 */
	public void setMailID(String mailID) {
		this.mailID = mailID;
	}

	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @param replySentStatus the replySentStatus to set
	 */
	public void setReplySentStatus(int replySentStatus) {
		this.replySentStatus = replySentStatus;
	}

	/**
	 * @param respondedBy the respondedBy to set
	 */
	public void setRespondedBy(String respondedBy) {
		this.respondedBy = respondedBy;
	}

	/**
	 * @param respondedTime the respondedTime to set
	 */
	public void setRespondedTime(long respondedTime) {
		this.respondedTime = respondedTime;
	}

	/**
	 * @param responseMessage the responseMessage to set
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	/**
	 * @param responseReceivedTime the responseReceivedTime to set
	 */
	public void setResponseReceivedTime(long responseReceivedTime) {
		this.responseReceivedTime = responseReceivedTime;
	}

	/**
	 * @param responseViewedStatus the responseViewedStatus to set
	 */
	public void setResponseViewedStatus(int responseViewedStatus) {
		this.responseViewedStatus = responseViewedStatus;
	}

	/**
	 * @param responseViewedTime the responseViewedTime to set
	 */
	public void setResponseViewedTime(long responseViewedTime) {
		this.responseViewedTime = responseViewedTime;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param versionCode the versionCode to set
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * @param versionName the versionName to set
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}	
	
}
