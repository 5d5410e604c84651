/*
 * When tapped, shows the sample library's loading progress and starts ordering books; without a
 * network connection, only isResumed gets set.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class SampleLibraryClickListener implements android.view.View.OnClickListener {
      

	iKitabSampleLibrary host;
	
	SampleLibraryClickListener(iKitabSampleLibrary library) { // constructor
		this.host = library;
	}
	
	public void onClick (View v) {
			host.isResumed = true;

			if ( ((iKitabApp) host.getApplication()).isNetworkAvailable() )
			{
				host.loadingProgress.show();

				host.orderBooks();
			}
		
	}
	

}
