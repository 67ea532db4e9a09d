/*
 * Callback that FlipAnimation invokes each frame with the interpolated time, before applying the
 * transform.
 */
package com.privivia.leweisdk.animation;

public interface InterpolatedTimeListener {
	void onInterpolatedTime(float interpolatedTime);
}
