/*
 * Callback that GameActivity runs on the update thread when an interstitial closes.
 */
package com.norvino.game.HoppyCarRacing.extra;

public interface AdStatusListener {
	void onAdClosed();
}
