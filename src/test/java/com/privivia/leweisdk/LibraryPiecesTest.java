/*
 * Robolectric tests of two library pieces: FlipAnimation reports each frame's interpolated time to
 * its listener, and FullSizeVideoView measures to the full size its parent allows.
 */
package com.privivia.leweisdk;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.view.animation.Transformation;

import com.privivia.leweisdk.animation.FlipAnimation;
import com.privivia.leweisdk.video.FullSizeVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

	@Test
	public void flipAnimationHandsEachFramesTimeToItsListener() {
		FlipAnimation flip = new FlipAnimation(50, 50, true, true);
		final List<Float> times = new ArrayList<Float>();
		// Collects every time value passed to the listener, in order.
		flip.setListener(times::add);
		flip.initialize(100, 100, 100, 100);
		flip.setStartTime(0);
		Transformation transformation = new Transformation();
		// 0.5 at 400 ms and 1 at 800 ms imply an 800 ms run with linear time.
		flip.getTransformation(400, transformation);
		flip.getTransformation(800, transformation);
		assertEquals(Arrays.asList(0.5f, 1f), times);
	}

	@Test
	public void fullSizeVideoViewTakesTheSizeItsParentOffers() {
		FullSizeVideoView view = new FullSizeVideoView(RuntimeEnvironment.getApplication());
		// Height is AT_MOST 480 and still measures 480, so the view takes the largest size allowed
		// rather than a content size.
		view.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.AT_MOST));
		assertEquals(320, view.getMeasuredWidth());
		assertEquals(480, view.getMeasuredHeight());
	}
}
