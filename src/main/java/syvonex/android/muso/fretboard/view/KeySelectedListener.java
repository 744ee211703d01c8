/*
 * Applies the key chosen in the key spinner, but only while key selection is switched on. It sets
 * the activity's key, applies any mode chosen earlier through KeySignatures and redraws the
 * fretboard. Selections made while the toggle is off, including the spinner's first selection,
 * change nothing.
 */
package syvonex.android.muso.fretboard.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import syvonex.android.muso.circleoffifths.KeySignatures;
import syvonex.android.muso.music.Key;

final class KeySelectedListener implements AdapterView.OnItemSelectedListener {
    
    private FretboardFlashcardsActivity activity;
    private Spinner keySelector;
    
    KeySelectedListener(FretboardFlashcardsActivity activity, Spinner keySelector) {
        this.activity = activity;
        this.keySelector = keySelector;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (activity.keySelectionToggle.isChecked()) {
            activity.setSelectedKey((Key) keySelector.getSelectedItem());
            if (activity.mode != null) {
                KeySignatures.setMode(activity.selectedKey, activity.mode);
            }
            activity.refreshFretboard();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}

}
