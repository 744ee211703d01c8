/*
 * Checks how Keys spells a note for a key and which scale a mode takes on.
 */
package syvonex.android.muso.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class KeysTest {

	@After
	public void resetMode() {
		// setMode changes the shared D major key, so Ionian is restored for later tests.
		Keys.setMode(Keys.dMajor, Mode.IONIAN);
	}

	@Test
	public void findNoteSpellsTheNoteAsTheKeyDoes() {
		// With no key, the note comes back as it was given.
		assertSame(Note.A_SHARP, Keys.findNote(null, Note.A_SHARP));
		assertSame(Note.B_FLAT, Keys.findNote(Keys.fMajor, Note.A_SHARP));
		// C major has no spelling for A♯, so the lookup gives null.
		assertNull(Keys.findNote(Keys.cMajor, Note.A_SHARP));
	}

	@Test
	public void aModeTakesTheScaleOfItsParentMajorKey() {
		assertArrayEquals(Keys.fMajor.scaleNotes, Keys.setMode(Keys.dMajor, Mode.AOELIAN).modeNotes);
	}
}
