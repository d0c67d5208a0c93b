/*
 * Lets the player turn music and sound on or off. Each switch is a two-frame TiledSprite whose
 * frame is set from GameOptions when the scene is built. A release flips the saved preference,
 * shows the frame for the new value and plays the click if sound is on. The music switch also
 * pauses or resumes music at once through SoundHandler, while the sound switch changes only the
 * preference, which the click and sound-playing code read before playing. Back returns to the
 * menu.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class SettingScene extends BaseScene {
	// Frames of the two-frame switch icons
	private static final int FRAME_ON = 0;
	private static final int FRAME_OFF = 1;

	private SettingScene self;
	private TiledSprite musicSwitch;
	private TiledSprite soundSwitch;

	@Override
	public void createScene() {
		self = this;
		attachChild(new Sprite(0, 0, resourceManager.backgroundSettingsSceneRegion, vertexBufferObjectManager));

		musicSwitch = new TiledSprite(0, 0, resourceManager.musicIconRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					toggleMusic();
				}
				return true;
			}
		};
		soundSwitch = new TiledSprite(0, 0, resourceManager.soundIconRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					toggleSound();
				}
				return true;
			}
		};
		// The two switches stand side by side in the middle of the screen.
		musicSwitch.setPosition(camera.getWidth() / 2 - musicSwitch.getWidth() - 20, camera.getHeight() / 2 - musicSwitch.getHeight() / 2);
		// The music switch ends 20 px left of centre and the sound switch starts 20 px right of
		// it, leaving a 40 px gap.
		soundSwitch.setPosition(camera.getWidth() / 2 + 20, camera.getHeight() / 2 - soundSwitch.getHeight() / 2);
		// The frames come from the saved preferences, so a first run shows both switches on.
		musicSwitch.setCurrentTileIndex(GameOptions.getInstance().getMusicPrefs() ? FRAME_ON : FRAME_OFF);
		soundSwitch.setCurrentTileIndex(GameOptions.getInstance().getSoundPrefs() ? FRAME_ON : FRAME_OFF);
		attachChild(musicSwitch);
		attachChild(soundSwitch);
		registerTouchArea(musicSwitch);
		registerTouchArea(soundSwitch);
	}

	private void toggleMusic() {
		// The new value is saved first, and the frame and the music call below follow that same
		// value.
		final boolean music = !GameOptions.getInstance().getMusicPrefs();
		GameOptions.getInstance().setMusicPrefs(music);
		musicSwitch.setCurrentTileIndex(music ? FRAME_ON : FRAME_OFF);
		playClickSound();
		// The menu music goes on through this screen, so the switch acts on it at once.
		if (music) {
			SoundHandler.getInstance().resumeMusic();
		} else {
			SoundHandler.getInstance().pauseAllMusic();
		}
	}

	private void toggleSound() {
		final boolean sound = !GameOptions.getInstance().getSoundPrefs();
		GameOptions.getInstance().setSoundPrefs(sound);
		soundSwitch.setCurrentTileIndex(sound ? FRAME_ON : FRAME_OFF);
		// playClickSound reads the new preference, so the click is heard only when sound has just
		// been turned on.
		playClickSound();
	}

	private void playClickSound() {
		if (GameOptions.getInstance().getSoundPrefs()) {
			SoundHandler.getInstance().playBtnClickSound();
		}
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SETTING;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
