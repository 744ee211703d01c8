/*
 * Models a major key from a root and its scale notes, which are split into sharp and flat arrays
 * once in the constructor. Keys later links nextKey, sets mode and modeNotes, and may replace
 * flats. The comma-joined sharp and flat texts are built on first request and then cached.
 */
package syvonex.android.muso.music;

import java.util.ArrayList;
import java.util.List;

/**
 * A key based upon the major scale.
 */
public final class Key {
	
	public final Note root;
	
	/**
	 * scale-notes for the major ionian mode
	 */
	public final Note[] scaleNotes;
	public Note[] modeNotes;
	public Key nextKey;
	public Mode mode = Mode.IONIAN;
	
	/**
	 * The associated SHARP note names.
	 */
	private Note[] sharps;
	private String sharpsText;
	
	/**
	 * The associated FLAT note names.
	 */
	public Note[] flats;
	
	private String flatsText;
	
	public Key(final Note root, final Note[] scaleNotes) {
		this.root       = root;
		this.scaleNotes = scaleNotes;
		
		List<Note> sharps = new ArrayList<Note>();
		List<Note> flats = new ArrayList<Note>();
		
		// Naturals go into neither list, so C major gets empty sharp and flat arrays.
		for (Note note : scaleNotes) {
			if (note.isSharp()) {
				sharps.add(note);
			} else if (note.isFlat()) {
				flats.add(note);
			}
		}
		
		this.sharps = sharps.toArray(new Note[sharps.size()]);
		this.flats  = flats.toArray(new Note[flats.size()]);
	}
	
	public final String getRootName() {
		return root.getLetter().toString();
	}
	
	public final String getSharpsText() {
		if (sharpsText == null) {
			sharpsText = joinNames(sharps);
		}
		return sharpsText;
	}
	
	public final String getFlatsText() {
		if (flatsText == null) {
			flatsText = joinNames(flats);
		}
		return flatsText;
	}
	
	/**
	 * @param names
	 * @return {@link NoteLetter} names separated by a comma
	 */
	private static String joinNames(Note[] names) {
		final StringBuilder builder = new StringBuilder("");
		for (Note name : names) {
			builder.append(name.getLetter());
			builder.append(",");
		}
		// Removes the trailing comma; with no notes nothing was appended, so the result is empty.
		// For example, G major's sharps give "F".
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}
	
	@Override
	public final String toString() {
		Accidental accidental = this.root.getAccidental();
		String a = "";
		// Natural roots get no suffix: C prints "C", and F sharp prints "F" followed by the sharp
		// symbol.
		if (accidental != Accidental.NATURAL) {
			a = accidental.toString();
		}
		return getRootName() + a;
	}
	
}
