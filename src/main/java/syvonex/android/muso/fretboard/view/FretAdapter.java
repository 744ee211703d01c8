/*
 * Feeds a ListView one FretView per fret of a Fretboard model built from a tuning's string notes.
 * setFretboard rebuilds the model whenever tuning, string type or handedness changes, and it
 * reverses the string order for left-handed play. getView either builds a new FretView or rebinds
 * a recycled one to the fret at that position. The sound player given through setSoundManager is
 * passed to each new FretView, so it has to be set before the list first asks for views.
 */
package syvonex.android.muso.fretboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import syvonex.android.muso.audio.SoundPlayer;
import syvonex.android.muso.fretboard.model.Fret;
import syvonex.android.muso.fretboard.model.Fretboard;
import syvonex.android.muso.music.Key;

public final class FretAdapter extends BaseAdapter {

    private Fretboard fretboard;
    private Context context;
    private Key selectedKey;
    private StringType stringType;
    private boolean leftHanded;
    /**
     * Fret count passed to every Fretboard this adapter builds.
     */
    private int maxFrets = 13;
    private int fretWidth;

    private SoundPlayer soundManager;

    public FretAdapter(Context context, List tuningNotes, StringType stringType, Key selectedKey, boolean leftHanded, int fretWidth) {
        this.context = context;
        this.selectedKey = selectedKey;
        this.leftHanded = leftHanded;
        this.fretWidth = fretWidth;
        setFretboard(tuningNotes, stringType, leftHanded);
    }

    final void setFretboard(List tuningNotes, StringType stringType, boolean leftHanded) {
        this.stringType = stringType;
        this.leftHanded = leftHanded;
        // A copy is reversed, so the caller's tuning list keeps its original order.
        List stringNotes = leftHanded ? reverseTones(tuningNotes) : tuningNotes;
        fretboard = new Fretboard(stringNotes, maxFrets);
    }

    private List reverseTones(List tones) {
        List reversed = new ArrayList (tones);
        Collections.reverse(reversed);
        return reversed;
    }

    public final void setSelectedKey(Key selectedKey) {
        this.selectedKey = selectedKey;
    }

    @Override
    public final int getCount() {
        return fretboard.getFretCount();
    }

    @Override
    public final Object getItem(int position) {
        return fretboard.getFret(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, since each position maps to exactly one fret of the current
        // model.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final Fret fret = fretboard.getFret(position);
        View view = null;
        // Only a FretView can be rebound with refresh; any other recycled view is replaced by a
        // fresh one.
        if (convertView == null || !(convertView instanceof FretView)) {
            view = new FretView(context, fret, stringType, selectedKey, leftHanded, soundManager, fretWidth);
        }
        else {
            view = convertView;
            ((FretView) view).refresh(fret, leftHanded);
        }
        return view;
    }

    public final void setSoundManager(SoundPlayer soundManager) {
        this.soundManager = soundManager;
    }

}
