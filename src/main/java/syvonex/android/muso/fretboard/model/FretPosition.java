/*
 * Identifies a note on a numbered string, with an optional fret that the two-argument constructor
 * sets to -1. Equality compares only the string and whether the tones are enharmonic, and the hash
 * uses only the string and tone, so the fret never affects map lookups.
 */
package syvonex.android.muso.fretboard.model;

import syvonex.android.muso.music.Note;

public final class FretPosition
{

	public int string;

	public Note tone;

	public int fret;

	public FretPosition(Note tone, int string)
	{
		this(tone, string, -1);
	}

	public FretPosition(Note tone, int string, int fret)
	{
		this.string = string;
		this.tone = tone;
		this.fret = fret;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;

		result = prime * result + string;
		result = prime * result + ((tone == null) ? 0 : tone.hashCode());

		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj)
	{
		boolean returnValue = true;
		if (this == obj)
		{
			returnValue = true;
		}
		else if (obj == null)
		{
			returnValue = false;
		}
		else if (getClass() != obj.getClass())
		{
			returnValue = false;
		}
		else
		{
			final FretPosition other = (FretPosition) obj;
			if (string != other.string)
			{
				returnValue = false;
			}
			else
			{
				// This branch is reached only when class and string number match, and the fret
				// field is not compared.
				returnValue = tone.isEnharmonic(other.tone);
			}

		}
		return returnValue;
	}

	@Override
	public final String toString()
	{
		return tone + "|fret:" + fret + "|string:" + string;
	}
}
