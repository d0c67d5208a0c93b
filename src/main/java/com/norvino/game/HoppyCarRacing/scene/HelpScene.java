/*
 * Shows one full-screen help image. Back returns to the menu, and disposeScene detaches the scene
 * on the update thread and disposes it.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;

public class HelpScene extends BaseScene {
	/**
	 * The Runnable in disposeScene detaches the scene through this field.
	 */
	private HelpScene self;

	@Override
	public void createScene() {
		self = this;
		attachChild(new Sprite(0, 0, resourceManager.backgroundHelpSceneRegion, vertexBufferObjectManager));
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_HELP;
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
