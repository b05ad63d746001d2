/*
 * Shows a list of topic titles from string resources and opens the matching bundled HTML page in
 * MainView when one is tapped. Titles and file names come from two resource arrays read by
 * position, so they must stay in step and be the same length. The font size lives in the shared
 * settings preferences, which IndexAdapter reads for each row, so changeFontSize only writes the
 * new value and asks the adapter to redraw. The options menu opens MainView or Support for the
 * other sections, and each visible period is wrapped in an analytics session.
 */
package com.pridalio.rcpstrokepatient;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

public class Index extends ListActivity
{
         /**
          * Parallel arrays: indexFilenames[i] names the page shown for indexTitles[i].
          */
         private String[] indexTitles, indexFilenames;
         private IndexAdapter indexAdapter;
         private SharedPreferences prefs;
         private SharedPreferences.Editor prefEditor;

         /**
          * Steps the stored font size through 16, 20, 24 and back to 16; e.g. a stored 20 becomes
          * 24. A missing value counts as 16, so the first tap stores 20, and a stored value
          * outside these three is left unchanged.
          */
         public void changeFontSize(View view)
         {
                 int f = prefs.getInt("fontSize", 16);
                 switch (f)
                 {
                         case 16:
                         	prefEditor.putInt("fontSize", 20);
                         	prefEditor.commit();
                         	break;
                         case 20:
                            prefEditor.putInt("fontSize", 24);
                            prefEditor.commit();
                            break;
                         case 24:
                        	prefEditor.putInt("fontSize", 16);
                        	prefEditor.commit();
                        	break;
                 }
                // Rows read the size from preferences in getView, so redrawing them is enough to
                // apply the new value.
                indexAdapter.notifyDataSetChanged();
         }

         public void onCreate(Bundle savedInstanceState)
         {
                 super.onCreate(savedInstanceState);
                 // Must be requested before setContentView; it returns false when the custom title
                 // can't be used, and the plain app name is set as the title instead.
                 boolean customTitleFlag = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
                 setContentView(R.layout.customlistview);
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
                 prefs = getSharedPreferences("settings", MODE_PRIVATE);
			     prefEditor = prefs.edit();
                 indexTitles = getResources().getStringArray(R.array.indexTitles);
                 indexFilenames = getResources().getStringArray(R.array.indexFilenames);
                 indexAdapter = new IndexAdapter(this, R.layout.indexrow, indexTitles);
                 setListAdapter(indexAdapter);
         }

         /* Creates the menu items */
         public boolean onCreateOptionsMenu(Menu menu)
         {
                 MenuInflater inflater = getMenuInflater();
                 inflater.inflate(R.menu.mainmenu, menu);
                 return true;
         }

         protected void onListItemClick(ListView l, View v, int position, long id)
         {
                 super.onListItemClick(l, v, position, id);
                 // Turns the file name at the tapped position into a page name by removing spaces
                 // and adding .html, e.g. "Living At Home" becomes "LivingAtHome.html"; the title
                 // at the same position goes along as titleText.
                 String htmlFilename = PageNameHelper.stripSpaces(indexFilenames[position]);
                 Intent i = new Intent(getApplicationContext(), MainView.class);
                 i.putExtra("displayCode", htmlFilename + ".html");
                 i.putExtra("titleText", indexTitles[position]);
                 startActivity(i);
         }

         public boolean onOptionsItemSelected(MenuItem item)
         {
                 boolean value = true;
                 Intent i = new Intent(this, MainView.class);
                 String homeCode = getResources().getString(R.string.displayCodeMenu1);
                 String indexCode = getResources().getString(R.string.displayCodeMenu2);
                 String resourceCode = getResources().getString(R.string.displayCodeMenu3);
                 String contactCode = getResources().getString(R.string.displayCodeMenu4);
                 String aboutCode = getResources().getString(R.string.displayCodeMenu5);
                         switch (item.getItemId())
                         {
	                             case R.id.menu1:
	                            	 i.putExtra("displayCode", homeCode);
	                                 startActivity(i);
	                                 FlurryAgent.logEvent("Menu Selected: Home");
	                                 break;
	                             // The index is already on screen, so this item only logs the
	                             // choice.
	                             case R.id.menu2:
	                             	 FlurryAgent.logEvent("Menu Selected: Index");
	                            	 break;
	                             case R.id.menu3:
	                            	 startActivity(new Intent(getApplicationContext(), Support.class));
	                                 FlurryAgent.logEvent("Menu Selected: Support");
	                            	 break;
	                             case R.id.menu4:
	                            	 i.putExtra("displayCode", contactCode);
	                                 startActivity(i);
	                                 FlurryAgent.logEvent("Menu Selected: Contact");
	                                 break;
	                             case R.id.menu5:
	                                 i.putExtra("displayCode", aboutCode);
	                                 // Only the About page asks MainView to show the disclaimer
	                                 // button.
	                                 i.putExtra("showDisclaimerButton", true);
	                                 startActivity(i);
	                                 FlurryAgent.logEvent("Menu Selected: About");
	                                 break;
	                             default:
	                                 value = super.onOptionsItemSelected(item);
	                                 break;
                         }
                 return value;
         }		
         
 	/**
 	 * Each screen opens an analytics session when it becomes visible and closes it in onStop, so
 	 * sessions pair up with the visible lifetime.
 	 */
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
