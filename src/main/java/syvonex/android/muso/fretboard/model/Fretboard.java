/*
 * Wraps each open-string note in a StringTone and builds frets 0 to fretCount − 1 from them, each
 * Fret working out its note per string; getFret indexes by fret number.
 */
package syvonex.android.muso.fretboard.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import syvonex.android.muso.music.Note;

public final class Fretboard
{

	private List frets;

	private List strings;

	private int fretCount;

	public Fretboard(List notes, int fretCount)
	{
		frets = new ArrayList(this.fretCount);
		this.fretCount = fretCount;

		strings = new ArrayList(notes.size());
		for (Iterator iter = notes.iterator(); iter.hasNext();)
		{
			strings.add(new StringTone((Note) iter.next()));
		}

		for (int i = 0; i < fretCount; i++)
		{
			frets.add(new Fret(i, strings));
		}
	}

	public final int getFretCount()
	{
		return fretCount;
	}

	public final Fret getFret(int number)
	{
		return (Fret)frets.get(number);
	}
}
