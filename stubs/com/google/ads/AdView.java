package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob banner view: an empty view that shows no ad. With no network no ad ever
 * arrives, so the listener is kept but never called, and the view takes no room unless the
 * layout gives it an exact size.
 */
public class AdView extends View {

	private AdListener adListener;

	/**
	 * Used when a layout inflates the view.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Used when the view is built in code; the ad unit id is not used.
	 */
	public AdView(Activity activity, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}
