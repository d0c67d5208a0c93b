// Stand-in for AndEngine's MusicManager.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager extends ArrayList<Music> {
	public void onUpdate(float pSecondsElapsed) {
		for (Music music : this) {
			music.onUpdate(pSecondsElapsed);
		}
	}
}
