/*
 * Robolectric tests that open MainActivity the way Dashboard does and check its cards, wrap-around
 * paging, sounds, shuffling, autoplay timer, tap replay and header buttons. Preferences are
 * written as strings into the app's shared preferences before the activity is opened, because
 * MainActivity reads them when it starts. Assertions read MainActivity's package-visible fields,
 * such as viewPager, pictureDB, mMediaPlayer and timer, directly.
 */
package norlatro.my_first_flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void playableSounds() {
		// The shadow media player rejects data sources it has no info for. Here every source is
		// accepted, with a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * Takes alternating key and value strings; an odd count throws ArrayIndexOutOfBoundsException.
	 * commit writes synchronously, so the values are stored before the activity reads them.
	 */
	static void prefs(String... keyValues) {
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Norlatro_FirstFlashcards", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		editor.commit();
	}

	/** Taps the Dashboard tile and starts the activity that it asks for. */
	static ActivityController<MainActivity> open(int tile) {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		DashboardTest.tap(dashboard, tile);
		// Uses the intent the Dashboard tap produced, so the category extra is present; setup runs
		// create, start and resume.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
	}

	static int playing(MainActivity activity) {
		// Fails unless the player is in the STARTED state, then gives the raw resource it was
		// playing.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mMediaPlayer).getState());
		return shadowOf(activity.mMediaPlayer).getSourceResId();
	}

	@Test
	public void cardShowsWordAndPictureUnderCategory() {
		// Tile 6 is Food, and its first card is Apple Pie.
		MainActivity activity = open(6).get();
		assertEquals("Food", ((TextView) activity.findViewById(R.id.header_name)).getText().toString());
		android.view.View card = ((FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0).getView();
		assertEquals("Apple Pie", ((TextView) card.findViewById(R.id.picture_tv)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.picture_iv)).getDrawable()).getBitmap());
	}

	@Test
	public void swipingPastTheLastCardStartsOver() {
		MainActivity activity = open(7).get();
		Object firstAdapter = activity.viewPager.getAdapter();
		// Walks to the last real card, MAX_CARDS - 1. Moving one page further lands on the extra
		// entry at MAX_CARDS, which repeats the first word (Ankle), and the activity goes back to
		// page 0 with a new adapter.
		for (int page = 1; page < activity.MAX_CARDS; page++) {
			activity.viewPager.setCurrentItem(page);
		}
		assertEquals(activity.MAX_CARDS - 1, activity.viewPager.getCurrentItem());
		activity.viewPager.setCurrentItem(activity.MAX_CARDS);
		assertEquals("Ankle", activity.pictureDB.get(activity.MAX_CARDS));
		assertEquals(0, activity.viewPager.getCurrentItem());
		assertNotSame(firstAdapter, activity.viewPager.getAdapter());
	}

	@Test
	public void speakerPlaysEachCardAndWarnsWhenMuted() {
		prefs("speaker", "true");
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Music volume 0 should make the activity show the volume toast when it plays the first
		// card.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		ActivityController<MainActivity> controller = open(7);
		MainActivity activity = controller.get();
		assertEquals(R.raw.bodyparts_ankle, playing(activity));
		assertEquals("Please turn the Volume Up", ShadowToast.getTextOfLatestToast());

		activity.viewPager.setCurrentItem(1);
		assertEquals(R.raw.bodyparts_arm, playing(activity));
		// Pausing releases the player and nulls the field. Resuming creates a new player for the
		// current card, here Arm.
		controller.pause();
		assertNull(activity.mMediaPlayer);
		controller.resume();
		assertEquals(R.raw.bodyparts_arm, playing(activity));
	}

	@Test
	public void speakerOffPlaysNothing() {
		prefs("speaker", "false");
		MainActivity activity = open(0).get();
		activity.viewPager.setCurrentItem(1);
		// With the speaker off, the player exists but is never started, so it stays IDLE.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mMediaPlayer).getState());
	}

	@Test
	public void randomOrderShufflesTheCards() {
		prefs("random_prefs", "true");
		MainActivity activity = open(1).get();
		List<String> inOrder = new ArrayList<String>(Arrays.asList(new Database().numbers));
		assertNotEquals(inOrder, activity.pictureDB);
		// The last card repeats the first, so starting over shows the word that was swiped to.
		assertEquals(activity.pictureDB.get(0), activity.pictureDB.get(activity.MAX_CARDS));
		List<String> cards = new ArrayList<String>(activity.pictureDB.subList(0, activity.MAX_CARDS));
		// Drops the entry at index MAX_CARDS, so both lists hold MAX_CARDS words. Comparing them
		// after sorting checks that the shuffle kept the same words in a new order.
		inOrder.remove(activity.MAX_CARDS);
		Collections.sort(inOrder);
		Collections.sort(cards);
		assertEquals(inOrder, cards);
	}

	@Test
	public void autoplayAdvancesOnItsTimerUntilPaused() throws Exception {
		prefs("autoplay", "true", "interval", "3");
		ActivityController<MainActivity> controller = open(2);
		MainActivity activity = controller.get();
		// The timer runs on a java.util.Timer thread in real time, so the test waits up to 7 s of
		// wall time. It idles the main looper every 100 ms so the page change the timer posts can
		// run.
		long end = System.currentTimeMillis() + 7000;
		while (activity.viewPager.getCurrentItem() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(1, activity.viewPager.getCurrentItem());
		controller.pause();
		try {
			// Timer.schedule throws IllegalStateException once the timer is cancelled, which shows
			// that pause stopped it.
			activity.timer.schedule(new TimerTask() { public void run() {} }, 0);
			throw new AssertionError("timer still running");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void tapReplaysTheCardWithAnimation() {
		prefs("speaker", "true", "autoplay", "false");
		MainActivity activity = open(3).get();
		// Stops the player, so reaching STARTED later shows that the tap restarted it. Tile 3 is
		// Shapes, and its first card is Arrow.
		activity.mMediaPlayer.stop();
		long now = SystemClock.uptimeMillis();
		activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// Advances the looper 400 ms so the delayed work started by the tap runs before the check.
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(R.raw.shapes_arrow, playing(activity));
		assertTrue(shadowOf(activity.viewPager).getAnimations().contains(activity.scale_anim));
	}

	@Test
	public void headerGoesBackAndOpensSettings() {
		MainActivity activity = open(4).get();
		activity.findViewById(R.id.header_rightiv).performClick();
		assertEquals(".Settings", DashboardTest.started(activity));
		activity.findViewById(R.id.header_leftiv).performClick();
		// The left header icon finishes MainActivity rather than starting the Dashboard.
		assertTrue(activity.isFinishing());
	}
}
