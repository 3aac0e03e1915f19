package com.bradenor.apertain.leaderboard;

/**
 * Told by ApertainLBUtil which user's high score the server has taken.
 */
public interface LBUploaderInterface {
	public void updateHighScoreUploadedStatus(String userName);
}
