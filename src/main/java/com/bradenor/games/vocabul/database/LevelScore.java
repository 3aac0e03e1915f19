/*
 * Data holder for one user's result on a level: the user's name and id, best score, level number
 * and stars earned, set through the five-argument constructor or the setters.
 */
package com.bradenor.games.vocabul.database;

public class LevelScore {

	String userName;
	int userId;
	int bestScore;
	int level;
	int starsEarned;

	public int getBestScore() {
		return bestScore;
	}

	public int getLevel() {
		return level;
	}

	public int getStarsEarned() {
		return starsEarned;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setStarsEarned(int starsEarned) {
		this.starsEarned = starsEarned;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public LevelScore() {
		
	}
	
	/**
	 * Arguments follow the field order userName, userId, bestScore, level, starsEarned; the four
	 * ints can be swapped without a compile error, so order matters at call sites.
	 */
	public LevelScore(String userName,int userId,int bestScore,int level,int starsEarned){
		this.userName = userName;
		this.userId = userId;
		this.bestScore = bestScore;
		this.level = level;
		this.starsEarned = starsEarned;
	}
}
