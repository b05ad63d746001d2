/*
 * Shows a grid of support items whose images, titles and target page names come from three
 * resource arrays read by the same position. The image resource ids are copied out of a typed
 * array into an Integer array, and SupportAdapter uses that array's length as the item count. Taps
 * go to SupportItemListener, which reads the package-visible filenames array to open the page in
 * MainView. The font size lives in the shared settings preferences; changeFontSize and onResume
 * both redraw the grid so cells pick up the current value, and the options menu mirrors the one in
 * Index.
 */
package com.pridalio.rcpstrokepatient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.flurry.android.FlurryAgent;

public class Support extends Activity
{
         private SharedPreferences prefs;
         private SharedPreferences.Editor prefEditor;
         private boolean showDisclaimerFlag;
         /**
          * Package-visible so SupportItemListener can map a tapped position to its page; needs an
          * entry for every grid position.
          */
         String[] filenames;
         private SupportAdapter supportAdapter;

         /**
          * Cycles the stored font size 16, 20, 24 and back to 16, then redraws the grid; a missing
          * value counts as 16, so the first tap stores 20, and other values are left as they are.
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
                 supportAdapter.notifyDataSetChanged();
         }

         @Override
         public void onCreate(Bundle savedInstanceState)
         {
                 super.onCreate(savedInstanceState);
                 // Requested before any content is set; on false the plain app name becomes the
                 // title.
                 boolean customTitleFlag = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
                 prefs = getSharedPreferences("settings", MODE_PRIVATE);
                 prefEditor = prefs.edit();
                 
                 final Bundle params = getIntent().getExtras();
         		 if (params!= null) {
         			 showDisclaimerFlag = params.getBoolean("showDisclaimerButton", false);
         		} 

         		setContentView(R.layout.support);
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
         		 
                 GridView grid = (GridView) findViewById(R.id.gridview);
         		 // Each entry's resource id is read with 0 as the fallback when an entry holds no
         		 // resource.
         		 TypedArray supportImages = getResources().obtainTypedArray(R.array.supportImages);
         		 Integer[] support_images = new Integer[supportImages.length()];
         		 for(int i = 0; i < supportImages.length(); i++)
         		 {
         		     support_images[i] = supportImages.getResourceId(i, 0);
         		 }
         		 // Titles are read by the same position as images, so this array needs at least as
         		 // many entries as supportImages.
         		 String[] support_titles = getResources().getStringArray(R.array.supportTitles);
                 supportAdapter = new SupportAdapter(this, support_images, support_titles);
                 grid.setAdapter(supportAdapter);
                 filenames = getResources().getStringArray(R.array.supportFilenames);
         		 grid.setOnItemClickListener(new SupportItemListener(this));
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
                 // One intent for MainView is prepared up front and filled in by whichever item
                 // starts it.
                 Intent i = new Intent(this, MainView.class);
                 String homeCode = getResources().getString(R.string.displayCodeMenu1);
                 String indexCode = getResources().getString(R.string.displayCodeMenu2);
                 String resourceCode = getResources().getString(R.string.displayCodeMenu3);
                 String contactCode = getResources().getString(R.string.displayCodeMenu4);
                 String aboutCode = getResources().getString(R.string.displayCodeMenu5);
                         switch (item.getItemId())
                         {
	                             // Home and Contact pass showDisclaimerButton false; only About
	                             // passes true.
	                             case R.id.menu1:
	                                 i.putExtra("displayCode", homeCode);
	                                 i.putExtra("showDisclaimerButton", false);
	                                 FlurryAgent.logEvent("Menu Selected: Home");
	                                 startActivity(i);
	                                 break;
	                             case R.id.menu2:
	                            	 startActivity(new Intent(this, Index.class));
	                            	 FlurryAgent.logEvent("Menu Selected: Index");
	                            	 break;
	                             // Starts a fresh Support screen on top of this one.
	                             case R.id.menu3:
	                            	 startActivity(new Intent(getApplicationContext(), Support.class));
	                                 FlurryAgent.logEvent("Menu Selected: Support");
	                            	 break;
	                             case R.id.menu4:
	                            	 i.putExtra("displayCode", contactCode);
	                                 i.putExtra("showDisclaimerButton", false);
	                                 FlurryAgent.logEvent("Menu Selected: Contact");
	                                 startActivity(i);
	                                 break;
	                             case R.id.menu5:
	                                 i.putExtra("displayCode", aboutCode);
	                                 i.putExtra("showDisclaimerButton", true);
	                                 FlurryAgent.logEvent("Menu Selected: About");
	                                 startActivity(i);
	                                 break;
	                             default:
	                                 value = super.onOptionsItemSelected(item);
	                                 break;
                         }
                 return value;
         }		
         
         /**
          * Redraws on resume because a font size set on another screen is only read when cells are
          * drawn.
          */
         @Override
         protected void onResume()
         {
                 super.onResume();
                 supportAdapter.notifyDataSetChanged();
         }
         
     	/**
     	 * The analytics session spans the time the screen is visible and is ended in onStop.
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
