/*
 * Tests MainView, which shows pages from the app's HTML assets in a WebView. Helpers build the
 * activity from an intent whose "displayCode" extra names the page, and read the "settings"
 * preferences it shares with other screens. Another helper loads raw asset text so a test can
 * confirm that a page exists and read its links. The tests cover the page and font size chosen at
 * start, the disclaimer dialog and its stored "accepted" flag, the options menu, and how links are
 * split between the WebView and an outside browser.
 */
package com.pridalio.rcpstrokepatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The page reader: pages, the disclaimer, the menu and links. */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest
{
	/**
	 * Prefix of the URLs MainView loads; "home_android.html" loads as this prefix followed by the
	 * name.
	 */
	static final String PAGES = "file:///android_asset/HTML/";

	static SharedPreferences prefs()
	{
		// Same preference file and mode the app's screens use, so values written here are seen by
		// the activity under test.
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	static MainView open(Intent intent)
	{
		return Robolectric.buildActivity(MainView.class, intent).setup().get();
	}

	static Intent page(String displayCode)
	{
		return new Intent(RuntimeEnvironment.getApplication(), MainView.class).putExtra("displayCode", displayCode);
	}

	static WebView webView(MainView mainView)
	{
		return (WebView) mainView.findViewById(R.id.webview);
	}

	/**
	 * Returns the whole asset as one string, because "\\A" matches only at the input start and
	 * Scanner yields everything as one token. A missing file throws IOException, and an empty one
	 * makes next() throw NoSuchElementException.
	 */
	static String asset(String name) throws IOException
	{
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("HTML/" + name))
		{
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void loadsTheNamedPageOrHomeAtTheSavedFontSize() throws IOException
	{
		prefs().edit().putBoolean("accepted", true).putInt("fontSize", 24).commit();
		WebView named = webView(open(page("BloodPressure.html")));
		assertEquals(PAGES + "BloodPressure.html", shadowOf(named).getLastLoadedUrl());
		assertEquals(24, named.getSettings().getDefaultFontSize());
		assertTrue(asset("BloodPressure.html").contains("Blood pressure"));

		// With no displayCode extra, MainView falls back to the home page.
		WebView home = webView(open(new Intent(RuntimeEnvironment.getApplication(), MainView.class)));
		assertEquals(PAGES + "home_android.html", shadowOf(home).getLastLoadedUrl());
	}

	@Test
	public void disclaimerReturnsUntilAgreed()
	{
		// No "accepted" value is stored in this test, so the dialog shows at start.
		ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(controller.get().getString(R.string.discText), shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The default here is true, so this passes only if declining actually wrote false.
		assertFalse(prefs().getBoolean("accepted", true));
		// Declining moves the task to the back and hides the dialog; the pause and resume below
		// bring it back, so it returns until the user agrees.
		assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
		assertFalse(dialog.isShowing());
		controller.pause().resume();
		assertTrue(dialog.isShowing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs().getBoolean("accepted", false));
		// Clearing the recorded dialogs lets the null check below prove that a new MainView shows
		// none once the user has agreed.
		ShadowDialog.reset();
		open(page("home_android.html"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aboutsDisclaimerButtonReopensTheDialog()
	{
		prefs().edit().putBoolean("accepted", true).commit();
		MainView about = open(page("about_android.html").putExtra("showDisclaimerButton", true));
		View button = about.findViewById(R.id.disclaimerbutton);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void menuLoadsPagesInPlaceOrStartsScreens()
	{
		prefs().edit().putBoolean("accepted", true).commit();
		MainView mainView = open(page("about_android.html").putExtra("showDisclaimerButton", true));
		View button = mainView.findViewById(R.id.disclaimerbutton);
		// The about page (menu5) sits between two pages that hide the button, so the loop sees the
		// button set to both INVISIBLE and VISIBLE.
		int[] items = {R.id.menu1, R.id.menu5, R.id.menu4};
		String[] pages = {"home_android.html", "about_android.html", "contact_android.html"};
		int[] buttons = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
		for (int i = 0; i < items.length; i++)
		{
			assertTrue(shadowOf(mainView).clickMenuItem(items[i]));
			assertEquals(PAGES + pages[i], shadowOf(webView(mainView)).getLastLoadedUrl());
			// MainView also writes the chosen page back into its own intent.
			assertEquals(pages[i], mainView.getIntent().getStringExtra("displayCode"));
			assertEquals(buttons[i], button.getVisibility());
		}
		// These three choices load pages in the same WebView and start no activity, unlike menu2
		// and menu3 below.
		assertNull(shadowOf(mainView).getNextStartedActivity());

		shadowOf(mainView).clickMenuItem(R.id.menu2);
		assertEquals(Index.class.getName(), shadowOf(mainView).getNextStartedActivity().getComponent().getClassName());
		shadowOf(mainView).clickMenuItem(R.id.menu3);
		assertEquals(Support.class.getName(), shadowOf(mainView).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homePageLinksStayInsideOrGoToTheBrowser() throws IOException
	{
		prefs().edit().putBoolean("accepted", true).commit();
		MainView mainView = open(page("home_android.html"));
		WebView webView = webView(mainView);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		List<String> links = new ArrayList<String>();
		// Collects every double-quoted href in the home page, which is expected to hold exactly
		// three.
		Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(asset("home_android.html"));
		while (href.find())
			links.add(href.group(1));
		assertEquals(3, links.size());

		for (String link : links)
		{
			// Relative links are resolved against PAGES, and https links are used as they are.
			String url = link.startsWith("https://") ? link : PAGES + link;
			// Zoom is first set opposite to the expected value, so the later check shows that the
			// client itself turned zoom off for "enla.html" and on for other pages.
			webView.getSettings().setBuiltInZoomControls(!url.endsWith("enla.html"));
			// True means the client handled the URL itself, here by starting a browser ACTION_VIEW
			// intent; false leaves loading to the WebView.
			boolean external = client.shouldOverrideUrlLoading(webView, url);
			assertEquals(link.startsWith("https://"), external);
			Intent browser = shadowOf(mainView).getNextStartedActivity();
			if (external)
			{
				assertEquals(Intent.ACTION_VIEW, browser.getAction());
				assertEquals(Uri.parse(link), browser.getData());
			}
			else
			{
				assertNull(browser);
				assertEquals(url.endsWith("enla.html"), webView.getSettings().getBuiltInZoomControls());
				asset(link);
			}
		}
	}
}
