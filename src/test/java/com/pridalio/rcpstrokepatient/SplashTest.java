/*
 * Checks the launch path. Splash stays open until its delayed task runs, then finishes and starts
 * MainView, and that intent, which names no page, shows the home page.
 */
package com.pridalio.rcpstrokepatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher's Splash hands over to MainView on the home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void splashOpensMainViewOnTheHomePage()
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertFalse(splash.isFinishing());

		// Advancing the main looper clock by two seconds is enough to run the task Splash posted
		// with a 2000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainView.class.getName(), next.getComponent().getClassName());

		assertEquals(MainViewTest.PAGES + "home_android.html",
				shadowOf(MainViewTest.webView(MainViewTest.open(next))).getLastLoadedUrl());
	}
}
