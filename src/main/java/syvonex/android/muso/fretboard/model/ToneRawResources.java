/*
 * Maps a string number and tone to the id of a raw sound resource, filled once at class load. The
 * keys are FretPosition objects built without a fret. Because FretPosition equality and hash
 * ignore the fret, a lookup with a fretted position for the same string and tone finds the same
 * entry.
 */
package syvonex.android.muso.fretboard.model;

import java.util.HashMap;
import java.util.Map;

import syvonex.android.muso.R;
import syvonex.android.muso.music.Note;

public final class ToneRawResources
{

	private static Map rawResources = new HashMap();

	static
	{
		// Each string gets four tones three semitones apart; string 6 holds E, G, A sharp and C
		// sharp, and string 1 holds the same four.
		rawResources.put(new FretPosition(Note.E, 6), new Integer(R.raw.e_6));
		rawResources.put(new FretPosition(Note.G, 6), new Integer(R.raw.g_6));
		rawResources.put(new FretPosition(Note.A_SHARP, 6), new Integer(
				R.raw.asharp_6));
		rawResources.put(new FretPosition(Note.C_SHARP, 6), new Integer(
				R.raw.csharp_6));
		rawResources.put(new FretPosition(Note.A, 5), new Integer(R.raw.a_5));
		rawResources.put(new FretPosition(Note.C, 5), new Integer(R.raw.c_5));
		rawResources.put(new FretPosition(Note.D_SHARP, 5), new Integer(
				R.raw.dsharp_5));
		rawResources.put(new FretPosition(Note.F_SHARP, 5), new Integer(
				R.raw.fsharp_5));
		rawResources.put(new FretPosition(Note.D, 4), new Integer(R.raw.d_4));
		rawResources.put(new FretPosition(Note.F, 4), new Integer(R.raw.f_4));
		rawResources.put(new FretPosition(Note.G_SHARP, 4), new Integer(
				R.raw.gsharp_4));
		rawResources.put(new FretPosition(Note.B, 4), new Integer(R.raw.b_4));
		rawResources.put(new FretPosition(Note.G, 3), new Integer(R.raw.g_3));
		rawResources.put(new FretPosition(Note.A_SHARP, 3), new Integer(
				R.raw.asharp_3));
		rawResources.put(new FretPosition(Note.C_SHARP, 3), new Integer(
				R.raw.csharp_3));
		rawResources.put(new FretPosition(Note.E, 3), new Integer(R.raw.e_3));
		rawResources.put(new FretPosition(Note.B, 2), new Integer(R.raw.b_2));
		rawResources.put(new FretPosition(Note.D, 2), new Integer(R.raw.d_2));
		rawResources.put(new FretPosition(Note.F, 2), new Integer(R.raw.f_2));
		rawResources.put(new FretPosition(Note.G_SHARP, 2), new Integer(
				R.raw.gsharp_2));
		rawResources.put(new FretPosition(Note.E, 1), new Integer(R.raw.e_1));
		rawResources.put(new FretPosition(Note.G, 1), new Integer(R.raw.g_1));
		rawResources.put(new FretPosition(Note.A_SHARP, 1), new Integer(
				R.raw.asharp_1));
		rawResources.put(new FretPosition(Note.C_SHARP, 1), new Integer(
				R.raw.csharp_1));
	}

	/**
	 * Returns the shared map itself, so any change a caller makes is seen by every later caller.
	 */
	public static Map getRawResources()
	{
		return rawResources;
	}

}
