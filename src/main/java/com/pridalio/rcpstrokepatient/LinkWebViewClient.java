package com.pridalio.rcpstrokepatient;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LinkWebViewClient extends WebViewClient {

	// Handles links to other webpages
	@Override
    public boolean shouldOverrideUrlLoading (WebView view, String url)
    {    				
		boolean external = false;
		// Reset on every link, so only pages ending in enla.html keep zoom controls.
		view.getSettings().setBuiltInZoomControls(false);

		// determine if it is a link to an internal or external source
		if (url.startsWith("file:///")){
			// Its an internal page
			// Pages ending in enla.html get the zoom controls
			if (url.endsWith("enla.html"))
				view.getSettings().setBuiltInZoomControls(true);
		} else {
			// It is likely external so lets prevent WebView from handling and send it to the browser
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.getContext().startActivity(myIntent);
			external = true;
		}
		
		// true means the WebView does not load the URL itself. false lets it load the internal
		// file page.
		return external;
    }
}
