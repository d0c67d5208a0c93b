/*
 * Shows the splash image centred on the camera until GameActivity's timer moves to the next scene,
 * and Back does nothing here. disposeScene detaches the scene on the update thread and disposes it
 * at once.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {
	private SplashScene self;
	private Sprite splashSprite;

	@Override
	public void createScene() {
		self = this;
		splashSprite = new Sprite(0, 0, resourceManager.splashRegion, vertexBufferObjectManager);
		splashSprite.setPosition(camera.getWidth()  / 2 - splashSprite.getWidth()  / 2,
								 camera.getHeight() / 2 - splashSprite.getHeight() / 2);
		attachChild(splashSprite);
	}

	@Override
	public void onBackKeyPressed() {
		// The splash leaves on its own timer.
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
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
