package com.colorworkapps.advertising;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.flurry.android.ads.FlurryAdBanner;
import com.smaato.soma.BannerView;

public class AdvertisingActivity extends Activity {
	// the preferences file that LocalAdvertisingActivity reads the request times from
	private static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Requests a banner from the first network that is not skipped (Facebook, Amazon, Google,
	 * Flurry, then Smaato) and shows it in the view resourceId; a pro user gets none.
	 */
	public void displayBannerAd(String packageName, boolean proUser,
			String publisherId, int resourceId, String gender, int age,
			float latitude, float longitude, boolean unusedFlag,
			boolean skipFacebookBannerRequest, boolean skipAmazonBannerRequest,
			boolean skipGoogleBannerRequest, boolean skipFlurryBannerRequest) {
		// the user paid for no ads
		if (proUser) {
			return;
		}

		View banner;
		String timeOfLastRequestKey = null;
		if (!skipFacebookBannerRequest) {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this);
			adView.loadAd();
			banner = adView;
			timeOfLastRequestKey = "timeOfLastFacebookBannerRequest";
		} else if (!skipAmazonBannerRequest) {
			AdLayout adLayout = new AdLayout(this);
			adLayout.loadAd();
			banner = adLayout;
			timeOfLastRequestKey = "timeOfLastAmazonBannerRequest";
		} else if (!skipGoogleBannerRequest) {
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
			adView.loadAd();
			banner = adView;
			timeOfLastRequestKey = "timeOfLastGoogleBannerRequest";
		} else if (!skipFlurryBannerRequest) {
			FlurryAdBanner flurryAdBanner = new FlurryAdBanner(this);
			flurryAdBanner.fetchAndDisplayAd();
			banner = flurryAdBanner;
			timeOfLastRequestKey = "timeOfLastFlurryBannerRequest";
		} else {
			// all four were requested too recently
			BannerView bannerView = new BannerView(this);
			bannerView.asyncLoadNewBanner(publisherId, gender, age, latitude,
					longitude);
			banner = bannerView;
		}

		if (timeOfLastRequestKey != null) {
			getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
					.putLong(timeOfLastRequestKey, System.currentTimeMillis())
					.commit();
		}

		ViewGroup container = findViewById(resourceId);
		container.removeAllViews();
		container.addView(banner);
	}// end displayBannerAd method

}// end AdvertisingActivity class
