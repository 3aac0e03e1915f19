/*
 * Lets a caller learn when the daily word task has finished.
 */
package com.bradenor.games.vocabul.jumble.wjod;

public interface GetWJODCallback {
	public void WjodDownloadFinished();
}
