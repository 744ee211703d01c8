/*
 * Drives FretboardFlashcardsActivity under Robolectric through its fretboard list, key and mode
 * spinners, options menu, sound loading and playback. The sound player and the keys are shared
 * statics, so each test first resets them and afterwards waits for the loading thread. The helpers
 * build rows straight from the list adapter and read each row's labels and accidentals the way a
 * user would see them. The tests cover tunings, string count, hand, the loading dialog, sample
 * borrowing and restoring settings after recreation.
 */
package syvonex.android.muso.fretboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import syvonex.android.muso.R;
import syvonex.android.muso.audio.SoundPlayer;
import syvonex.android.muso.circleoffifths.CircleOfFifthsActivityTest;
import syvonex.android.muso.fretboard.model.FretPosition;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;
import syvonex.android.muso.music.Mode;
import syvonex.android.muso.music.Note;

@RunWith(RobolectricTestRunner.class)
public class FretboardFlashcardsActivityTest {

	/**
	 * 320 / 7.62 is about 41.99, which the cast cuts to 41 pixels. This is the per-fret width that
	 * the list width is expected to derive from.
	 */
	private static final int FRET_WIDTH = (int) (320 / 7.62);

	private ActivityController<FretboardFlashcardsActivity> controller;
	private FretboardFlashcardsActivity activity;

