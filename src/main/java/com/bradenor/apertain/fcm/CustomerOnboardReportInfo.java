/*
 * Plain mutable holder for one onboarding push report: the onboarding id, the text id, the unique
 * push id and the time of the user's reaction, each read or written by one getter and setter with
 * no checks.
 */
package com.bradenor.apertain.fcm;

public class CustomerOnboardReportInfo {
	private int customerOnboardID;
	private int onBoardTextId;
	private long pushReactedTime;
	private String aptPushUniqueID;
	
	
	/**
	 * Numbers start at zero and the push id at an empty string, so a report nobody filled returns
	 * zero and "" rather than null.
	 */
	public CustomerOnboardReportInfo() {
		customerOnboardID = 0;
		onBoardTextId=0;
		pushReactedTime = 0;
		aptPushUniqueID = "";
	}

	public String getAptPushUniqueID() {
		return aptPushUniqueID;
	}

	public int getCustomerOnboardID() {
		return customerOnboardID;
	}

	public int getOnBoardTextId() {
		return onBoardTextId;
	}

	public long getPushReactedTime() {
		return pushReactedTime;
	}
	
	public void setAptPushUniqueID(String aptPushUniqueID) {
		this.aptPushUniqueID = aptPushUniqueID;
	}

	public void setCustomerOnboardID(int customerOnboardID) {
		this.customerOnboardID = customerOnboardID;
	}

	public void setOnBoardTextId(int onBoardTextId) {
		this.onBoardTextId = onBoardTextId;
	}

	public void setPushReactedTime(long pushReactedTime) {
		this.pushReactedTime = pushReactedTime;
	}

}
