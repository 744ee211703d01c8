/*
 * Collects the shadow classes that MainTest and Start list in @Config. Three of them only declare
 * a framework class with @Implements and add no @Implementation methods, so the framework code of
 * that class runs unchanged. The fourth answers one static query so that tab activities can start.
 */
package syvonex.android.muso;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-side shadows, a stand-in for the device's host: they displace Robolectric's own TabActivity,
 * TabHost and TabSpec shadows so that Main runs the framework's real tabs and starts each tab's
 * activity, as a device does.
 */
public final class RealTabs {

	/**
	 * Only the nested shadow classes are used, so the holder itself is never created.
	 */
	private RealTabs() { }

	/**
	 * Extends the activity-group shadow with no methods, so TabActivity keeps its real code.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup { }

	/**
	 * Has no methods of its own, so every TabHost call runs the framework code.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup { }

	/**
	 * An empty shadow, so TabSpec's real indicator and content setters run.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec { }

	/** LocalActivityManager asks this before starting a tab's activity; no tab is a sandbox. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Returning false for every intent sends each tab's activity down the ordinary start
			// path.
			return false;
		}
	}
}
