/*
 * Runs a SyncBooksRequest and routes each outcome through rootLayout.post so the follow-up runs on
 * the UI thread. A response of "unsuccessful", in any letter case, shows a conditional dialog. Any
 * other response becomes the selected book's local path and starts a DownloadBookTask with the
 * library's pending file and target paths.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SyncBooksRequest;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class LibrarySyncRunnable implements Runnable {
	final iKitabLibrary library;
	final SyncBooksRequest syncTask;

	LibrarySyncRunnable(iKitabLibrary library, SyncBooksRequest syncTask) {
		this.library = library;
		this.syncTask = syncTask;
	}

	@Override
	public void run() {
		try {
			syncTask.reportDownloaded();
			String targetPath = syncTask.getResponse();
			if (targetPath.equalsIgnoreCase("unsuccessful")) {
				System.out.println("unsuccessful");
				library.rootLayout.post(new ShowConditionalDialog2Runnable(this));
			} else {
				library.selectedBook.setLocalPath(targetPath);
				library.rootLayout.post(new Runnable() {
					@Override
					public void run() {
						iKitabLibrary.DownloadBookTask download = library.new DownloadBookTask();
						download.execute(library.pendingFilePath, library.pendingTargetPath);
					}
				});
			}
		} catch (UnknownHostException e1) {
			// UnknownHostException is caught before IOException, its superclass, so an unknown
			// host gets its own dialog runnable rather than the retry one.
			library.rootLayout.post(new ShowOneOrNineteenDialogRunnable(this));
		} catch (SoapFault e1) {
			System.out.println("SoapFault");
			library.rootLayout.post(new ShowTwoOrTwentyDialogRunnable(this));
		} catch (XmlPullParserException e1) {
			System.out.println("XmlPullParserException");
			library.rootLayout.post(new ShowTwoOrTwentyDialogRetryRunnable(this));
		} catch (IOException e1) {
			library.rootLayout.post(new ShowOneOrNineteenDialogRetryRunnable(this));
		}
	}
}
