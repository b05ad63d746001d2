/*
 * Opens the support page for a tapped grid cell: the file name at that position has its spaces
 * removed and .html added, and MainView is started with it as displayCode.
 */
package com.pridalio.rcpstrokepatient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SupportItemListener implements AdapterView.OnItemClickListener 
{
	final Support support;
	SupportItemListener(Support support)
	{
		this.support = support;
	}
 
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		String filename = PageNameHelper.stripSpaces(support.filenames[position]);
		Intent i = new Intent(support.getApplicationContext(), MainView.class);
		i.putExtra("displayCode", filename + ".html");
		i.putExtra("titleText", support.filenames[position]);
		i.putExtra("showBookmarkButton", false);
		support.startActivity(i);
	}
}
