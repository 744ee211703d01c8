/*
 * Switches key selection on and off. It enables both spinners to match the toggle, then sets the
 * activity's key and redraws the fretboard. When off, the key is null; when on, it is the key
 * remembered from the last switch-off, or C major if there is none. Clearing the key is what lets
 * the activity remember it.
 */
package syvonex.android.muso.fretboard.view;

import android.view.View;
import android.widget.Spinner;

import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;

final class KeySelectionToggleListener implements View.OnClickListener {
    
    private FretboardFlashcardsActivity activity;
    private Spinner modeSelector;
    private Spinner keySelector;
    
    KeySelectionToggleListener(FretboardFlashcardsActivity activity, Spinner modeSelector, Spinner keySelector) {
        this.activity = activity;
        this.modeSelector = modeSelector;
        this.keySelector = keySelector;
    }
    
    @Override
    public final void onClick(View v) {
        boolean isKeyModeSelection = activity.keySelectionToggle.isChecked();
        modeSelector.setEnabled(isKeyModeSelection);
        keySelector.setEnabled(isKeyModeSelection);
        final Key k = !isKeyModeSelection ? null : (activity.previousKey == null) ? Keys.cMajor : activity.previousKey;
        activity.setSelectedKey(k);
        activity.refreshFretboard();
    }

}
