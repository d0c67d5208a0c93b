/*
 * Races GameActivity through Host, starting each test at the menu after three seconds of frames.
 * startRace goes through the level dialog and the countdown. traffic() finds cars and obstacles by
 * image name in the scene tree, and the tests either wait for one or move one onto the player to
 * force a collision. The rank test loads the result scene through SceneManager directly.
 */
package com.norvino.game.HoppyCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HoppyCarRacing.manager.SceneManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	// Where the player stands on the screen
	private static final float PLAYER_X = 200;
	/**
	 * These match the player sprite's top left at rest, 200,620, where it is 80x120.
	 */
	private static final float PLAYER_Y = 620;

	private Host host;

	@Before
	public void start() {
		host = new Host();
		host.waitSeconds(3);
	}

	@After
	public void close() {
		host.close();
	}

	/** From the menu through the level dialog and the countdown. */
	private void startRace(String level) {
		host.tap("play_button.png");
		host.waitSeconds(0.2f);
		host.tap(level);
		// 3.1 s covers the 3 s after which loading.png is gone, with a few frames to spare.
		host.waitSeconds(3.1f);
	}

	/** The cars and obstacles on the road, found by their images. */
	private List<Sprite> traffic(Entity entity, List<Sprite> found) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChildByIndex(i);
			// Matches car1.png, car12.png and obstacle2.png, but not player.png or obstacle1.png.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getName().matches("(car\\d+|obstacle2)\\.png")) {
				found.add((Sprite) child);
			}
			traffic(child, found);
		}
		return found;
	}

	private List<Sprite> traffic() {
		return traffic(host.scene(), new ArrayList<Sprite>());
	}

	/** Puts the first car or obstacle on the player; the next frame decides. */
	private void crashIntoPlayer() {
		// get(0) throws IndexOutOfBoundsException when no traffic is in the scene.
		traffic().get(0).setPosition(PLAYER_X, PLAYER_Y);
		host.waitSeconds(0.1f);
	}

	private float speedOfTraffic() {
		Sprite item = traffic().get(0);
		float y = item.getY();
		host.waitSeconds(0.2f);
		// Gives one sprite's speed down the screen in pixels per second: 40 px in 0.2 s gives 200,
		// and a paused race gives 0.
		return (item.getY() - y) / 0.2f;
	}

	@Test
	public void raceHopScoreCrashAndResult() {
		host.events();
		host.tap("play_button.png");
		host.waitSeconds(0.2f);
		String screen = host.screen();
		assertTrue(screen.contains("road.png 0,0 480x800\n"));
		assertTrue(screen.contains("player.png[0] 200,620 80x120\n"));
		assertTrue(screen.contains("pause.png 410,10 60x60 touch\n"));
		assertTrue(screen.contains("level_BG.png 60,170 360x460\nlevel_easy_btn.png 120,250 240x90 touch\n"));
		assertTrue(screen.endsWith("music game_music.ogg at 0.1 s\n"));
		host.events();
		host.tap("level_easy_btn.png");
		// One tap logs both the click and the countdown, since tap runs a frame after the touch.
		assertEquals("sound menu_click.wav\nsound countdown.ogg\n", host.events());
		assertTrue(host.screen().contains("loading.png"));
		host.waitSeconds(3);
		assertFalse(host.screen().contains("loading.png"));
		// Tap as a car in the player's lane comes near
		boolean near = false;
		// 50 * 60 frames of 0.02 s bound the wait at 60 s of game time.
		for (int frame = 0; !near && frame < 50 * 60; frame++) {
			host.waitSeconds(0.02f);
			for (Sprite item : traffic()) {
				// Near means the item spans the player's x from 220 to 260 and its bottom edge
				// lies between 590 and 620, within 30 px above the player's top.
				near |= item.getX() < PLAYER_X + 20 && item.getX() + item.getWidth() > PLAYER_X + 60
						&& item.getY() + item.getHeight() > PLAYER_Y - 30 && item.getY() + item.getHeight() < PLAYER_Y;
			}
		}
		assertTrue(near);
		host.events();
		host.tap(240, 300);
		assertEquals("sound jump.wav\n", host.events());
		host.waitSeconds(0.3f);
		// Airborne, the player is drawn scaled about its centre. At scale 1.4 it is 112x168 with
		// its left at 200 + 40 - 56 = 184, so the pattern takes x from 100 to 199, width from 100
		// to 119 and height from 150 to 179.
		assertTrue(host.screen(), host.screen().matches("(?s).*player\\.png\\[\\d\\] 1\\d\\d,\\d+ 1[01]\\dx1[5-7]\\d\n.*"));
		// Still airborne, the car has passed below.
		host.waitSeconds(0.6f);
		assertTrue(host.screen().startsWith("scene SCENE_GAME"));
		// The score text no longer reads 0 at 140,0, so the passed car scored.
		assertFalse(host.screen().contains("\"0\" 140,0"));
		// No more taps: a car meets the player
		for (int frame = 0; SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_GAME && frame < 50 * 60; frame++) {
			host.waitSeconds(0.02f);
		}
		host.waitSeconds(0.1f);
		// The crash sound and then the interstitial end the log.
		assertTrue(host.events().endsWith("sound crash.wav\ninterstitial shown\n"));
		assertTrue(host.screen().startsWith("scene SCENE_FINISH\nback.jpg"));
		assertTrue(host.screen().contains("\"" + host.activity.playscore + "\" "));
	}

	@Test
	public void levelsGiveThreeSpeeds() {
		float[] speeds = new float[3];
		String[] levels = {"level_easy_btn.png", "level_medium_btn.png", "level_hard_btn.png"};
		for (int level = 0; level < 3; level++) {
			startRace(levels[level]);
			speeds[level] = speedOfTraffic();
			host.back();
			// Back during the race opens the pause dialog, and its positive button returns to the
			// menu for the next level.
			host.tap("dialog_positive_btn.png");
			host.waitSeconds(0.2f);
		}
		assertTrue(speeds[0] > 0 && speeds[0] < speeds[1] && speeds[1] < speeds[2]);
	}

	@Test
	public void pauseStopsTheRaceAndItsMusic() {
		startRace("level_easy_btn.png");
		host.tap("pause.png");
		assertTrue(host.screen().contains("confirm_dialog_BG_game.png 60,280 360x240\n"));
		assertFalse(host.screen().contains("music"));
		// A delta of zero means the traffic must not move at all while paused.
		assertEquals(0, speedOfTraffic(), 0);
		host.tap("dialog_negative_btn.png");
		assertTrue(host.screen().contains("music game_music.ogg"));
		assertTrue(speedOfTraffic() > 0);
		host.back();
		String dialog = host.screen();
		assertTrue(dialog.contains("confirm_dialog_BG_game.png"));
		host.back();
		assertEquals(dialog, host.screen());
		host.tap("dialog_positive_btn.png");
		host.waitSeconds(0.1f);
		// The menu music starts again from its beginning.
		assertTrue(host.screen(), host.screen().matches("scene SCENE_MENU\n(?s).*music menu_music.ogg at 0\\.\\d s\n"));
	}

	@Test
	public void hopProtectsOnlyWhileAirborneAndTheBestScoreOnlyRises() {
		startRace("level_easy_btn.png");
		host.tap(240, 300);
		// Airborne: a car on the player passes below and scores.
		crashIntoPlayer();
		host.waitSeconds(0.5f);
		assertTrue(host.screen().contains("\"1\" 140,0"));
		// Landed: the next one crashes.
		host.waitSeconds(0.7f);
		crashIntoPlayer();
		assertTrue(host.screen().startsWith("scene SCENE_FINISH"));
		assertTrue(host.screen().contains("\"1\" "));

		// A new activity shows the best score; a lower one leaves it.
		host.close();
		host = new Host();
		host.waitSeconds(3);
		startRace("level_easy_btn.png");
		// The previous activity's best score shows as 1 at 140,70 in the new one.
		assertTrue(host.screen().contains("\"1\" 140,70"));
		crashIntoPlayer();
		host.tap("retry_button.png");
		host.waitSeconds(0.2f);
		assertTrue(host.screen().contains("\"1\" 140,70"));
	}

	@Test
	public void resultButtonsAndBack() {
		startRace("level_easy_btn.png");
		crashIntoPlayer();
		assertTrue(host.screen().contains("\"0\" "));
		host.back();
		host.waitSeconds(0.1f);
		assertTrue(host.screen().startsWith("scene SCENE_MENU"));
		startRace("level_easy_btn.png");
		crashIntoPlayer();
		host.tap("menu_button.png");
		host.waitSeconds(0.1f);
		assertTrue(host.screen().startsWith("scene SCENE_MENU"));
		startRace("level_easy_btn.png");
		crashIntoPlayer();
		host.tap("retry_button.png");
		host.waitSeconds(0.2f);
		assertTrue(host.screen().contains("level_easy_btn.png"));
	}

	@Test
	public void ranksChangeAtTheirThresholds() {
		// Each pair straddles a threshold: 9 and 10, 19 and 20, 29 and 30.
		int[] scores = {9, 10, 19, 20, 29, 30};
		String[] ranks = {"rank4", "rank3", "rank3", "rank2", "rank2", "rank1"};
		for (int i = 0; i < scores.length; i++) {
			SceneManager.getInstance().loadResultScene(host.activity.getEngine(), scores[i]);
			// The score text's x coordinate must begin with 2, which a text at 140 would not
			// match.
			assertTrue(host.screen().contains("\"" + scores[i] + "\" 2") && host.screen().contains(ranks[i] + ".png"));
		}
	}
}
