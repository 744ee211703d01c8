package syvonex.android.muso.fretboard.model;

/**
 * Preset tunings; each name spells its string notes in the same order as the lists in
 * TuningPresets.
 */
public enum Tuning
{

	/**
	 * E A D G B e
	 */
	EADGBE,

	/**
	 * D A D G A D
	 */
	DADGAD,

	/**
	 * C G C F A D
	 */
	CGCFAD,

	/**
	 * D A D G B e
	 */
	DADGBE,

	/**
	 * E A D G
	 */
	EADG

}
