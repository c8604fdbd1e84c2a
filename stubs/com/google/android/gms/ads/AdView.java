// Stand-in for Google Mobile Ads' AdView, which no registry here serves. A layout can hold it, but
// there is no ad network: it never loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty in this stub, unlike the real AdView, which requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	/** With no ad to show, it takes no room in its layout. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
