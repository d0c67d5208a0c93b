// Stand-in for AndEngine's Music: it keeps the track's state and
// position without playing audio.
package org.andengine.audio.music;

public class Music {
	private final String mName;
	private boolean mPlaying;
	private boolean mReleased;
	private float mPosition;

	Music(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public void play() {
		mPlaying = !mReleased;
	}

	public void resume() {
		play();
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
		mPosition = 0;
	}

	public void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds / 1000f;
	}

	public void release() {
		stop();
		mReleased = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** Seconds played since the start or the last seek. */
	public float getPosition() {
		return mPosition;
	}

	public void setLooping(boolean pLooping) {
	}

	public void setVolume(float pVolume) {
	}

	void onUpdate(float pSecondsElapsed) {
		if (mPlaying) {
			mPosition += pSecondsElapsed;
		}
	}
}
