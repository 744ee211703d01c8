/*
 * Draws one fret as a horizontal row: a small red fret-number label followed by one inflated tone
 * cell per string, laid over a fretboard drawable picked by fret number, string type and
 * handedness. The constructor fixes the row width, key and sound player, then buildFret creates
 * the children. refresh later rebinds those same children to another fret without inflating new
 * ones. bindTone serves both paths: it spells and colours each note for the key and attaches a
 * listener that plays it.
 */
package syvonex.android.muso.fretboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import syvonex.android.muso.R;
import syvonex.android.muso.audio.SoundPlayer;
import syvonex.android.muso.music.Accidental;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;
import syvonex.android.muso.music.Note;
import syvonex.android.muso.fretboard.model.Fret;
import syvonex.android.muso.views.FretToneNameView;
import syvonex.android.muso.views.ToneNameView;
import syvonex.log.Logger;
import syvonex.log.LoggerHolder;

public final class FretView extends LinearLayout {
    private static final Logger logger = LoggerHolder.getLogger();
    private static final String tag = FretView.class.getSimpleName();
    /**
     * Fret numbers that get the inlay variant of the background.
     */
    private final List inlayFrets = Arrays.asList(3, 5, 7, 9, 12);

    private TextView fretLabel;
    private LinearLayout toneContainer;
    private final StringType stringType;
    private final Key key;
    private final int toneLayoutId;
    private final LayoutInflater inflater;
    private final LinearLayout.LayoutParams toneLayoutParams;
    private final AbsListView.LayoutParams bassLayoutParams;
    private final AbsListView.LayoutParams sixStringLayoutParams;
    /**
     * Package-visible so FretClickListener can reach the player when a cell is tapped.
     */
    final SoundPlayer soundManager;
    private final boolean leftHanded;

    public FretView(Context context, Fret fret, StringType stringType, Key key, final boolean leftHanded, SoundPlayer soundManager, final int fretWidth) {
        super(context, null);
        this.stringType = stringType;
        this.key = key;
        this.soundManager = soundManager;
        toneLayoutParams = new LinearLayout.LayoutParams(fretWidth, LayoutParams.FILL_PARENT);
        // Widths come from the same static helpers the activity uses to size the list, so the list
        // and each row agree.
        bassLayoutParams = new AbsListView.LayoutParams(bassWidth(fretWidth), LayoutParams.FILL_PARENT);
        sixStringLayoutParams = new AbsListView.LayoutParams(sixStringWidth(fretWidth), LayoutParams.FILL_PARENT);
        setLayoutParams((this.stringType == StringType.SIX_STRING) ? sixStringLayoutParams : bassLayoutParams);

        setGravity(Gravity.CENTER_HORIZONTAL);

        toneLayoutId = R.layout.tone_view_layout;

        inflater = LayoutInflater.from(context);
        this.leftHanded = leftHanded;

        buildFret(fret);
    }

    private void buildFret(Fret fret) {
        toneContainer = new LinearLayout(getContext());
        toneContainer.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        fretLabel = new TextView(getContext());
        // The label is 8 pixels wide, the same 8 that bassWidth and sixStringWidth add on top of
        // the tone cells.
        LayoutParams fretLabelLayoutParams = new LayoutParams(8, LayoutParams.FILL_PARENT);
        fretLabel.setLayoutParams(fretLabelLayoutParams);
        final int fretNumber = fret.getFretNumber();
        fretLabel.setText(Integer.toString(fretNumber));
        fretLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        fretLabel.setTextSize(8f);
        fretLabel.setTextColor(Color.RED);
        toneContainer.addView(fretLabel);
        updateBackground(fret, leftHanded);
        final List tones = fret.getTones();
        // Right-handed, offsets count down from the string count; left-handed, FretAdapter has
        // reversed the list and offsets count up from 1. With six strings the first tone gets 6
        // right-handed and 1 left-handed, so as long as the tones follow the string list, a string
        // keeps the same offset whichever way the row is drawn.
        int stringOffset = firstStringOffset(tones);
        for (Iterator iterator = tones.iterator(); iterator.hasNext();) {
            Note tone = (Note) iterator.next();
            FretToneNameView toneView = (FretToneNameView) inflater.inflate(
                toneLayoutId, this.toneContainer, false);
            if (toneView != null) {
                toneView.setLayoutParams(toneLayoutParams);
                bindTone(tone, toneView, stringOffset, fretNumber);
                toneContainer.addView(toneView);
            }
            stringOffset += tonePositionStep();
        }
        addView(toneContainer);
    }
    
