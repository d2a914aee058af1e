/*
 * Robolectric tests that change Settings through its checkboxes and interval spinner, then open
 * MainActivity to check that it reads the saved values. They also check that About builds a share
 * chooser and a rate link with a web fallback. Preferences written by one activity are read by the
 * next through the same shared preferences, so the order of steps within a test matters.
 */
package norlatro.my_first_flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

	@Test
	public void settingsShowAndSaveTheOptionsThatMainActivityReads() {
		// Seeds speaker "true" and interval "5". The other options are unset and show as
		// unchecked, and the interval spinner stays hidden while autoplay is off.
		MainActivityTest.prefs("speaker", "true", "interval", "5");
		Settings settings = Robolectric.setupActivity(Settings.class);
		CheckBox sound = (CheckBox) settings.findViewById(R.id.soundcheckbox);
		CheckBox random = (CheckBox) settings.findViewById(R.id.randomcheckbox);
		CheckBox autoplay = (CheckBox) settings.findViewById(R.id.autoplaycheckbox);
		Spinner interval = (Spinner) settings.findViewById(R.id.interval_spinner);
		assertTrue(sound.isChecked());
		assertFalse(random.isChecked());
		assertFalse(autoplay.isChecked());
		assertEquals(View.GONE, interval.getVisibility());

		sound.performClick();
		random.performClick();
		autoplay.performClick();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.apintervaltv).getVisibility());
		// The saved "5" shows at position 2, and selecting position 4 saves "7".
		assertEquals(2, interval.getSelectedItemPosition());
		interval.setSelection(4);
		// The spinner's selection listener is posted to the main looper, so it must run before
		// MainActivity reads the interval.
		ShadowLooper.idleMainLooper();

		ActivityController<MainActivity> main = MainActivityTest.open(0);
		assertEquals("false", main.get().LoadPreferences("speaker"));
		assertEquals("true", main.get().random_prefs);
		assertEquals("true", main.get().autoplay_prefs);
		assertEquals("7", main.get().interval_prefs);
		// Pausing stops MainActivity's autoplay timer, so it does not keep running after the test.
		main.pause();

		autoplay.performClick();
		assertEquals(View.GONE, interval.getVisibility());
		// Unchecking autoplay hides the spinner and saves "false" at once.
		assertEquals("false", settings.LoadPreferences("autoplay"));
		settings.findViewById(R.id.header_leftiv).performClick();
		assertEquals(".Dashboard", DashboardTest.started(settings));
	}

	@Test
	public void aboutSharesRatesAndGoesHome() {
		About about = Robolectric.setupActivity(About.class);
		assertEquals("Kids Flashcards", ((TextView) about.findViewById(R.id.about_apphead)).getText().toString());
		about.findViewById(R.id.sharethisapp).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share chooser wraps the plain-text send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Flashcards app for kids!!", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=norlatro.my_first_flashcards"));

		// With market: links failing, the rate button falls back to its web link, which uses http.
		DashboardTest.browserOnly();
		about.findViewById(R.id.ratethisapp).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=norlatro.my_first_flashcards", DashboardTest.started(about));
		about.findViewById(R.id.header_leftiv).performClick();
		assertEquals(".Dashboard", DashboardTest.started(about));
	}
}
