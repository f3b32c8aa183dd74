package talnefen.christtheredeemerflashlight;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.colorworkapps.advertising.AdvertisingActivity;

public class LocalAdvertisingActivity extends AdvertisingActivity {
	public static final String PREFS_NAME = "MyPrefsFile";
	boolean proUser;

	// skip a network's banner request if it was requested too recently
	boolean skipFacebookBannerRequest = false;
	boolean skipFacebookInterstitialRequest = false;
	boolean skipAmazonBannerRequest = false;
	boolean skipGoogleBannerRequest = false;
	boolean skipFlurryBannerRequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising);
		displayLocalBannerAd();
	}

	/**
	 * Sets proUser from the purchase flag stored for the running package.
	 */
	public void determineIfProUser() {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

		// proUser variable will be passed into the displayBannerAd function
		// Initialize to false and see what the user has paid for all
		// supplemental products
		proUser = false;

		// Package names are matched exactly, case included; any other package leaves proUser
		// false.
		if (getPackageName().equals("talneFen.babyTimer")) {
			proUser = settings.getBoolean(
					"userHasPaidForNightlightAndNoAds", false);
		} else if (getPackageName().equals(
				"talnefen.christtheredeemerflashlight")) {
			proUser = false;
		} else if (getPackageName().equals("talnefen.knittingbuddy")) {
			proUser = settings.getBoolean("userHasPaidForKnittingBuddyPro",
					false);
		} else if (getPackageName().equals(
				"com.colorworkapps.whitenoisenightlight")) {
			proUser = false;
		}
	}// end determineIfProUser method

	/**
	 * Only reads the stored request times and sets the flags; it writes no timestamp here.
	 */
	public void checkSkipRequestsBanner() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// With no stored time the default is 60 s ago, so a first request is never skipped. The
		// window is strict: stored t and now t+30000 still skips, t+30001 requests.
		long timeOfLastFacebookBannerRequest = settings.getLong(
				"timeOfLastFacebookBannerRequest",
				System.currentTimeMillis() - 1000 * 60); // 60 seconds ago
		// time is in milliseconds, 30,000 = 30 seconds
		if (timeOfLastFacebookBannerRequest + 30000 < System
				.currentTimeMillis()) {
			skipFacebookBannerRequest = false;
		} else {
			skipFacebookBannerRequest = true;
		}

		// Same 30 s rule as Facebook, with its own key.
		long timeOfLastAmazonBannerRequest = settings.getLong(
				"timeOfLastAmazonBannerRequest",
				System.currentTimeMillis() - 1000 * 60); // 60 seconds ago
		// time is in milliseconds, 30,000 = 30 seconds
		if (timeOfLastAmazonBannerRequest + 30000 < System.currentTimeMillis()) {
			skipAmazonBannerRequest = false;
		} else {
			skipAmazonBannerRequest = true;
		}

		// Google banner requests use a shorter interval
		long timeOfLastGoogleBannerRequest = settings.getLong(
				"timeOfLastGoogleBannerRequest",
				System.currentTimeMillis() - 1000 * 60); // 60 seconds ago
		// time is in milliseconds, 5,000 = 5 seconds
		if (timeOfLastGoogleBannerRequest + 5000 < System.currentTimeMillis()) {
			skipGoogleBannerRequest = false;
		} else {
			skipGoogleBannerRequest = true;
		}

		// Same 30 s rule as Facebook, with its own key.
		long timeOfLastFlurryBannerRequest = settings.getLong(
				"timeOfLastFlurryBannerRequest",
				System.currentTimeMillis() - 1000 * 60); // 60 seconds ago
		// time is in milliseconds, 30,000 = 30 seconds
		if (timeOfLastFlurryBannerRequest + 30000 < System.currentTimeMillis()) {
			skipFlurryBannerRequest = false;
		} else {
			skipFlurryBannerRequest = true;
		}

		// always commit before returning
		editor.commit();
	}// end checkSkipRequestsBanner method

	public void displayLocalBannerAd() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Both calls must run first, because displayBannerAd reads the proUser and skip fields
		// that they set.
		determineIfProUser();

		checkSkipRequestsBanner();
		displayBannerAd(getPackageName(), // name of current package
				proUser,
				getString(R.string.smaato_mode_test_or_prod), // publisherId,
																// either test
																// or prod
				R.id.adPlaceholder, // resourceId of container
				settings.getString("gender", ""),
				settings.getInt("age", -1),
				settings.getFloat("usersLatitude", -1.0f),
				settings.getFloat("usersLongitude", -1.0f),
				false,
				skipFacebookBannerRequest, skipAmazonBannerRequest,
				skipGoogleBannerRequest, skipFlurryBannerRequest);
	}// end displayLocalBannerAd method

}// end LocalAdvertisingActivity class