    private void bindTone(Note tone, ToneNameView toneView, int stringOffset, final int fretNumber) {
        String accidentalString = "";
        String toneLetter = "";
        // Looks up how the tone is spelled in the current key; with no match the cell gets empty
        // letter and accidental text, and its colour is not touched.
        final Note keyTone = Keys.findNote(this.key, tone);
        if (keyTone != null) {
            final Accidental a = keyTone.getAccidental();
            logger.logDebug(tag, "Accidental:" + a);
            accidentalString = a.getSymbol();
            toneLetter = keyTone.getLetter().toString();
            if (this.key != null) {
                // Tones enharmonic with the key's root are shown red, all others white.
                toneView.setTextColour(keyTone.isEnharmonic(this.key.root) ? Color.RED : Color.WHITE);
            }
        }
        toneView.setTone(toneLetter, accidentalString, true);
        // A new listener on every bind, so a recycled cell plays the fret it now shows rather than
        // the one it was built for.
        toneView.setOnClickListener(new FretClickListener(this, stringOffset, tone, fretNumber));
    }
    
    /**
     * Rebinds the existing cells in order; the row keeps the string type, key and sound player it
     * was constructed with.
     */
    final void refresh(Fret fret, boolean leftHanded) {
        fretLabel.setText(Integer.toString(fret.getFretNumber()));
        updateBackground(fret, leftHanded);
        final List tones = fret.getTones();
        // Child 0 of toneContainer is the fret label, so tone cells start at index 1.
        int index = 1;
        int stringOffset = firstStringOffset(tones);
        for (Iterator iterator = tones.iterator(); iterator.hasNext();) {
            Note tone = (Note) iterator.next();
            ToneNameView toneView = (ToneNameView) toneContainer.getChildAt(index++);
            bindTone(tone, toneView, stringOffset, fret.getFretNumber());
            stringOffset += tonePositionStep();
        }
    }

    private void updateBackground(Fret fret, boolean leftHanded) {
        Drawable fretBackground = null;
        // Fret 0 gets no drawable, so the open-string row has its background cleared.
        if (fret.getFretNumber() > 0) {
            int fretboardResourceId;
            if (inlayFrets.contains(fret.getFretNumber())) {
                if (stringType == StringType.SIX_STRING) {
                    fretboardResourceId = (leftHanded) ? R.drawable.six_string_fretboard_inlay_flip : R.drawable.six_string_fretboard_inlay;
                } else {
                    // Only bass has a separate fret-12 drawable; six-string fret 12 uses the
                    // ordinary inlay.
                    if (fret.getFretNumber() == 12) {
                        fretboardResourceId = (leftHanded) ? R.drawable.bass_fretboard_inlay_twelve_flip : R.drawable.bass_fretboard_inlay_twelve;
                    } else {
                        fretboardResourceId = (leftHanded) ? R.drawable.bass_fretboard_inlay_flip : R.drawable.bass_fretboard_inlay;
                    }
                }
            } else {
                if (stringType == StringType.SIX_STRING) {
                    fretboardResourceId = (leftHanded) ? R.drawable.six_string_fretboard_flip : R.drawable.six_string_fretboard;
                } else {
                    fretboardResourceId = (leftHanded) ? R.drawable.bass_fretboard_flip : R.drawable.bass_fretboard;
                }
            }
            fretBackground = getResources().getDrawable(fretboardResourceId);
        }
        toneContainer.setBackgroundDrawable(fretBackground);
    }

    /**
     * Four fret-wide tone cells plus the 8-pixel label; a fretWidth of 41 gives 172.
     */
    static int bassWidth(final int fretWidth) {
        return fretWidth * 4 + 8;
    }
    
    /**
     * Six cells plus the label; a fretWidth of 41 gives 254.
     */
    static int sixStringWidth(final int fretWidth) {
        return fretWidth * 6 + 8;
    }

    private int firstStringOffset(final List tones) {
        return leftHanded ? 1 : tones.size();
    }

    private int tonePositionStep() {
        return leftHanded ? 1 : -1;
    }

}
