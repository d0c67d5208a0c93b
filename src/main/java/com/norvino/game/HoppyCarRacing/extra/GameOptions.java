/*
 * Each setter writes one key with apply, which updates the in-memory preferences at once and saves
 * to disk in the background, so a getter called right after a setter already sees the new value.
 */
package com.norvino.game.HoppyCarRacing.extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide singleton for the music and sound switches and the best score, kept in
 * SharedPreferences. loadOptions must run before any getter.
 */
public class GameOptions {
	private static final GameOptions INSTANCE = new GameOptions();
	
	/**
	 * Renaming the file or a key makes values saved under the old name unreachable.
	 */
	private static final String PREFS_NAME = "options";
	private static final String KEY_MUSIC = "music";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_BEST_SCORE = "best_score";
	
	private SharedPreferences prefs;
	
	public void loadOptions(Context context){
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public boolean getMusicPrefs(){
		// On a first run both switches default to on and the best score to 0.
		return prefs.getBoolean(KEY_MUSIC, true);
	}
	public void setMusicPrefs(boolean music){
		prefs.edit().putBoolean(KEY_MUSIC, music).apply();
	}
	
	public boolean getSoundPrefs(){
		return prefs.getBoolean(KEY_SOUND, true);
	}
	public void setSoundPrefs(boolean sound){
		prefs.edit().putBoolean(KEY_SOUND, sound).apply();
	}
	
	public int getBestScore(){
		return prefs.getInt(KEY_BEST_SCORE, 0);
	}
	public void setBestScore(int bestScore){
		prefs.edit().putInt(KEY_BEST_SCORE, bestScore).apply();
	}
	
	public static GameOptions getInstance(){
		return INSTANCE;
	}
}
