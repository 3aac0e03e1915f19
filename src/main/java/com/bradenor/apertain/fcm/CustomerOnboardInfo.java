/*
 * Plain mutable holder for one onboarding push schedule: a schedule time and a push day order kept
 * as strings, plus integer id, drip, schedule, dormancy and push order type codes. The constructor
 * starts every field at an empty string or zero. Each shown getter and setter reads or writes one
 * field with no checks, so the values mean only what the code that fills and reads them gives
 * them.
 */
package com.bradenor.apertain.fcm;

public class CustomerOnboardInfo {
	private String scheduleTime;
	private int dripType;
	private String pushDayOrder;
	private int customerOnboardId;
	private String customerOnboardName;
	private String customerOnboardDesc;
	private int scheduleType;
	private int dormantDays ;
	private int dormantUserStatus ;
	private int pushOrderType;
	
	/**
	 * Strings start empty rather than null, so a getter returns "" for any field no setter has
	 * touched; a setter given null still stores null.
	 */
	public CustomerOnboardInfo(){
		scheduleTime = "";
		dripType = 0;
		pushDayOrder = "";
		customerOnboardId = 0;
		customerOnboardName = "";
		customerOnboardDesc ="";
		scheduleType = 0;
		dormantDays = 0;
		dormantUserStatus = 0;
		pushOrderType = 0;
		
	}
	public int getCustomerOnboardId() {
		return customerOnboardId;
	}

	public int getDormantDays() {
		return dormantDays;
	}

	public int getDormantUserStatus() {
		return dormantUserStatus;
	}

	public int getDripType() {
		return dripType;
	}

	public String getPushDayOrder() {
		return pushDayOrder;
	}

	public int getPushOrderType() {
		return pushOrderType;
	}
	public String getScheduleTime() {
		return scheduleTime;
	}
	
	public int getScheduleType() {
		return scheduleType;
	}
	
	public void setCustomerOnboardId(int customerOnboardId) {
		this.customerOnboardId = customerOnboardId;
	}
	
	public void setDormantDays(int dormantDays) {
		this.dormantDays = dormantDays;
	}
	
	public void setDormantUserStatus(int dormantUserStatus) {
		this.dormantUserStatus = dormantUserStatus;
	}
	
	public void setDripType(int dripType) {
		this.dripType = dripType;
	}
	
	
	public void setPushDayOrder(String pushDayOrder) {
		this.pushDayOrder = pushDayOrder;
	}
	
	public void setPushOrderType(int pushOrderType) {
		this.pushOrderType = pushOrderType;
	}
	
	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	
	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}
	
}
