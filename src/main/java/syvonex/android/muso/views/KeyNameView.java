/*
 * Shows a key's root name with the symbol of the root's accidental; a natural or empty symbol is
 * hidden and the name centred.
 */
package syvonex.android.muso.views;

import android.content.Context;
import android.util.AttributeSet;

import syvonex.android.muso.music.Key;
import syvonex.log.Logger;
import syvonex.log.LoggerHolder;

public class KeyNameView extends ToneNameView {

	private static final Logger logger = LoggerHolder.getLogger();
	private static final String tag = KeyNameView.class.getSimpleName();

	public KeyNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passing false for showNatural means no transparent placeholder is ever kept for natural
	 * keys.
	 */
	public void setKey(Key key) {
		setTone(key.getRootName(), key.root.getAccidental().getSymbol(), false);
	}

}
