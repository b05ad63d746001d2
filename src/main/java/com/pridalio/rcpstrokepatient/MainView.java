/*
 * Displays one bundled HTML page in a WebView, chosen by the displayCode extra, and holds use of
 * the app behind a disclaimer dialog. onCreate reads the extras, sets up the title bar, shows the
 * disclaimer if the accepted flag in the shared settings preferences is false, then configures and
 * loads the WebView. AcceptListener and DeclineListener write that flag through the
 * package-visible prefEditor, and onResume checks it again each time the screen returns. Menu
 * items either load another page in place or start Index or Support, and changeFontSize cycles the
 * page font size and stores it for the other screens.
 */
package com.pridalio.rcpstrokepatient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

public class MainView extends Activity implements View.OnClickListener
{
         private WebView webView;
         private String displayCode;
         private boolean showDisclaimerFlag;
         private SharedPreferences prefs;
         private Button disclaimerButton;
         /**
          * Package-visible so the disclaimer's button listeners can write the accepted flag.
          */
         SharedPreferences.Editor prefEditor;
         private int fontSize;
         private boolean accepted;
         

         /**
          * Reads the size from the WebView rather than from preferences, steps it 16 to 20 to 24
          * and back to 16, reloads so the page re-renders, and saves it so the list screens use it
          * too. E.g. 24 becomes 16; a size other than these three changes nothing.
          */
         public void changeFontSize(View view)
         {
                 fontSize = webView.getSettings().getDefaultFontSize();
                 switch (fontSize)
                 {
                         case 16:
                                 webView.getSettings().setDefaultFontSize(20);
                                 webView.reload();
                                 prefEditor.putInt("fontSize", 20);
                                 prefEditor.commit();
                                 break;
                         case 20:
                                 webView.getSettings().setDefaultFontSize(24);
                                 webView.reload();
                                 prefEditor.putInt("fontSize", 24);
                                 prefEditor.commit();
                                 break;
                         case 24:
                                 webView.getSettings().setDefaultFontSize(16);
                                 webView.reload();
                                 prefEditor.putInt("fontSize", 16);
                                 prefEditor.commit();
                                 break;

                 }
         }

         public void onClick (View view)
         {
        	 	// Handler for the disclaimer button; dialog id 0 is the disclaimer built in
        	 	// onCreateDialog.
        	 	showDialog(0);
         }
         
         public void onCreate(Bundle savedInstanceState)
         {
                 super.onCreate(savedInstanceState);

                 // Has to be requested before setContentView; false means the custom title is not
                 // available.
                 boolean customTitleFlag = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

                 prefs = getSharedPreferences("settings", MODE_PRIVATE);
                 prefEditor = prefs.edit();
                 
                 final Bundle params = getIntent().getExtras();

         		 // Without extras the home page is shown; with extras, showDisclaimerButton
         		 // defaults to false when absent.
         		 if (params!= null) {
         			// If here then there have been params parsed in
         			 displayCode = params.getString("displayCode");
         			 showDisclaimerFlag = params.getBoolean("showDisclaimerButton", false);
         		} else {
         			// If here then no params parsed in, default to the home screen
         			displayCode = "home_android.html";
         		}

                 setContentView(R.layout.main);
                 
                 if (customTitleFlag)
                 {
                 	  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebarbutton);

                 	  FrameLayout fl = (FrameLayout) findViewById(R.id.titlebar).getParent();
                 	  fl.setPadding(0,0,0,2);
                 }
                 else
                 {
                	 setTitle(getResources().getString(R.string.app_name));
                 }
                 
                 disclaimerButton = (Button) findViewById(R.id.disclaimerbutton);
                 disclaimerButton.setOnClickListener(this);
                 
                 // Only the About entry sets the flag, so other pages hide the button; INVISIBLE
                 // keeps its space in the layout.
                 if (showDisclaimerFlag)
					disclaimerButton.setVisibility(View.VISIBLE);
				 else
					disclaimerButton.setVisibility(View.INVISIBLE);
                 
                 // Until the user agrees, the disclaimer dialog sits over the page; it can't be
                 // cancelled, so one of its two buttons must be pressed.
                 accepted = prefs.getBoolean("accepted", false);
                 if (accepted == false)
                     showDialog(0);
                 
                 webView = (WebView) findViewById(R.id.webview);
                 
                 WebSettings thisWebSettings = webView.getSettings();
                 thisWebSettings.setJavaScriptEnabled(true);
                 
