package com.bradenor.apertain.ui;

/**
 * An Activity the SDK's popups pause while they are shown and resume when they close.
 */
public interface ResumableActivity {
	public void pauseActivity();

	public void resumeActivity();
}
