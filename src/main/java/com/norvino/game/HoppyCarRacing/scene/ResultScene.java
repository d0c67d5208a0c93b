/*
 * Shows a finished race's score with a rank image and offers Retry, which starts a new race, or
 * Menu, which Back also opens. createScene adds only the background and the two buttons, which do
 * not depend on the score; the number and the rank come from createScoreBoard once the score field
 * holds its value.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ResultScene extends BaseScene {
	// The lowest score of each rank; below RANK3_SCORE is rank 4.
	public static final int RANK1_SCORE = 30;
	public static final int RANK2_SCORE = 20;
	public static final int RANK3_SCORE = 10;

	private ResultScene self;
	/**
	 * createScene runs inside super(), before this field is assigned, so at that point it still
	 * reads 0 and must not be used there.
	 */
	private final int score;

	public ResultScene(int score) {
		// BaseScene's constructor has run createScene by now; what shows the score comes after.
		super();
		this.score = score;
		// This must follow the assignment above, since the text and rank read score.
		this.createScoreBoard();
	}

	@Override
	public void createScene() {
		self = this;
		attachChild(new Sprite(0, 0, resourceManager.backgroundResultSceneRegion, vertexBufferObjectManager));

		final Sprite retrySprite = new Sprite(0, 0, resourceManager.retryRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					// Retry loads a new game scene directly, without the menu.
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		final Sprite menuSprite = new Sprite(0, 0, resourceManager.menuRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		// Retry bottom left and menu bottom right, 20 px in from the edges.
		retrySprite.setPosition(20, camera.getHeight() - retrySprite.getHeight() - 40);
		// On the 800 px camera, the bottoms of both buttons sit at y = 760, 40 px above the
		// screen's bottom.
		menuSprite.setPosition(camera.getWidth() - menuSprite.getWidth() - 20, camera.getHeight() - menuSprite.getHeight() - 40);
		attachChild(retrySprite);
		attachChild(menuSprite);
		registerTouchArea(retrySprite);
		registerTouchArea(menuSprite);
	}

	private void createScoreBoard() {
		// With no capacity given, the Text holds exactly the characters of this score string.
		final Text scoreText = new Text(0, 0, resourceManager.font, String.valueOf(score), vertexBufferObjectManager);
		// The score is centred after creation because its width depends on the digits: x = 240 −
		// width/2.
		scoreText.setPosition(camera.getWidth() / 2 - scoreText.getWidth() / 2, 300);
		attachChild(scoreText);

		final Sprite rankSprite = new Sprite(0, 0, getRankRegion(), vertexBufferObjectManager);
		rankSprite.setPosition(camera.getWidth() / 2 - rankSprite.getWidth() / 2, 420);
		attachChild(rankSprite);
	}

	private ITextureRegion getRankRegion() {
		// Thresholds are checked from the top down, so the first one met wins: 25 gives rank 2, 10
		// gives rank 3 and 9 gives rank 4.
		if (score >= RANK1_SCORE) {
			return resourceManager.rank1Region;
		} else if (score >= RANK2_SCORE) {
			return resourceManager.rank2Region;
		} else if (score >= RANK3_SCORE) {
			return resourceManager.rank3Region;
		}
		return resourceManager.rank4Region;
	}

	private void playClickSound() {
		// The click plays only while the sound switch is on.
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
		return SceneType.SCENE_FINISH;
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
