package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner, so the layout can inflate it and MainActivity can load and
 * destroy it. It shows no ad and uses no network.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the ad library's AdView, this loadAd requests and shows nothing.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
