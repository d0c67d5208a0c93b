// Stand-in for AndEngine's Sound: play logs the sound instead of
// playing it.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mName;
	private boolean mReleased;

	Sound(String pName) {
		mName = pName;
	}

	public void play() {
		if (!mReleased) {
			Log.i("AndEngine", "sound " + mName);
		}
	}

	public void stop() {
	}

	public void release() {
		mReleased = true;
	}

	public boolean isLoaded() {
		return !mReleased;
	}

	public void setVolume(float pVolume) {
	}
}
