// Stand-in for Amazon's banner view: it makes no network request and only shows which network answered.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.TextView;

public class AdLayout extends TextView {
	public AdLayout(Context context) {
		super(context);
	}

	public void loadAd() {
		setText("Amazon banner");
	}
}
