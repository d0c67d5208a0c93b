/*
 * Base for every screen. The constructor copies the engine, activity, buffer manager and camera
 * from ResourceManager into protected fields and then calls createScene, so subclasses build their
 * entities with those fields already set. Each subclass also answers the back key, reports its
 * SceneType and releases itself in disposeScene.
 */
package com.norvino.game.HoppyCarRacing.base;

import com.norvino.game.HoppyCarRacing.GameActivity;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity gameActivity;
	protected ResourceManager resourceManager;
	protected VertexBufferObjectManager vertexBufferObjectManager;
	protected BoundCamera camera;
	
	public BaseScene() {
		// ResourceManager must already be prepared by GameActivity when any scene is constructed.
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.gameActivity = resourceManager.gameActivity;
		this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
		this.camera = resourceManager.camera;
		// A subclass's own constructor body runs only after this call.
		createScene();
	}
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneType getSceneType();
	
	public abstract void disposeScene();
}
