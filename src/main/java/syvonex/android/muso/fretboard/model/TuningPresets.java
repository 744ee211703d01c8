/*
 * Holds the note list for each Tuning value in the public static tuningMap, filled at class load,
 * with notes in the letter order of the tuning's name.
 */
package syvonex.android.muso.fretboard.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvonex.android.muso.music.Note;

public final class TuningPresets
{

	/**
	 * Arrays.asList gives fixed-size lists: elements can be replaced, but add and remove throw
	 * UnsupportedOperationException.
	 */
	private static List standardTuning = Arrays.asList(new Note[] { Note.E, Note.A, Note.D, Note.G, Note.B, Note.E });

	private static List dadgadTuning = Arrays.asList(new Note[] { Note.D, Note.A, Note.D, Note.G, Note.A, Note.D });

	private static List cgcfadTuning = Arrays.asList(new Note[] { Note.C, Note.G, Note.C, Note.F, Note.A, Note.D });

	private static List dadgbeTuning = Arrays.asList(new Note[] { Note.D, Note.A, Note.D, Note.G, Note.B, Note.E });

	/**
	 * The EADG preset has four strings; the others have six.
	 */
	private static List eadgTuning = Arrays.asList(new Note[] { Note.E, Note.A, Note.D, Note.G });

	public static Map tuningMap = new HashMap();

	static
	{
		tuningMap.put(Tuning.EADGBE, standardTuning);
		tuningMap.put(Tuning.DADGAD, dadgadTuning);
		tuningMap.put(Tuning.CGCFAD, cgcfadTuning);
		tuningMap.put(Tuning.DADGBE, dadgbeTuning);
		tuningMap.put(Tuning.EADG, eadgTuning);
	}

}
