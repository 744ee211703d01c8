/*
 * Lays out a note name as two side-by-side text views, the tone and a smaller accidental, both
 * white with a grey shadow. setTone and setAccidental fill them, and setAccidental picks a layout:
 * a visible accidental, none with the tone centred, or a transparent sharp that only reserves its
 * space. Focus changes recolour both texts through setHighlighted.
 */
package syvonex.android.muso.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvonex.android.muso.music.Accidental;
import syvonex.log.Logger;
import syvonex.log.LoggerHolder;

public class ToneNameView  extends LinearLayout {

	private static final Logger logger = LoggerHolder.getLogger();
	private static final String tag = ToneNameView.class.getSimpleName();

	private TextView toneText;
	private LayoutParams toneParams;

	private TextView accidentalText;
	private LayoutParams accidentalParams;

	public ToneNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams myParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		myParams.gravity = Gravity.FILL;
		this.setLayoutParams(myParams);

		// Both texts take this layout's attributes, so an XML text size also sets the base that
		// the accidental scales from.
		toneText = new TextView(context, attrs);
		toneParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Weights 7 and 3 give the tone the larger share of the row.
		toneParams.weight = 7;
		toneText.setLayoutParams(toneParams);
		toneText.setTypeface(Typeface.DEFAULT);
		toneText.setTextColor(Color.WHITE);
		toneText.setGravity(Gravity.FILL);
		applyShadow(toneText, true);
		this.addView(toneText);

		
		accidentalText = new TextView(context, attrs);
		accidentalParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		accidentalParams.weight = 3;
		accidentalText.setLayoutParams(accidentalParams);
		accidentalText.setTypeface(Typeface.MONOSPACE);
		accidentalText.setTextColor(Color.WHITE);
		accidentalText.setGravity(Gravity.CENTER_VERTICAL |
				Gravity.RIGHT | Gravity.CLIP_VERTICAL);
		applyShadow(accidentalText, true);
		// For example, a 40 px tone gives a 20 px accidental at the base scale 0.5, and 16 px at
		// 0.4; it is read once here, so later tone size changes do not rescale it.
		accidentalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toneText.getTextSize() * getAccidentalScale());
		this.addView(accidentalText);

		// This listener and onFocusChanged below both pass the same focus flag to setHighlighted.
		this.setOnFocusChangeListener(new ToneFocusListener(this));

	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		this.setHighlighted(gainFocus);
	}

	/**
	 * The accidental goes through setAccidental, so its three layout cases apply on every call.
	 */
	public void setTone(String tone, String accidental, boolean showNatural) {
		logger.logDebug(tag, "Setting tone: " + tone + ", accidental:" + accidental);
		toneText.setText(tone);
		setAccidental(accidental, showNatural);
	}

	public void setAccidental(String accidental, boolean showNatural) {
		logger.logDebug(tag, "acc: " + accidental + ", showNatural:" + showNatural);
		accidentalText.setText(accidental);
		// Only a non-empty symbol other than the natural sign is shown; null, empty or natural
		// fall to the two cases below.
		if (accidental != null && !"".equals(accidental) &&
				!Accidental.NATURAL.getSymbol().equals(accidental)) {
			// White is set again here because the placeholder case leaves the text transparent,
			// and setTextColour would skip it.
			toneText.setGravity(Gravity.FILL_VERTICAL | Gravity.RIGHT);
			accidentalText.setVisibility(View.VISIBLE);
			accidentalText.setTextColor(Color.WHITE);
			applyShadow(accidentalText, true);
		} else if (!showNatural) {
			// GONE drops the accidental from layout, so the tone is centred across the whole
			// width.
			toneText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			accidentalText.setVisibility(View.GONE);
		} else {
			// Keep the space of an accidental but draw it invisibly.
			toneText.setGravity(Gravity.FILL_VERTICAL | Gravity.RIGHT);
			accidentalText.setVisibility(View.VISIBLE);
			// The sharp only reserves width; its transparent colour is the value setTextColour
			// checks to leave it unseen.
			accidentalText.setText(Accidental.SHARP.toString());
			accidentalText.setTextColor(Color.TRANSPARENT);
			applyShadow(accidentalText, false);
		}
	}

	public void setTextColour(int colour) {
		toneText.setTextColor(colour);
		// The showNatural placeholder stays transparent.
		if (accidentalText.getCurrentTextColor() != Color.TRANSPARENT) {
			accidentalText.setTextColor(colour);
		}
	}

	/**
	 * White matches the colour the constructor and setAccidental give unfocused text.
	 */
	public final void setHighlighted(boolean isHighlighted) {
		if (isHighlighted) {
			setTextColour(Color.RED);
		} else {
			setTextColour(Color.WHITE);
		}
	}
	
	protected float getAccidentalScale() {
		return 0.5f;
	}
	
	/**
	 * The shadow has radius 2 and is offset 2 px right and down; false keeps the layer but makes
	 * it transparent.
	 */
	private static void applyShadow(TextView v, boolean doShadow) {
		v.setShadowLayer(2, 2, 2, doShadow ? Color.GRAY : Color.TRANSPARENT);
	}
}
