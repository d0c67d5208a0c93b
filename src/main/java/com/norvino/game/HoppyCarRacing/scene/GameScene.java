/*
 * Runs one race. createScene draws the three-lane road, the player, the HUD and two dialogs, then
 * opens the level dialog as a modal child scene. Picking a level sets the traffic speed and starts
 * a three-second countdown. After it, each frame updateRace spawns traffic above the screen, moves
 * it down, scores each item that passes the player and ends the race on a collision while the
 * player is on the ground; a tap starts a hop during which collisions are skipped. gameOver saves
 * the best score, leaves the score on the activity and loads the ad scene.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameScene extends BaseScene {
	// The road between the edges, cut into three lanes; the player drives in the middle one.
	private static final float ROAD_LEFT = 70;
	/**
	 * The road spans x 70 to 410 of the 480-wide camera.
	 */
	private static final float ROAD_RIGHT = 410;
	private static final int LANE_COUNT = 3;
	/**
	 * This gives (410 − 70) / 3 ≈ 113.3 px per lane.
	 */
	private static final float LANE_WIDTH = (ROAD_RIGHT - ROAD_LEFT) / LANE_COUNT;
	/**
	 * Lanes are numbered 0 to 2 from the left, and the player's x is set only once, so the player
	 * stays in lane 1.
	 */
	private static final int PLAYER_LANE = 1;
	/**
	 * This is the player's top edge, and traffic counts as passed once its top is below PLAYER_Y
	 * plus the player's height.
	 */
	private static final float PLAYER_Y = 620;
	
	// Traffic speed in px per second for easy, medium and hard.
	private static final float[] LEVEL_SPEEDS = {300, 450, 600};
	private static final float COUNTDOWN_SECONDS = 3;
	/**
	 * With one spawn each 1.2 s, items are 300 × 1.2 = 360 px apart on easy and 600 × 1.2 = 720 px
	 * on hard.
	 */
	private static final float SPAWN_SECONDS = 1.2f;
	// One hop lasts longer than a car takes to pass the player on easy.
	private static final float HOP_SECONDS = 1;
	/**
	 * At the middle of a hop the player is drawn 1 + 0.5 = 1.5 times its size.
	 */
	private static final float HOP_SCALE = 0.5f;
	// One in this many traffic items is an obstacle rather than a car.
	private static final int OBSTACLE_ODDS = 5;
	
	// Fields are set in createScene, which BaseScene's constructor calls before any initializer here.
	private GameScene self;
	/**
	 * Picks the obstacle-or-car choice, the car image and the lane of each spawn.
	 */
	private Random random;
	private ITextureRegion[] carRegions;
	/**
	 * Holds the items on screen in spawn order, and updateRace removes each one as it passes.
	 */
	private ArrayList<Sprite> traffic;
	// Traffic goes on this layer, under the player and the HUD.
	private Entity trafficLayer;
	
	private AnimatedSprite player;
	private AnimatedSprite countdownSprite;
	private Text scoreText;
	
	private Sprite levelBG;
	private Sprite easyBtn;
	private Sprite mediumBtn;
	private Sprite hardBtn;
	
	private Sprite pauseDialogBG;
	private Sprite dialogBtnQuit;
	private Sprite dialogBtnContinue;
	
	/**
	 * Traffic speed in px per second, taken from LEVEL_SPEEDS by the chosen level.
	 */
	private float speed;
	/**
	 * Seconds left in the countdown, above 0 only between picking a level and the start of the
	 * race.
	 */
	private float countdown;
	/**
	 * Starts at 0, so the first item spawns on the first race frame.
	 */
	private float spawnTimer;
	/**
	 * Seconds left in the current hop, with 0 meaning on the ground.
	 */
	private float airTime;
	private boolean raceRunning;
	/**
	 * Counts items that have passed the player, whether or not they were hopped.
	 */
	private int score;
	
	@Override
	public void createScene() {
		// self is what the Runnable in disposeScene detaches.
		self = this;
		random = new Random();
		traffic = new ArrayList<Sprite>();
		trafficLayer = new Entity();
		// Seventeen car images, from which spawnTraffic picks one uniformly.
		carRegions = new ITextureRegion[]{
				resourceManager.carRegion1, resourceManager.carRegion2, resourceManager.carRegion3,
				resourceManager.carRegion4, resourceManager.carRegion5, resourceManager.carRegion6,
				resourceManager.carRegion7, resourceManager.carRegion8, resourceManager.carRegion9,
				resourceManager.carRegion10, resourceManager.carRegion11, resourceManager.carRegion12,
				resourceManager.carRegion13, resourceManager.carRegion14, resourceManager.carRegion15,
				resourceManager.carRegion16, resourceManager.carRegion17
		};
		// The order sets what draws over what: road and traffic layer, then the player, then the
		// HUD. openGameScene needs the level buttons made just before it.
		this.createRoad();
		this.createPlayer();
		this.createHUD();
		this.createLevelDialog();
		this.createPauseDialog();
		this.openGameScene();
	}
	
	private void createRoad() {
		// Attached first, so everything after draws over it.
		attachChild(new Sprite(0, 0, resourceManager.backgroundGameSceneRegion, vertexBufferObjectManager));
		final Sprite fieldRight = new Sprite(0, 0, resourceManager.fieldRightRegion, vertexBufferObjectManager);
		fieldRight.setPosition(camera.getWidth() - fieldRight.getWidth(), 0);
		final Sprite edgeLeft = new Sprite(0, 0, resourceManager.edgeLeftRegion, vertexBufferObjectManager);
		// The left edge ends exactly at ROAD_LEFT.
		edgeLeft.setPosition(ROAD_LEFT - edgeLeft.getWidth(), 0);
		final Sprite dividerLeft = new Sprite(0, 0, resourceManager.dividerLeftRegion, vertexBufferObjectManager);
		// Centred on the line between lanes 0 and 1 at 70 + 113.3 ≈ 183.3; the right divider is
		// centred at 410 − 113.3 ≈ 296.7.
		dividerLeft.setPosition(ROAD_LEFT + LANE_WIDTH - dividerLeft.getWidth() / 2, 0);
		final Sprite dividerRight = new Sprite(0, 0, resourceManager.dividerRightRegion, vertexBufferObjectManager);
		dividerRight.setPosition(ROAD_RIGHT - LANE_WIDTH - dividerRight.getWidth() / 2, 0);
		attachChild(new Sprite(0, 0, resourceManager.fieldLeftRegion, vertexBufferObjectManager));
		attachChild(fieldRight);
		attachChild(edgeLeft);
		attachChild(new Sprite(ROAD_RIGHT, 0, resourceManager.edgeRightRegion, vertexBufferObjectManager));
		attachChild(dividerLeft);
		attachChild(dividerRight);
		// Scenery on the fields
		attachChild(new Sprite(5, 180, resourceManager.treeLRegion, vertexBufferObjectManager));
		attachChild(new Sprite(10, 480, resourceManager.grassLRegion, vertexBufferObjectManager));
		attachChild(new Sprite(camera.getWidth() - 55, 330, resourceManager.treeRRegion, vertexBufferObjectManager));
		attachChild(new Sprite(camera.getWidth() - 50, 630, resourceManager.grassRRegion, vertexBufferObjectManager));
		attachChild(trafficLayer);
	}
	
	private void createPlayer() {
		player = new AnimatedSprite(0, PLAYER_Y, resourceManager.playerRegion, vertexBufferObjectManager);
		// getLaneX needs the width, so the sprite is built first and moved after. For lane 1, x =
		// 70 + 113.3 + 56.7 − w/2 = 240 − w/2, centred on the camera.
		player.setPosition(getLaneX(PLAYER_LANE, player.getWidth()), PLAYER_Y);
		// Each frame shows for 100 ms, looping.
		player.animate(100);
		attachChild(player);
		
		// Registered touch areas such as the pause button get a touch first, and their true return
		// keeps it from reaching this listener.
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// A tap anywhere but on the pause button hops, once the player is on the ground.
				if (pSceneTouchEvent.isActionDown() && raceRunning && airTime == 0) {
					// updateRace counts this back to exactly 0, which the airTime == 0 test here
					// relies on.
					airTime = HOP_SECONDS;
					playSound(resourceManager.jumpSound);
				}
				return true;
			}
		});
	}
	
	private void createHUD() {
		final Sprite scoreSprite = new Sprite(10, 10, resourceManager.scoreRegion, vertexBufferObjectManager);
		final Sprite bestScoreSprite = new Sprite(10, 80, resourceManager.highscoreRegion, vertexBufferObjectManager);
		// 6 is the most characters this Text can hold, enough for scores up to 999999.
		scoreText = new Text(140, 0, resourceManager.font, "0", 6, vertexBufferObjectManager);
		// The best score is read once here, so a new best shows from the next race on.
		final Text bestScoreText = new Text(140, 70, resourceManager.font, String.valueOf(GameOptions.getInstance().getBestScore()), 6, vertexBufferObjectManager);
		final Sprite pauseSprite = new Sprite(0, 10, resourceManager.hudPauseRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					pauseGame();
				}
				return true;
			}
		};
		// Right-aligned with a 10 px margin.
		pauseSprite.setPosition(camera.getWidth() - pauseSprite.getWidth() - 10, 10);
		attachChild(scoreSprite);
		attachChild(scoreText);
		attachChild(bestScoreSprite);
		attachChild(bestScoreText);
		attachChild(pauseSprite);
		// Registered on the race scene itself, so it cannot be reached while a touch-modal dialog
		// is open.
		registerTouchArea(pauseSprite);
	}
	
	private void createLevelDialog() {
		levelBG = new Sprite(0, 0, resourceManager.levelBGRegion, vertexBufferObjectManager);
		levelBG.setPosition(camera.getWidth() / 2 - levelBG.getWidth() / 2, camera.getHeight() / 2 - levelBG.getHeight() / 2);
		// The level numbers index LEVEL_SPEEDS and also pick each button's row.
		easyBtn = createLevelButton(resourceManager.easyBtnRegion, 0);
		mediumBtn = createLevelButton(resourceManager.mediumBtnRegion, 1);
		hardBtn = createLevelButton(resourceManager.hardBtnRegion, 2);
	}
	
	/**
	 * Buttons are built here but attached by openGameScene. Row y is levelBG's top + 80 + level ×
	 * (height + 20), so a 60 px button sits at offsets 80, 160 and 240.
	 */
	private Sprite createLevelButton(ITextureRegion region, final int level) {
		final Sprite button = new Sprite(0, 0, region, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playSound(resourceManager.btnClickSound);
					// Each button captured its own level, so it starts the race at that level's
					// speed.
					startCountdown(level);
				}
				return true;
			}
		};
		// The buttons stand one under another below the dialog's title.
		button.setPosition(camera.getWidth() / 2 - button.getWidth() / 2, levelBG.getY() + 80 + level * (button.getHeight() + 20));
		return button;
	}
	
	private void createPauseDialog() {
		// The dialog parts are built once and reused: pauseGame puts them into a new CameraScene,
		// and resumeGame detaches them again.
		pauseDialogBG = new Sprite(0, 0, resourceManager.game_confirmDialogBGRegion, vertexBufferObjectManager);
		pauseDialogBG.setPosition(camera.getWidth() / 2 - pauseDialogBG.getWidth() / 2, camera.getHeight() / 2 - pauseDialogBG.getHeight() / 2);
		dialogBtnQuit = new Sprite(0, 0, resourceManager.game_dialogPositiveBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playSound(resourceManager.btnClickSound);
					// Quitting skips gameOver, so the score is neither saved as best nor shown.
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		dialogBtnContinue = new Sprite(0, 0, resourceManager.game_dialogNegativeBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					playSound(resourceManager.btnClickSound);
					resumeGame();
				}
				return true;
			}
		};
		// As in the menu's dialog: positive bottom left, negative bottom right, 20 px in.
		dialogBtnQuit.setPosition(pauseDialogBG.getX() + 20,
								  pauseDialogBG.getY() + pauseDialogBG.getHeight() - dialogBtnQuit.getHeight() - 20);
		dialogBtnContinue.setPosition(pauseDialogBG.getX() + pauseDialogBG.getWidth() - dialogBtnContinue.getWidth() - 20,
									  pauseDialogBG.getY() + pauseDialogBG.getHeight() - dialogBtnContinue.getHeight() - 20);
	}
	
	private void openGameScene() {
		// The menu music is the one playing here.
		SoundHandler.getInstance().pauseAllMusic();
		playGameMusic();
		
		// SoundHandler.resumeMusic tells this dialog from the pause dialog by its four children.
		final CameraScene levelScene = new CameraScene(camera);
		levelScene.attachChild(levelBG);
		levelScene.attachChild(easyBtn);
		levelScene.attachChild(mediumBtn);
		levelScene.attachChild(hardBtn);
		levelScene.registerTouchArea(easyBtn);
		levelScene.registerTouchArea(mediumBtn);
		levelScene.registerTouchArea(hardBtn);
		levelScene.setBackgroundEnabled(false);
		// Modal draw off keeps the road drawn under the dialog. Modal update and touch stop the
		// race's entities from updating and its touches from firing; the override still runs, but
		// with countdown 0 and raceRunning false it does nothing.
		this.setChildScene(levelScene, false, true, true);
	}
	
	private void startCountdown(int level) {
		// Removing the dialog gives touches back to the race scene.
		this.clearChildScene();
		// Levels 0, 1 and 2 give 300, 450 and 600 px/s.
		speed = LEVEL_SPEEDS[level];
		countdown = COUNTDOWN_SECONDS;
		playSound(resourceManager.countdownSound);
		// A new sprite is made for each start, and onManagedUpdate detaches it at 0; a 6-frame
		// region, for example, shows each frame for 3000 / 6 = 500 ms.
		countdownSprite = new AnimatedSprite(0, 0, resourceManager.loadingTiledRegion, vertexBufferObjectManager);
		countdownSprite.setPosition(camera.getWidth() / 2 - countdownSprite.getWidth() / 2, camera.getHeight() / 2 - countdownSprite.getHeight() / 2);
		// Its frames run through once over the countdown.
		countdownSprite.animate((long) (COUNTDOWN_SECONDS * 1000 / countdownSprite.getTileCount()));
		attachChild(countdownSprite);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// super runs first, so the entities and any modal child scene update before the race
		// logic.
		super.onManagedUpdate(pSecondsElapsed);
		if (countdown > 0) {
			// The frame that crosses 0 only starts the race, and the time past 0 is dropped, so
			// countdown and race never run in the same frame.
			countdown -= pSecondsElapsed;
			if (countdown <= 0) {
				// This is the only place raceRunning becomes true.
				countdownSprite.detachSelf();
				raceRunning = true;
			}
		} else if (raceRunning) {
			this.updateRace(pSecondsElapsed);
		}
	}
	
	private void updateRace(float pSecondsElapsed) {
		// Adding SPAWN_SECONDS instead of resetting keeps a steady rhythm: at −0.05 the timer
		// becomes 1.15. Even after a long frame, at most one item spawns per frame.
		spawnTimer -= pSecondsElapsed;
		if (spawnTimer <= 0) {
			spawnTimer += SPAWN_SECONDS;
			this.spawnTraffic();
		}
		if (airTime > 0) {
			// The clamp makes the ground test exact. The scale follows sin(π·t/1), so it is 1 at
			// the start and end of the hop and 1.5 at t = 0.5.
			airTime = Math.max(0, airTime - pSecondsElapsed);
			// Up and back down over the hop
			player.setScale(1 + HOP_SCALE * (float) Math.sin(Math.PI * airTime / HOP_SECONDS));
		}
		// The loop runs backwards so remove(i) does not skip the next item.
		for (int i = traffic.size() - 1; i >= 0; i--) {
			final Sprite item = traffic.get(i);
			// Items only move down, and x stays at their lane's centre.
			item.setPosition(item.getX(), item.getY() + speed * pSecondsElapsed);
			if (item.getY() > player.getY() + player.getHeight()) {
				// Passed below the player
				traffic.remove(i);
				item.detachSelf();
				score++;
				scoreText.setText(String.valueOf(score));
			} else if (airTime == 0 && item.collidesWith(player)) {
				// Collisions count only on the ground, and items hopped over still score when they
				// pass. The return stops the loop because the scene is being replaced.
				this.gameOver();
				return;
			}
		}
	}
	
	private void spawnTraffic() {
		// An obstacle comes up one time in 5; otherwise each of the 17 cars has a 4/5 × 1/17
		// chance.
		final ITextureRegion region = random.nextInt(OBSTACLE_ODDS) == 0 ? resourceManager.obstacleRegion : carRegions[random.nextInt(carRegions.length)];
		final Sprite item = new Sprite(0, 0, region, vertexBufferObjectManager);
		// The item starts at y = −height, just above the top edge, in a uniformly chosen lane.
		item.setPosition(getLaneX(random.nextInt(LANE_COUNT), item.getWidth()), -item.getHeight());
		traffic.add(item);
		trafficLayer.attachChild(item);
	}
	
	private float getLaneX(int lane, float width) {
		// This is the lane's centre minus half the width: lane centres are 126.7, 240 and 353.3.
		return ROAD_LEFT + LANE_WIDTH * lane + LANE_WIDTH / 2 - width / 2;
	}
	
	private void gameOver() {
		// Cleared first, so no more race frames or hops happen while the ad scene loads.
		raceRunning = false;
		playSound(resourceManager.crashSound);
		pauseGameMusic();
		// The best score changes only when beaten, so a tie leaves it as it is.
		if (score > GameOptions.getInstance().getBestScore()) {
			GameOptions.getInstance().setBestScore(score);
		}
		// Set before loadAdScene, since playscore is how the score reaches the screens after the
		// race.
		gameActivity.playscore = score;
		SceneManager.getInstance().loadAdScene(engine);
	}
	
	private void pauseGame() {
		// A new CameraScene each time, as in the menu's exit dialog.
		final CameraScene pauseScene = new CameraScene(camera);
		pauseScene.registerTouchArea(dialogBtnContinue);
		pauseScene.registerTouchArea(dialogBtnQuit);
		pauseScene.attachChild(pauseDialogBG);
		pauseScene.attachChild(dialogBtnQuit);
		pauseScene.attachChild(dialogBtnContinue);
		pauseScene.setBackgroundEnabled(false);
		// The scene skips its whole update, so countdown, traffic and hop freeze where they are
		// until resumeGame clears this.
		this.setIgnoreUpdate(true);
		pauseGameMusic();
		// hasChildScene now returns true, which makes onBackKeyPressed ignore Back.
		this.setChildScene(pauseScene, false, true, true);
	}
	
	private void resumeGame() {
		if (this.hasChildScene()) {
			this.clearChildScene();
		}
		this.setIgnoreUpdate(false);
		// AndEngine will not attach an entity that still has a parent, so the reused dialog
		// sprites are detached, on the update thread, before pauseGame can put them into the next
		// CameraScene.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				dialogBtnQuit.detachSelf();
				dialogBtnContinue.detachSelf();
				pauseDialogBG.detachSelf();
			}
		});
		playGameMusic();
	}
	
	private void playGameMusic() {
		if (GameOptions.getInstance().getMusicPrefs()) {
			// The shared state picks the call: resume continues a paused track, and play starts it
			// otherwise. With music off, nothing plays and the state is left as it was.
			if (SoundHandler.getInstance().getGameMusicState() == SoundHandler.getInstance().STATE_PAUSED)
				resourceManager.gameMusic.resume();
			else
				resourceManager.gameMusic.play();
			SoundHandler.getInstance().setGameMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
	}
	
	private void pauseGameMusic() {
		// It pauses only when the state says resumed, so a second call, as from gameOver and then
		// disposeScene, does nothing.
		if (SoundHandler.getInstance().getGameMusicState() == SoundHandler.getInstance().STATE_RESUMED) {
			resourceManager.gameMusic.pause();
			SoundHandler.getInstance().setGameMusicState(SoundHandler.getInstance().STATE_PAUSED);
		}
	}
	
	private void playSound(Sound sound) {
		// Every in-race sound goes through here, so the sound switch applies to all of them.
		if (GameOptions.getInstance().getSoundPrefs()) {
			sound.play();
		}
	}
	
	@Override
	public void onBackKeyPressed() {
		// Back is ignored while a dialog is open.
		if (!this.hasChildScene()) {
			this.pauseGame();
		}
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}
	
	@Override
	public void disposeScene() {
		// The game music stops with the race, so the menu does not hear it.
		pauseGameMusic();
		// detachSelf is deferred to the update thread, while dispose runs at once on the calling
		// thread.
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
