/*
 * Reacts to the gallery settling on a position: it fetches the key there from the shared adapter
 * and moves the highlight. For a Key, it then fills the activity's sharps and flats text views and
 * the two signature images from that key and its KeySignatures entry.
 */
package syvonex.android.muso.circleoffifths;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import syvonex.android.muso.R;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.fretboard.model.SignatureIcons;
import syvonex.android.muso.circleoffifths.adapter.KeyAdapter;

final class KeySelectionListener implements AdapterView.OnItemSelectedListener
{
	private CircleOfFifthsActivity activity;

	private KeyAdapter adapter;

	KeySelectionListener(CircleOfFifthsActivity activity, KeyAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The adapter reduces the position modulo its key count, so any gallery position yields
		// one of the cycle's keys.
		Object key = adapter.getItem(position);

		// Highlighting comes before the type check, so it happens for every selection.
		adapter.setSelectedPosition(position);

		if (key instanceof Key)
		{
			Key theKey = (Key) key;
			// The text views are looked up on each selection, and each is skipped when the layout
			// lacks it.
			TextView sharps = (TextView) activity.findViewById(R.id.sharps);

			if (sharps != null)
			{
				sharps.setText(theKey.getSharpsText());

			}

			TextView flats = (TextView) activity.findViewById(R.id.flats);

			if (flats != null)
			{
				flats.setText(theKey.getFlatsText());

			}

			ImageView sharpSignature = (ImageView) activity
					.findViewById(R.id.sharp_sig);
			ImageView flatSignature = (ImageView) activity
					.findViewById(R.id.flat_sig);

			// The pair supplies drawable ids for the sharp-spelled and flat-spelled images of this
			// key's signature.
			SignatureIcons icons = KeySignatures.getSignatureIcons(theKey);

			sharpSignature.setImageResource(icons.getSharpIcon());
			flatSignature.setImageResource(icons.getFlatIcon());
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{

	}

}
