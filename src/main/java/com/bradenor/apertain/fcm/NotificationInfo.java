/*
 * Plain mutable holder for one push message: its title and description, unique push id, onboarding
 * and text ids, order number, download time and shown status. The constructor sets the strings to
 * empty and the numbers to zero, with pushOrderNo left at Java's default of zero. Each accessor
 * reads or writes one field without checks.
 */
package com.bradenor.apertain.fcm;

public class NotificationInfo {
	private String pushMessageTitle; 
	private String apertainPushUniqueID; 
	private long downLoadTime;
	private int customerOnboardId; 
	private int onboardTextId; 
	private int pushOrderNo; 
	private String pushMessageDesc; 
	private int shownStatus; 

	public NotificationInfo(){
		pushMessageTitle = "";
		apertainPushUniqueID = "";
		downLoadTime = 0;
		customerOnboardId = 0;
		onboardTextId = 0;
		pushMessageDesc = "";
		shownStatus = 0;
	}

	/**
	 * This getter is private, so outside code can set shownStatus but cannot read it back through
	 * this class.
	 */
	private int getShownStatus() {
		return shownStatus;
	}

	public String getApertainPushUniqueID() {
		return apertainPushUniqueID;
	}

	public int getCustomerOnboardId() {
		return customerOnboardId;
	}

	public long getDownLoadTime() {
		return downLoadTime;
	}

	public int getOnboardTextId() {
		return onboardTextId;
	}

	public String getPushMessageDesc() {
		return pushMessageDesc;
	}

	public String getPushMessageTitle() {
		return pushMessageTitle;
	}

	public int getPushOrderNo() {
		return pushOrderNo;
	}

	public void setApertainPushUniqueID(String apertainPushUniqueID) {
		this.apertainPushUniqueID = apertainPushUniqueID;
	}

	public void setCustomerOnboardId(int customerOnboardId) {
		this.customerOnboardId = customerOnboardId;
	}

	public void setDownLoadTime(long downLoadTime) {
		this.downLoadTime = downLoadTime;
	}

	public void setOnboardTextId(int onboardTextId) {
		this.onboardTextId = onboardTextId;
	}

	public void setPushMessageDesc(String pushMessageDesc) {
		this.pushMessageDesc = pushMessageDesc;
	}

	public void setPushMessageTitle(String pushMessageTitle) {
		this.pushMessageTitle = pushMessageTitle;
	}

	public void setPushOrderNo(int pushOrderNo) {
		this.pushOrderNo = pushOrderNo;
	}

	public void setShownStatus(int shownStatus) {
		this.shownStatus = shownStatus;
	}
}
