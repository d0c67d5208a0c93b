package com.norvino.game.HoppyCarRacing.extra;

import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A main menu item. Play, Settings and Help open their scene on release, chosen by the region the
 * item shows; the other items override onAreaTouched.
 */
public class MenuSprite extends Sprite {
	private final Engine engine;
	
	public MenuSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Engine engine) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.engine = engine;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			if (GameOptions.getInstance().getSoundPrefs()) {
				SoundHandler.getInstance().playBtnClickSound();
			}
			// The regions are compared before a load, since unloading the menu clears playMenuRegion.
			if (getTextureRegion() == ResourceManager.getInstance().playMenuRegion) {
				SceneManager.getInstance().loadGameScene(engine);
			} else if (getTextureRegion() == ResourceManager.getInstance().settingsMenuRegion) {
				SceneManager.getInstance().loadSettingsScene(engine);
			} else if (getTextureRegion() == ResourceManager.getInstance().helpMenuRegion) {
				SceneManager.getInstance().loadHelpScene(engine);
			}
		}
		return true;
	}
}
