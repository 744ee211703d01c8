package syvonex.android.muso.music;

/**
 * {@link Note} objects represent the natural, seven-note system of
 * western music.
 * 
 * Since real-world sound instruments can produce tones not found within the chromatic-scale
 * there is additional support for semi-tones with sharps and flats.
 * 
 * To keep things simple, each note-internally deals flats and sharps in the
 * form of sharps ([0-11] increasing order).
 * - C,  B#
 * - C#, D♭
 * - D
 * - D#, E♭
 * - E
 * - E#, F (interestingly you get the natural E#)
 * - F#, G♭
 * - G
 * - G#, A♭
 * - A
 * - A#, B♭
 * - B, C♭
 * 
 * Since the semitone doesn't define the letter name and is only an ordering mechanism
 * <LL>B# => C</LL>
 * <LL>i.e. if it's the tenth semitone it should be A#/Bb</LL>
 *  
 * To break ties, whenever there are choices the sharp is given first.
 * 
 * 
 */
public enum Note {
	
	/** 
	 * There are 2 notes between each of the notes in the range A-G, 
	 * and only 1 note between E and F and between B and C
	 */
	B_SHARP(NoteLetter.B,  0,  Accidental.SHARP),
	
                          /**
                           * Several constants share a semitone, e.g. B_SHARP and C are both 0, and
                           * isEnharmonic compares only that number.
                           */
                          C(NoteLetter.C,  0), 
    C_SHARP(NoteLetter.C,  1,  Accidental.SHARP),
    D_FLAT(NoteLetter.D,  1, Accidental.FLAT),
                          D(NoteLetter.D,  2), 
	D_SHARP(NoteLetter.D,  3,  Accidental.SHARP),
    E_FLAT(NoteLetter.E,  3, Accidental.FLAT),
                          E(NoteLetter.E,  4), 
    F_FLAT(NoteLetter.F,  4, Accidental.FLAT),
   	/**
   	 * B_SHARP, C_FLAT, E_SHARP and F_FLAT are not in NOTES_BY_SEMITONE, so notesAt never returns
   	 * them.
   	 */
   	E_SHARP(NoteLetter.E,  5,  Accidental.SHARP),
                          F(NoteLetter.F,  5),
	F_SHARP(NoteLetter.F,  6,  Accidental.SHARP),
	G_FLAT(NoteLetter.G,  6,  Accidental.FLAT),
	                      G(NoteLetter.G,  7),
	G_SHARP(NoteLetter.G,  8,  Accidental.SHARP),
	A_FLAT(NoteLetter.A,  8,  Accidental.FLAT),
	                      A(NoteLetter.A,  9),
	A_SHARP(NoteLetter.A,  10, Accidental.SHARP),
    B_FLAT(NoteLetter.B,  10, Accidental.FLAT),
	                      B(NoteLetter.B,  11),
	C_FLAT(NoteLetter.C,  11, Accidental.FLAT),
	
  ;

	/**
	 * Both sharps and flats are given
	 */
	private static Note[][] NOTES_BY_SEMITONE = {
		{ C },					//0
		{ C_SHARP, D_FLAT }, 	//1
		{ D },					//2
		{ D_SHARP, E_FLAT }, 	//3
		{ E },					//4
		{ F },					//5
		{ F_SHARP, G_FLAT },	//6
		{ G },					//7
		{ G_SHARP, A_FLAT },	//8
		{ A },					//9
		{ A_SHARP, B_FLAT },	//10
		{ B },					//11

	};
	
	private NoteLetter letter;
    // the tonal position specified as a half tone (chromatic scale)
	private int semitone;
	private Accidental accidental;

	Note(NoteLetter letter, int semitone) {
		this(letter, semitone, Accidental.NATURAL);
	};

	Note(NoteLetter letter, int semitone, Accidental accidental) {
		this.semitone = semitone;
		this.letter = letter;
		this.accidental = accidental;
	}
	
	public final Accidental getAccidental() {
		return accidental;
	}
	
	/**
	 * @return the letter of the note
	 */
	public final NoteLetter getLetter() {
		return letter;
	}
	
	public final int getSemitone() {
		return semitone;
	}
	
	/**
	 * @return whether the specified note is enharmonic with this note
	 */
	public final boolean isEnharmonic(Note noteToFind) {
		// A null argument gives false rather than throwing.
		return 
			noteToFind != null &&
			semitone == noteToFind.semitone;
	}
	
	/**
	 * Just give the semitone, the method will determine
	 * the appropriate {@link NoteLetter} and {@link Accidental}.
	 * @param semitone
	 * @return the semitone mapped to a {@link Note}
	 */
	public static Note[] notesAt(int semitone) {
		// Wraps into 0..11: 12 gives 0, 13 gives 1, -1 gives 11. Input must be at least -12, or
		// the index stays negative and the lookup throws.
		int semitoneIndex = semitone;
		if (semitone >= NOTES_BY_SEMITONE.length) {
			semitoneIndex = semitone % NOTES_BY_SEMITONE.length;
		} else if (semitone < 0) {
			semitoneIndex = NOTES_BY_SEMITONE.length + semitone;
		}
		
		// The returned row is the shared array itself; where a row has two notes, the sharp comes
		// first.
		Note[] notes = NOTES_BY_SEMITONE[semitoneIndex];
		
		return notes;
	}
	
	public final boolean isFlat() {
		return accidental != null && accidental.equals(Accidental.FLAT);
	}
	
	public final boolean isSharp() {
		return accidental != null && accidental.equals(Accidental.SHARP);
	}
	
	
	@Override
	public final String toString() {
		// Naturals print with the natural sign too, e.g. "C♮".
		return letter.toString() + accidental.toString();
	}
	
}
