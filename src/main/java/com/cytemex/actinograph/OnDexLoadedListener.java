/*
 * Two-outcome callback that SkyDexBanner hands to its loader object.
 */
package com.cytemex.actinograph;

public interface OnDexLoadedListener {
	public abstract void success();

	public abstract void failed();
}
