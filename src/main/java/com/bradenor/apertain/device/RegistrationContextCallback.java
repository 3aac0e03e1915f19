/*
 * Receives DeviceAppRegistration results: status 1 means errorCode 0, otherwise 0.
 */
package com.bradenor.apertain.device;

public interface RegistrationContextCallback {
	void updateDeviceRegistered(String argDeviceUniqueID, int argStatus);
	void updateAppRegistered(int argStatus);
}
