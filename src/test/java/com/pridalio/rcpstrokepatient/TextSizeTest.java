/*
 * Tests the text size button, child 0 of the title bar, on MainView, Index and Support. Starting
 * from 16, taps move the saved "fontSize" to 20, then 24, then back to 16, and redraw the screen
 * at the new size. A saved value outside these three is left unchanged.
 */
package com.pridalio.rcpstrokepatient;

import static com.pridalio.rcpstrokepatient.IndexAndSupportTest.show;
import static com.pridalio.rcpstrokepatient.MainViewTest.open;
import static com.pridalio.rcpstrokepatient.MainViewTest.page;
import static com.pridalio.rcpstrokepatient.MainViewTest.prefs;
import static com.pridalio.rcpstrokepatient.MainViewTest.webView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title bar's text size button on every screen that has it. */
@RunWith(RobolectricTestRunner.class)
public class TextSizeTest
{
	/**
	 * Sizes expected after successive taps starting from 16.
	 */
	static final int[] CYCLE = {20, 24, 16};

	@Before
	public void agree()
	{
		prefs().edit().putBoolean("accepted", true).commit();
	}

	/**
	 * The button is found by its position, not an id, so the title bar must keep it as its first
	 * child; idling the looper lets posted redraws finish.
	 */
	static void clickTextSize(Activity screen)
	{
		((ViewGroup) screen.findViewById(R.id.titlebar)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainViewCyclesTheWebViewsSize()
	{
		// No size is saved in this test, yet the first tap gives 20, so the unsaved default steps
		// like 16.
		MainView mainView = open(page("home_android.html"));
		for (int size : CYCLE)
		{
			clickTextSize(mainView);
			assertEquals(size, webView(mainView).getSettings().getDefaultFontSize());
			assertEquals(size, prefs().getInt("fontSize", 0));
		}
	}

	/** Cycles the saved size from 16 and sees the first row or cell redrawn at each size. */
	static void assertRedrawsAtEachSize(Activity screen, int list, int text)
	{
		// Starting at 16 makes the first tap produce CYCLE[0].
		prefs().edit().putInt("fontSize", 16).commit();
		float dip = screen.getResources().getDisplayMetrics().density;
		for (int size : CYCLE)
		{
			clickTextSize(screen);
			assertEquals(size, prefs().getInt("fontSize", 0));
			View first = ((AbsListView) screen.findViewById(list)).getChildAt(0);
			// Row text is sized in dp, so the pixel size is size times density; 20 at density 1.5
			// gives 30 px.
			assertEquals(size * dip, ((TextView) first.findViewById(text)).getTextSize(), 0.01);
		}
	}

	@Test
	public void indexAndSupportRedrawAtTheCycledSize()
	{
		assertRedrawsAtEachSize(show(Index.class), android.R.id.list, R.id.label);
		assertRedrawsAtEachSize(show(Support.class), R.id.gridview,
				R.id.supportItemText);
	}

	@Test
	public void sizeOutsideTheCycleIsLeftAlone()
	{
		// 18 is not in the cycle, so a tap on any of the three screens leaves both the WebView
		// size and the saved value at 18.
		prefs().edit().putInt("fontSize", 18).commit();
		MainView mainView = open(page("home_android.html"));
		clickTextSize(mainView);
		assertEquals(18, webView(mainView).getSettings().getDefaultFontSize());
		clickTextSize(show(Index.class));
		clickTextSize(show(Support.class));
		assertEquals(18, prefs().getInt("fontSize", 0));
	}
}
