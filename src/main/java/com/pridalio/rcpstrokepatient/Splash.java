package com.pridalio.rcpstrokepatient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.flurry.android.FlurryAgent;

/**
 * Launcher screen. Shows the app name for a moment, then SplashRunnable closes it and opens
 * MainView.
 */
public class Splash extends Activity
{
         public void onCreate(Bundle savedInstanceState)
         {
                 super.onCreate(savedInstanceState);
                 setContentView(R.layout.splash);
                 new Handler().postDelayed(new SplashRunnable(this), 2000);
         }

     	@Override
     	protected void onStart()
     	{
     	   super.onStart();

     	   // Start flurry tracking
        	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
     	}

     	@Override
     	protected void onStop()
     	{
     	   super.onStop();

     	   // End flurry tracking
        	FlurryAgent.onEndSession(this);
     	}
}
