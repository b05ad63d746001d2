/*
 * When run, finishes the splash activity and starts MainView from it, so Back from MainView does
 * not return to the splash.
 */
package com.pridalio.rcpstrokepatient;

import android.content.Intent;

class SplashRunnable implements Runnable { 
    final Splash splash; 
    SplashRunnable(Splash splash) { 
        this.splash = splash; 
    } 
    public void run() { 
        splash.finish();    
        Intent main = new Intent(splash, MainView.class); 
        splash.startActivity(main);
    } 
}
