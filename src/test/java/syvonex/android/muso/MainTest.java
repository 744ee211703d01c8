/*
 * Starts Main through Robolectric with the RealTabs shadows, so the framework's own tab host
 * builds the tabs and launches each tab's activity. It then checks which tab opens first and that
 * the chosen tab comes back after the activity is recreated.
 */
package syvonex.android.muso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import syvonex.android.muso.circleoffifths.CircleOfFifthsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class,
		RealTabs.RealTabSpec.class, RealTabs.NoSdkSandbox.class })
public class MainTest {

	@Test
	public void startsOnTheCircleOfFifthsTab() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TabHost tabs = main.getTabHost();
		// The two tabs are tagged "cof" and "ffc"; the first one added is the one shown at launch.
		assertEquals(2, tabs.getTabWidget().getTabCount());
		assertEquals("cof", tabs.getCurrentTabTag());
		// The local activity manager holds the launched tab activity, which proves that the tab
		// started a real activity and did not only show a view.
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof CircleOfFifthsActivity);
	}

	@Test
	public void comesBackOnTheTabItWasOn() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		controller.get().getTabHost().setCurrentTabByTag("ffc");
		// recreate() destroys the activity and builds it again from the saved instance state, so
		// this passes only if the tab tag is saved and restored.
		assertEquals("ffc", controller.recreate().get().getTabHost().getCurrentTabTag());
	}
}
