/*
 * Turns a view through half a revolution in 3D about a pivot, around the Y axis or the X axis,
 * over 800 ms unless the duration is changed. Each frame, applyTransformation computes an angle
 * and a depth, applies them to an android.graphics.Camera, and copies the result into the frame's
 * matrix. The camera is created in initialize, which the framework calls before any frame. An
 * optional listener receives each interpolated time first.
 */
package com.privivia.leweisdk.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
	// Rotation direction
	private final boolean clockwise;
	// Pivot point
	private final float pivotX;
	private final float pivotY;

	private Camera camera;
	private boolean rotateAroundY = true;


	private InterpolatedTimeListener listener;
	
	public void setListener(InterpolatedTimeListener listener) {
		this.listener = listener;
	}

	public FlipAnimation(float pivotX, float pivotY, boolean clockwise, boolean rotateAroundY) {
		this.rotateAroundY = rotateAroundY;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.clockwise = clockwise;
		setDuration(800);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		if (listener != null) {
			listener.onInterpolatedTime(interpolatedTime);
		}
		float rotation = 0;
		// Sign of the full turn: +180 when clockwise, -180 otherwise.
		if (clockwise) {
			rotation += 180;
		}
		else if (!clockwise){
			rotation -= 180;
		}
		float rotationDeg = rotation * interpolatedTime;
		// Past the halfway point 180 is taken off, so the view never shows its back: clockwise,
		// t=0.25 gives 45, t=0.5 gives 90 (edge-on), t=0.75 gives 135-180=-45, and t=1 returns to
		// 0.
		if (interpolatedTime > 0.5f) {
			rotationDeg -= 180;
		}
		// Depth rises linearly from 0 to 155 at mid-flip and falls back to 0, pushing the view
		// away while it is edge-on: at t=0.25 it is 310*0.25=77.5.
		float depthZ = 310 * (0.5f - Math.abs(interpolatedTime - 0.5f));
		Matrix matrix = transformation.getMatrix();

		// Save and restore bracket the changes, so each frame starts from the untransformed
		// camera.
		camera.save();
		camera.translate(0, 0, depthZ);
		if (rotateAroundY) {
			camera.rotateY(rotationDeg);
		}
		else {
			camera.rotateX(rotationDeg);
		}
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting by minus the pivot before and plus it after makes the rotation happen about
		// (pivotX, pivotY) instead of the view's origin.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
