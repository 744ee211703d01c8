/*
 * Wraps the open-string note of one string; toString shows that note's text.
 */
package syvonex.android.muso.fretboard.model;

import syvonex.android.muso.music.Note;

public final class StringTone
{

	private Note tone;

	public StringTone(Note tone)
	{
		this.tone = tone;
	}

	public final Note getTone()
	{
		return tone;
	}

	@Override
	public final String toString()
	{
		return tone.toString();
	}
}
