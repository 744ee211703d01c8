package syvonex.android.muso.circleoffifths;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import syvonex.log.Logger;
import syvonex.log.LoggerHolder;
import syvonex.android.muso.R;
import syvonex.android.muso.circleoffifths.adapter.KeyAdapter;

/**
 * Hosts the endless key gallery and shows the sharps, flats and signature images of whichever key
 * is selected.
 */
public class CircleOfFifthsActivity extends Activity
{
	/**
	 * Logger variables - Logging methods can be found in {@link Logger}
	 */
	private static final Logger logger = LoggerHolder.getLogger();

	private static final String TAG = CircleOfFifthsActivity.class.getSimpleName();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cof_main);
		Gallery g = (Gallery) findViewById(R.id.gallery);

		KeyAdapter adapter = new KeyAdapter(this);
		g.setAdapter(adapter);

		// start far into the endless gallery so it can be scrolled both ways
		g.setSelection(1073741820);
		// Both listeners use the same adapter, so highlighting and key lookup share one
		// position-to-key mapping.
		g.setOnItemSelectedListener(new KeySelectionListener(this, adapter));
		g.setOnItemLongClickListener(new KeyLongClickListener(adapter));

		int layoutSpace = getWindowManager().getDefaultDisplay().getWidth();
		Logger.logDebug(TAG, "width: " + layoutSpace);
	}

}
