/*
 * Runs on a background thread. It parses the unzipped EPUB into the activity's manifest, spine and
 * base directory, then calls checkSpine for each spine index from 1 upward and counts progress. A
 * parsing error is logged and the loop still runs, and the activity is finished in every case.
 */
package com.soldelin.ICDLeKitab;

import com.soldelin.ICDLeKitab.epub.EpubParser;

class LoadAllThread extends Thread {
	
	final loadAllActivity activity;	
	

	LoadAllThread(loadAllActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void run() {

		try {

			// Read the book manifest and spine from the unzipped book

			String unZipDir = activity.getFilesDir().getAbsolutePath() + "/BookUnZipDir";

			try {

				EpubParser parser = new EpubParser(unZipDir);
				parser.getOpfPath();
				activity.manifestIndex = parser.getManifest();
				activity.spineCollection = parser.getSpine();

				System.out.println("SpineCount: "+activity.spineCount);
				

				activity.bookDir = parser.getBaseDir();
				activity.pageLengths = new int[activity.spineCount];

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			// spineCount is read from the activity, not from the parser. With 5, the array holds 4
			// entries and indices 1 to 4 are checked; with 0, the negative array size throws and
			// is caught below.
			activity.bookPages = new BookSpine[activity.spineCount-1];
			int max = activity.spineCount;
		
			// Check the spine entries one at a time, starting with the second.
			
			System.out.println("max "+max);
			
			for (int ii = 1; ii < max; ii++) {
				activity.checkSpine(ii);
				activity.counterArray++;
				activity.progress++;
			}
			
			
		} catch (Exception e) {
			System.out.println("caught exception in load All Activity");
			e.printStackTrace();
			
		}finally{
			activity.finish();
		}
	}

}
