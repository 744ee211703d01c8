/*
 * Records the mode chosen in the mode spinner while key selection is on. If a key is already
 * selected, the mode is applied to it through KeySignatures and the fretboard is redrawn.
 * Otherwise the mode waits in the activity until KeySelectedListener applies it with the next key.
 */
package syvonex.android.muso.fretboard.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import syvonex.android.muso.circleoffifths.KeySignatures;
import syvonex.android.muso.music.Mode;

final class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
    
    private FretboardFlashcardsActivity activity;
    private Spinner modeSelector;

    ModeSelectedListener(FretboardFlashcardsActivity activity, Spinner modeSelector) {
        this.activity = activity;
        this.modeSelector = modeSelector;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (activity.keySelectionToggle.isChecked()) {
            activity.mode = (Mode) modeSelector.getSelectedItem();
            if (activity.selectedKey != null) {
                KeySignatures.setMode(activity.selectedKey, activity.mode);
                activity.refreshFretboard();
            }
        }
    }
    
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
