/*
 * Builds one fret's column of notes. For each string, in the given order, it adds the first note
 * that Note.notesAt returns for the open string's semitone plus the fret number, so fret 0 holds
 * the open-string notes.
 */
package syvonex.android.muso.fretboard.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import syvonex.log.Logger;
import syvonex.log.LoggerHolder;
import syvonex.android.muso.music.Note;

public class Fret
{
	private static final Logger logger = LoggerHolder.getLogger();

	private static final String TAG = Fret.class.getSimpleName();

	private int fretNumber;

	private List tones;

	public Fret(int fret, List strings)
	{
		this.fretNumber = fret;
		tones = new ArrayList(strings.size());

		for (Iterator iter = strings.iterator(); iter.hasNext();)
		{
			StringTone stringTone = (StringTone) iter.next();
			Note[] notes = Note.notesAt(stringTone.getTone().getSemitone() + fret);

			Logger.logDebug(TAG, "Got tone " + notes[0] + " at fret " + fret + " String : " + stringTone);

			tones.add(notes[0]);
		}
	}

	public final int getFretNumber()
	{
		return fretNumber;
	}

	public final List getTones()
	{
		return tones;
	}

}
