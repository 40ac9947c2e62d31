/*
 * Callbacks a banner forwards: ready, shown, clicked, failed with code, closed.
 */
package com.cytemex.actinograph;

public interface SkyDexBannerListener {
	void onAdReady();
	void onAdShow();
	void onAdClick();
	void onAdFailed(String code);
	void onAdClose();
}
