/*
 * Turns a tone name view red while focused and white when focus leaves, ignoring which view
 * reported the change.
 */
package syvonex.android.muso.views;

import android.view.View;

final class ToneFocusListener implements View.OnFocusChangeListener {

	private ToneNameView toneView;
	
	ToneFocusListener(ToneNameView toneView) {
		this.toneView = toneView;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		toneView.setHighlighted(hasFocus);
	}

}
