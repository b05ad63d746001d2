package com.pridalio.rcpstrokepatient;

import android.app.Activity;

public class PageNameHelper extends Activity

{	
	// Removes every space from the given name
	public static String stripSpaces(String source)
	{
		// Only the space character is removed, and tabs or other whitespace stay. "Blood Pressure"
		// becomes "BloodPressure".
		return source.replace(" ", "");
	}
}
