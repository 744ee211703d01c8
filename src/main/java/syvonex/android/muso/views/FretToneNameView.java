/*
 * Tone name view whose accidental is drawn at 0.4 of the tone text size, not the base 0.5.
 */
package syvonex.android.muso.views;

import android.content.Context;
import android.util.AttributeSet;

public class FretToneNameView extends ToneNameView {

	public FretToneNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * The base constructor calls this, so it must not read fields of this class, which are unset
	 * at that point.
	 */
	@Override
	protected final float getAccidentalScale() {
		return 0.4f;
	}

}
