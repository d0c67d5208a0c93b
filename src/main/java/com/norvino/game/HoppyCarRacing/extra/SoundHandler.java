package com.norvino.game.HoppyCarRacing.extra;

import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * Process-wide singleton that tracks whether menu and game music is playing, and stops or
 * releases a fixed set of sound effects.
 */
public class SoundHandler {
	private static final SoundHandler INSTANCE = new SoundHandler();
	
	public final int STATE_PAUSED = 0;
	public final int STATE_PLAYED = 1;
	public final int STATE_RESUMED = 2;
	
	private final Music[] musicList;
	/**
	 * Index 0 is game, 1 is menu, 2 is result. A value of -1 means never started, so the next
	 * resume calls play() rather than resume(). pauseAllMusic only touches indices below
	 * musicList.length.
	 */
	private Integer[] musicState;
	private final Sound[] soundList;
	
	public int getGameMusicState(){
		return musicState[0];
	}
	public int getMenuMusicState(){
		return musicState[1];
	}
	public int getResultMusicState(){
		return musicState[2];
	}
	
	public void setGameMusicState(int gameMusicState){
		musicState[0] = gameMusicState;
	}
	public void setMenuMusicState(int menuMusicState){
		musicState[1] = menuMusicState;
	}
	public void setResultMusicState(int resultMusicState){
		musicState[2] = resultMusicState;
	}
	
	public SoundHandler(){
		// References are copied when INSTANCE is built (pauseAllMusic reads the music again). A
		// ResourceManager field that is still null at that moment stays null here, which is why the
		// loops check for null.
		musicList = new Music[]{
				ResourceManager.getInstance().gameMusic,
				ResourceManager.getInstance().menuMusic
		};
		musicState = new Integer[]{
				-1, -1, -1, -1, -1
		};
		soundList = new Sound[]{
				ResourceManager.getInstance().cueHitSound,
				ResourceManager.getInstance().ballHitSound,
				ResourceManager.getInstance().pocketHitSound
		};
	}
	
	public void pauseAllSound(){
		ResourceManager.getInstance().engine.getSoundManager().onPause();
	}
	
	public void resumeAllSound(){
		ResourceManager.getInstance().engine.getSoundManager().onResume();
	}
	
	public void stopAllSound(){
		for (int i = 0 ; i < soundList.length ; i++){
			if (soundList[i] != null && soundList[i].isLoaded()){
				soundList[i].stop();
			}
		}
	}
	
	public void releaseAllSound(){
		stopAllSound();
		for (int i = 0 ; i < soundList.length ; i++){
			if (soundList[i] != null && soundList[i].isLoaded()){
				soundList[i].release();
			}
		}
	}
	
	/*
	 * pause all played music
	 */
	public void pauseAllMusic(){
		// The music is read again here: each new activity's loadAudios makes new objects.
		musicList[0] = ResourceManager.getInstance().gameMusic;
		musicList[1] = ResourceManager.getInstance().menuMusic;
		for (int i = 0 ; i < musicList.length ; i++){
			// Only tracks marked STATE_RESUMED are paused. resumeMusic then calls resume() on them
			// instead of restarting with play().
			if (musicState[i] == STATE_RESUMED){
				if (musicList[i] != null){
					musicList[i].pause();
				}
				musicState[i] = STATE_PAUSED;
			}
		}
	}
	
	/*
	 * resume music
	 */
	public void resumeMusic(){
		switch (SceneManager.getInstance().getCurrentSceneType()){
		case SCENE_SETTING:
		case SCENE_HELP:
		case SCENE_MENU:
			// checking if opening dialog
			if (!SceneManager.getInstance().getCurrentScene().hasChildScene()){
				if (getMenuMusicState() == STATE_PAUSED){
					ResourceManager.getInstance().menuMusic.resume();
				} else {
					ResourceManager.getInstance().menuMusic.play();
				}
				setMenuMusicState(STATE_RESUMED);
			}
			
			break;
		case SCENE_GAME:
			if (SceneManager.getInstance().getCurrentScene().hasChildScene()){
				// If the child scene has three or fewer children, game music stays off. With
				// more children it resumes.
				if (SceneManager.getInstance().getCurrentScene().getChildScene().getChildCount() <= 3){
					break;
				}
			}
			if (getGameMusicState() == STATE_PAUSED){
				ResourceManager.getInstance().gameMusic.resume();
			} else {
				ResourceManager.getInstance().gameMusic.play();
			}
			
			setGameMusicState(STATE_RESUMED);
			break;
		case SCENE_AD:
			break;
		case SCENE_FINISH:
			
			break;
		// The splash scene never starts music.
		case SCENE_SPLASH:
			return;
		}
	}
	
	//for button
	public void playBtnClickSound(){
		ResourceManager.getInstance().btnClickSound.play();
	}
	
	public static SoundHandler getInstance(){
		return INSTANCE;
	}
}
