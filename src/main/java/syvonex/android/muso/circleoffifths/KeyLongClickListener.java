/*
 * Handles long presses on gallery items by looking up the item at the pressed position; returning
 * false reports the press as not consumed.
 */
package syvonex.android.muso.circleoffifths;

import android.view.View;
import android.widget.AdapterView;

import syvonex.android.muso.circleoffifths.adapter.KeyAdapter;

final class KeyLongClickListener implements AdapterView.OnItemLongClickListener
{

	private KeyAdapter adapter;

	KeyLongClickListener(KeyAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		adapter.getItem(position);
		return false;
	}

}