	@Before
	public void startActivity() {
		// The player and the keys are shared statics: start each test as the app first starts.
		SoundPlayer player = SoundPlayer.getInstance();
		// With initialized back at false, this activity must run the loader and show the progress
		// dialog again.
		ReflectionHelpers.setField(player, "initialized", false);
		ReflectionHelpers.setField(player, "stopped", false);
		for (Key key : Keys.getCircleOfFifths()) {
			// setMode changes the shared key objects, so any mode a test leaves behind would
			// change how later tests spell the notes.
			Keys.setMode(key, Mode.IONIAN);
		}
		controller = Robolectric.buildActivity(FretboardFlashcardsActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void finishLoading() throws InterruptedException {
		// Joining the loader here lets no loading thread from this test keep running while the
		// next test resets the shared player.
		loadSounds();
	}

	@Test
	public void fretboardShowsThirteenFretsOfTheTuning() {
		ListView list = (ListView) activity.findViewById(R.id.ffc_gallery);
		// Thirteen rows are frets 0 to 12; fret 0 holds the open strings and has no background.
		assertEquals(13, list.getAdapter().getCount());
		assertEquals(FretView.sixStringWidth(FRET_WIDTH), list.getLayoutParams().width);
		assertRow(0, null, "E", "A", "D", "G", "B", "E");
		// Each open note moves up one semitone at fret 1, so E becomes F and A becomes A♯.
		assertRow(1, R.drawable.six_string_fretboard, "F", "A♯", "D♯", "G♯", "C", "F");
		assertRow(3, R.drawable.six_string_fretboard_inlay, "G", "C", "F", "A♯", "D", "G");
		// A row's first child is the fret label; the twelfth fret's label is red.
		TextView fretLabel = (TextView) container(12).getChildAt(0);
		assertEquals("12", fretLabel.getText().toString());
		assertEquals(Color.RED, fretLabel.getCurrentTextColor());
	}

	@Test
	public void otherRowsAreDimmedAndPushedBackAboutTheirCentreButNotTheSelectedOne() {
		ListView list = (ListView) activity.findViewById(R.id.ffc_gallery);
		View selected = list.getSelectedView();
		View other = list.getChildAt(list.indexOfChild(selected) + 1);
		Transformation t = new Transformation();

		assertTrue(transform(list, other, t));
		assertEquals(0.5f, t.getAlpha(), 0f);
		assertEquals(CircleOfFifthsActivityTest.pivotShift(other), shadowOf(t.getMatrix()).getPreOperations().get(0));

		assertTrue(transform(list, selected, t));
		assertEquals(1f, t.getAlpha(), 0f);
		assertTrue(shadowOf(t.getMatrix()).getPreOperations().isEmpty());
	}

	@Test
	public void focusHighlightsANaturalToneButKeepsItsPlaceholderAccidentalHidden() {
		ListView list = (ListView) activity.findViewById(R.id.ffc_gallery);
		// Child 0 of the first list row is its container, and that container's child 1 is the
		// first tone, the open low E.
		ViewGroup tone = (ViewGroup) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(1);
		TextView accidental = (TextView) tone.getChildAt(1);
		// A natural tone still has an accidental view, coloured transparent so it takes up its
		// place but cannot be seen.
		assertEquals(Color.TRANSPARENT, accidental.getCurrentTextColor());

		assertTrue(tone.requestFocus());
		assertEquals(Color.RED, ((TextView) tone.getChildAt(0)).getCurrentTextColor());
		// Focus colours the tone but must leave the placeholder transparent.
		assertEquals(Color.TRANSPARENT, accidental.getCurrentTextColor());
	}

	@Test
	public void soundsLoadOnceBehindTheProgressDialog() throws InterruptedException {
		// The dialog was opened through the managed showDialog with id 0.
		assertEquals(Integer.valueOf(0), shadowOf(activity).getLastShownDialogId());
		assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
		assertEquals("Loading sounds...", shadowOf(activity.progressDialog).getMessage().toString());

		loadSounds();

		assertEquals(24, activity.progressDialog.getMax());
		// Progress reaches its maximum of 24 before the dialog is dismissed.
		assertEquals(24, activity.progressDialog.getProgress());
		assertFalse(activity.progressDialog.isShowing());
		assertTrue(SoundPlayer.getInstance().isStopped());
		activity = controller.recreate().get();
		// The shared player now counts as loaded, so a recreated activity shows no dialog.
		assertNull(shadowOf(activity).getLastShownDialogId());
	}

	@Test
	public void tappingAToneWithItsOwnSamplePlaysIt() throws InterruptedException {
		loadSounds();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Setting the music stream to 5 makes the expected playback volume 5 divided by the
		// stream's maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		ListView list = (ListView) activity.findViewById(R.id.ffc_gallery);
		((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();

		List<ShadowSoundPool.Playback> plays = pool().getResourcePlaybacks(R.raw.e_6);
		assertEquals(1, plays.size());
		// A tone that has its own sample plays at its natural rate of 1.0.
		assertEquals(1.0f, plays.get(0).rate, 0f);
		assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), plays.get(0).leftVolume, 1e-6f);
	}

	@Test
	public void soundPlayerBorrowsTheSampleOneFretAlongTheString() throws InterruptedException {
		loadSounds();
		SoundPlayer player = activity.soundManager;

		// F at fret 1 has no sample, so it plays the open E sample raised by one semitone,
		// 2^(1/12) ≈ 1.0594631.
		player.play(new FretPosition(Note.F, 6, 1));
		assertEquals(1.0594631f, pool().getResourcePlaybacks(R.raw.e_6).get(0).rate, 1e-6f);
		// cached under the position played, so the next play finds it directly
		assertTrue(((Map) ReflectionHelpers.getField(player, "soundsByNote"))
				.containsKey(new FretPosition(Note.F, 6, 1)));

		// F♯ at fret 2 plays the G sample one fret above, lowered by 2^(-1/12) ≈ 0.9438743.
		player.play(new FretPosition(Note.F_SHARP, 6, 2));
		assertEquals(0.9438743f, pool().getResourcePlaybacks(R.raw.g_6).get(0).rate, 1e-6f);

		pool().clearPlayed();
		// A D at fret 0 must not be played through any of the listed string-6 samples.
		player.play(new FretPosition(Note.D, 6, 0));
		for (int sound : new int[] { R.raw.e_6, R.raw.g_6, R.raw.asharp_6, R.raw.csharp_6 }) {
			assertFalse(pool().wasResourcePlayed(sound));
		}
	}

	@Test
	public void keyAndModeSpellTheFretboard() {
		Spinner modes = (Spinner) activity.findViewById(R.id.mode_selector);
		Spinner keys = (Spinner) activity.findViewById(R.id.key_selector);
		// The key spinner stays disabled until the toggle is checked.
		assertFalse(keys.isEnabled());

		activity.keySelectionToggle.performClick();
		assertTrue(modes.isEnabled() && keys.isEnabled());
		assertSame(Keys.cMajor, activity.selectedKey);
		// In C major only natural notes are shown, so the sharps at fret 1 go blank.
		assertRow(1, R.drawable.six_string_fretboard, "F", "", "", "", "C", "F");

		// Spinner position 2 holds D major.
		keys.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(Keys.dMajor, activity.selectedKey);
		assertRow(2, R.drawable.six_string_fretboard, "F♯", "B", "E", "A", "C♯", "F♯");
		// toneText counts strings from 1 because child 0 is the label. Child 3 is the open D, the
		// key's own note, in red; child 2, the open A, stays white.
		assertEquals(Color.RED, toneText(0, 3).getCurrentTextColor());
		assertEquals(Color.WHITE, toneText(0, 2).getCurrentTextColor());

		modes.setSelection(Mode.DORIAN.ordinal());
		shadowOf(Looper.getMainLooper()).idle();
		// Dorian on D takes the C major scale, as KeysTest shows for the modes, so F♯ and C♯
		// vanish while B, E and A stay.
		assertRow(2, R.drawable.six_string_fretboard, "", "B", "E", "A", "", "");

		activity.keySelectionToggle.performClick();
		assertFalse(keys.isEnabled());
		assertNull(activity.selectedKey);
		// With the toggle off there is no selected key, and every tone at fret 2 is shown again.
		assertRow(2, R.drawable.six_string_fretboard, "F♯", "B", "E", "A", "C♯", "F♯");
	}

	@Test
	public void optionsMenuChangesTuningStringCountAndHand() {
		// MenuBuilder gives a real menu that the activity can inflate into, so its items can be
		// found and selected.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);

		activity.onOptionsItemSelected(menu.findItem(R.id.dadgad));
		assertRow(0, null, "D", "A", "D", "G", "A", "D");
		activity.onOptionsItemSelected(menu.findItem(R.id.dropC));
		assertRow(0, null, "C", "G", "C", "F", "A", "D");
		activity.onOptionsItemSelected(menu.findItem(R.id.dropD));
		// Drop D changes only the low string, to D, and leaves the standard tuning above it.
		assertRow(0, null, "D", "A", "D", "G", "B", "E");

		activity.onOptionsItemSelected(menu.findItem(R.id.select_string_count));
		// onPrepareOptionsMenu is called by hand to update the titles and visibility after a
		// change.
		activity.onPrepareOptionsMenu(menu);
		assertRow(0, null, "E", "A", "D", "G");
		// The bass has four strings and uses its own fret backgrounds and list width.
		assertRow(12, R.drawable.bass_fretboard_inlay_twelve, "E", "A", "D", "G");
		assertEquals(FretView.bassWidth(FRET_WIDTH), activity.findViewById(R.id.ffc_gallery).getLayoutParams().width);
		assertFalse(menu.findItem(R.id.select_tuning).isVisible());
		// The menu title now offers the way back to six strings.
		assertEquals(activity.getString(R.string.six_string_guitar), menu.findItem(R.id.select_string_count).getTitle());

		activity.onOptionsItemSelected(menu.findItem(R.id.select_string_count));
		activity.onOptionsItemSelected(menu.findItem(R.id.select_handed_mode));
		activity.onPrepareOptionsMenu(menu);
		// Back on six strings the drop D tuning is kept, and left-handed mode reverses the order
		// to E, B, G, D, A, D.
		assertRow(0, null, "E", "B", "G", "D", "A", "D");
		assertRow(5, R.drawable.six_string_fretboard_inlay_flip, "A", "E", "C", "G", "D", "G");
		assertTrue(menu.findItem(R.id.select_tuning).isVisible());
		assertEquals(activity.getString(R.string.right_handed_mode), menu.findItem(R.id.select_handed_mode).getTitle());
	}

	@Test
	public void settingsComeBackWhenTheActivityIsRecreated() throws InterruptedException {
		// Loading finishes first, so the recreated activity finds the shared player already
		// loaded.
		loadSounds();
		activity.keySelectionToggle.performClick();
		// clickMenuItem sends the item through the activity's own menu handling, as a real tap
		// does.
		shadowOf(activity).clickMenuItem(R.id.select_string_count);
		shadowOf(activity).clickMenuItem(R.id.select_handed_mode);

		activity = controller.recreate().get();
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);

		// Flipped bass strings read G, D, A, E; at fret 1 that gives G♯, D♯, A♯ and F, and C major
		// shows only F.
		assertRow(1, R.drawable.bass_fretboard_flip, "", "", "", "F");
		assertRow(12, R.drawable.bass_fretboard_inlay_twelve_flip, "G", "D", "A", "E");
		assertEquals(FretView.bassWidth(FRET_WIDTH), activity.findViewById(R.id.ffc_gallery).getLayoutParams().width);
		// The key toggle and the key spinner's enabled state both return after recreation.
		assertTrue(activity.keySelectionToggle.isChecked() && activity.findViewById(R.id.key_selector).isEnabled());
		assertEquals(activity.getString(R.string.six_string_guitar), menu.findItem(R.id.select_string_count).getTitle());
		assertEquals(activity.getString(R.string.right_handed_mode), menu.findItem(R.id.select_handed_mode).getTitle());
	}

	private void loadSounds() throws InterruptedException {
		// soundLoader is null when the activity started no loading thread.
		Thread loader = ReflectionHelpers.getField(activity, "soundLoader");
		if (loader != null) {
			loader.join();
		}
		// The loader's posted progress and dismiss calls run only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the list hands each row it draws. */
	private static boolean transform(ListView list, View child, Transformation t) {
		return ReflectionHelpers.callInstanceMethod(list, "getChildStaticTransformation",
				ClassParameter.from(View.class, child), ClassParameter.from(Transformation.class, t));
	}

	private ShadowSoundPool pool() {
		// soundPool is private in the player, so it is read by reflection.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity.soundManager, "soundPool"));
	}

	/** The tones and background of a row, built as the list builds it. */
	private ViewGroup container(int fret) {
		ListView list = (ListView) activity.findViewById(R.id.ffc_gallery);
		// getView with no recycled view builds a fresh row, so frets that are off screen can be
		// checked as well; child 0 is the row's container.
		return (ViewGroup) ((ViewGroup) list.getAdapter().getView(fret, null, list)).getChildAt(0);
	}

	private TextView toneText(int fret, int string) {
		return (TextView) ((ViewGroup) container(fret).getChildAt(string)).getChildAt(0);
	}

	private void assertRow(int fret, Integer background, String... tones) {
		ViewGroup row = container(fret);
		// One extra child is the fret label, so the child count gives the number of strings.
		assertEquals(tones.length + 1, row.getChildCount());
		for (int i = 0; i < tones.length; i++) {
			ViewGroup tone = (ViewGroup) row.getChildAt(i + 1);
			TextView accidental = (TextView) tone.getChildAt(1);
			// A natural's placeholder accidental is transparent, so it adds nothing to the
			// expected text.
			boolean shown = accidental.getVisibility() == View.VISIBLE && accidental.getCurrentTextColor() != Color.TRANSPARENT;
			assertEquals(tones[i], ((TextView) tone.getChildAt(0)).getText() + (shown ? accidental.getText().toString() : ""));
		}
		Drawable drawable = row.getBackground();
		// A row without a background, such as fret 0, is compared with a null expectation.
		assertEquals(background, drawable == null ? null : shadowOf(drawable).getCreatedFromResId());
	}
}
