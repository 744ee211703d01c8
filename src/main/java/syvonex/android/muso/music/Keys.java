package syvonex.android.muso.music;

/**
 * A collection of predefined keys from the circle of fifths.
 * 
 * There's no setter for the mode. However this class enables the mode to be changed via the 
 * {@link Keys#setMode(Key, Mode)} operation which also returns the Key for convenience.
 * 
 * 
 *
 */
public class Keys {
	
	/**
	 * Filled once by getCircleOfFifths and shared with every caller.
	 */
	private static Key[] cache   = null;
	
	/**
	 * the keys arranged by semitone, Asharp maps to A#/Bb, B maps to Cb/B etc
	 */
	private static Key[] circleOfFifths = new Key[12]; 
	
	
	/**
	 * IONIAN uses the key's own scale. Other modes take the scale of the major key at root
	 * semitone plus mode offset, mod 12: D with DORIAN gives 2 + 10 = 12, which wraps to 0, so C
	 * major.
	 */
	private static void assignNotes(final Key key) {
		if (key.mode.equals(Mode.IONIAN)) {
			key.modeNotes = key.scaleNotes;
		} else {
			Key parent = null;
			
			int modeSemitones = key.mode.getSemitones();
			int semitone    = key.root.getSemitone();
			
			int sum = semitone + modeSemitones;
			
			// the list is arranged by semitones, wrap around
			if (sum >= 12) {
				// The sum is at most 11 + 12 = 23, so one subtraction keeps it in 0..11.
				sum -= 12;
			}
			
			// circleOfFifths is indexed by semitone, not by order of fifths, and is filled in the
			// static block at the end.
			parent = circleOfFifths[sum];

			key.modeNotes = parent.scaleNotes;
		}
	}
	
	/**
	 * Changes the shared static key in place, so every holder of it sees the new mode.
	 */
	public static Key setMode(final Key key, final Mode mode) {
		key.mode      = mode;
		assignNotes(key);
		return key;
	}
	
	/**
	 * Attempts to find the specified reference note in the context of the specified key.
	 * 
	 * @param key
	 * @param ref
	 * @return the note within the key, null if it's not part of the key, or ref if key is null
	 */
	public static Note findNote(final Key key, final Note ref) {
		// A null key returns ref unchanged. Otherwise ref must be non-null, and the last
		// enharmonic match in modeNotes is returned, or null if none matches.
		if (key != null) {
			Note[] notes = key.modeNotes;
			Note found = null;
			for (Note note : notes) {
				if (ref.isEnharmonic(note)) {
					found = note;
				}
			}
			return found;
		}
		return ref;
	}
	
	/**
	 * Walks nextKey 11 times from C major, giving the keys in order of fifths. The same array is
	 * returned each time.
	 */
	public static Key[] getCircleOfFifths() {
		if (cache == null) {
			cache = new Key[12];
			cache[0] = cMajor;
			
			for (int ii = 1; ii < 12; ii++) {
				cache[ii] = cache[ii - 1].nextKey;
			}
		}
		
		return cache;
	}
	
	//**********
	// The Keys
	//**********
	
	public static Key cMajor = new Key(
			Note.C, new Note[] { 
				Note.C, 
				Note.D, 
				Note.E, 
				Note.F, 
				Note.G, 
				Note.A, 
				Note.B
			}
	);
	
	public static Key gMajor = new Key(
			Note.G, new Note[] { 
				Note.G, 
				Note.A, 
				Note.B, 
				Note.C, 
				Note.D, 
				Note.E, 
				Note.F_SHARP 
			}
	);
	
	public static Key dMajor = new Key(
			Note.D, new Note[] { 
				Note.D, 
				Note.E, 
				Note.F_SHARP, 
				Note.G, 
				Note.A, 
				Note.B, 
				Note.C_SHARP
			}
	);
	
	public static Key aMajor = new Key(
			Note.A, new Note[] { 
				Note.A, 
				Note.B, 
				Note.C_SHARP,
				Note.D, 
				Note.E, 
				Note.F_SHARP, 
				Note.G_SHARP
			}
	);
	
	public static Key eMajor = new Key(
			Note.E, new Note[] { 
				Note.E, 
				Note.F_SHARP, 
				Note.G_SHARP, 
				Note.A, 
				Note.B, 
				Note.C_SHARP, 
				Note.D_SHARP
			}
	);
	
