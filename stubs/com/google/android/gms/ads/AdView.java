// Stand-in for Google's banner view: it makes no network request and only shows which network answered.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
	}

	public void loadAd() {
		setText("Google banner");
	}
}
