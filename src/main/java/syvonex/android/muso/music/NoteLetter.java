package syvonex.android.muso.music;

/**
 * {@link NoteLetter} objects represent the natural, seven-note system of
 * western music.
 * 
 * 
 */
public enum NoteLetter {
	/**
	 * Declared from A, so ordinal order starts at A, not C.
	 */
	A, B, C, D, E, F, G;
}
