/*
 * Robolectric tests that drive Dashboard and MoreApps by tapping grid tiles, header icons and menu
 * items, then check the intent each tap started. The helpers tap, started and browserOnly are
 * shared with MainActivityTest and SettingsAboutTest. browserOnly changes the shadow package
 * manager for the rest of the test, so any assertions about market: links must come before it.
 */
package norlatro.my_first_flashcards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/** The link, or the screen that the manifest resolves, of the activity started last. */
	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity removes the intent from the shadow's queue, so each call reads
		// one new start, and it gives null if nothing was started. Link intents give their data
		// string. Screen intents give the manifest's short class name, such as ".MoreApps".
		return next.getData() != null ? next.getDataString() : next.resolveActivity(activity.getPackageManager()).getShortClassName();
	}

	/**
	 * performItemClick with no view and id 0 still calls the grid's OnItemClickListener with the
	 * given position.
	 */
	static void tap(Activity activity, int tile) {
		((GridView) activity.findViewById(R.id.dashboard_grid)).performItemClick(null, tile, 0);
	}

	/** Only a browser takes view intents from now on, so market: links fail and startActivity checks. */
	static void browserOnly() {
		// With checkActivities on, startActivity throws ActivityNotFoundException for intents no
		// registered activity resolves, which is what drives openStore's fallback.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		// The DEFAULT category is needed because an implicit intent passed to startActivity only
		// matches filters that declare it.
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
	}

	@Test
	public void launcherShowsTilesAndOpensCategory() {
		// Uses the manifest's launch intent, so the test also checks that Dashboard is the
		// launcher activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(Database.APP_NAME);
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
		assertEquals("Kids Flashcards", ((TextView) dashboard.findViewById(R.id.header_name)).getText().toString());
		assertEquals(12, ((GridView) dashboard.findViewById(R.id.dashboard_grid)).getAdapter().getCount());

		// Tile 7 is the Body Parts category, sent to MainActivity as the "category" extra.
		tap(dashboard, 7);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Body Parts", next.getStringExtra("category"));
	}

	@Test
	public void rateTileAndMoreMenuOpenTheirScreens() {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		tap(dashboard, 10);
		assertEquals("market://details?id=norlatro.my_first_flashcards", started(dashboard));
		tap(dashboard, 11);
		assertEquals(".MoreApps", started(dashboard));

		// The More menu's items in order: Settings, rate (market link), About and More Apps. The
		// header icon is pressed on every round so that a new dialog is read each time.
		String[] expected = {".Settings", "market://details?id=norlatro.my_first_flashcards", ".About", ".MoreApps"};
		for (int item = 0; item < expected.length; item++) {
			dashboard.findViewById(R.id.header_rightiv).performClick();
			ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("More", menu.getTitle().toString());
			menu.clickOnItem(item);
			assertEquals(expected[item], started(dashboard));
		}
	}

	@Test
	public void moreAppsTilesOpenTheirStorePages() {
		MoreApps moreApps = Robolectric.setupActivity(MoreApps.class);
		assertEquals("More Apps", ((TextView) moreApps.findViewById(R.id.header_name)).getText().toString());
		// Six tiles. The last one, at index 5, is the developer page.
		assertEquals(6, ((GridView) moreApps.findViewById(R.id.dashboard_grid)).getAdapter().getCount());
		tap(moreApps, 0);
		assertEquals("market://details?id=norlatro.nurseryrhymes", started(moreApps));
		tap(moreApps, 5);
		assertEquals("market://search?q=pub:ExampleDeveloper", started(moreApps));

		// From here on market: links fail, so the same tile falls back to the https developer
		// page.
		browserOnly();
		tap(moreApps, 5);
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", started(moreApps));
		moreApps.findViewById(R.id.header_leftiv).performClick();
		assertEquals(".Dashboard", started(moreApps));
	}
}