	public static Key bMajor = new Key(
			Note.B, new Note[] {
				Note.B, 
				Note.C_SHARP,
				Note.D_SHARP, 
				Note.E, 
				Note.F_SHARP, 
				Note.G_SHARP, 
				Note.A_SHARP 
			}
	);
	static {
		// B and F sharp major have only sharps in their scales, so flats is replaced here with the
		// enharmonic flat names.
		bMajor.flats = new Note[] { Note.B_FLAT, Note.E_FLAT, Note.A_FLAT, Note.D_FLAT, Note.G_FLAT, Note.C_FLAT, Note.F_FLAT};
	};

	public static Key fSharpMajor = new Key(
			Note.F_SHARP, new Note[] { 
				Note.F_SHARP, 
				Note.G_SHARP, 
				Note.A_SHARP, 
				Note.B, 
				Note.C_SHARP, 
				Note.D_SHARP, 
				Note.E_SHARP 
			}
	);
	static {
		fSharpMajor.flats = new Note[] { Note.B_FLAT, Note.E_FLAT, Note.A_FLAT, Note.D_FLAT, Note.G_FLAT, Note.C_FLAT};
	};
	
	public static Key dFlatMajor = new Key(
			Note.D_FLAT, new Note[] { 
				Note.C_SHARP, 
				Note.D_SHARP, 
				Note.E_SHARP, 
				Note.F_SHARP, 
				Note.G_SHARP, 
				Note.A_SHARP,
				Note.B_SHARP 
			}
	);
	static {
		dFlatMajor.flats = new Note[] { Note.B_FLAT, Note.E_FLAT, Note.A_FLAT, Note.D_FLAT, Note.G_FLAT};
	};
	
	public static Key aFlatMajor = new Key(
			Note.A_FLAT, new Note[] { 
				Note.A_FLAT, 
				Note.B_FLAT, 
				Note.C, 
				Note.D_FLAT, 
				Note.E_FLAT, 
				Note.F, 
				Note.G 
			}
	);

	public static Key eFlatMajor = new Key(
			Note.E_FLAT, new Note[] { 
				Note.E_FLAT, 
				Note.F, 
				Note.G, 
				Note.A_FLAT, 
				Note.B_FLAT, 
				Note.C, 
				Note.D 
			}
	);

	public static Key bFlatMajor = new Key(
			Note.B_FLAT, new Note[] { 
				Note.B_FLAT, 
				Note.C, 
				Note.D, 
				Note.E_FLAT, 
				Note.F, 
				Note.G, 
				Note.A 
			}
	);

	public static Key fMajor = new Key(
			Note.F, new Note[] { 
				Note.F, 
				Note.G, 
				Note.A, 
				Note.B_FLAT, 
				Note.C, 
				Note.D, 
				Note.E 
			}
	);

	// next-key dependencies
	static {
		// key dependencies
		cMajor. nextKey   = gMajor;
		gMajor. nextKey   = dMajor;
		dMajor. nextKey   = aMajor;
		aMajor. nextKey   = eMajor;
		eMajor. nextKey   = bMajor;
		bMajor. nextKey   = fSharpMajor;
		fSharpMajor.nextKey = dFlatMajor;
		dFlatMajor.nextKey  = aFlatMajor;
		aFlatMajor.nextKey  = eFlatMajor;
		eFlatMajor.nextKey  = bFlatMajor;
		bFlatMajor.nextKey  = fMajor;
		// Closing the ring back to C lets getCircleOfFifths walk 11 steps from cMajor.
		fMajor.nextKey = cMajor;
		
		//***********************************************************************
		// helper map to find the correct entry point for mode re-assignment
		//***********************************************************************
		
		circleOfFifths[0] = cMajor;
		// Each index is the root's semitone, e.g. D flat at 1 and F sharp at 6.
		circleOfFifths[1] = dFlatMajor;
		circleOfFifths[2] = dMajor;
		circleOfFifths[3] = eFlatMajor;
		circleOfFifths[4] = eMajor;
		circleOfFifths[5] = fMajor;
		circleOfFifths[6] = fSharpMajor;
		circleOfFifths[7] = gMajor;
		circleOfFifths[8] = aFlatMajor;
		circleOfFifths[9] = aMajor;
		circleOfFifths[10] = bFlatMajor;
		circleOfFifths[11] = bMajor;

		// Runs after every slot is filled, because a non-IONIAN key reads another slot. Static
		// initializers run in source order, so all keys exist here.
		for (Key key : circleOfFifths) {
			assignNotes(key);
		}
	}
}
