/*
 * Base gallery adapter that keeps a layout inflater for subclasses and reports the largest int as
 * its count, so the gallery never runs out of items.
 */
package syvonex.android.muso.circleoffifths.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class AbstractKeyAdapter extends BaseAdapter
{

	protected LayoutInflater inflater;

	public AbstractKeyAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return Integer.MAX_VALUE;
	}

}
