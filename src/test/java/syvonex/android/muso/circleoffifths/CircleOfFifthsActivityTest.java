/*
 * Starts CircleOfFifthsActivity in touch mode and drives its gallery of keys. The tests check that
 * the selected key is highlighted and its signatures are shown, that the other keys are dimmed and
 * moved back about their centre, and that adapter positions wrap the twelve keys in both
 * directions. pivotShift is public because FretboardFlashcardsActivityTest reuses it for the same
 * check on its rows.
 */
package syvonex.android.muso.circleoffifths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import syvonex.android.muso.R;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;

@RunWith(RobolectricTestRunner.class)
public class CircleOfFifthsActivityTest {

	/**
	 * The adapter position that holds C major, as the test at 251 confirms. Each step of one moves
	 * one key along the circle, so START + 5 passes G, D, A and E and reaches B major.
	 */
	private static final int START = 1073741820;

	private CircleOfFifthsActivity activity;
	private Gallery gallery;

	@Before
	public void startActivity() {
		// A phone is touched, not steered with keys, so focus does not follow the selection.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		activity = Robolectric.buildActivity(CircleOfFifthsActivity.class).setup().get();
		// setup() has already run create, start, resume and the first layout, so the gallery has
		// its children and a selection.
		gallery = (Gallery) activity.findViewById(R.id.gallery);
	}

	@Test
	public void selectingAKeyHighlightsItAndShowsItsSignature() {
		// The first view is kept so the test can show that it turns back to white once another key
		// is selected.
		View c = gallery.getSelectedView();
		assertSame(Keys.cMajor, gallery.getSelectedItem());
		assertEquals(Color.RED, toneColour(c));
		assertShown("", "", R.drawable.c_signature, R.drawable.c_signature);

		gallery.setSelection(START + 5);
		// Running the main looper delivers the selection callback, which updates the colours,
		// texts and signature images.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(Keys.bMajor, gallery.getSelectedItem());
		assertEquals(Color.RED, toneColour(gallery.getSelectedView()));
		assertEquals(Color.WHITE, toneColour(c));
		// B major is shown on the sharp side and, spelled as C flat, on the flat side, so the two
		// signature images differ.
		assertShown("C,D,F,G,A", "B,E,A,D,G,C,F", R.drawable.b_signature, R.drawable.c_flat_signature);
		// A long press on an unselected key returns false, so it is not consumed.
		assertFalse(gallery.getOnItemLongClickListener().onItemLongClick(gallery, c, START, START));
	}

	@Test
	public void otherKeysAreDimmedAndPushedBackAboutTheirCentreButNotTheSelectedOne() {
		View selected = gallery.getSelectedView();
		// The child just after the selected one is an unselected key that is already laid out.
		View other = gallery.getChildAt(gallery.indexOfChild(selected) + 1);
		Transformation t = new Transformation();

		assertTrue(transform(other, t));
		assertEquals(0.5f, t.getAlpha(), 0f);
		// The first pre-operation moves the child's centre to the origin before the camera moves
		// it back.
		assertEquals(pivotShift(other), shadowOf(t.getMatrix()).getPreOperations().get(0));

		// The same Transformation is used again, so this also proves that the gallery clears the
		// earlier matrix and alpha for the selected child.
		assertTrue(transform(selected, t));
		assertEquals(1f, t.getAlpha(), 0f);
		assertTrue(shadowOf(t.getMatrix()).getPreOperations().isEmpty());
	}

	@Test
	public void theCircleClosesAfterTwelveKeysAndWrapsBothWays() {
		Adapter keys = gallery.getAdapter();
		assertSame(Keys.cMajor, keys.getItem(START));
		assertSame(Keys.gMajor, keys.getItem(START + 1));
		assertSame(Keys.fMajor, keys.getItem(START - 1));
		// Twelve steps on from C returns to C, so the circle closes.
		assertSame(Keys.cMajor, keys.getItem(START + 12));
	}

	@Test
	public void everyKeyOfTheGalleryHasASignature() {
		for (int i = 0; i < 12; i++) {
			// Covers all twelve positions from START, one full turn of the circle.
			assertNotNull(KeySignatures.getSignatureIcons((Key) gallery.getAdapter().getItem(START + i)));
		}
	}

	/** What the gallery hands each child it draws. */
	private boolean transform(View child, Transformation t) {
		// getChildStaticTransformation is protected on ViewGroup, so it is called by reflection
		// with its exact parameter types.
		return ReflectionHelpers.callInstanceMethod(gallery, "getChildStaticTransformation",
				ClassParameter.from(View.class, child), ClassParameter.from(Transformation.class, t));
	}

	/** The shift that puts a child's centre at the camera's origin. */
	public static String pivotShift(View child) {
		// The integer halves are taken before the cast, so a 75-pixel width gives -37, printed as
		// "-37.0". This is the text that the shadow matrix records for a translate.
		return "translate " + (float) -(child.getWidth() / 2) + " " + (float) -(child.getHeight() / 2);
	}

	private static int toneColour(View keyView) {
		// The first child of a key view is the tone's TextView.
		return ((TextView) ((ViewGroup) keyView).getChildAt(0)).getCurrentTextColor();
	}

	private void assertShown(String sharps, String flats, int sharpSignature, int flatSignature) {
		assertEquals(sharps, ((TextView) activity.findViewById(R.id.sharps)).getText().toString());
		assertEquals(flats, ((TextView) activity.findViewById(R.id.flats)).getText().toString());
		assertEquals(sharpSignature, imageOf(R.id.sharp_sig));
		assertEquals(flatSignature, imageOf(R.id.flat_sig));
	}

	private int imageOf(int id) {
		// The shadow reports which drawable resource the image was inflated from, so it can be
		// compared with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
