// Stand-in for Flurry's banner view: it makes no network request and only shows which network answered.
package com.flurry.android.ads;

import android.content.Context;
import android.widget.TextView;

public class FlurryAdBanner extends TextView {
	public FlurryAdBanner(Context context) {
		super(context);
	}

	public void fetchAndDisplayAd() {
		setText("Flurry banner");
	}
}
