/*
 * Builds the main menu as a centred background sprite carrying four entries stacked vertically,
 * plus an exit-confirmation dialog whose sprites are created up front but attached only when
 * needed. createScene has to build the background first, because the entries attach to it and
 * openMenuScene animates it. The back key or the quit entry opens the dialog as a CameraScene
 * child while menu updates and music are paused. The positive button finishes the activity, and
 * the negative one removes the dialog and brings the music back. Menu music state is shared
 * through SoundHandler, so each path decides whether to play, resume or leave the track running.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.MenuSprite;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {
	private InterstitialAd interstitial;

	/**
	 * Lets the anonymous Runnable in disposeScene reach this scene; it is set in createScene, so
	 * disposeScene relies on createScene having run.
	 */
	private MainMenuScene self;
	private Sprite menuBackgroundSprite;
	private Sprite playMenuSprite;
	private Sprite settingsMenuSprite;
	private Sprite helpMenuSprite;
	private Sprite quitMenuSprite;

	/**
	 * Rebuilt on every pauseGame call, and the same three dialog sprites are attached to each new
	 * instance.
	 */
	private CameraScene confirmExitScene;

	private Sprite exitConfirmDialogBG;
	private Sprite dialogBtnNegative;
	private Sprite dialogBtnPositive;
	
	private void openMenuScene() {
		// STATE_RESUMED means the music is already playing, so returning to the menu does not
		// restart a running track.
		if(SoundHandler.getInstance().getMenuMusicState() != SoundHandler.getInstance().STATE_RESUMED) this.playMenuBGMusic();
		// Only a return from the game or from settings is animated. The background is moved one
		// width past the left edge (x = -800 for an 800-wide sprite), and the MoveModifier reads
		// that new X as its start. Over 0.5 s it slides to (0, 0) while scaling from 0.1 to 1.
		// Other origins keep the centred position.
		switch (SceneManager.getInstance().lastSceneType) {
		case SCENE_GAME:
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(),
					0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;
		case SCENE_SETTING:
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(),
					0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;
		default:
			break;
		}
	}

	@Override
	public void createScene() {
		self = this;
		// Order matters: the menu entries attach to menuBackgroundSprite, and openMenuScene
		// animates it, so it must exist first.
		this.createBackground();
		this.createMenuScene();
		this.openMenuScene();
	}

	@Override
	public void onBackKeyPressed() {
		// While the exit dialog is open as a child scene, back does nothing, so pauseGame is not
		// run a second time over the open dialog.
		if (!this.hasChildScene()) {
			this.confirmGameExit();
		}
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Detaching is posted to the update thread so the scene graph is not changed during an
		// engine update, while dispose runs at once on the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}

	private void createAd() {
		// Create an ad.
		interstitial = new InterstitialAd(gameActivity);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

		final AdRequest adRequest = new AdRequest.Builder().build();

		gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						interstitial.show();
					}
				});
			}
		});
	}

	private void createBackground() {
		menuBackgroundSprite = new Sprite(0, 0,
				resourceManager.backgroundMenuSceneRegion,
				vertexBufferObjectManager);
		menuBackgroundSprite.setPosition(camera.getWidth()  / 2 - menuBackgroundSprite.getWidth()  / 2,
										 camera.getHeight() / 2 - menuBackgroundSprite.getHeight() / 2);
		attachChild(menuBackgroundSprite);
	}

	private void createMenuScene() {
		/** Dialog **/
		exitConfirmDialogBG = new Sprite(0, 0,
				resourceManager.menu_confirmDialogBGRegion,
				vertexBufferObjectManager);
		// Acts only on touch release, but returning true marks every touch phase as handled.
		dialogBtnPositive = new Sprite(0, 0, resourceManager.menu_dialogPositiveBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					MainMenuScene.this.gameActivity.finish();
				}
				return true;
			}
		};
		// Closes the dialog and restores music instead of exiting.
		dialogBtnNegative = new Sprite(0, 0, resourceManager.menu_dialogNegativeBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					resumeGame();
				}
				return true;
			}
		};

		/** Menu Items **/
		playMenuSprite = new MenuSprite(0, 0, resourceManager.playMenuRegion, vertexBufferObjectManager, engine);
		settingsMenuSprite = new MenuSprite(0, 0, resourceManager.settingsMenuRegion, vertexBufferObjectManager, engine);
		helpMenuSprite = new MenuSprite(0, 0, resourceManager.helpMenuRegion, vertexBufferObjectManager, engine);
		// Quit replaces MenuSprite's touch handling to open the same dialog as the back key; the
		// other three entries keep MenuSprite's own handling.
		quitMenuSprite = new MenuSprite(0, 0, resourceManager.quitMenuRegion, vertexBufferObjectManager, engine) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					MainMenuScene.this.confirmGameExit();
				}
				return true;
			}
		};

		this.registerTouchArea(playMenuSprite);
		this.registerTouchArea(settingsMenuSprite);
		this.registerTouchArea(helpMenuSprite);
		this.registerTouchArea(quitMenuSprite);

		// Runs only after every sprite exists, because the layout reads their sizes.
		this.setMenuComponentPosition();

		menuBackgroundSprite.attachChild(playMenuSprite);
		menuBackgroundSprite.attachChild(settingsMenuSprite);
		menuBackgroundSprite.attachChild(helpMenuSprite);
		menuBackgroundSprite.attachChild(quitMenuSprite);
	}

	private void setMenuComponentPosition() {
		// Entries are children of the background, so these coordinates are relative to it even
		// though they come from the camera size. With 80-high entries on a 480-high camera,
		// menuLineY = (480 - 320) / 2 = 80, and each later entry sits 20 pixels below the one
		// before: 180, 280, 380.
		final float menuLineX = (camera.getWidth() - playMenuSprite.getWidth()) / 2;
		final float menuLineY = (camera.getHeight() - 4 * playMenuSprite.getHeight()) / 2;

		playMenuSprite.setPosition(menuLineX, menuLineY);
		settingsMenuSprite.setPosition(menuLineX, playMenuSprite.getY() + playMenuSprite.getHeight() + 20);
		helpMenuSprite.setPosition(menuLineX, settingsMenuSprite.getY() + settingsMenuSprite.getHeight() + 20);
		quitMenuSprite.setPosition(menuLineX, helpMenuSprite.getY() + helpMenuSprite.getHeight() + 20);
		
		exitConfirmDialogBG.setPosition(camera.getWidth() / 2 - exitConfirmDialogBG.getWidth() / 2,
										camera.getHeight() / 2 - exitConfirmDialogBG.getHeight() / 2);
		menuBackgroundSprite.setPosition(camera.getWidth()  / 2 - menuBackgroundSprite.getWidth()  / 2,
										 camera.getHeight() / 2 - menuBackgroundSprite.getHeight() / 2);
		// Buttons sit 20 pixels inside the dialog's bottom corners, positive at left and negative
		// at right. They are siblings of the dialog in the CameraScene, so they are placed from
		// the dialog's own position.
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX() + 20,
				 					  exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnPositive.getHeight() - 20);
		dialogBtnNegative.setPosition(exitConfirmDialogBG.getX() + exitConfirmDialogBG.getWidth() - dialogBtnNegative.getWidth() - 20,
				 					  exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnNegative.getHeight() - 20);
	}

	private void confirmGameExit() {
		pauseGame();
	}

	private void pauseGame() {
		confirmExitScene = new CameraScene(camera);
		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);
		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);
		// Without a background the CameraScene is transparent, so the menu stays visible behind
		// the dialog.
		confirmExitScene.setBackgroundEnabled(false);
		// Stops the menu's own updates, so modifiers such as the opening slide halt while the
		// dialog is up.
		this.setIgnoreUpdate(true);
		// STATE_PAUSED makes resumeGame resume the track rather than restart it.
		if(SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_RESUMED) {
			resourceManager.menuMusic.pause();
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_PAUSED);
		}
		SoundHandler.getInstance().pauseAllSound();
		// Draw is not modal, so the menu is still drawn; update and touch are modal, so menu
		// entries ignore touches until the dialog is cleared.
		this.setChildScene(confirmExitScene, false, true, true);
	}

	private void resumeGame() {
		if (this.hasChildScene()) {
			this.clearChildScene();
		}
		this.setIgnoreUpdate(false);
		// The dialog sprites are detached on the update thread so the next pauseGame can attach
		// them to its new CameraScene.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				dialogBtnNegative.detachSelf();
				dialogBtnPositive.detachSelf();
				exitConfirmDialogBG.detachSelf();
			}
		});
		// Music comes back only if enabled in the options. From STATE_PAUSED it continues where it
		// paused.
		if (GameOptions.getInstance().getMusicPrefs()) {
			if(SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_PAUSED)
				resourceManager.menuMusic.resume();
			else
				resourceManager.menuMusic.play();
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
	}
	
	private void playClickSound() {
		if (GameOptions.getInstance().getSoundPrefs()) {
			SoundHandler.getInstance().playBtnClickSound();
		}
	}
	
	/**
	 * Unlike resumeGame, a paused track is rewound to the start here, so opening the menu restarts
	 * paused music, while any other non-resumed state starts with play. When music is disabled the
	 * state stays unchanged, so the next menu opening checks again.
	 */
	public void playMenuBGMusic() {
		if (GameOptions.getInstance().getMusicPrefs()) {
			if(SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_PAUSED) {
				resourceManager.menuMusic.seekTo(0);
				resourceManager.menuMusic.resume();
			}
			else
				resourceManager.menuMusic.play();
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
	}
}
