/*
 * Instrument choice that selects row widths, fretboard drawables and menu options.
 */
package syvonex.android.muso.fretboard.view;

public enum StringType {
    SIX_STRING, BASS
}
