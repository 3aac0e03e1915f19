package com.bradenor.apertain.leaderboard;

/**
 * Called by LBFetchHandler when the leaderboard upload has answered.
 */
public interface LBFetchCallback {
	public void processResponse();
}
