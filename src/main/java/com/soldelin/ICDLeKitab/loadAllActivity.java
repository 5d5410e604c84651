/*
 * Measures the spine documents of a book described by a manifest and spine and returns the results
 * to the activity that started it. onCreate reads the spine count, opens a progress dialog whose
 * ProgressThread sends tick messages to progressHandler, and starts a LoadAllThread. checkSpine
 * reads one spine file, records its text length and gathers the page numbers after "realpage"
 * markers into shared fields. finish packs those fields into the result intent, dismisses the
 * dialog and stops the ticking thread.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;

import android.icu.text.ArabicShaping;

import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class loadAllActivity extends Activity{
	final Handler progressHandler = new LoadAllProgressHandler(this);
	/**
	 * One BookSpine per spine with page markers, stored at slot counterArray; finish joins the
	 * non-null slots and reads slot 0 unconditionally, so the array needs at least one slot.
	 */
	BookSpine[] bookPages;
	ProgressThread progressThread;
	ProgressDialog progressDialog;
	
	com.soldelin.ICDLeKitab.epub.Manifest manifestIndex;
	com.soldelin.ICDLeKitab.epub.BookInfo spineCollection;
	String bookDir;
	String[] spineIds;
	int[] pageLengths;
	int totalLength = 0;
	int index = 1;
	int maxProgress;
	/**
	 * Milliseconds ProgressThread sleeps between ticks, so 40 gives about 25 messages a second.
	 */
	int sleepInterval = 40;
	int progress = 0;
	int spineCount;
	boolean realPageExists;
	String realPageString = "";
	/**
	 * Becomes the index of the first nonzero spine that has markers; finish sends it as addSpine.
	 */
	int firstRealSpine = 0;
	int counterArray = 0;
	boolean destroyed = false;
	
	/**
	 * spineCollection, manifestIndex, bookDir, pageLengths and bookPages must already be set; any
	 * exception, such as a missing file or a malformed page number, is printed and leaves the
	 * spine only partly recorded.
	 */
	final void checkSpine(int i){
		try { 
			System.out.println("check spine" + i);
			BookSpine pageInfo = new BookSpine(i);

			SpineItem spItem = spineCollection.getSpineItem(i);
			System.out.println("got spItem");
			ManifestItem manItem = manifestIndex.getItemById(spItem.getIdref());
			System.out.println("got manItem");

			File file = new File(bookDir + "/" + manItem.getHref());

			String bodyString = "";

			Document doc = BookReader.parseXml(file);

			if( doc == null ) 
			{
				// not parseable as XML: read the raw file text
				BufferedReader br = new BufferedReader(new FileReader(file)); 

				String line; 

				// Lines are joined with no separator, so the length excludes line breaks but
				// counts any markup in the raw file.
				while ((line = br.readLine()) != null) {         
					bodyString += line;
				}
			} 
			else 
			{
				doc.getDocumentElement().normalize();
				System.out.println("got doc");
				Node bodyNode = doc.getElementsByTagName("body").item(0);
				System.out.println("got bodyNode");

				bodyString = BookReader.nodeText(bodyNode);

				// The body text is shaped before Html.fromHtml, so the stored
				// length counts the converted plain text and not the markup.
				ArabicShaping compressor = new ArabicShaping(8);

				System.out.println("got bodyString");
				bodyString = Html.fromHtml(compressor.shape(bodyString)).toString();
			}
			int a;
			String contentOfArray = "";
			List<String> pageNames = new ArrayList<String>();

			a = bodyString.indexOf("realpage");
			// Length is recorded before the marker scan, so a spine without markers, or one whose
			// scan throws, still counts toward totalLength.
			pageLengths[i] = bodyString.length();
			pageInfo.setLength(bodyString.length());
			totalLength += bodyString.length();
			System.out.println("totalLength " + totalLength);


			String pageNum;

			if(a != -1){
				realPageExists = true;
				System.out.println("realPageExists is true");
				if(firstRealSpine == 0){
					firstRealSpine = i;
				}
				// aa holds the last page number added; an immediate repeat is skipped, but a
				// number that returns after a different one is added again.
				int aa = -1;
				// the 4 characters after each "realpage" marker hold the page number
				while(a != -1){
					a = bodyString.indexOf("realpage");
					if(a == -1){
						break;
					}
					// Throws when fewer than four characters follow the marker, and parseInt
					// throws on non-digits; either one jumps to the catch block without filling
					// bookPages, though realPageExists is already true.
					pageNum = bodyString.substring(a + 8, a + 12);
					if(Integer.parseInt(pageNum) != aa){
						System.out.println("pageNum " + pageNum);
						pageNames.add(pageNum);
						contentOfArray += "-" + pageNum;
						aa = Integer.parseInt(pageNum);
					}
					// Cutting at a+1 lets the next indexOf find the following marker; markers
					// 0012, 0012, 0013 give pages 0012 and 0013 and contentOfArray "-0012-0013".
					bodyString = bodyString.substring(Math.min(bodyString.length(), a+1));
				}
			} else {
				System.out.println("no realpage in spine " + i);
				// This is a spine with no markers; it leaves realPageExists as earlier spines set it.
				return;
			}
			System.out.println("contentOfArray " + contentOfArray);
			String hasRealPageArray[] = new String[pageNames.size()];
			int h = 0;
			for (String s:pageNames){
				hasRealPageArray[h] = s;
				h++;
			}
			pageInfo.setPages(hasRealPageArray);
			pageInfo.setPageCount(hasRealPageArray.length);
			// LoadAllThread advances counterArray after each spine, so spine i fills slot i-1.
			bookPages[counterArray] = pageInfo;
			System.out.println("bookPages[counterArray]: " + bookPages[counterArray]);
			System.out.println("counterArray: " + counterArray);
			realPageString += "#" + contentOfArray;




			System.out.println("done13 ");
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("done14");
		}

	}

	public int getProgress(){
		System.out.println("doSomeTasks prog: " + progress);
		return progress;
	}

	public void startLoading(){
		System.out.println("load");
		new LoadAllThread(this).start();
	}

	/**
	 * Always sends lengths, totalLength and realPageExists; the realpage string, addSpine and the
	 * joined bookPages are added only when some spine had markers.
	 */
	@Override
	public void finish(){
		System.out.println("finish()");
		Intent returnIntent = new Intent();

		returnIntent.putExtra("lengths", pageLengths);
		returnIntent.putExtra("totalLength", totalLength);
		returnIntent.putExtra("realPageExists", realPageExists);
		System.out.println("bookPages.length " + bookPages.length);
		System.out.println("bookPages " + bookPages.toString());
		if(realPageExists){
			returnIntent.putExtra("realpage", realPageString);
			returnIntent.putExtra("addSpine", firstRealSpine);
			BookSpine oo = bookPages[0];
			int bb = 0;
			// Skips leading null slots and stops at the last slot if every slot is null.
			while(oo == null){
				if(bb + 1 >= bookPages.length){
					break;
				}
				System.out.println("pageinfo1 is null");
				oo = bookPages[bb+=1];
			}
			// Slots [null, A, null, B] leave bb at 1 and give "A#B"; all-null slots give an empty
			// string.
			String returnStringResult = oo == null ? "" : "" + oo.toString();
			for(int j = bb + 1; j < bookPages.length; j++){
				BookSpine pageinfo = bookPages[j];
				if(pageinfo == null){
					System.out.println("page info is null");
				} else {
					returnStringResult += "#" + pageinfo.toString();
				}
			}
			System.out.println("returnStringResult: " + returnStringResult);

			returnIntent.putExtra("bookPages", returnStringResult);
		}
		setResult(RESULT_OK,returnIntent);
		System.out.println("destroy then dismiss");
		progressDialog.dismiss();
		System.out.println("dismissed dialog");
		progressThread.setRunning(0);
		System.out.println("destroyed and dismissed");
		super.finish();

	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.loading);

		System.out.println("entered class");

		Bundle extras = getIntent().getExtras();

		spineCount = extras.getInt("spine_count");
		spineIds = new String[spineCount];
		maxProgress = spineCount;
		// showDialog runs onCreateDialog, so the ticking thread is started before the loading
		// thread.
		showDialog(1, null);
		startLoading();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		System.out.println("onCreateDialog");
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(maxProgress);
		progressDialog.setMessage("Loading...");
		// Every time the dialog is created, the old ProgressThread is stopped and a new one
		// starts and replaces the old reference.
		if(progressThread != null){
			progressThread.setRunning(0);
		}
		progressThread = new ProgressThread(progressHandler);
		progressThread.start();
		return progressDialog;
	}

	@Override
	protected void onDestroy() {
		// Stops the ticking thread so it ends at its next loop check instead of messaging the
		// handler of a destroyed activity.
		if(progressThread != null){
			progressThread.setRunning(0);
		}
		super.onDestroy();
	}

	/**
	 * Timer thread that sends an empty message to the handler every sleepInterval milliseconds
	 * while running is 1.
	 */
	class ProgressThread extends Thread {

		// Class constructor
		ProgressThread(Handler h) {
			handler = h;
		}

		Handler handler;

		// Set running to anything but 1 to stop the loop in run().
		public void setRunning(int run) {
			running = run;

		}

		/**
		 * volatile so a setRunning call from another thread is seen by the loop.
		 */
		volatile int running;
		@Override
		public void run() {
			System.out.println("run ProgressThread");
			running = 1;
			// This is the main thread loop while(running)...

			while (running == 1) {
				try {
					// An interrupt only logs, and the loop goes on until running changes.
					Thread.sleep(sleepInterval);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread was Interrupted");
				}

				// Now the Message to send to the handler
				Message msg = handler.obtainMessage();
				// Create a bundle to package data. Bundle is like a Map
				// object.
				Bundle b = new Bundle();
				msg.setData(b);
				handler.sendMessage(msg);


			}
		}//run

	}//ProgressThread 

}
