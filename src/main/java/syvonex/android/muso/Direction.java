/*
 * Pitch-shift direction: PitchRatios multiplies by the semitone ratio for UP and divides
 * otherwise.
 */
package syvonex.android.muso;

public enum Direction {
	UP,
	DOWN;
}
