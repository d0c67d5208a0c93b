// Stand-in for AndEngine's SoundManager. Its sounds are logged
// at once and never last, so pausing and resuming has no stream to act on.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager extends ArrayList<Sound> {
	public void onPause() {
	}

	public void onResume() {
	}
}
