/*
 * Plain holder for one user's record: ID, user name, nickname, e-mail and device text, each read
 * and written through its own getter and setter.
 */
package com.bradenor.games.vocabul.jumble.database;

public class UserInfo {
	
	/**
	 * A no-argument instance starts with ID 1 rather than 0 and empty strings rather than null, so
	 * every getter returns non-null until a setter or the full constructor passes null.
	 */
	private int userID = 1;
	private String userName = "";
	private String nickName = "";
	private String eMailID = "";
	private String deviceInfo = "";
	
	public String getDeviceInfo() {
		return deviceInfo;
	}
	public String getNickName() {
		return nickName;
	}
	public int getUserID() {
		return userID;
	}
	public String getUserName() {
		return userName;
	}
	public String geteMailID() {
		return eMailID;
	}
	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void seteMailID(String eMailID) {
		this.eMailID = eMailID;
	}
	public UserInfo(){}
	public UserInfo(int userID, String userName, String nickName,
			String eMailID, String deviceInfo) {
		super();
		this.userID = userID;
		this.userName = userName;
		this.nickName = nickName;
		this.eMailID = eMailID;
		this.deviceInfo = deviceInfo;
	}
	
}
