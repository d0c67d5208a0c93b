/*
 * Runs the game as an AndEngine activity. It fixes a 480x800 portrait camera, then loads fonts,
 * audio, game textures and saved options in that order, and builds an interstitial whose load and
 * close events reach the scenes. After the splash scene is created, a two-second timer hands
 * control to the ad scene through SceneManager. The back key goes to the current scene, pause and
 * resume stop and restart audio through SoundHandler, and playscore carries a race's score to
 * later screens.
 */
package com.norvino.game.HoppyCarRacing;

import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HoppyCarRacing.extra.AdStatusListener;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	/**
	 * All game coordinates use this fixed 480x800 space, and RatioResolutionPolicy scales it to
	 * the screen while keeping the ratio.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	
	/** How long the splash shows before the first interstitial. */
	private static final float SPLASH_SECONDS = 2f;
	
	// Set when an interstitial has loaded; AdScene shows it only then.
	public boolean isAdLoaded = false;
	// The score of the last race, handed to the result screen by AdScene.
	public int playscore;
	
	private BoundCamera camera;
	private InterstitialAd interstitial;
	private AdStatusListener adStatusListener;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera is kept in a field because prepareManager passes it to ResourceManager, where
		// every scene picks it up.
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// AndEngine creates its music and sound managers only when these flags are set, and
		// loadAudios below needs both.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}
	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// This must run before the loads and before any scene exists, since BaseScene reads the
		// engine, activity, camera and buffer manager from ResourceManager.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourceManager.getInstance().loadFontResources();
		// Audio comes before anything touches SoundHandler, whose constructor copies the music.
		ResourceManager.getInstance().loadAudios();
		ResourceManager.getInstance().loadGameSceneResources();
		// Options load before the first scene, because GameOptions getters read the preferences
		// opened here.
		GameOptions.getInstance().loadOptions(this);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isAdLoaded = true;
			}
			
			@Override
			public void onAdClosed() {
				// The scenes change on the update thread, not on the UI thread that calls this.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// adStatusListener stays null until a scene registers through
						// setAdStatusListener, and a close before that is dropped.
						if (adStatusListener != null) {
							adStatusListener.onAdClosed();
						}
					}
				});
			}
		});
		// The first request goes out now, so loading overlaps the splash's two seconds.
		loadAd();
		// AndEngine calls onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}
	
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Unregistering the timer inside its own callback removes it from the engine's update list
		// once it has fired.
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createAdScene(mEngine);
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true keeps Android from finishing the activity, so each scene decides what
			// Back means.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SoundHandler.getInstance().pauseAllMusic();
		SoundHandler.getInstance().pauseAllSound();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SoundHandler.getInstance().resumeAllSound();
		SoundHandler.getInstance().resumeMusic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This stops and releases every sound and music as well.
		ResourceManager.getInstance().unloadGameSceneResources();
	}
	
	/**
	 * Only one listener is held, and a new call replaces the previous one.
	 */
	public void setAdStatusListener(AdStatusListener adStatusListener) {
		this.adStatusListener = adStatusListener;
	}
	
	public void showInterstitial() {
		// The ads SDK is used on the UI thread, while scenes call this from the update thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.show();
			}
		});
	}
	
	public void loadAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call asks for a new ad, and onAdLoaded sets isAdLoaded again when it
				// arrives.
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}
}
