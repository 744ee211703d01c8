/*
 * Plays the note of one fret cell on tap. It captures the tone, string offset and fret number when
 * bound, and each click wraps them in a new FretPosition for the sound player shared through the
 * owning FretView.
 */
package syvonex.android.muso.fretboard.view;

import android.view.View;

import syvonex.android.muso.fretboard.model.FretPosition;
import syvonex.android.muso.music.Note;

final class FretClickListener implements View.OnClickListener {

    private FretView fretView;
    private int stringOffset;
    private Note tone;
    private int fretNumber;

    FretClickListener(FretView fretView, int stringOffset, Note tone, int fretNumber) {
        this.fretView = fretView;
        this.stringOffset = stringOffset;
        this.tone = tone;
        this.fretNumber = fretNumber;
    }

    @Override
    public final void onClick(View v) {
        final FretPosition fp = new FretPosition(tone, stringOffset, fretNumber);
        fretView.soundManager.play(fp);
    }

}
