package com.pridalio.rcpstrokepatient;

import android.content.DialogInterface;

/**
 * Agree handler. Once accepted is true, MainView stops showing the disclaimer on create and
 * resume.
 */
class AcceptListener implements DialogInterface.OnClickListener {
	final MainView mainView;

	AcceptListener(MainView mainView) {
		this.mainView = mainView; // Get the main view
	}

	public void onClick(DialogInterface dialog, int id) { // Handle the accept button being clicked
		mainView.prefEditor.putBoolean("accepted", true); // Record that the user accepted the disclaimer
		mainView.prefEditor.commit(); // Save the preferences
	}
}
