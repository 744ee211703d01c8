/*
 * Supplies the circle-of-fifths keys to an endless gallery, reducing every position modulo the key
 * count so the cycle repeats. Each key has one cached view, inflated on first request and reused
 * afterwards, and setSelectedPosition toggles the highlight on those cached views.
 */
package syvonex.android.muso.circleoffifths.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import java.util.ArrayList;
import java.util.List;

import syvonex.log.Logger;
import syvonex.log.LoggerHolder;
import syvonex.android.muso.R;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.circleoffifths.KeySignatures;
import syvonex.android.muso.views.KeyNameView;
import syvonex.android.muso.views.ToneNameView;

public class KeyAdapter extends AbstractKeyAdapter
{
	/**
	 * Logger variables - Logging methods can be found in {@link Logger}
	 */
	@SuppressWarnings("unused")
	private static final Logger logger = LoggerHolder.getLogger();

	@SuppressWarnings("unused")
	private static final String TAG = KeyAdapter.class.getSimpleName();

	private final List keys = new ArrayList();

	/**
	 * One params object is shared by every item view, and its width is rewritten before each new
	 * view takes it.
	 */
	private final Gallery.LayoutParams itemLayoutParams = new Gallery.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	// one cached view per key, created lazily
	private List views = new ArrayList();

	private ToneNameView selectedView;

	private Context context;

	public KeyAdapter(Context context)
	{
		super(context);
		this.context = context;

		Key first = KeySignatures.cMajor;
		Key nextKey = first;

		// Follows the nextKey links from C major and adds each key once until the chain returns to
		// C major. The null entry per key marks a view not yet built.
		do
		{
			keys.add(nextKey);
			views.add(null);
			nextKey = nextKey.nextKey;
		}
		while (!nextKey.equals(first));
	}

	@Override
	public Object getItem(int position)
	{
		// With 12 keys, position 1073741820 gives index 1073741820 % 12 = 0, the first key.
		return keys.get(position % keys.size());
	}

	@Override
	public long getItemId(int position)
	{
		return position % keys.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and the cached view for this key index is returned instead, so
		// one view object serves every repeat of that key.
		ToneNameView toneNameView = (ToneNameView) views.get(position % views.size());

		if (toneNameView == null)
		{
			Key key = (Key)keys.get(position % keys.size());

			toneNameView = (KeyNameView) inflater.inflate(R.layout.key_view_layout,
					parent,
					false);

			if (toneNameView != null)
			{
				((KeyNameView)toneNameView).setKey(key);
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Each item takes 40% of the display width, for example 432 px on a screen 1080 px
				// wide.
				itemLayoutParams.width = (int)(metrics.widthPixels * 0.4);
				toneNameView.setLayoutParams(itemLayoutParams);
			}

			views.set(position % views.size(), toneNameView);
		}

		return toneNameView;
	}

	public final void setSelectedPosition(int position)
	{
		if (selectedView != null)
		{
			selectedView.setHighlighted(false);
		}

		// If the view for this index has not been built yet, selectedView stays null and no item
		// is highlighted.
		selectedView = (ToneNameView) views.get(position % views.size());

		if (selectedView != null)
		{
			selectedView.setHighlighted(true);
		}
	}

}
