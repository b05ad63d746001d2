/*
 * Tests the Index list and the Support grid. The rows and cells must show the right titles, icons
 * and saved text size, a tap on an item must start MainView on a page that exists in the app
 * assets, and the options menus must start the expected screens. show() builds a screen and runs
 * the main looper. assertTapsOpenPages and choose read the next started intent from the
 * Robolectric shadow after each click. MainViewTest's asset() throws IOException for a missing
 * file, which is how a page's existence is proven.
 */
package com.pridalio.rcpstrokepatient;

import static com.pridalio.rcpstrokepatient.MainViewTest.asset;
import static com.pridalio.rcpstrokepatient.MainViewTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic index, the support grid and their menus. */
@RunWith(RobolectricTestRunner.class)
public class IndexAndSupportTest
{
	/**
	 * Idling the main looper after setup lets queued main-thread work finish before a test reads
	 * list children with getChildAt.
	 */
	static <T extends Activity> T show(Class<T> screen)
	{
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps every item and checks it opens MainView on an existing page named after the item. */
	static void assertTapsOpenPages(Activity screen, AbsListView list, int text, String[] titles, String[] names)
			throws IOException
	{
		// Requires every item to be laid out at once; a list taller than the screen would have
		// fewer children than titles.
		assertEquals(titles.length, list.getChildCount());
		for (int i = 0; i < titles.length; i++)
		{
			View item = list.getChildAt(i);
			assertEquals(titles[i], ((TextView) item.findViewById(text)).getText().toString());
			list.performItemClick(item, i, i);
			Intent opened = shadowOf(screen).getNextStartedActivity();
			assertEquals(MainView.class.getName(), opened.getComponent().getClassName());
			String displayCode = opened.getStringExtra("displayCode");
			// The expected page is the item's file name with spaces removed plus ".html"; a name
			// "Blood Pressure" would give "BloodPressure.html".
			assertEquals(names[i].replace(" ", "") + ".html", displayCode);
			asset(displayCode);
		}
	}

	@Test
	public void indexRowsShowTitlesWithTheirIconsAndOpenTheirPages() throws IOException
	{
		// A saved size of 24 should draw each label at 24 dp, so the expected pixel size below is
		// 24 times the display density.
		prefs().edit().putInt("fontSize", 24).commit();
		Index index = show(Index.class);
		AbsListView list = (AbsListView) index.findViewById(android.R.id.list);
		// The first five rows have their own placeholder icons, and the sixth row shows
		// placeholder_blank.
		int[] icons = {R.drawable.placeholder1, R.drawable.placeholder2, R.drawable.placeholder3,
				R.drawable.placeholder4, R.drawable.placeholder5, R.drawable.placeholder_blank};
		float dip = index.getResources().getDisplayMetrics().density;
		for (int i = 0; i < icons.length; i++)
		{
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(24 * dip, ((TextView) list.getChildAt(i).findViewById(R.id.label)).getTextSize(), 0.01);
		}
		assertTapsOpenPages(index, list, R.id.label, index.getResources().getStringArray(R.array.indexTitles),
				index.getResources().getStringArray(R.array.indexFilenames));
		// Row 0, which shows an icon, recycled for a title in no placeholder array.
		View recycled = list.getAdapter().getView(5, list.getChildAt(0), list);
		ImageView icon = (ImageView) recycled.findViewById(R.id.icon);
		assertEquals(R.drawable.placeholder_blank, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void supportGridShowsACellPerImageAndOpensItsPage() throws IOException
	{
		Support support = show(Support.class);
		// The image and title arrays must be the same length so that every titled cell has an
		// image.
		assertEquals(support.getResources().obtainTypedArray(R.array.supportImages).length(),
				support.getResources().getStringArray(R.array.supportTitles).length);
		assertTapsOpenPages(support, (AbsListView) support.findViewById(R.id.gridview), R.id.supportItemText,
				support.getResources().getStringArray(R.array.supportTitles),
				support.getResources().getStringArray(R.array.supportFilenames));
	}

	static Intent choose(Activity screen, int item)
	{
		shadowOf(screen).clickMenuItem(item);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void indexAndSupportMenusStartScreens()
	{
		for (Activity screen : new Activity[] {show(Index.class), show(Support.class)})
		{
			// menu1, menu4 and menu5 open MainView on the home, contact and about pages, and only
			// menu5 asks for the disclaimer button.
			int[] items = {R.id.menu1, R.id.menu4, R.id.menu5};
			String[] pages = {"home_android.html", "contact_android.html", "about_android.html"};
			for (int i = 0; i < items.length; i++)
			{
				Intent opened = choose(screen, items[i]);
				assertEquals(MainView.class.getName(), opened.getComponent().getClassName());
				assertEquals(pages[i], opened.getStringExtra("displayCode"));
				assertEquals(items[i] == R.id.menu5, opened.getBooleanExtra("showDisclaimerButton", false));
			}
			assertEquals(Support.class.getName(), choose(screen, R.id.menu3).getComponent().getClassName());
		}
		// menu2 starts nothing from Index but opens Index from Support.
		assertNull(choose(show(Index.class), R.id.menu2));
		assertEquals(Index.class.getName(), choose(show(Support.class), R.id.menu2).getComponent().getClassName());
	}
}
