/*
 * Robolectric tests for LocalAdvertisingActivity, driving it through shared preferences and
 * reading back which banner view lands in the ad placeholder. The helpers write request times or
 * paid flags into the same preferences file the activity uses, then build the activity and return
 * its placeholder. OtherPackageActivity changes only the reported package name, so one layout can
 * be checked under several app identities.
 */
package talnefen.christtheredeemerflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalAdvertisingActivityTest {
	/**
	 * These are the four keys AdvertisingActivity.displayBannerAd writes after each request;
	 * storeRequestTimes sets all four at once so every network looks equally recent.
	 */
	private static final String[] REQUEST_TIME_KEYS = { "timeOfLastFacebookBannerRequest",
			"timeOfLastAmazonBannerRequest", "timeOfLastGoogleBannerRequest",
			"timeOfLastFlurryBannerRequest" };

	/** The app as it runs under another package, as the same code is shipped in other apps. */
	public static class OtherPackageActivity extends LocalAdvertisingActivity {
		/**
		 * Static because Robolectric constructs the activity itself, so a test must set it before
		 * adPlaceholder builds the activity.
		 */
		static String packageName;

		@Override
		public String getPackageName() {
			return packageName;
		}
	}

	/**
	 * Same file the activity reads, named by LocalAdvertisingActivity.PREFS_NAME, so values
	 * written here are what the activity sees.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				LocalAdvertisingActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void storeRequestTimes(long time) {
		SharedPreferences.Editor editor = prefs().edit();
		for (String key : REQUEST_TIME_KEYS) {
			editor.putLong(key, time);
		}
		editor.commit();
	}

	private static ViewGroup adPlaceholder(Class<? extends Activity> activityClass) {
		// setup() runs the lifecycle through resume, so the banner chosen during startup is
		// already in the placeholder when it is returned.
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		return activity.findViewById(R.id.adPlaceholder);
	}

	@Test
	public void launchesShowFacebookThenAmazonBanner() {
		long before = System.currentTimeMillis();
		ViewGroup first = adPlaceholder(LocalAdvertisingActivity.class);
		assertEquals(1, first.getChildCount());
		assertTrue(first.getChildAt(0) instanceof com.facebook.ads.AdView);
		long stored = prefs().getLong("timeOfLastFacebookBannerRequest", 0);
		assertTrue(stored >= before && stored <= System.currentTimeMillis());

		// Facebook's time was just stored by the first launch, so the second launch is expected to
		// fall through to Amazon.
		ViewGroup second = adPlaceholder(LocalAdvertisingActivity.class);
		assertEquals(1, second.getChildCount());
		assertTrue(second.getChildAt(0) instanceof com.amazon.device.ads.AdLayout);
	}

	@Test
	public void allNetworksSkippedFallsBackToSmaatoWithPublisherId() {
		// All four times are now, so every network is skipped and the Smaato view is expected; its
		// text carries the publisher id, expected to be "0".
		storeRequestTimes(System.currentTimeMillis());
		TextView banner = (TextView) adPlaceholder(LocalAdvertisingActivity.class).getChildAt(0);
		assertTrue(banner instanceof com.smaato.soma.BannerView);
		assertEquals("Smaato banner, publisher 0", banner.getText().toString());
	}

	@Test
	public void paidFlagHidesBannerOnlyForThePackageThatReadsIt() {
		prefs().edit().putBoolean("userHasPaidForNightlightAndNoAds", true)
				.putBoolean("userHasPaidForKnittingBuddyPro", true).commit();

		// Both paid flags are set, yet each is expected to hide the banner only under the one
		// package name tested with it.
		OtherPackageActivity.packageName = "talneFen.babyTimer";
		assertEquals(0, adPlaceholder(OtherPackageActivity.class).getChildCount());
		OtherPackageActivity.packageName = "talnefen.knittingbuddy";
		assertEquals(0, adPlaceholder(OtherPackageActivity.class).getChildCount());
		// matched exactly, case included
		OtherPackageActivity.packageName = "talnefen.babytimer";
		assertEquals(1, adPlaceholder(OtherPackageActivity.class).getChildCount());
		assertEquals(1, adPlaceholder(LocalAdvertisingActivity.class).getChildCount());
	}

	@Test
	public void checkSkipRequestsBannerSkipsInsideEachNetworksWindow() {
		// Built without setup, so startup places no banner and stores no time; only the direct
		// checkSkipRequestsBanner calls change the flags.
		LocalAdvertisingActivity activity = Robolectric
				.buildActivity(LocalAdvertisingActivity.class).get();
		// none stored: nothing is skipped
		activity.checkSkipRequestsBanner();
		assertSkips(activity, false, false, false, false);

		// At ten seconds old only Google is expected to be requested again; at one second all four
		// are skipped, at forty none.
		storeRequestTimes(System.currentTimeMillis() - 10000);
		activity.checkSkipRequestsBanner();
		assertSkips(activity, true, true, false, true);

		storeRequestTimes(System.currentTimeMillis() - 1000);
		activity.checkSkipRequestsBanner();
		assertSkips(activity, true, true, true, true);

		storeRequestTimes(System.currentTimeMillis() - 40000);
		activity.checkSkipRequestsBanner();
		assertSkips(activity, false, false, false, false);
	}

	private static void assertSkips(LocalAdvertisingActivity activity, boolean facebook,
			boolean amazon, boolean google, boolean flurry) {
		assertEquals(facebook, activity.skipFacebookBannerRequest);
		assertEquals(amazon, activity.skipAmazonBannerRequest);
		assertEquals(google, activity.skipGoogleBannerRequest);
		assertEquals(flurry, activity.skipFlurryBannerRequest);
	}
}
