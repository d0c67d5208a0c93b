// Stand-in for Google Mobile Ads' InterstitialAd: loadAd reports the ad loaded; show logs that the
// interstitial was shown and reports it closed. Like the service, it answers later through the
// main looper, never inside the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pAdRequest) {
		mHandler.post(() -> {
			mLoaded = true;
			if (mAdListener != null) {
				mAdListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			mHandler.post(() -> {
				Log.i("Ads", "interstitial shown");
				if (mAdListener != null) {
					mAdListener.onAdClosed();
				}
			});
		}
	}
}
