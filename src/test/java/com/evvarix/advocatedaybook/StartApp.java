/*
 * Launches the app as a user would under Robolectric. It resolves the launcher intent and builds
 * that activity, then polls the activity's shadow until the splash starts another screen, builds
 * that screen, and prints the texts each screen shows.
 */
package com.evvarix.advocatedaybook;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user would under Robolectric: the manifest's launcher activity, its 5-second
 * splash, then prints what the screen it opens shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName() + ": " + texts(splash.findViewById(android.R.id.content)));

		Intent next = null;
		// Polls up to 80 times at 100 ms, about eight seconds; the sleep lets the splash timer run
		// in real time, and idleMainLooper runs the work that timer posts to the main thread.
		for (int i = 0; i < 80 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash opened no screen", next);
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Then " + screen.getClass().getSimpleName() + " shows: " + texts(screen.findViewById(android.R.id.content)));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			// Brackets each text, so empty and adjacent labels stay visible in the printed line.
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
