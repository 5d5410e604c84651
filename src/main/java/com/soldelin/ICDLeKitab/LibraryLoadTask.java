package com.soldelin.ICDLeKitab;

import app.bookprogress.OrderBooksRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

	/**
	 * Background fetch of the ordered-books catalog. Errors are posted to rootLayout as dialog
	 * tasks.
	 */
	class LibraryLoadTask implements Runnable {
		final iKitabLibrary library;
		final OrderBooksRequest request;
		LibraryLoadTask(iKitabLibrary library, OrderBooksRequest request) {
			this.library = library;
			this.request = request;
		}
		@Override
		public void run () {
			try {
				request.fetchBooks ();
				String responseMsg = request.getMessage ();

				// Any non-null response message means the catalog is ignored, and no dialog is
				// shown; the shelf is reloaded as it stands.
				if (responseMsg==null)  //no response message: take the received books
				{
					
					library.syncBooks = request.getBooks ();
					library.addSyncBooksToLibrary ();
				}
				else library.reloadLibraryContent ();
			}

			catch (UnknownHostException unknownHost) {
				// This catch must precede IOException, because UnknownHostException is its
				// subclass.
				library.rootLayout.post (new UnknownHostDialogTask (this));
			}

			catch (SoapFault soapFault) {
				library.rootLayout.post (new SoapFaultTask (this));
			}

			catch (XmlPullParserException parserError) {
				library.rootLayout.post (new XmlParserErrorTask (this));
			}


			catch (IOException ioError) {
				library.rootLayout.post (new IoErrorTask (this));
			}
		}
	}
