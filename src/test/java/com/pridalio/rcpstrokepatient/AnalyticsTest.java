/*
 * Checks that screens report usage through FlurryAgent by reading back the lines it logs under the
 * "FlurryAgent" tag, in the order they were written. The test takes MainView and then Support
 * through start, one menu tap and stop, and compares the whole ordered log with the expected
 * sequence.
 */
package com.pridalio.rcpstrokepatient;

import static com.pridalio.rcpstrokepatient.MainViewTest.page;
import static com.pridalio.rcpstrokepatient.MainViewTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Usage analytics: sessions follow each screen's start and stop; menu choices and pages are events. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	/**
	 * Keeps only the message text of entries under the FlurryAgent tag, oldest first, so other log
	 * output cannot disturb the comparison.
	 */
	static List<String> logged()
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void screensOpenAndCloseSessionsAndLogEvents()
	{
		// With the disclaimer already accepted, MainView opens without its dialog.
		prefs().edit().putBoolean("accepted", true).commit();
		ActivityController<MainView> mainView = Robolectric.buildActivity(MainView.class, page("BloodPressure.html")).setup();
		shadowOf(mainView.get()).clickMenuItem(R.id.menu4);
		mainView.pause().stop();
		ActivityController<Support> support = Robolectric.buildActivity(Support.class).setup();
		shadowOf(support.get()).clickMenuItem(R.id.menu2);
		support.pause().stop();

		// The page event is logged before the session line from onStart; menu4 on MainView is
		// logged as "Contact", and menu2 on Support as "Index".
		assertEquals(Arrays.asList("Event: Page Viewed: BloodPressure", "Session started: MainView",
				"Event: Menu Selected: Contact", "Session ended: MainView", "Session started: Support",
				"Event: Menu Selected: Index", "Session ended: Support"), logged());
	}
}