                 // Get the saved font size value and set it for this webview
                 thisWebSettings.setDefaultFontSize(prefs.getInt("fontSize", 16));
                 
                 // Enable a zoomed out view
                 thisWebSettings.setLoadWithOverviewMode(true);
                 
                 // Set the webpage on a zoomable viewport
                 thisWebSettings.setUseWideViewPort(true);
                 
                 // Set the webview client that handles the links
                 webView.setWebViewClient(new LinkWebViewClient());
                 
                 // Draw the scroll bar over the content
                 webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
 				
 				 webView.clearCache(true);
 				                 
                 // displayCode is a file name relative to the HTML folder in the app's assets,
                 // e.g. home_android.html.
                 webView.loadUrl("file:///android_asset/HTML/" + displayCode);
                 webView.reload();
                 
         		// Drops the last five characters, the ".html" suffix, to get the analytics page
         		// name; e.g. "home_android.html" gives "home_android". This expects displayCode to
         		// end in .html.
         		String pageName = displayCode.substring(0, displayCode.length() - 5);
         		FlurryAgent.logEvent("Page Viewed: " + pageName);
         }
         
         @Override
         protected Dialog onCreateDialog(int id)
         {
                 // Called through the activity's managed dialogs the first time showDialog(0)
                 // runs; the built dialog is then kept and reused for later calls with the same
                 // id.
                 AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 builder.setMessage(getResources().getString(R.string.discText))
                 	   .setTitle("DISCLAIMER:")
                 	   .setCancelable(false)
                 	   .setPositiveButton("Agree", new AcceptListener(this))
                 	   .setNegativeButton("Disagree", new DeclineListener(this));
       
                 return builder.create();
          }
		 
         /* Creates the menu items */
         public boolean onCreateOptionsMenu(Menu menu)
         {
                 MenuInflater inflater = getMenuInflater();
                 inflater.inflate(R.menu.mainmenu, menu);
                 return true;
         }

         public boolean onOptionsItemSelected(MenuItem item)
         {
                 boolean value = true;
                 switch (item.getItemId())
                 {
	                         // Home, Contact and About load in this WebView instead of starting a
	                         // new activity; each also stores the page in the intent extras, the
	                         // same extras onCreate reads its page from.
	                         case R.id.menu1:
	                        	 disclaimerButton.setVisibility(View.INVISIBLE);
	                        	 webView.clearView();
	                        	 webView.loadUrl("file:///android_asset/HTML/" + getString(R.string.displayCodeMenu1));
	                        	 getIntent().putExtra("displayCode", getString(R.string.displayCodeMenu1));
	                             FlurryAgent.logEvent("Menu Selected: Home");
	                             break;
	                         case R.id.menu2:
	                        	 startActivity(new Intent(this, Index.class));
	                        	 FlurryAgent.logEvent("Menu Selected: Index");
	                        	 break;
	                         case R.id.menu3:
	                        	 startActivity(new Intent(getApplicationContext(), Support.class));
	                             FlurryAgent.logEvent("Menu Selected: Support");
	                        	 break;
	                         case R.id.menu4:
	                        	 disclaimerButton.setVisibility(View.INVISIBLE);
	                        	 webView.clearView();
	                        	 webView.loadUrl("file:///android_asset/HTML/" + getString(R.string.displayCodeMenu4));
	                        	 getIntent().putExtra("displayCode", getString(R.string.displayCodeMenu4));
	                             FlurryAgent.logEvent("Menu Selected: Contact");
	                             break;
	                         case R.id.menu5:
	                        	 // About shows the disclaimer button so the user can read the
	                        	 // disclaimer again.
	                        	 getIntent().putExtra("showDisclaimerButton", true);
	                        	 disclaimerButton.setVisibility(View.VISIBLE);
	                        	 webView.clearView();
	                        	 webView.loadUrl("file:///android_asset/HTML/" + getString(R.string.displayCodeMenu5));
	                        	 getIntent().putExtra("displayCode", getString(R.string.displayCodeMenu5));
	                             FlurryAgent.logEvent("Menu Selected: About");
	                             break;
	                         default:
	                                 value = super.onOptionsItemSelected(item);
	                                 break;
                 }
                 return value;
         }
         
         /* Reloads webView on resume so changes to preferences are seen */
         @Override
         public void onResume()
         {
                 super.onResume();
                 // Checked on every resume, so after Disagree sends the task back, returning to
                 // the app shows the disclaimer once more.
                 if (prefs.getBoolean("accepted", false) == false)
                     showDialog(0);
                 webView.reload();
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
