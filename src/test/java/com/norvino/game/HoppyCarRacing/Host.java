package com.norvino.game.HoppyCarRacing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;

import java.time.Duration;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part under Robolectric, for the launcher and the tests: it builds GameActivity, gives
 * its engine frames with the main looper run with each, delivers touches, keys and lifecycle, and
 * shows the screen and what the stand-ins logged.
 */
public class Host {
	public static final int FRAMES_PER_SECOND = 50;

	public final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	public final GameActivity activity = controller.get();
	private int logsRead = ShadowLog.getLogs().size();

	public void waitSeconds(float seconds) {
		for (int i = 0; i < Math.round(seconds * FRAMES_PER_SECOND); i++) {
			activity.getEngine().onUpdate(1000000000L / FRAMES_PER_SECOND);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / FRAMES_PER_SECOND));
		}
	}

	/** A touch goes down and up, then a frame passes, as when the engine takes it on its update thread. */
	public void tap(float x, float y) {
		activity.getEngine().getScene().onSceneTouchEvent(new TouchEvent(x, y, TouchEvent.ACTION_DOWN));
		activity.getEngine().getScene().onSceneTouchEvent(new TouchEvent(x, y, TouchEvent.ACTION_UP));
		waitSeconds(1f / FRAMES_PER_SECOND);
	}

	/** Taps the centre of the touch area that shows the image; false when none does. */
	public boolean tap(String image) {
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			for (ITouchArea area : scene.getTouchAreas()) {
				Sprite sprite = (Sprite) area;
				if (sprite.getTextureRegion().getName().equals(image)) {
					float[] centre = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
					tap(centre[0], centre[1]);
					return true;
				}
			}
		}
		return false;
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(1f / FRAMES_PER_SECOND);
	}

	/** Pauses and destroys the activity, if it is still there. */
	public void close() {
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	public BaseScene scene() {
		return (BaseScene) activity.getEngine().getScene();
	}

	/** What the stand-ins logged since the last call, a line each. */
	public String events() {
		StringBuilder out = new StringBuilder();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsRead < logs.size(); logsRead++) {
			ShadowLog.LogItem log = logs.get(logsRead);
			if (log.tag.equals("AndEngine") || log.tag.equals("Ads")) {
				out.append(log.msg).append('\n');
			}
		}
		return out.toString();
	}

	/** The scene type, each entity in drawing order (none is hidden), then the music playing. */
	public String screen() {
		StringBuilder out = new StringBuilder("scene " + scene().getSceneType() + "\n");
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			list(scene, scene, out);
		}
		for (Music music : new Music[] {ResourceManager.getInstance().menuMusic, ResourceManager.getInstance().gameMusic}) {
			if (music.isPlaying()) {
				out.append(String.format("music %s at %.1f s%n", music.getName(), music.getPosition()));
			}
		}
		return out.toString();
	}

	private void list(Scene scene, Entity entity, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChildByIndex(i);
			String what = child instanceof Sprite ? ((Sprite) child).getTextureRegion().getName()
					: child instanceof Text ? "\"" + ((Text) child).getText() + "\"" : null;
			if (child instanceof TiledSprite) {
				what += "[" + ((TiledSprite) child).getCurrentTileIndex() + "]";
			}
			if (what != null) {
				float[] topLeft = child.convertLocalToSceneCoordinates(0, 0);
				float[] bottomRight = child.convertLocalToSceneCoordinates(child.getWidth(), child.getHeight());
				out.append(String.format("%s %d,%d %dx%d%s%n", what, Math.round(topLeft[0]), Math.round(topLeft[1]),
						Math.round(bottomRight[0] - topLeft[0]), Math.round(bottomRight[1] - topLeft[1]),
						scene.getTouchAreas().contains(child) ? " touch" : ""));
			}
			list(scene, child, out);
		}
	}
}
