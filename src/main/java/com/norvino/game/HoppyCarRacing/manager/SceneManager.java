/*
 * Process-wide singleton that builds, shows and disposes the game's scenes. The splash scene
 * reaches the engine through the creation callback. Each later transition first disposes whichever
 * scene fields are still set, unloading their resources, and records the last one disposed in
 * lastSceneType. It then builds the new scene and shows it through setScene(BaseScene), which
 * keeps currentScene and currentSceneType in step with the engine. Several loads defer building to
 * a one-shot engine timer, and SoundHandler reads getCurrentSceneType to choose which music to
 * resume.
 */
package com.norvino.game.HoppyCarRacing.manager;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.scene.AdScene;
import com.norvino.game.HoppyCarRacing.scene.GameScene;
import com.norvino.game.HoppyCarRacing.scene.HelpScene;
import com.norvino.game.HoppyCarRacing.scene.MainMenuScene;
import com.norvino.game.HoppyCarRacing.scene.ResultScene;
import com.norvino.game.HoppyCarRacing.scene.SettingScene;
import com.norvino.game.HoppyCarRacing.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	/**
	 * SCENE_FINISH is the type that setScene(SceneType) maps to the result scene.
	 */
	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_AD,
		SCENE_GAME,
		SCENE_SETTING,
		SCENE_FINISH,
		SCENE_HELP
	}
	
	private static final SceneManager INSTANCE = new SceneManager();
	
	private BaseScene currentScene;
	
	/**
	 * Starts as SCENE_SPLASH, so SoundHandler.resumeMusic returns without touching music until
	 * another scene is set.
	 */
	public SceneType currentSceneType = SceneType.SCENE_SPLASH;
	
	/**
	 * Null until the first create or load call. Afterwards it holds the type of the scene disposed
	 * last in that call, or SCENE_SPLASH after createMenuScene and createAdScene.
	 */
	public SceneType lastSceneType;
	
	private BaseScene splashScene;
	
	private BaseScene menuScene;
	
	private BaseScene highscoreScene;
	
	private BaseScene adScene;
	
	private BaseScene gameScene;
	
	private BaseScene loadingScene;
	
	private BaseScene settingsScene;
	
	private BaseScene resultScene;
	
	private BaseScene helpScene;
	
	private BaseScene aboutScene;
	
	private BaseScene rateScene;
	
	/**
	 * The type comes from the scene itself, not from the caller. A null scene reaches
	 * engine.setScene first and then throws NullPointerException on getSceneType.
	 */
	public void setScene(BaseScene scene){
		ResourceManager.getInstance().engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}
	
	/**
	 * Only switches to a scene already built in its field. A type whose scene has been disposed or
	 * never created passes null on to setScene(BaseScene).
	 */
	public void setScene(SceneType sceneType){
		switch (sceneType){
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_AD:
			setScene(adScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_SETTING:
			setScene(settingsScene);
			break;
		case SCENE_FINISH:
			setScene(resultScene);
			break;
		case SCENE_HELP:
			setScene(helpScene);
			break;
		}
	}
	
	public static SceneManager getInstance(){
		return INSTANCE;
	}
	
	public SceneType getCurrentSceneType(){
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene(){
		return currentScene;
	}
	
	/**
	 * Splash resources are loaded before SplashScene is constructed.
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback onCreateSceneCallback){
		ResourceManager.getInstance().loadSplashSceneResources();
		splashScene = new SplashScene();
		
		// The type is set again for an activity started anew in the same process. The engine gets
		// this scene through the callback, not through setScene.
		currentScene = splashScene;
		currentSceneType = SceneType.SCENE_SPLASH;
		onCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	/**
	 * Splash resources are unloaded even when splashScene is already null.
	 */
	public void disposeSplashScene(){
		ResourceManager.getInstance().unloadSplashSceneResources();
		if (splashScene != null){
			splashScene.disposeScene();
			splashScene = null;
		}
	}
	
	/*
	 * main menu scene
	 */
	public void createMenuScene(final Engine mEngine){
		// The menu is set on the engine before the splash scene is disposed, so the engine is
		// never left holding a disposed scene. Unlike loadMenuScene, menu resources are not loaded
		// here and nothing is deferred.
		lastSceneType = SceneType.SCENE_SPLASH;
		
		menuScene = new MainMenuScene();
		getInstance().setScene(menuScene);
		disposeSplashScene();
	}
	
	/*
	 * create advertising scene 
	 */
	public void createAdScene(Engine mEngine){
		lastSceneType = SceneType.SCENE_SPLASH;
		
		adScene = new AdScene();
		getInstance().setScene(adScene);
		disposeSplashScene();
	}
	
	/*
	 * load advertising scene
	 */
	public void loadAdScene(final Engine mEngine){
		// The checks run in a fixed order, and each held scene overwrites lastSceneType. With both
		// menu and help held, lastSceneType ends as SCENE_HELP. The game scene is disposed without
		// any resource unload call.
		if (menuScene != null){
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		
		if (resultScene != null){
			lastSceneType = SceneType.SCENE_FINISH;
			ResourceManager.getInstance().unloadResultSceneResources();
			resultScene.disposeScene();
			resultScene = null;
		}
		
		if (gameScene != null){
			lastSceneType = SceneType.SCENE_GAME;
			gameScene.disposeScene();
			gameScene = null;
		}
		
		if (settingsScene != null){
			lastSceneType = SceneType.SCENE_SETTING;
			ResourceManager.getInstance().unloadSettingsSceneResources();
			settingsScene.disposeScene();
			settingsScene = null;
		}
		
		if (helpScene != null){
			lastSceneType = SceneType.SCENE_HELP;
			ResourceManager.getInstance().unloadHelpSceneResources();
			helpScene.disposeScene();
			helpScene = null;
		}
		
		// Built and shown at once, with no timer, unlike the game, menu, settings and help loads.
		adScene = new AdScene();
		setScene(adScene);
	}
	
	/*
	 * load game scene
	 */
	public void loadGameScene(final Engine mEngine){
		if (resultScene != null){
			lastSceneType = SceneType.SCENE_FINISH;
			ResourceManager.getInstance().unloadResultSceneResources();
			resultScene.disposeScene();
			resultScene = null;
		}
		
		if (menuScene != null){
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		
		if (adScene != null){
			lastSceneType = SceneType.SCENE_AD;
			adScene.disposeScene();
			adScene = null;
		}
		
		// A one-shot timer: the handler unregisters itself before building GameScene, so the scene
		// is created once, about 0.1 s later on the engine's update pass. Until then the engine
		// still holds the scene set before.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				gameScene = new GameScene();
				setScene(gameScene);
			}
			
		}));
	}
	
	/*
	 * load menu scene
	 */
	public void loadMenuScene(final Engine mEngine){
		if (gameScene != null){
			lastSceneType = SceneType.SCENE_GAME;
			gameScene.disposeScene();
			gameScene = null;
		}
		
		if (resultScene != null){
			lastSceneType = SceneType.SCENE_FINISH;
			ResourceManager.getInstance().unloadResultSceneResources();
			resultScene.disposeScene();
			resultScene = null;
		}
		
		if (settingsScene != null){
			lastSceneType = SceneType.SCENE_SETTING;
			ResourceManager.getInstance().unloadSettingsSceneResources();
			settingsScene.disposeScene();
			settingsScene = null;
		}
		
		if (helpScene != null){
			lastSceneType = SceneType.SCENE_HELP;
			ResourceManager.getInstance().unloadHelpSceneResources();
			helpScene.disposeScene();
			helpScene = null;
		}
		
		if (adScene != null){
			lastSceneType = SceneType.SCENE_AD;
			adScene.disposeScene();
			adScene = null;
		}
		
		// Same one-shot pattern as loadGameScene, but with a 0.05 s delay.
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				// Menu resources are loaded inside the callback, just before MainMenuScene is
				// built.
				ResourceManager.getInstance().loadMenuSceneResources();
				menuScene = new MainMenuScene();
				setScene(menuScene);
			}
			
		}));
	}
	
	/*
	 * load setting scene
	 */
	public void loadSettingsScene(final Engine mEngine){
		// Only a held menu scene is disposed here, and the settings scene is built after a 0.05 s
		// one-shot timer.
		if (menuScene != null){
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				ResourceManager.getInstance().loadSettingsSceneResources();
				settingsScene = new SettingScene();
				setScene(settingsScene);
			}
			
		}));
	}
	
	/*
	 * load help scene
	 */
	public void loadHelpScene(final Engine mEngine){
		// Mirrors loadSettingsScene, but loads help resources and builds HelpScene.
		if (menuScene != null){
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				ResourceManager.getInstance().loadHelpSceneResources();
				helpScene = new HelpScene();
				setScene(helpScene);
			}
			
		}));
	}
	
	/*
	 * load result scene
	 */
	public void loadResultScene(final Engine mEngine, int score){
		if (gameScene != null){
			lastSceneType = SceneType.SCENE_GAME;
			gameScene.disposeScene();
			gameScene = null;
		}
		
		if (adScene != null){
			lastSceneType = SceneType.SCENE_AD;
			adScene.disposeScene();
			adScene = null;
		}
		
		// No timer here: result resources load and the ResultScene is built with the given score
		// during this call.
		ResourceManager.getInstance().loadResultSceneResources();
		resultScene = new ResultScene(score);
		setScene(resultScene);
	}
}
