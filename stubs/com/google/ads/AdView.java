// Stand-in for the AdMob banner service, which is not rebuilt here: an empty view in the banner's
// place that loads no ad, so destroy has nothing to release.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
