/*
 * Handles the disclaimer's Disagree button: stores accepted as false in the shared settings and
 * sends the whole task to the background.
 */
package com.pridalio.rcpstrokepatient;

import android.content.DialogInterface;

class DeclineListener implements DialogInterface.OnClickListener
{
	final MainView mainView;
	
	DeclineListener(MainView mainView)
	{
		this.mainView = mainView;
	}
	public void onClick(DialogInterface dialog, int id)
	{
		mainView.prefEditor.putBoolean("accepted", false);
		mainView.prefEditor.commit();
		mainView.moveTaskToBack(true);
	}	
}
