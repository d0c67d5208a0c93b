/*
 * Checks the splash, menu, exit dialog, settings and help of GameActivity, with a fresh Host for
 * each test that is closed after it. Tests first run three seconds of frames to reach the menu.
 * They then compare host.screen() lines (image or text, top left, size, touch mark) and
 * host.events() lines, draining the events before a step so that an assertion sees only that
 * step's log.
 */
package com.norvino.game.HoppyCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HoppyCarRacing.manager.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Host host;

	@Before
	public void start() {
		host = new Host();
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void splashThenInterstitialThenMenuWithMusic() {
		assertTrue(host.screen().startsWith("scene SCENE_SPLASH\nsplash.jpg 0,0 480x800\n"));
		host.waitSeconds(3);
		// The interstitial answers through the main looper, which each Host frame idles, so its
		// line shows up within the wait.
		assertEquals("interstitial shown\n", host.events());
		String screen = host.screen();
		assertTrue(screen, screen.startsWith("scene SCENE_MENU\nmenu_back.jpg 0,0 480x800\nplay_button.png 120,200 240x100 touch\n"
				+ "settings_button.png 120,320 240x100 touch\nhelp_button.png 120,440 240x100 touch\nquit_button.png 120,560 240x100 touch\n"
				+ "music menu_music.ogg"));
	}

	@Test
	public void playOpensTheRaceWithAClick() {
		host.waitSeconds(3);
		host.events();
		host.tap("play_button.png");
		host.waitSeconds(0.2f);
		assertEquals("sound menu_click.wav\n", host.events());
		assertTrue(host.screen().startsWith("scene SCENE_GAME\nroad.png"));
	}

	@Test
	public void exitDialogPausesTheMusicAndYesFinishes() {
		host.waitSeconds(3);
		host.tap("quit_button.png");
		String dialog = host.screen();
		// The dialog is centred: 40 + 400 + 40 = 480 wide and 270 + 260 + 270 = 800 high. The
		// missing music line shows that opening it paused the menu music.
		assertTrue(dialog.contains("confirm_dialog_BG.png 40,270 400x260\n"));
		assertFalse(dialog.contains("music"));
		host.back();
		// Back while the dialog is open leaves it as it was, down to the music state.
		assertEquals(dialog, host.screen());
		host.tap("dialog_negative_btn.png");
		assertFalse(host.screen().contains("confirm_dialog_BG.png"));
		assertTrue(host.screen().contains("music menu_music.ogg"));
		// Back on the menu reopens the dialog, and its positive button finishes the activity.
		host.back();
		host.tap("dialog_positive_btn.png");
		assertTrue(host.activity.isFinishing());
		host.close();
		// Closing the finished activity unloads the game's resources and leaves the menu music
		// stopped.
		assertNull(ResourceManager.getInstance().backgroundGameSceneRegion);
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void musicPausesWithTheActivity() {
		host.waitSeconds(3);
		host.controller.pause();
		assertFalse(host.screen().contains("music"));
		host.controller.resume();
		assertTrue(host.screen().contains("music menu_music.ogg"));
	}

	@Test
	public void settingsSwitchesAreKeptAcrossRestarts() {
		host.waitSeconds(3);
		host.tap("settings_button.png");
		host.waitSeconds(0.2f);
		// Both switches are at tile 0 at the first start; a tap flips a switch to tile 1 and back.
		assertTrue(host.screen().contains("music.png[0] 100,350 120x100 touch\nsound.png[0] 260,350 120x100 touch\n"));
		host.tap("music.png");
		assertTrue(host.screen().contains("music.png[1]"));
		assertFalse(host.screen().contains("music menu_music.ogg"));
		host.tap("music.png");
		assertTrue(host.screen().contains("music.png[0]"));
		assertTrue(host.screen().contains("music menu_music.ogg"));
		host.tap("sound.png");
		assertTrue(host.screen().contains("sound.png[1]"));
		host.back();
		host.waitSeconds(0.2f);
		// The menu slides in from the left after the settings.
		assertTrue(host.screen(), host.screen().startsWith("scene SCENE_MENU\nmenu_back.jpg -"));
		host.events();
		host.tap("help_button.png");
		// With the sound switch at tile 1, the help button logs no click.
		assertEquals("", host.events());
		host.close();
		host = new Host();
		// The splash of an activity started anew is silent too.
		assertFalse(host.screen().contains("music"));
		host.waitSeconds(3);
		host.tap("settings_button.png");
		host.waitSeconds(0.2f);
		// The second activity shows the switches as they were left: music on, sound off.
		assertTrue(host.screen().contains("music.png[0] 100,350 120x100 touch\nsound.png[1] 260,350 120x100 touch\n"));
	}

	@Test
	public void helpAndBack() {
		host.waitSeconds(3);
		host.tap("help_button.png");
		host.waitSeconds(0.2f);
		assertTrue(host.screen().startsWith("scene SCENE_HELP\nhelp_back.jpg 0,0 480x800\n"));
		host.back();
		host.waitSeconds(0.2f);
		assertTrue(host.screen().startsWith("scene SCENE_MENU\nmenu_back.jpg 0,0 480x800\n"));
	}
}
