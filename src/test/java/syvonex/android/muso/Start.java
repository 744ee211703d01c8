/*
 * Builds Main with the real-tab shadows and native graphics so that views are measured and drawn
 * as real bitmaps. It then walks the first tab and the second tab in turn. For each tab it prints
 * the visible view tree with ids and text and saves a PNG of the whole window. Before the second
 * tab is shown, it waits for that tab's sound-loading thread and drains the main looper.
 */
package syvonex.android.muso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import syvonex.android.muso.audio.SoundPlayer;
import syvonex.android.muso.views.ToneNameView;

/**
 * The start command (see README): launches Main as the launcher does, prints what each tab shows
 * and writes a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class,
		RealTabs.RealTabSpec.class, RealTabs.NoSdkSandbox.class })
public class Start {

	@Test
	public void start() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TabHost tabs = main.getTabHost();
		show(main, "cof");

		tabs.setCurrentTabByTag("ffc");
		// soundLoader is read by reflection from whichever activity the flashcard tab started; it
		// is null when no loading thread was created.
		Thread loader = ReflectionHelpers.getField(main.getLocalActivityManager().getCurrentActivity(), "soundLoader");
		if (loader != null) {
			// join() blocks until loading ends, but the thread's posts to the UI still wait in the
			// main looper.
			loader.join();
		}
		// Running the queued main-thread messages delivers the loader's last updates before the
		// player's state is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Prints the player's stopped flag, which FretboardFlashcardsActivityTest expects to be
		// true once loading has finished.
		System.out.println("sounds loaded: " + SoundPlayer.getInstance().isStopped());
		show(main, "ffc");
	}

	private static void show(Main main, String tab) throws IOException {
		// Pending layout and posted work run first, so the tree and the drawing match what the
		// user would see.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		System.out.println("==== tab " + tab + " ====");
		print(main.getTabHost().getCurrentView(), "");
		// The bitmap is as big as the decor view after layout; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target/ must already exist or the
		// stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/" + tab + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/" + tab + ".png");
	}

	private static void print(View view, String indent) {
		// Hidden and gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids are turned into resource entry names; views without an id print with
		// no #name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = "";
		if (view instanceof ToneNameView) {
			TextView tone = (TextView) ((ViewGroup) view).getChildAt(0);
			TextView accidental = (TextView) ((ViewGroup) view).getChildAt(1);
			// A tone and its accidental print as one string, such as "F" plus "♯" giving "F♯". The
			// accidental counts only when it is visible and its colour is not 0, because naturals
			// keep a transparent placeholder.
			text = " \"" + tone.getText() + (accidental.getVisibility() == View.VISIBLE
					&& accidental.getCurrentTextColor() != 0 ? accidental.getText() : "") + "\"";
		} else if (view instanceof TextView) {
			text = " \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// ToneNameView's two children are already folded into its text, so recursion stops there.
		if (view instanceof ViewGroup && !(view instanceof ToneNameView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
