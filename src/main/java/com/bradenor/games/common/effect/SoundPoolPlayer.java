/*
 * Loads seven sound effects into one SoundPool and plays them by their SOUND_ constant. initSounds
 * must run first: it stores the context, creates a pool of at most 4 simultaneous music-stream
 * sounds, and initArray maps each constant to the sound id that load returns. playSound looks up
 * that id, plays it with the current priority, loop and rate settings, and records the returned
 * stream id under the same constant so stopSound can stop the latest play. destroy releases the
 * pool and clears both maps, and the named helpers each call playSound with one constant.
 */
package com.bradenor.games.common.effect;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bradenor.games.vocabul.jumble.R;

/**
 * Play sounds using Sound pool
 */
public class SoundPoolPlayer {

	private SoundPool soundPool;
	
	/**
	 * Maps each SOUND_ constant to the sound id returned by SoundPool.load; it stays null until
	 * initArray runs.
	 */
	private SparseArray<Integer> soundPoolArray = null;
	
	/**
	 * Stream id returned by the latest SoundPool.play for each sound
	 */
	private SparseIntArray streamIdArray = new SparseIntArray();
	
	// Sounds
	
	public static final int SOUND_CLICK = 0;
	public static final int SOUND_ERROR = 1;
	public static final int SOUND_TICKER = 2;
	public static final int SOUND_COIN_ADD = 3;
	public static final int SOUND_COIN_DEDUCT = 4;
	public static final int SOUND_LEVEL_SUCCESS = 5;
	public static final int SOUND_CRICKET_LEVEL_SUCCESS = 6;
	
	
	/**
	 * Stream priority passed to SoundPool.play
	 */
	private int soundPriority = 1;
	
	/**
	 * -1 = loop forever
	 * 0 = loop 0 time (play one time)
	 */
	private int soundLoop = 0;
	
	/**
	 * Playback rate passed to SoundPool.play
	 */
	private float soundPlaySpeed = 1.0f;
	
	private Context context = null;
	
	/**
	 * Only loads when the map is null, so calling it on every play costs nothing after the first
	 * time. SOUND_CRICKET_LEVEL_SUCCESS loads the same level_success resource as
	 * SOUND_LEVEL_SUCCESS, but as a separate sound id.
	 */
	private void initArray() {
		if(soundPoolArray == null) {
			soundPoolArray = new SparseArray<Integer>();
			soundPoolArray.put(SOUND_CLICK, soundPool.load(context, R.raw.click, 1));
			soundPoolArray.put(SOUND_ERROR, soundPool.load(context, R.raw.error, 1));
			soundPoolArray.put(SOUND_TICKER, soundPool.load(context, R.raw.ticker, 1));
			soundPoolArray.put(SOUND_COIN_ADD, soundPool.load(context, R.raw.coin_add, 1));
			soundPoolArray.put(SOUND_COIN_DEDUCT, soundPool.load(context, R.raw.coin_deduct, 1));
			soundPoolArray.put(SOUND_LEVEL_SUCCESS, soundPool.load(context, R.raw.level_success, 1));
			soundPoolArray.put(SOUND_CRICKET_LEVEL_SUCCESS, soundPool.load(context, R.raw.level_success, 1));
		}
	}
	
	public void initSounds(Context pContext) {
		context = pContext;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		initArray();
	}
	
	public void destroy() {
		context = null;
		streamIdArray.clear();
		if(soundPoolArray != null) {
			soundPoolArray.clear();
			soundPoolArray = null;
		}
		
		if(soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
	
	public void playSound(int soundValue) {
		initArray();
		// soundValue must be one of the SOUND_ constants, because an unmapped key returns null and
		// unboxing it fails.
		int poolValue = soundPoolArray.get(soundValue);
		// A new play replaces the stored stream id, so only the most recent stream of each sound
		// can be stopped.
		streamIdArray.put(soundValue, soundPool.play(poolValue, 1.0f, 1.0f, soundPriority, soundLoop, soundPlaySpeed));
	}
	
	public void stopSound(int soundValue) {
		// For a sound that was never played, SparseIntArray.get returns its default, 0, and that
		// value is passed to stop.
		soundPool.stop(streamIdArray.get(soundValue));
	}
	
	public void click() {
		playSound(SOUND_CLICK);
	}
	
	public void error() {
		playSound(SOUND_ERROR);
	}
	
	public void ticker() {
		playSound(SOUND_TICKER);
	}
	
	public void coinAdd() {
		playSound(SOUND_COIN_ADD);
	}
	
	public void coinDeduct() {
		playSound(SOUND_COIN_DEDUCT);
	}
	
	public void levelSuccess() {
		playSound(SOUND_LEVEL_SUCCESS);
	}
	
	public void iplHorn() {
		playSound(SOUND_CRICKET_LEVEL_SUCCESS);
	}

	public int getSoundPriority() {
		return soundPriority;
	}

	public void setSoundPriority(int soundPriority) {
		this.soundPriority = soundPriority;
	}

	public int getSoundLoop() {
		return soundLoop;
	}

	public void setSoundLoop(int soundLoop) {
		this.soundLoop = soundLoop;
	}

	public float getSoundPlaySpeed() {
		return soundPlaySpeed;
	}

	public void setSoundPlaySpeed(float soundPlaySpeed) {
		this.soundPlaySpeed = soundPlaySpeed;
	}
}
