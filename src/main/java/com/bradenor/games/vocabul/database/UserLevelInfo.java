/*
 * Holds one user's progress record for one level of one world as plain mutable fields, each with
 * its own getter and setter. No method here checks or combines values, so callers keep pairs such
 * as bestScore and latestScore, or minTimeTaken and maxTimeTaken, consistent themselves. A
 * full-argument constructor fills every field at once, while the no-argument one keeps the
 * declared defaults for setter-based filling.
 */
package com.bradenor.games.vocabul.database;

public class UserLevelInfo {
	/**
	 * These defaults apply only through the no-argument constructor: user, world and level start
	 * at 1, starsEarned at 1, levelStatus empty, mode "casual", and every other count, score and
	 * time at zero.
	 */
	private int userId = 1;
	private int worldId = 1;
	private int level = 1;
	private int latestScore = 0;
	private int bestScore = 0;
	private int starsEarned = 1;
	/**
	 * This is the only long field; nothing here sets or checks its unit, so whatever writes it and
	 * whatever reads it must agree.
	 */
	private long lastPlayed = 0;
	private int replayedCount = 0;
	private int successCount = 0;
	private int minTimeTaken = 0;
	private int lastTimeTaken = 0;
	private String levelStatus = "";
	private String mode = "casual";
	private int maxTimeTaken = 0;
	private int coinsEraned = 0;

	public int getBestScore() {
		return bestScore;
	}

	public int getCoinsEraned() {
		return coinsEraned;
	}

	public long getLastPlayed() {
		return lastPlayed;
	}

	public int getLastTimeTaken() {
		return lastTimeTaken;
	}

	public int getLatestScore() {
		return latestScore;
	}

	public int getLevel() {
		return level;
	}

	public String getLevelStatus() {
		return levelStatus;
	}

	public int getMaxTimeTaken() {
		return maxTimeTaken;
	}

	public int getMinTimeTaken() {
		return minTimeTaken;
	}

	public String getMode() {
		return mode;
	}

	public int getReplayedCount() {
		return replayedCount;
	}

	public int getStarsEarned() {
		return starsEarned;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public int getUserId() {
		return userId;
	}

	public int getWorldId() {
		return worldId;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public void setCoinsEraned(int coinsEraned) {
		this.coinsEraned = coinsEraned;
	}

	public void setLastPlayed(long lastPlayed) {
		this.lastPlayed = lastPlayed;
	}

	public void setLastTimeTaken(int lastTimeTaken) {
		this.lastTimeTaken = lastTimeTaken;
	}

	public void setLatestScore(int latestScore) {
		this.latestScore = latestScore;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelStatus(String levelStatus) {
		this.levelStatus = levelStatus;
	}

	public void setMaxTimeTaken(int maxTimeTaken) {
		this.maxTimeTaken = maxTimeTaken;
	}

	public void setMinTimeTaken(int minTimeTaken) {
		this.minTimeTaken = minTimeTaken;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setReplayedCount(int replayedCount) {
		this.replayedCount = replayedCount;
	}

	public void setStarsEarned(int starsEarned) {
		this.starsEarned = starsEarned;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setWorldId(int worldId) {
		this.worldId = worldId;
	}

	/**
	 * Copies each argument straight into its field with no checks, so null strings, negative
	 * scores or any other values are stored as given. Most parameters are int, so a swapped pair
	 * still compiles; the argument order must match this list exactly.
	 */
	public UserLevelInfo(int userId,int worldId,int level,int latestScore, int bestScore, int starsEarned, long lastPlayed, int replayedCount, int successCount, int minTimeTaken, int lastTimeTaken, String levelStatus, String mode, int maxTimeTaken, int coinsEraned){
		this.userId = userId;
		this.worldId = worldId;
		this.level = level;
		this.latestScore = latestScore;
		this.bestScore = bestScore;
		this.starsEarned = starsEarned;
		this.lastPlayed = lastPlayed;
		this.replayedCount = replayedCount;
		this.successCount = successCount;
		this.minTimeTaken = minTimeTaken;
		this.lastTimeTaken = lastTimeTaken;
		this.levelStatus = levelStatus;
		this.mode = mode;
		this.maxTimeTaken = maxTimeTaken;
		this.coinsEraned = coinsEraned;
	}

	/**
	 * Leaves every field at its declared default, for callers that fill the record through
	 * setters.
	 */
	public UserLevelInfo() {}

}
