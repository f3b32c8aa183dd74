// Stand-in for Smaato's banner view: it makes no network request and only shows which network
// answered, with the publisher id; the targeting values would go with a real request.
package com.smaato.soma;

import android.content.Context;
import android.widget.TextView;

public class BannerView extends TextView {
	public BannerView(Context context) {
		super(context);
	}

	public void asyncLoadNewBanner(String publisherId, String gender, int age,
			float latitude, float longitude) {
		setText("Smaato banner, publisher " + publisherId);
	}
}
