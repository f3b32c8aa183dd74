// Stand-in for Facebook's banner view: it makes no network request and only shows which network answered.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
	}

	public void loadAd() {
		setText("Facebook banner");
	}
}
