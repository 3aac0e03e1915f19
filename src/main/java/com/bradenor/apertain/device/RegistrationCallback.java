package com.bradenor.apertain.device;

/**
 * Called by RegistrationHandler when a registration request has answered.
 */
public interface RegistrationCallback {
	public void processResponse(int requestType);
}
