/*
 * Turns accelerometer readings into shake callbacks with a rate limit. Each reading's vector
 * length is measured in multiples of standard gravity. Above the force threshold, the registered
 * listener is called, but only if at least the interval has passed since the last reported shake.
 * The last-shake time is the only state kept between readings, and a reading with no listener set
 * leaves it unchanged.
 */
package com.bradenor.games.vocabul.jumble;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells a shake from the accelerometer: a reading above SHAKE_FORCE times gravity, at least
 * SHAKE_INTERVAL_MS after the last shake, calls the listener's onShake.
 */
public class ShakeEventListener implements SensorEventListener {

	private static final float SHAKE_FORCE = 2.5f;
	private static final long SHAKE_INTERVAL_MS = 500;

	public interface OnShakeListener {
		void onShake();
	}

	private OnShakeListener onShakeListener;
	/**
	 * Starting one interval in the past lets the very first strong reading pass the gap check even
	 * right after boot: at now = 0, 0 - (-500) = 500, which is >= 500.
	 */
	private long lastShakeTime = -SHAKE_INTERVAL_MS;

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// A device at rest reads about 1.0 here. A reading of (0, 0, 30) m/s² gives 30 / 9.81 ≈
		// 3.06, which is over the 2.5 threshold.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.elapsedRealtime();
		// All three conditions must hold; when one fails, lastShakeTime is not moved, so a reading
		// that is too weak, too soon or unheard does not push back the next allowed shake.
		if (force > SHAKE_FORCE && now - lastShakeTime >= SHAKE_INTERVAL_MS && onShakeListener != null) {
			lastShakeTime = now;
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
