package syvonex.android.muso.music;

/**
 * Required by Key (see the circle-of-fifths).
 * 
 * The number of semitones gives the initial position on the scale for
 * each mode (relative to IONIAN). For example 5 semitones is G. So C Major has
 * scale [C,D,E,F,G,A,B], so G Major has scale [G,A,B,C,D,E,F#].
 * 
 * Likewise G Mixolydian (exclusively) has scale selected from five-semitones in 
 * C Major , which is [G,A,B,C,D,E,F].
 * 
 * 
 */
public enum Mode {

  /**
   * Each value is the semitones added to the mode's root to reach its parent major key. IONIAN's
   * 12 is a full octave and is never used, because IONIAN takes its own scale.
   */
  IONIAN(12),
  DORIAN(10),
  PHRYGIAN(8),
  LYDIAN(7),  
  MIXOLYDIAN(5),
  AOELIAN(3),
  LOCRIAN(1);

	private int semitones;
	
	Mode(int semitones) {
		this.semitones = semitones;
	}
	
	/**
	 * @return the number of semitones which give the offset within the related key
	 */
	public final int getSemitones() {
		return semitones;
	}
	
}
