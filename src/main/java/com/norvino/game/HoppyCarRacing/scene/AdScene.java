/*
 * Shows an interstitial ad between scenes only when the activity reports one already loaded. After
 * the ad closes, or immediately if no ad is ready or back is pressed, it loads the next scene
 * based on the scene the manager last recorded.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.AdStatusListener;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

public class AdScene extends BaseScene implements AdStatusListener {

	private AdScene self;

	@Override
	public void createScene() {
		// Lets the anonymous Runnable in disposeScene reach this scene, so disposeScene depends on
		// createScene having run first.
		self = this;
		if (gameActivity.isAdLoaded) {
			// The listener is set before showing so that onAdClosed is delivered to this scene.
			gameActivity.setAdStatusListener(this);
			gameActivity.showInterstitial();
		} else {
			loadNextScene();
		}
	}

	@Override
	public void onBackKeyPressed() {
		loadNextScene();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_AD;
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

	@Override
	public void onAdClosed() {
		// A later AdScene skips the ad unless isAdLoaded becomes true again.
		gameActivity.isAdLoaded = false;
		gameActivity.loadAd();
		loadNextScene();
	}
	
	private void loadNextScene() {
		// Splash leads to the menu, a finished game leads to the result scene with the activity's
		// playscore, and any other origin leads to the menu.
		switch (SceneManager.getInstance().lastSceneType) {
		case SCENE_SPLASH:
			SceneManager.getInstance().loadMenuScene(engine);
			break;
		case SCENE_GAME:
			SceneManager.getInstance().loadResultScene(engine, gameActivity.playscore);
			break;
		default:
			SceneManager.getInstance().loadMenuScene(engine);
			break;
		}
	}
}
