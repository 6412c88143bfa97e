/*
 * Listens for the end of the first half of a container flip, then posts a second rotation that
 * finishes the turn and swaps which of two child layouts is shown. The isFirstView flag is fixed
 * at construction and picks both the angle range of the second rotation and the direction of the
 * swap.
 */
package com.zenneRix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DisplayNextView implements Animation.AnimationListener {

	ImageView imageView;
	FrameLayout mContainer;
	RelativeLayout relChild1, relChild2;
	boolean isFirstView;

	public DisplayNextView(boolean isFirstView, FrameLayout mContainer,
			RelativeLayout relChild1, RelativeLayout relChild2) {
		this.mContainer = mContainer;
		this.relChild1 = relChild1;
		this.relChild2 = relChild2;
		this.isFirstView = isFirstView;
	}

	public void onAnimationEnd(Animation animation) {
		// Posting defers the swap to the container's message queue, so the second animation starts
		// after this animation callback has returned rather than inside it.
		mContainer.post(new SwapViews());

	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	public class SwapViews implements Runnable {
		@Override
		public void run() {
			// The pivot is read when the runnable runs, so it uses the container's size at that
			// moment.
			float centerX = mContainer.getWidth() / 2.0f;
			float centerY = mContainer.getHeight() / 2.0f;
			Rotate3dAnimation rotation;

			// With isFirstView the turn runs from 90 to 0 degrees; otherwise it runs from 270 to
			// 360, which ends at the same orientation as 0.
			if (isFirstView) {
				rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 0.0f,
						false);
			} else {
				rotation = new Rotate3dAnimation(270, 360, centerX, centerY,
						0.0f, false);
			}

			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new LinearInterpolator());
			mContainer.startAnimation(rotation);
			// The layouts swap right after the second rotation starts, so the newly visible child
			// is the one that turns into place.
			if (isFirstView) {
				relChild1.setVisibility(View.GONE);
				relChild2.setVisibility(View.VISIBLE);
			} else {
				relChild2.setVisibility(View.GONE);
				relChild1.setVisibility(View.VISIBLE);
			}
		}
	}
}
