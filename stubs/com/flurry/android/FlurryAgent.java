/*
 * Stand-in for the Flurry analytics library, an outside service whose served versions lack
 * onStartSession(Context, String). It sends nothing and checks no key: each call writes one line
 * to the log under the tag "FlurryAgent", so a run shows every session and event.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	private FlurryAgent()
	{
	}

	public static void onStartSession(Context context, String apiKey)
	{
		Log.i(TAG, "Session started: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "Session ended: " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId)
	{
		Log.i(TAG, "Event: " + eventId);
	}
}
