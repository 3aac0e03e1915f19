/*
 * Plain mutable holder for one leaderboard entry, filled from the local database and read both to
 * build the upload payload and to draw list rows.
 */
package com.bradenor.apertain.leaderboard;

public class LeaderboardInfo {
	/**
	 * Strings start empty, and setters store values unchecked, so a null passed in replaces the
	 * empty default.
	 */
	private String deviceUniqueID = "";
	private String appUniqueID = "";
	private String userName = "";
	private String userEMail = "";
	/**
	 * Numeric fields start at -1, so the list row shows an unset rank as "-1" and the upload
	 * payload sends an unset score or time as "-1".
	 */
	private int leaderboardRank = -1;
	private long highScore = -1;
	private long gameDurationTime = -1;
	private long gameEndedTime = -1;
	/**
	 * The four location fields are copied into the upload JSON under keys starting with "locale",
	 * and the zip code goes in as zipCode.
	 */
	private String locationLocality = "";
	private String locationCity = "";
	private String locationState = "";
	private String locationCountry = "";
	private String zipCode = "";
	private int leaderboardPrivacy = -1;
	private int leaderboardStatus = -1;
	
	public String getAppUniqueID() {
		return appUniqueID;
		}

	public String getDeviceUniqueID() {
		return deviceUniqueID;
		}

	public long getGameDurationTime() {
		return gameDurationTime;
		}

	public long getGameEndedTime() {
		return gameEndedTime;
		}

	/**
	 * Feeds both the "highScore" value in the payload and the score column of the list row.
	 */
	public long getHighScore() {
		return highScore;
		}

	public int getLeaderboardPrivacy() {
		return leaderboardPrivacy;
		}

	public int getLeaderboardRank() {
		return leaderboardRank;
		}

	public int getLeaderboardStatus() {
		return leaderboardStatus;
		}

	public String getLocationCity() {
		return locationCity;
		}

	public String getLocationCountry() {
		return locationCountry;
		}

	public String getLocationLocality() {
		return locationLocality;
		}

	public String getLocationState() {
		return locationState;
		}

	public String getUserEMail() {
		return userEMail;
		}

	/**
	 * Shown in the row and sent as "userName". The UserName read from the decrypted reply, not
	 * this value, is what marks the stored score as uploaded.
	 */
	public String getUserName() {
		return userName;
		}

	public String getZipCode() {
		return zipCode;
		}

	public void setAppUniqueID(String appUniqueID) {
		this.appUniqueID = appUniqueID;
		}

	public void setDeviceUniqueID(String deviceUniqueID) {
		this.deviceUniqueID = deviceUniqueID;
		}

	public void setGameDurationTime(long gameDurationTime) {
		this.gameDurationTime = gameDurationTime;
		}

	public void setGameEndedTime(long gameEndedTime) {
		this.gameEndedTime = gameEndedTime;
		}

	public void setHighScore(long highScore) {
		this.highScore = highScore;
		}

	public void setLeaderboardPrivacy(int leaderboardPrivacy) {
		this.leaderboardPrivacy = leaderboardPrivacy;
		}

	public void setLeaderboardRank(int leaderboardRank) {
		this.leaderboardRank = leaderboardRank;
		}

	public void setLeaderboardStatus(int leaderboardStatus) {
		this.leaderboardStatus = leaderboardStatus;
		}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
		}

	public void setLocationCountry(String locationCountry) {
		this.locationCountry = locationCountry;
		}

	public void setLocationLocality(String locationLocality) {
		this.locationLocality = locationLocality;
		}

	public void setLocationState(String locationState) {
		this.locationState = locationState;
		}

	public void setUserEMail(String userEMail) {
		this.userEMail = userEMail;
		}

	public void setUserName(String userName) {
		this.userName = userName;
		}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
		}
}
