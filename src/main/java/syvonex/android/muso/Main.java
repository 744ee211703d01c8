/*
 * Builds a two-tab screen that hosts the circle-of-fifths and fretboard-flashcard activities, each
 * launched by its own intent and found by the tags "cof" and "ffc". The current tab's tag is saved
 * under "CURRENT_TAB" and read back both in onCreate and in onRestoreInstanceState, so the
 * selected tab survives recreation. "cof" is the fallback when nothing usable was saved.
 */
package syvonex.android.muso;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TabHost;

import syvonex.android.muso.circleoffifths.CircleOfFifthsActivity;
import syvonex.android.muso.fretboard.view.FretboardFlashcardsActivity;

/**
 * 
 * Tab activity with 2 tabs:
 * <ul>
 * <li>Circle of fifths</li>
 * <li>Fretboard flashcards</li>
 * </ul>
 * 
 *
 */
public class Main extends TabActivity {
	
	private Intent circleIntent;
	private Intent fretboardIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.main);
	    
	    circleIntent = new Intent(Intent.ACTION_VIEW);
	    circleIntent.setClass(this, CircleOfFifthsActivity.class);
	    
	    fretboardIntent = new Intent(Intent.ACTION_VIEW);
	    fretboardIntent.setClass(this, FretboardFlashcardsActivity.class);
	    
	    Resources res = getResources();
	    TabHost tabHost = getTabHost();  // The activity TabHost
	    
	    // Create an Intent to launch an Activity for the tab
	    Intent firstIntent = new Intent().setClass(this, CircleOfFifthsActivity.class);
	    
	    // Initialize a TabSpec for CircleOfFifthsActivity
	    tabHost.addTab(tabHost.newTabSpec("cof")
	    		.setIndicator(res.getString(R.string.cof), res.getDrawable(R.drawable.ic_tab_cof))
	            .setContent(firstIntent));
	    
	    // Create an Intent to launch an Activity for the tab
	    Intent secondIntent = new Intent().setClass(this, FretboardFlashcardsActivity.class);
	    
	    // Initialize a TabSpec for FretboardFlashcardsActivity
	    tabHost.addTab(tabHost.newTabSpec("ffc")
	    		.setIndicator(res.getString(R.string.fretboard), res.getDrawable(R.drawable.ic_tab_ffc))
	            .setContent(secondIntent));

	    // A null bundle, a missing key or an empty saved tag keeps this default, so a first launch
	    // opens the circle-of-fifths tab.
	    String defaultTab = "cof";
	    if (savedInstanceState != null) {
	    	String tab = savedInstanceState.getString("CURRENT_TAB");
	    	if (tab != null && !"".equals(tab)) {
	    		defaultTab = tab;
	    	}
	    }
	    // Runs after both addTab calls so that the saved tag can match an existing tab.
	    tabHost.setCurrentTabByTag(defaultTab);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saves the tag, not an index, because both restore paths select by tag.
			outState.putString("CURRENT_TAB", this.getTabHost().getCurrentTabTag());
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		if (inState != null) {
			String tab = inState.getString("CURRENT_TAB");
			if (tab != null && !"".equals(tab)) {
				// Applies the same choice that onCreate already made from this bundle, after the
				// framework has restored its own state.
				this.getTabHost().setCurrentTabByTag(tab);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return super.onCreateOptionsMenu(menu);
	}

}
