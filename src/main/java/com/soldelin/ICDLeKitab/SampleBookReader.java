package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrito.androidwebviewselection.newBTWebView;

import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.EpubParser;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.Manifest;
import com.soldelin.ICDLeKitab.epub.NavMap;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import app.dictionary.DictionaryEntry;
import app.dictionary.DictionaryHelper;
import android.icu.text.ArabicShaping;
import app.app.app.LocalizedStrings;
import app.reader.ReaderControl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class SampleBookReader extends Activity implements ReaderControl,
		ReaderEventListener, SeekBar.OnSeekBarChangeListener, PagingListener {

	/**
	 * Set to this activity in onCreate; the static highlight helpers open their HighlightDatabase
	 * with it, so they only work after onCreate has run.
	 */
	static Context activityContext;
	/**
	 * Static so that restoreSpineHighlights and rehighlightSpine, which are static, can send
	 * JavaScript to the page; assigned from the layout in onCreate.
	 */
	static newBTWebView webView;
	/**
	 * Book taken from the application in onCreate. Its id keys the bookmark and note queries, its
	 * language code picks the layout, and its isResume() value picks which end of the seek bar
	 * counts as the start.
	 */
	static BookItem bookSession;
	/**
	 * Copy of bookSession.isResume() taken in onCreate.
	 */
	private static Boolean bookIsEnglish;
	/**
	 * Notes of the current book as PageRecord rows; filled in onCreate and rebuilt from the
	 * database by onNotesChanged.
	 */
	public static ArrayList<PageRecord> noteList;

	/**
	 * Per-spine lengths from the first activity result. updateProgressPercentage and
	 * onStopTrackingTouch add them up in spine order, with totalLength from the same result as the
	 * whole-book denominator.
	 */
	private int[] lengths;
	private SeekBar progressBar;
	private TextView pageLabel;
	private int totalLength;
	/**
	 * Set by onStopTrackingTouch just before it loads another spine; while it is true,
	 * updateProgressPercentage shows curRealPage as it stands instead of deriving a printed page.
	 */
	boolean scrollToPending;
	boolean returnedFromActivity;
	/**
	 * Chooses between the two progress schemes: printed page numbers (pageInfos, lastRealPage)
	 * when true, chapter-length percentages (lengths, totalLength) when false. Only
	 * onActivityResult sets it to true.
	 */
	private boolean realPageExists;
	double percentChap;
	/**
	 * realPages[k] holds the printed page numbers of the (k+1)th '#'-separated entry of the
	 * realpage extra, and realPageCounts[k] how many there are.
	 */
	private int[][] realPages;
	private int[] realPageCounts;
	int spineCount;
	/**
	 * Last printed page number parsed from the realpage extra; it becomes the seek bar maximum and
	 * the base for mirrored positions when isResume() is false.
	 */
	private int lastRealPage;
	/**
	 * Spine offset from the addSpine extra; in updateProgressPercentage any spine below it gets
	 * page index 0.
	 */
	private int addSpine;
	/**
	 * Printed page for the current position; -1 from onCreate means not yet known. showScrollValue
	 * and updateProgressPercentage both overwrite it.
	 */
	int curRealPage;
	/**
	 * True while the night theme is on; the other theme methods use it to decide whether the page
	 * script must run makeDayMode.
	 */
	private boolean nightMode;
	private boolean dayModeOn;
	boolean restored;
	private boolean pendingLoad;
	private long startTime;
	boolean timerRunning;
	int pageCounter;
	/**
	 * One BookSpine per entry of the bookPages extra, pairing a spine index with its page count
	 * and printed page strings; searched linearly by spine index.
	 */
	private BookSpine[] pageInfos;
	boolean isSearchSelection;
	TextView pageNumberView;
	TextView chapterTitleView;
	ImageButton bookmarkButton;
	ImageButton noteButton;
	private ImageButton settingsButton;
	private ImageButton libraryButton;
	private ImageButton searchButton;
	private ImageButton listButton;
	private String filesDirPath;
	private ImageButton timerButton;
	private String unzipDirPath;
	String bookContentsPath;
	BookInfo spineTable;
	public ArrayList<Bookmark> bookmarks;
	Manifest navigationMap;
	NavMap tocEntries;
	ProgressDialog loadingDialog;
	private int displayWidth;
	private boolean chapterLoading;
	private int displayHeight;
	private int seekBarInitial;
	private boolean pageChanging;
	String remainingTimeText;
	boolean sepiaRequested;
	String elapsedTimeText;
	/**
	 * Default font size of the web view; starts from the application's stored value, or 40 when
	 * that is 0.
	 */
	Integer fontSize;
	boolean isLandscape;
	float brightness;
	boolean isPortrait;
	private String footnoteText;
	private int htmlCounter;
	private long createTime;
	boolean hasBookmarkJump;
	/**
	 * 0 for white, 1 for night, 2 for sepia, as set by the three theme methods.
	 */
	int themeMode;
	int bookmarkPage;
	private long loadStartTime;
	boolean hasNoteJump;
	private Menu optionsMenu;
	int notePage;
	String fileUrl;
	boolean hasPageJump;
	String footnoteTitle;
	int pageJumpValue;
	String footnoteAnchor;
	/**
	 * True from onCreate until the first onActivityResult call, which is the only call that parses
	 * the page data extras.
	 */
	boolean awaitingActivityResult;
	/** actionmode is not active by default */
	private ActionMode actionMode = null;
	/**
	 * Toolbar state: whether the current page is bookmarked, whether the last loaded spine has
	 * stored highlights, and whether the current page has a note.
	 */
	public boolean bookmarkedHere = false;
	public boolean hasHighlights = false;
	public boolean noteAtPage = false;

	/**
	 * Copies the asset columnPaging.css to bookContentsPath as columnPaging.css, putting the
	 * measured page size into its placeholders so the page columns match the screen area computed
	 * in onCreate. Read errors are only printed, and whatever was collected by then is still
	 * written.
	 */
	final void writePagingCss() {
		String copyTo = bookContentsPath + "/" + "columnPaging.css";
		System.out.println("testWV.getCurrentSpineIndex(): " + webView.getCurrentSpineIndex());
		StringBuffer  textinLine = new StringBuffer();
		try {
			InputStream inputStream = getAssets().open("columnPaging.css");
			InputStreamReader inputStreamReader = new InputStreamReader(	inputStream);
			BufferedReader bufferedReader = new BufferedReader(	inputStreamReader);
			String line = bufferedReader.readLine();
			while (line != null) {

				// Width loses 100 px: displayWidth 1040 and displayHeight 1650 write 940 and 1650.
				// replaceAll reads the placeholder as a regular expression, and it holds no
				// special characters.
				Integer w = displayWidth- 100;
				Integer h = displayHeight;
				Log.i("setPagingDimensions 123", "w:" + w + " h:" + h);
						 line = line.replaceAll("widthplaceholder",	w.toString());
					line = line.replaceAll("heightplaceholder", h.toString());

				textinLine.append( line + '\n');
			
				line = bufferedReader.readLine();
			}

			inputStream.close();
			inputStreamReader.close();
			bufferedReader.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
			// FileWriter without an append flag replaces any earlier copy; a failure is only
			// printed.
			try{
				FileWriter fstream = new FileWriter(copyTo);
				BufferedWriter out = new BufferedWriter(fstream);
				
				out.write(textinLine.toString());
				out.close();
				}catch (Exception e){
				System.err.println("Error: " + e.getMessage());
				}
	}

	/**
	 * Only queues the script: the page reports window.pageXOffset to HTMLOUT.updatePage later
	 * through the JavaScript bridge, not as a return value.
	 */
	private void updatePageScroll() {
		webView.loadUrl("javascript:window.HTMLOUT.updatePage(window.pageXOffset);");
	}

	/**
	 * Add menuitem as action item
	 */
	private void addMenuItemAsAction(Menu menu, MenuItem addThis,
			int insertAt, boolean addListener) {
		// Adds a new item with the source item's group, id and title at order insertAt instead of
		// reusing the source item, since onActionModeStarted clears the menu it came from.
		MenuItem theMenuItem = menu.add(addThis.getGroupId(),
				addThis.getItemId(), insertAt, addThis.getTitle());
		theMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// With addListener, clicks go to a SampleMenuItemClickListener that holds this activity.
		if (addListener)
			theMenuItem
					.setOnMenuItemClickListener(new SampleMenuItemClickListener(
							this));
	}

	/** Re-applies the first stored highlight of the spine; returns whether any highlight is stored. */
	public static boolean restoreSpineHighlights(int spineIndex) {
		// Opens a fresh database connection on each call and closes both cursor and connection
		// before returning. Only the first row is read, and JavaScript runs only when its
		// spine_index equals spineIndex; the return value reports whether rows exist either way.
		HighlightDatabase highlightsDb = new HighlightDatabase(activityContext);
		highlightsDb.open();
		Cursor mcur = highlightsDb.queryBySpine(spineIndex);
		boolean found;
		if (mcur.getCount() > 0) {
			found = true;
			mcur.moveToFirst();
			System.out.println("mcur hasnext");
			int nodeNum = (int) mcur.getLong(mcur.getColumnIndex("node_num"));
			int color = (int) mcur.getLong(mcur.getColumnIndex("color"));
			int spine = (int) mcur.getLong(mcur.getColumnIndex("spine_index"));
			System.out.println("spine from database: " + spine + " current spine " + spineIndex);
			String content = mcur.getString(mcur.getColumnIndex("highlight_content"));
			if (spine == spineIndex) {
				// The content is placed, escaped, inside single quotes in a JavaScript call.
				webView.loadUrl("javascript:window.reHighlightWhatWasHighlighted('" + nodeNum + "', '0', '" + color
						+ "', '" + newBTWebView.escapeJsString(content) + "' )");
				// Passes the page script's out2 value, wrapped in html tags, to HTMLOUT.showHTML
				// after the highlight call. Unlike rehighlightSpine, the offset and color go in
				// here as quoted strings.
				webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
			}
		} else {
			found = false;
		}
		mcur.close();
		highlightsDb.close();
		return found;
	}

	/**
	 * Re-applies each row of the spine query whose spine_index matches, one pair of script calls
	 * per row, so all stored marks of the spine are drawn again; restoreSpineHighlights draws only
	 * one.
	 */
	public static void rehighlightSpine(int spineIndex) {
		HighlightDatabase highlightsDb = new HighlightDatabase(activityContext);
		highlightsDb.open();
		Cursor mcur = highlightsDb.queryBySpine(spineIndex);
		// An empty cursor skips the loop; moveToFirst is needed because a new cursor sits before
		// its first row.
		if (mcur.getCount() > 0) {
			mcur.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int nodeNum = (int) mcur.getLong(mcur.getColumnIndex("node_num"));
				int color = (int) mcur.getLong(mcur.getColumnIndex("color"));
				int spine = (int) mcur.getLong(mcur.getColumnIndex("spine_index"));
				String content = mcur.getString(mcur.getColumnIndex("highlight_content"));
				if (spine == spineIndex) {
					System.out.println("rehighlight node_num: " + nodeNum + ", content: " + content);
					webView.loadUrl("javascript:window.reHighlightWhatWasHighlighted('" + nodeNum + "', 0, " + color
							+ ", '" + newBTWebView.escapeJsString(content) + "' )");
					webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
				}
			} while (mcur.moveToNext());
		}
		mcur.close();
		highlightsDb.close();
	}

	/**
	 * Changes only the web view's default size; the page count then has to be recalculated, as the
	 * font methods do.
	 */
	private void setFontSizeView(int size) {
		webView.getSettings().setDefaultFontSize(size);
	}

	/**
	 * Both branches start loadAllActivity; only the layout that is neither landscape nor portrait
	 * first hands tocEntries to the application, because onCreate parses the nav map only in that
	 * case. Request code 0 brings the result back to onActivityResult.
	 */
	protected void openChapterList() {
		Intent intent;
		
		if(isLandscape == true ||isPortrait == true ){
			intent = new Intent(this.activityContext,
					loadAllActivity.class);
		}
		else{
			System.out.println("inside doLoad");
			((iKitabApp) this.getApplication()).setTocNavMap(tocEntries);
			intent = new Intent(this.activityContext,
					loadAllActivity.class);
		}
		 // spineCount is refreshed here and reused by openSearch.
		 spineCount = spineTable.getSpineCount();
		 intent.putExtra("spine_count", spineCount);

			startActivityForResult(intent, 0);	

	}

	/**
	 * Sends spineCount as last set by openChapterList, so it is 0 until the chapter list has been
	 * opened once.
	 */
	protected void openSearch() {
			((iKitabApp) this.getApplication()).setTocNavMap(tocEntries);
			Intent intent = new Intent(this.activityContext,
					SearchActivity.class);
			 intent.putExtra("spine_count", spineCount);
			startActivityForResult(intent, 0);	

	}

	public String getFootnoteText() {
		return footnoteText;
	}

	/**
	 * Grows by 4 only while below 36: 32 becomes 36, 36 stays, and the default 40 from onCreate
	 * cannot grow. The done flag is cleared and the page recounts its columns, since larger text
	 * changes the page count.
	 */
	public void increaseFont() {
		System.out.println("font");
		if (fontSize < 36) {
			fontSize = fontSize + 4;
			setFontSizeView(fontSize);
			webView.setDonePageCalc(false);
			webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");
			updatePageScroll();
		}
	
	}

	/**
	 * Restarts elapsed time and the page counter that countPageTurn and cancelPageTurnOrResetTimer
	 * work on.
	 */
	public void startReadingTimer() {
		startTime = System.currentTimeMillis();
		pageCounter = 0;
	}

	/** Shows the reading progress either as a percentage or as the printed page number. */
	public void updateProgressPercentage() {
		System.out.println("updatePageInPercentage");
		System.out.println("updatePageInPercentage testWV: "+webView.getWindowToken());
		if(webView == null){
			return;
		}
		System.out.println("testWV != null");
		// The position is read before the recount below, from the spine index and page the view
		// has stored.
		int currentSpine = webView.getCurrentSpineIndex();
		System.out.println("currentSpine: " +currentSpine);
		int currentPage = webView.getCurrentPage();
		System.out.println("currentPage: " +currentPage);
		
		// loadUrl only queues the recount, so getPageCount below reads the count the view holds
		// now, which may be older than this call.
		webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");

		System.out.println("updatePageInPercentage: after calculating pages ");

		int pageCount = webView.getPageCount();
		// A zero count means no count has arrived yet; returning avoids the divisions by pageCount
		// below.
		if(pageCount == 0){
			return;
		}
		
		if (realPageExists == false) {
			System.out.println("currentSpine " + currentSpine
					+ ", currentPage: " + currentPage + ", pageCount: "
					+ pageCount);
			System.out.println("lengths : "+ lengths);
			// lengths stays null until the first activity result supplies it.
			if(lengths == null){
				System.out.println("lengths is null");
				return;
			}
			// Adds lengths up to and including the current spine, then takes that spine back out
			// to get the length before it. With lengths {100,200,300}, totalLength 600, spine 1
			// and page 5 of 10: cumLength 100, perc 0.5, currentPageLength 100, progress 200,
			// percentage 200*100/600 = 33%.
			int cumLength = 0;
			for (int i = 0; i < lengths.length; i++) {
				cumLength = cumLength + lengths[i];
				if (i == currentSpine) {
					System.out.println("i: " + i);
					cumLength = cumLength-lengths[i];
					System.out.println("cumLength: "+ cumLength);
					double perc = (double)currentPage/pageCount;
					System.out.println("perc: " + perc);
					int currentPageLength = (int)Math.floor(perc*lengths[i]);
					System.out.println("curLength: " + currentPageLength+ ", lengths[i]: "+ lengths[i]);
					int progress = cumLength+currentPageLength;
					int percentage = (progress*100)/totalLength;
					System.out.println("percentage: " + percentage);
					String text = String.valueOf(percentage)+"%";

					pageNumberView.setText(text);
					System.out.println("***** new progress"); 

						// When isResume() is false the bar counts from the other end, so a
						// progress of 200 out of 600 is set as 400.
						if (bookSession.isResume() == false) {
							System.out.println("langugage is arabic");
							
							progressBar
									.setProgress(totalLength
											- progress);
						} else {

							progressBar.setProgress(progress);

						}
					// The setProgress calls reach onProgressChanged, whose showScrollValue makes
					// pageLabel visible; hiding it here keeps the drag label off during automatic
					// updates.
					pageLabel.setVisibility(View.GONE);
					return;
				}
			}
			
		} else {

			System.out.println("currentSpine " + currentSpine
					+ ", currentPage: " + currentPage + ", pageCount: "
					+ pageCount);
			System.out.println("scrollTo: "+scrollToPending);
			String thePage = "";
			// After a seek into another spine, curRealPage still holds the page chosen while
			// dragging, so it is shown as is.
			if (scrollToPending == true) {
				System.out.println("is scrollTo");
				thePage = String.valueOf(curRealPage);
						System.out.println("******lastRealPage: " + lastRealPage
								+ ", curRealPage: " + curRealPage);
						if (curRealPage < 0) {
							curRealPage = curRealPage * -1;
						}
				if (curRealPage == -1) {
					thePage = "";
					
				}
				progressBar.setProgress(curRealPage);
				// A mirrored bar then overwrites the value set just above with lastRealPage −
				// curRealPage; lastRealPage 300 and page 120 give 180.
				if (bookSession.isResume() == false) {
					System.out.println("langugage is arabic");
					progressBar
							.setProgress(lastRealPage - curRealPage);
				} else {

					progressBar.setProgress(curRealPage);

				}
				pageLabel.setVisibility(View.GONE);
			
				
			} else {
					if(pageCount == 0){
						return;
					}else 
					{
					
						// 0 before the first counted spine, -1 when the spine has no page info
						int index = 0;

						if ((currentSpine - addSpine) >= 0) {
						index = -1;
						// Once the page count is final, the view page maps proportionally onto the
						// spine's printed pages as first + currentPage*spinePages/pageCount. With
						// printed pages starting at 41, 12 printed pages and view page 5 of 20: 41
						// + 60/20 = 44.
						if(webView.getDonePageCalc() == true){
								// Clamping to pageCount caps addVal at the spine's printed page
								// count.
								if (currentPage > pageCount) {
									currentPage = pageCount;
								}

								for (int k = 0; k < pageInfos.length; k++) {
									BookSpine thisSpine = pageInfos[k];
									if (thisSpine.getSpine() == currentSpine) {
										int addVal = (currentPage * thisSpine
												.getPageCount()) / pageCount;
										index = Integer.parseInt(thisSpine
												.getPages()[0]) + addVal;
										break;
									}
								}
							} else {

								// Before the count is final only the first and last view pages can
								// be mapped; any other page gets a negative index and an empty
								// label.
								for (int k = 0; k < pageInfos.length; k++) {
									BookSpine thisSpine = pageInfos[k];

									if (thisSpine.getSpine() == currentSpine) {
										int first = Integer.parseInt(thisSpine
												.getPages()[0]);
										int pageTotal = thisSpine
												.getPageCount();
										if (currentPage == 1) {
											index = first;
										} else if (currentPage == pageCount) {

											index = first + pageTotal - 1;
										} 
										else{
										index = -9;
										}
										
										break;
									}
								}
							}
						}
						// Any negative index gives an empty label; curRealPage then keeps the
						// absolute value for the bar.
						thePage = String.valueOf(index);
						if (index < 0) {
							thePage = "";
							
						}
						
						curRealPage = index;
						
						System.out.println("*****lastRealPage: " + lastRealPage
								+ ", curRealPage: " + curRealPage);
						if (curRealPage < 0) {
							curRealPage = curRealPage * -1;
						}
						if (bookSession.isResume() == false) {
							System.out.println("langugage is arabic");
							progressBar
									.setProgress(lastRealPage - curRealPage);
						} else {

							progressBar.setProgress(curRealPage);

						}
						pageLabel.setVisibility(View.GONE);

					}
	
				}

			System.out.println("before display thePage: " + thePage);
			pageNumberView.setText(thePage);
		}

	}

	/**
	 * Cuts one footnote out of a spine file. The file named by the spine's manifest href is parsed
	 * with Jsoup, the body markup is shaped with ArabicShaping and flattened to one line, and the
	 * footnote is found by plain string search. Side effects: both paging stylesheets are
	 * rewritten, fileUrl and the footnote fields are reset, and the footnote text field is set to
	 * the page title. Any exception ends the search and returns what was found so far.
	 */
	public String getFootnote( int spine, final int ftnNum,final int textOrAnchor) {
		System.out.println("getfootnote   run");
		String theFootnote = "";
		// Cleared first so that the title check below stores this page's title as the footnote
		// text.
		setFootnoteText("");
		int spineIndex = spine;

		SpineItem curSpine = spineTable.getSpineItem(spineIndex);
		ManifestItem spineItem = navigationMap.getItemById(curSpine
				.getIdref());

		String thePath = spineItem.getHref();
		try {
			System.out.println("getfootnote   try");
			ByteArrayOutputStream newOutputStream = new ByteArrayOutputStream();
			Charset inputCharset = Charset.forName("UTF-8");
			OutputStreamWriter outContentWriter = new OutputStreamWriter(
					newOutputStream, inputCharset);
			outContentWriter.write(thePath);

		} catch (java.io.UnsupportedEncodingException uee) {
			System.out.println("getfootnote   catch1");
			uee.printStackTrace();
		}

		catch (java.io.IOException ioe) {
			System.out.println("getfootnote   catch2");

		}

		// fileUrl, footnoteTitle and footnoteAnchor are shared fields, reset on each call.
		final String filePath = bookContentsPath + "/" + spineItem.getHref();

		System.out.println("getfootnote   NavigationPoint");
		fileUrl = "file://" + filePath;
		footnoteTitle = "";
		footnoteAnchor = "";

		final File spineFile = new File(filePath);
		// Both kinds of paging stylesheet are rewritten for this spine before the file is parsed.
		writePagingCss();
		writePagingCss1(spine);
		System.out.println("getfootnote   setPagingDimensions");
		try {
			System.out.println("getfootnote   try2");
			final Element jsoup = Jsoup.parse(spineFile, "UTF-8");
			System.out.println("after jsoup");
			String jsSearchCode = readAssetText("SearchWebView.js");
			Element headChild = jsoup.getElementsByTag("head").get(0);
					System.out.println("after head");
			String head3 = headChild.toString();
			// Cuts the leading '<head>' (6 characters) and everything from '</head>' on, keeping
			// the inner markup.
			head3 = head3.substring(6);
			head3 = head3.substring(0, head3.indexOf("</head>"));
			System.out.println("getfootnote   head");
			String pageTitle = "";
			try {
				System.out.println("getfootnote   try3");
				// A page without a title throws here; the error is only printed and pageTitle
				// stays empty.
				Element title = headChild.getElementsByTag("title").get(0);
				pageTitle = title.text();
			} catch (Exception e) {
				System.out.println("getfootnote   try3 catch");
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
				e.printStackTrace();
			}

			if (pageTitle != null) {
				if (getFootnoteText().equalsIgnoreCase("")) {
					setFootnoteText(
							LocalizedStrings.localize(pageTitle));
			}
				}
			for (Element link : headChild.getElementsByTag("link")) {
				if (link.attr("type").equalsIgnoreCase("text/css")) {
					String styleSheetLink = link.attr("href");
					if (styleSheetLink.startsWith("../")) {
						styleSheetLink = styleSheetLink.substring(3);
					}
					URLDecoder
							.decode(bookContentsPath + "/"
									+ styleSheetLink);

				}
			}

			System.out.println("getfootnote   decode and css done");
			head3 = head3 + "<script type=\"text/javascript\">" + jsSearchCode
					+ "</script>";
			headChild = jsoup.getElementsByTag("body").get(0);
			String body3 = headChild.toString();
			// Cuts '<body' (5 characters), then everything through the first '>' so the tag's
			// attributes go too, and stops before '</body>'.
			body3 = body3.substring(5);
			String firstTagEnds = body3.substring(body3.indexOf(">") + 1);
			String html8 = firstTagEnds.substring(0, firstTagEnds
					.indexOf("</body>"));

			System.out.println("testWV4: "+webView.getWindowToken());
			ArabicShaping compressor = new ArabicShaping(
					8);
			String html88 = compressor
					.shape(html8);
			// The match strings below are written without line breaks, so newlines are flattened
			// to spaces after shaping.
			html88 = html88.replaceAll("\n", " ");

			String noteStart = "";
			
			// 1 selects the footnote body by its div id; any other value selects the text that
			// follows the numbered anchor.
			if (textOrAnchor == 1) {
			
			
				noteStart = "<div id=\"ftn"
							+ ftnNum;
					// When no div has that id, indexOf gives -1, substring throws, and the outer
					// catch returns an empty string.
					int at2 = html88.indexOf(noteStart);
					String stringstr = html88
							.substring(at2);
					System.out.println("getfootnote   stringstr"+stringstr);
					int lastIndex = stringstr.indexOf("</div>");
					// Adding 6 keeps the closing '</div>' in the result.
					lastIndex +=6;
					theFootnote = stringstr.substring(0, lastIndex);
					// The back-link to replace is built with the view's current spine index in its
					// chapter_N.htm name, not with the spine argument.
					String oldAnchor = "<a href=\"chapter_"+webView.getCurrentSpineIndex()+".htm#_ftnref"+ftnNum+"\" id=\"_ftn"+ftnNum+"\" title=\"\"><samp dir=\"LTR\"><samp class=\"s62\">["+ftnNum+"]</samp></samp></a>";
					String newAnchor = "<samp class=\"s63'\">[" + ftnNum + "]</samp>";
					theFootnote = theFootnote.replace(oldAnchor, newAnchor);
					System.out.println("getfootnote   footnote" +theFootnote);
				
			} else {
				// Locates '>N</a>', skips past that anchor's '</a>', and returns the text up to
				// the next '</div>' without it. If the marker is missing, indexOf gives -1 and the
				// search starts at the beginning of the body.
				noteStart = ">"+ftnNum+"</a>";
								int at2 = html88.indexOf(noteStart);
								String stringstr = html88.substring(at2+1);
								stringstr = stringstr.substring(stringstr.indexOf("</a>")+4);
								
								
								int lastIndex = stringstr.indexOf("</div>");
								theFootnote = stringstr.substring(0, lastIndex);
								System.out.println("getfootnote: "+theFootnote);
								}
		} catch (Exception e) {
			// Any failure, such as a missing spine file or body tag, ends here and returns the
			// footnote found so far.
			System.out.println("loadSpineItemAtIndex   catch exc");
		}
		return theFootnote;
	}

	/**
	 * Reads the whole asset with one read into a buffer sized by available(), decoded with the
	 * platform default charset. On IOException the empty text is returned.
	 */
	public String readAssetText(String filePath) {
		String text = "";
		try {
			InputStream is = this.getAssets().open(filePath);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			text = new String(buffer);

		} catch (IOException e) {
		}
		return text;
	}

	/**
	 * Records the start time and the seek bar position so updateReadingTime measures time and bar
	 * movement from now on.
	 */
	@Override
	public void onTimerSwitchedOn() {
		startTime = System.currentTimeMillis();
		seekBarInitial = progressBar.getProgress();
		 timerRunning = true;
		 pageCounter = 0;
	}

	/**
	 * Stores the unclamped value in the application, then limits it to 20..80 and converts it to
	 * the window's 0..1 scale: 95 becomes 0.8, 10 becomes 0.2, 50 becomes 0.5.
	 */
	@Override
	public void onBrightnessChanged(float brightness) {
		System.out.println("progress: " + brightness);
		((iKitabApp) getApplication()).setBrightness(brightness);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		if(brightness > 80){
			brightness = 80;
		}
		else if(brightness< 20){
			brightness = 20;
		}
		layoutParams.screenBrightness = brightness / 100;
		getWindow().setAttributes(layoutParams);
		
		}

	/**
	 * Scrolls to a view page of the loaded spine and ignores pages outside 1..getPageCount(). The
	 * bookmark and note icons are refreshed against the view's current page, which the callers
	 * here set before calling, and then the scroll script is posted to the view.
	 */
	@Override
	public void goToPage(int pageNumber) {
		Log.v("goToPage", "started");
if((pageNumber < 1) || (pageNumber > webView.getPageCount())){
	Log.v("goToPage", "returning");
	return;
}
		Log.v("goToPage", "not returning");
		bookmarkButton.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.bookmark_icon));
		bookmarkedHere = false;
		// Stops at the first bookmark that matches both the current page and spine; no match
		// leaves the plain icon set just above.
		for (int i = 0; i < bookmarks.size(); i ++) {
			Bookmark bookmark = bookmarks.get(i);
		
			int page = bookmark.getPosition();
			int spine = bookmark.getChapter();

			if ((page == webView.getCurrentPage())
					&& (spine == webView.getCurrentSpineIndex()))

			{
				bookmarkedHere = true;
				bookmarkButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.android_bkmark));
				break;
			}
		}
		noteButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.black_note));
		noteAtPage = false;
		Log.v("goToPage", "notes adapter");
		// Notes are read from the database rather than from noteList, so a note saved since the
		// last list refresh still counts.
		NotesManager notesManager = new NotesManager(this.activityContext);
		notesManager.open();
		Cursor mcur = notesManager.queryNotes(bookSession.getId());
						
		if (mcur.getCount() > 0) {
			
			mcur.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int spine = (int) mcur.getLong(mcur
						.getColumnIndex("spine_index"));
				
				int page = (int) mcur.getLong(mcur
						.getColumnIndex("page_number"));
				System.out.println("spine_index: " + spine + ", page_number: "+page +", testWV.getCurrentPage(): "+webView.getCurrentPage());
				if ((page == webView.getCurrentPage())
						&& (spine == webView.getCurrentSpineIndex())) {
					System.out.println("found entry of note");
					noteAtPage = true;
					noteButton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.notes_colored));
					break;

				}

			} while (mcur.moveToNext());
			
		}

		mcur.close();
		notesManager.close();
	
		Log.v("goToPage", "done continuing");
		System.out.println("pageNumber: "+ pageNumber);
		// Each page is one display width wide: page 3 at 1040 px scrolls to x 2080, and page 1 to
		// 0.
		int scrollToX = (pageNumber-1) * displayWidth;
		System.out.println("scrollToX: "+ scrollToX);
		System.out.println("pageNumber: "+ pageNumber);

		System.out.println("displayWidth: "+ displayWidth);
		String doScrollPage = "javascript:window.HTMLOUT.scrolltopage(window.scrollTo(" + scrollToX
				+ ",0));";
		Log.v("goToPage", "calling: "+ doScrollPage);
		// The script runs later from the view's message queue, not within this call.
		webView.post(new LoadUrlRunnable(this, doScrollPage));

	}

	public void onMenuItemSelected(MenuItem item) {

		// Ids other than these three are ignored.
		switch (item.getItemId()) {
	
		case R.id.hi_menu:
			// onSelectionAction, updateSelection and lookupSelection are the web view's selection
			// actions. For the q and dict items the action mode is closed afterwards.
			webView.onSelectionAction();
			break;
		case R.id.q_menu:
			webView.updateSelection();
			if (this.actionMode == null)
				return;
			this.actionMode.finish();
			break;
		case R.id.dict_menu:
			webView.lookupSelection();
			if (this.actionMode == null)
				return;
			this.actionMode.finish();
			break;

		}

	}

	/**
	 * Bundles the word, the result HTML and two flags for DictActivity, started with request code
	 * 0 so its answer comes back to onActivityResult. When isEntryEmpty is true, a long Toast in
	 * Arabic or English, as the application setting picks, is shown first.
	 */
	@Override
	public void showDictionaryResult(String selected, String result, boolean isEntryEmpty) {
		final Bundle data = new Bundle();
		data.putString("selected", selected);
		data.putString("result", result);
		data.putBoolean("isArabic", ((iKitabApp) getApplication())
				.isArabic());
		data.putBoolean("isEmpty", isEntryEmpty);
		
		if (isEntryEmpty == true) {
			
			String text1 = "";
			if (((iKitabApp) getApplication()).isArabic() == true) {
				text1 = "الكلمة غير موجودة";
			} else
				text1 = "definition not found";

			Toast toast = Toast.makeText(this, text1, Toast.LENGTH_LONG);
			toast.show();
		}
		// Also when nothing was found: the screen then asks for the word's root, which comes back as "word".
		Intent intent = new Intent(this, DictActivity.class);
		intent.putExtras(data);
		startActivityForResult(intent, 0);
		
	}

	/** Strips Arabic diacritics and normalizes alef forms before looking the word up. */
	public ArrayList<DictionaryEntry> findWordEntries(String newText) {
		DictionaryHelper dictHelper = new DictionaryHelper(this.activityContext);
		ArrayList<DictionaryEntry> dictEntries = new ArrayList<DictionaryEntry>();
		// Words with fewer than two characters skip the lookup and return the empty list; the
		// helper is closed in both cases.
		if (newText.length() > 1) {
												
			newText = newText.replaceAll("\u064e", "").replaceAll("\u0640", "")
					.replaceAll("\u064b", "").replaceAll("\u0650", "")
					.replaceAll("\u064d", "").replaceAll("\u064f", "")
					.replaceAll("\u064c", "").replaceAll("\u0652", "")
					.replaceAll("\u0651", "").replaceAll("\u0623", "\u0627")
					.replaceAll("\u0625", "\u0627").replaceAll("\u0623", "\u0627")
					.replaceAll("\u0622", "\u0627");
			
			String firstLetter = newText.substring(0, 1);
			String secondLetter = newText.substring(1, 2);

			System.out.println("firstLetter: " + firstLetter
					+ ", secondLetter: " + secondLetter);
			// The first two letters and a length above 4 decide between searchTerm and
			// searchWithArticle.
			if ((firstLetter.compareTo("\u0627") == 63590)
					&& (secondLetter.compareTo("\u0644") == 63643)
					&& newText.length() > 4) {
				dictEntries = dictHelper.searchTerm(newText);
				
					System.out.println("starts with al");
			} else {
				dictEntries = dictHelper
						.searchWithArticle(newText);
				System.out.println("starts with NO al");
			}
			
		} 
		
		dictHelper.closeHelper();
		return dictEntries;

	}

	/**
	 * Resets the start time and page counter, then marks the timer stopped.
	 */
	@Override
	public void onTimerSwitchedOff() {
		startReadingTimer();
		timerRunning = false;
		
	}

	/**
	 * Hides the view while the spine loads. Highlights are checked on the calling thread, and the
	 * page itself is loaded by SpineItemLoader on a new thread, with the index passed for both of
	 * its arguments. makeWebViewVisible shows the view again once the page count is ready.
	 */
	@Override
	public void loadSpineItem(int index) {
		System.out.println("loadSpineItemAtIndex");
		webView.setVisibility(View.GONE);
		System.out.println("testWV1: "
				+ webView.getWindowToken());
		
		System.out.println("spIndex: " + index);
		hasHighlights = restoreSpineHighlights(index);
		new	Thread(new SpineItemLoader(this, index, index)).start();
	}

	/**
	 * Rebuilds noteList and bookmarks from their databases and resets both toolbar icons, lighting
	 * each one when a row matches the view's current spine and page. Unlike goToPage, the loops do
	 * not stop at a match, because every row is copied into the lists.
	 */
	@Override
	public void onNotesChanged() {
		System.out.println("updateNoteArray");
		noteList.clear();
		bookmarks.clear();
					
		NotesManager notes3 = new NotesManager(this.activityContext);
		notes3.open();
		
		Cursor mcur = notes3.queryNotes(bookSession.getId());
		noteButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.black_note));
		noteAtPage = false;
		if (mcur.getCount() > 0) {
			
			mcur.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int which = (int) mcur.getLong(mcur
						.getColumnIndex("_id"));
				
						
				int theBook = (int) mcur.getLong(mcur
						.getColumnIndex("book_id"));
				String theComment = mcur.getString(mcur
						.getColumnIndex("note_content"));
				int theSpine = (int) mcur.getLong(mcur
						.getColumnIndex("spine_index"));
				int thePage = (int) mcur.getLong(mcur
						.getColumnIndex("page_number"));
				int theSize = (int) mcur.getLong(mcur
						.getColumnIndex("font"));
				
					
				System.out.println("page_number: " + thePage +", testWV.getCurrentPage(): "+webView.getCurrentPage());
				if ((thePage == webView.getCurrentPage())
						&& (theSpine == webView.getCurrentSpineIndex()))

				{
					noteAtPage = true;
					noteButton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.notes_colored));
					
				}
				// Line separators are removed so each note text stays on one line.
				theComment = theComment.replace(
						System.getProperty("line.separator"), "");
				System.out.println("bookmark_title: " + theComment);
				PageRecord pageRec = new PageRecord(which, theBook,
						theComment, theSpine, thePage, theSize);
				noteList.add(pageRec);

			} while (mcur.moveToNext());
		}

		mcur.close();
		notes3.close();
										
		System.out.println("updatebookmarkArray");
		

		// Same pattern as the notes above, reusing mcur after the notes cursor has been closed.
		BookmarksDatabase entriesA = new BookmarksDatabase(
				this.activityContext);
		entriesA.open();
		mcur = entriesA.queryByBook(bookSession.getId());
		bookmarkButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bookmark_icon));
		bookmarkedHere = false;
		if (mcur.getCount() > 0) {
			
			
			mcur.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int bookMarkID = (int) mcur.getLong(mcur
						.getColumnIndex("_id"));
				
				int theBookID = (int) mcur.getLong(mcur
						.getColumnIndex("book_id"));
				String Bookmark_title = mcur.getString(mcur
						.getColumnIndex("bookmark_title"));
				int theChapter = (int) mcur.getLong(mcur
						.getColumnIndex("spine_index"));
				int thePage = (int) mcur.getLong(mcur
						.getColumnIndex("page_number"));

				if ((thePage == webView.getCurrentPage())
						&& (theChapter == webView.getCurrentSpineIndex())) {
					bookmarkedHere = true;
					bookmarkButton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.android_bkmark));
				}
				Bookmark_title = Bookmark_title
						.replace(System.getProperty("line.separator"), "");
				System.out.println("bookmark_title: " + Bookmark_title);
				Bookmark bookmarkItem = new Bookmark(bookMarkID, theBookID,
						Bookmark_title, theChapter, thePage);
				bookmarks.add(bookmarkItem);

			} while (mcur.moveToNext());
		}

		mcur.close();

		entriesA.close();

	}

	/**
	 * Unlike increaseFont and decreaseFont there is no range check; the value is stored in the
	 * application, applied to the view, and the page count is recomputed.
	 */
	@Override
	public void onFontSizeChanged(int newProgress) {
		System.out.println("changeFontS: " + newProgress);
		((iKitabApp) getApplication()).setFontSize(newProgress);
		fontSize = newProgress;

		setFontSizeView(fontSize);

		webView.setDonePageCalc(false);
		webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");

		updatePageScroll();

	}

	/**
	 * The field changes at once; the displayed text is updated on the UI thread by
	 * SetSearchTextRunnable, whatever thread calls.
	 */
	public void setFootnoteText(String result) {
		this.footnoteText = result;
		this.runOnUiThread(new SetSearchTextRunnable(this, result));

	}

	/**
	 * themeMode is set before the early return, so a repeated call keeps 1 without running the
	 * night script again. The backgrounds behind the page turn black, then the page script
	 * switches its colors and sends its out2 HTML back.
	 */
	@Override
	public void onNightThemeSelected() {
		themeMode = 1;
		
if(nightMode){
	return;
}
		nightMode = true;
		
		findViewById(R.id.mywebviewrl).setBackgroundColor(Color.BLACK);
		findViewById(R.id.mywebview1).setBackgroundColor(Color.BLACK);
		webView.loadUrl("javascript:window.makeNightMode();");
		webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
	 	}

	/**
	 * Delivered on the UI thread through PageChangedTask.
	 */
	@Override
	public void onCurrentPageChanged(int newPage) {
		this.runOnUiThread(new PageChangedTask(this, newPage));

	}

	/**
	 * Built fresh on each call from curRealPage, the view's spine index and the book's author and
	 * title.
	 */
	@Override
	public ReadingPosition getReadingPosition() {
		return new ReadingPosition(curRealPage, webView.getCurrentSpineIndex(),
				bookSession.getAuthor(), bookSession.getTitle());
	}

	@Override
	public BookEntry getBookEntry() {
		return new BookEntry( spineTable, navigationMap , bookContentsPath);
	}

	/**
	 * sepiaRequested and themeMode are set in both branches. Coming from night mode, the page
	 * script switches to day mode in place; otherwise the page is reloaded by ReloadReaderPageTask
	 * posted to the view.
	 */
	@Override
	public void onSepiaThemeSelected() {
	   sepiaRequested = true;
	   themeMode = 2;
	   if(nightMode == true ){
		nightMode = false;
		   findViewById(R.id.mywebviewrl).setBackgroundColor(Color.parseColor("#FFF8E5"));	
		   findViewById(R.id.mywebview1).setBackgroundColor(Color.parseColor("#FFF8E5"));	
		webView.setBgColor("#FFF8E5");
		webView.loadUrl("javascript:window.makeDayMode();");
	} else {
		findViewById(R.id.mywebviewrl).setBackgroundColor(Color.parseColor("#FFF8E5"));	
		findViewById(R.id.mywebview1).setBackgroundColor(Color.parseColor("#FFF8E5"));	
	webView.setBgColor("#FFF8E5");
	webView.post(new ReloadReaderPageTask(this));
	}
	}
	
	/**
	 * Builds a stylesheet from an asset and writes it over three fixed stylesheet paths of the
	 * book, so the book's own CSS carries the column layout. Chapter 0 uses columnPaging1.css and
	 * other chapters columnPaging.css, but books with language code p use columnPagingf.css for
	 * every chapter. The placeholders are filled as in writePagingCss.
	 */
	public void writePagingCss1(  int chapterNumber) {
		String copyTo = bookContentsPath +"/"+"Styles"+"/"+"Content.css";
		String copyTo2 = bookContentsPath +"/"+"Styles"+"/"+"stylesheet.css";
		String copyTo3 = bookContentsPath +"/"+"css"+"/"+"idGeneratedStyles.css";
		new File(copyTo);
		
		try {
			
			System.out.println("loadSpineItemAtIndex   try2");
			StringBuffer  textinLine = new StringBuffer();
			String fileToAppend = "";
			try {
			InputStream inputStream;
			if(chapterNumber == 0){		
					inputStream = getAssets().open("columnPaging1.css");
			}
			else{
					inputStream = getAssets().open("columnPaging.css");
			}
			if(bookSession.getLanguage().equals("p"))
					inputStream = getAssets().open("columnPagingf.css");
			InputStreamReader inputStreamReader = new InputStreamReader(	inputStream);
			BufferedReader bufferedReader = new BufferedReader(	inputStreamReader);
			String line = bufferedReader.readLine();
			while (line != null) {
				Integer w = displayWidth- 100;
				Integer h = displayHeight;
				Log.i("setPagingDimensions 123", "w:" + w + " h:" + h);
						 line = line.replaceAll("widthplaceholder",	w.toString());
					line = line.replaceAll("heightplaceholder", h.toString());
				textinLine.append( line + '\n');
				System.out.println("after textinLine: " + line);
				// The lines are joined without line breaks for the written files.
				fileToAppend = fileToAppend+line;
				line = bufferedReader.readLine();
				System.out.println("before textinLine: " + line);
			}

			inputStream.close();
			inputStreamReader.close();
			bufferedReader.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				// Each file is truncated and rewritten; a missing directory makes that write
				// throw, which skips the remaining files and is only logged.
				BufferedWriter bw = new BufferedWriter(new FileWriter(copyTo, false));
			    bw.write(fileToAppend);
			    bw.close();
				BufferedWriter bw2 = new BufferedWriter(new FileWriter(copyTo2, false));
			    bw2.write(fileToAppend);
			    bw2.close();
				BufferedWriter bw3 = new BufferedWriter(new FileWriter(copyTo3, false));
			    bw3.write(fileToAppend);
			    bw3.close();
				}catch (IOException  e){
				Log.e("Exception", "File write failed: " + e.toString());
				}
		} catch (Exception e) {
			System.out.println("loadSpineItemAtIndex catch exc");
			e.printStackTrace();
		}
	}

	@Override
	public BookInfo getSpine() {
		return spineTable;
		 }
	
	/**
	 * Updates the drag label for a bar value. With printed pages the value is the page, mirrored
	 * from lastRealPage when isResume() is false (lastRealPage 300 and value 100 show 200), and
	 * curRealPage is overwritten. Otherwise it shows a share of totalLength, computed in int
	 * before becoming a double, so 150 of 600 shows '25.0%'; a zero totalLength shows '0.0%'.
	 */
	public  void showScrollValue(int value) {
		String text= "";
		System.out.println("showValue "+ value);
		if (realPageExists == true) {
			System.out.println("lastRealPage "+lastRealPage);
			pageLabel.setVisibility(View.VISIBLE);
			curRealPage = value;
					if (bookSession.isResume() == true) {
						curRealPage = value;
					} else {System.out.println("langugage is arabic");
						curRealPage = lastRealPage - value;
					}
			
			System.out.println("curRealPage "+curRealPage);
			text = curRealPage+"";
		} 
		else {
			System.out.println("totalLength "+totalLength);
			pageLabel.setVisibility(View.VISIBLE);
			double num;
			if (totalLength !=0){
					if (bookSession.isResume() == true) {
						num = (value * 100) / totalLength;
					} else {System.out.println("langugage is arabic");
						num = ((totalLength - value) * 100) / totalLength;
					}
			}
			else
				num = 0;
			System.out.println("scrollPercent "+num);
			text = num+"%";
		}
		pageLabel.setText(text); 

	}

/**
 * pageCounter counts open overlays. cancelPageTurnOrResetTimer decrements it and restarts the
 * reading timer only when it is already 0.
 */
@Override
	public void countPageTurn() {
	pageCounter++;
	}

/**
 * Hides every toolbar control. showControls shows them again.
 */
@Override
	public void hideControls() {
		settingsButton.setVisibility(View.INVISIBLE);
		libraryButton.setVisibility(View.INVISIBLE);
		searchButton.setVisibility(View.INVISIBLE);
		listButton.setVisibility(View.INVISIBLE);
		noteButton.setVisibility(View.INVISIBLE);
		bookmarkButton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		timerButton.setVisibility(View.INVISIBLE);
		
	}

/**
 * The view change runs on the UI thread through MakeWebviewVisibleTask; onPageCountReady and
 * onSearchPageCountReady call this.
 */
@Override
	public void makeWebViewVisible() {
		System.out.println("makeWebviewVisible");
		this.runOnUiThread(new MakeWebviewVisibleTask(this));
	}
	
	@Override
	public void cancelPageTurnOrResetTimer() {
		if (pageCounter > 0)
			pageCounter--;
		else
			startReadingTimer();

	}

	@Override
	public void showControls() {
		settingsButton.setVisibility(View.VISIBLE);
		libraryButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		listButton.setVisibility(View.VISIBLE);
		noteButton.setVisibility(View.VISIBLE);
		bookmarkButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		timerButton.setVisibility(View.VISIBLE);
		
		}

	/**
	 * The page width is also the scroll step that goToPage uses.
	 */
	@Override
	public int getPageWidth() {
		return displayWidth;
	}

	/**
	 * themeMode 0 and the white backgrounds are set first. Leaving night mode needs only
	 * makeDayMode in the page; otherwise the view gets a white background color and LoadPageTask
	 * reloads the page, with sepiaRequested set as in onSepiaThemeSelected.
	 */
	@Override
	public void onWhiteThemeSelected() {
		themeMode = 0;
		findViewById(R.id.mywebviewrl).setBackgroundColor(Color.WHITE);
		findViewById(R.id.mywebview1).setBackgroundColor(Color.WHITE);
		if (nightMode) {
			nightMode = false;
			webView.loadUrl("javascript:window.makeDayMode();");
		} else {
			webView.setBgColor("white");
			sepiaRequested = true;
			webView.post(new LoadPageTask(this));
		}
	}

	/**
	 * Clearing the field lets onActionModeStarted customize the next action mode.
	 */
	@Override
	public void onActionModeFinished(ActionMode mode) {
		actionMode = null;
		super.onActionModeFinished(mode);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		// Each new action mode is customized; onActionModeFinished clears actionMode again.
		if (this.actionMode == null) {
			this.actionMode = mode;
			Menu menu = mode.getMenu();
			menu.clear();
			mode.getMenuInflater().inflate(R.menu.menu, menu);
			// The items are copied out, the menu is cleared, and each item is re-added in the same
			// order as an always-visible action with a click listener.
			List<MenuItem> menuItems = new ArrayList<MenuItem>();
			for (int i = 0; i < menu.size(); i++) {
				menuItems.add(menu.getItem(i));
			}
			menu.clear();
			int size = menuItems.size();
			for (int i = 0; i < size; i++) {
				addMenuItemAsAction(menu, menuItems.get(i), i, true);
			}
		}
		super.onActionModeStarted(mode);
	}

	/**
	 * Runs after any screen this reader started. Each call reloads notes and bookmarks and
	 * re-attaches the seek bar listener; with RESULT_OK, the first matching extra among word,
	 * currentStatus and fontSize is handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		returnedFromActivity = true;
		System.out.println("onActivityResult");
		// the lists panel may have deleted bookmarks or notes
		onNotesChanged();
		System.out.println("set visibility ");
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setOnSeekBarChangeListener(this);
		System.out.println("setOnSeekBarChangeListener ");
		String countsText = "";
		if (resultCode == RESULT_OK) {
			System.out.println("RESULT_OK ");
			if (data.hasExtra("word")) {
				String word = data.getExtras().getString("word");
				ArrayList<DictionaryEntry> dictEntries = findWordEntries(word);
				String result = "";
				boolean isEmpty;
				if (dictEntries.isEmpty()) {
					System.out.println("list is empty 2");
					isEmpty = true;
				} else {
					isEmpty = false;
				}
				// Entries are taken from the front, each becoming a paragraph with the term in
				// bold and the definition in italics.
				while (!dictEntries.isEmpty()) {
					DictionaryEntry entry = dictEntries.get(0);
					result = result + "<p><b><font size='6'>" + entry.getTerm() + ": </font></b><i><font size='5'>"
							+ entry.getDefinition() + "</font></i></p>";
					dictEntries.remove(0);
				}
				System.out.println("second result: " + result);
				showDictionaryResult(word, result, isEmpty);
			} else if (data.hasExtra("currentStatus")) {
				int currentStatus = data.getExtras().getInt("currentStatus");
				System.out.println("onActivityResult currentStatus: " + currentStatus);
				// Status 1 starts the timer as onTimerSwitchedOn does; any other status stops it
				// as onTimerSwitchedOff does.
				if (currentStatus == 1) {
					timerRunning = true;
					startTime = System.currentTimeMillis();
					seekBarInitial = progressBar.getProgress();
					System.out.println("starttimer");
					pageCounter = 0;
				} else {
					startReadingTimer();
					timerRunning = false;
				}
			} else if (data.hasExtra("fontSize")) {
				System.out.println("isSettings");
				int background = data.getExtras().getInt("background");
				System.out.println("chosen back: " + background);
				// 0 selects white, 1 night, and any other value sepia.
				if (background == 0) {
					onWhiteThemeSelected();
				} else if (background == 1) {
					onNightThemeSelected();
				} else {
					onSepiaThemeSelected();
				}
				int chosenFont = data.getExtras().getInt("fontSize");
				onFontSizeChanged(chosenFont);
				// This repeats what onFontSizeChanged already set. The brightness below is likewise
				// stored both by onBrightnessChanged and here.
				fontSize = chosenFont;
				System.out.println("chosen font: " + chosenFont);
				((iKitabApp) getApplication()).setFontSize(chosenFont);
				float chosenBrightness = data.getExtras().getFloat("brightness");
				onBrightnessChanged(chosenBrightness);
				brightness = chosenBrightness;
				System.out.println("chosen brightness: " + chosenBrightness);
				((iKitabApp) getApplication()).setBrightness(chosenBrightness);
			}
		}
		// page information is only taken from the first result after creation
		if (!awaitingActivityResult) {
			return;
		}
		awaitingActivityResult = false;
		if (resultCode == RESULT_OK && data.hasExtra("lengths")) {
			// A null array keeps the previous lengths, totalLength and realPageExists.
			if (data.getExtras().getIntArray("lengths") != null) {
				lengths = data.getExtras().getIntArray("lengths");
				totalLength = data.getExtras().getInt("totalLength");
				realPageExists = data.getExtras().getBoolean("realPageExists");
			}
			if (lengths == null) {
				System.out.println("lengths is null");
				return;
			}
			System.out.println("lengths is not null");
			if (realPageExists) {
				String pageInfo = data.getExtras().getString("bookPages");
				System.out.println("pageInfoReturned: " + pageInfo);
				// Each '#'-separated entry reads 'Spine: S length: L pageCount: C array of pages:
				// ...'. The numbers are cut out by fixed label offsets, and the page list starts
				// one character after its label and is split on '$'. 'Spine: 3 length: 5000
				// pageCount: 12 ...' gives spine 3, length 5000 and 12 pages.
				String[] spineEntries = pageInfo.split("#");
				pageInfos = new BookSpine[spineEntries.length];
				for (int k = 0; k < spineEntries.length; k++) {
					String entry = spineEntries[k];
					String spineStr = entry.substring(entry.indexOf("Spine: ") + 7, entry.indexOf("length") - 1);
					String fromLength = entry.substring(entry.indexOf("length: "));
					System.out.println("spineStr: " + spineStr);
					int spine = Integer.parseInt(spineStr);
					String lengthStr = fromLength.substring(fromLength.indexOf("length: ") + 8,
							fromLength.indexOf("pageCount") - 1);
					System.out.println("lengthStr: " + lengthStr);
					String fromPageCount = fromLength.substring(fromLength.indexOf("pageCount: "));
					int length = Integer.parseInt(lengthStr);
					String pageCountStr = fromPageCount.substring(fromPageCount.indexOf("pageCount: ") + 11,
							fromPageCount.indexOf("array of pages") - 1);
					String pagesStr = fromPageCount.substring(fromPageCount.indexOf("array of pages: ") + 17);
					System.out.println("pageCountStr: " + pageCountStr);
					int pageCount = Integer.parseInt(pageCountStr);
					System.out.println("entry: " + pagesStr);
					String[] pages = pagesStr.split("\\$");
					BookSpine bookSpine = new BookSpine(spine, pageCount, pages, length);
					pageInfos[k] = bookSpine;
				}
				lastRealPage = 0;
				addSpine = data.getExtras().getInt("addSpine");
				// The first '#' part is skipped, and so is the first '-' part of each later entry:
				// 'x#a-1-2-3#b-4-5' gives realPages[0] {1,2,3}, realPages[1] {4,5} and
				// lastRealPage 5. The arrays have one slot per '#' part, so the last row stays
				// null.
				String[] separated = data.getExtras().getString("realpage").split("#");
				realPages = new int[separated.length][];
				realPageCounts = new int[separated.length];
				System.out.println("SpineCount: " + spineCount);
				System.out.println("seperatedArray length: " + separated.length);
				String realPageText = "";
				for (int k = 0; k < separated.length - 1; k++) {
					String spinePages = separated[k + 1];
					if (spinePages == null) {
						return;
					}
					String[] parts = spinePages.split("-");
					realPages[k] = new int[parts.length - 1];
					realPageCounts[k] = parts.length - 1;
					countsText = countsText + realPageCounts[k] + "-";
					for (int n = 1; n < parts.length; n++) {
						System.out.println("seperated " + parts[n]);
						realPages[k][n - 1] = Integer.parseInt(parts[n]);
						lastRealPage = realPages[k][n - 1];
						realPageText = realPageText + lastRealPage + "-";
						System.out.println("lastRealPage: " + lastRealPage);
					}
					realPageText = realPageText + "#";
				}
				System.out.println("seekbar ");
				// The bar spans printed pages up to lastRealPage and starts at 0, or at the
				// maximum when isResume() is false.
				progressBar.setMax(lastRealPage);
				if (bookSession.isResume()) {
					System.out.println("langugage is english");
					progressBar.setProgress(0);
				} else {
					progressBar.setProgress(lastRealPage);
				}
			} else {
				// Same start rule, with totalLength as the maximum.
				progressBar.setMax(totalLength);
				if (bookSession.isResume()) {
					System.out.println("langugage is english");
					progressBar.setProgress(0);
				} else {
					progressBar.setProgress(totalLength);
				}
			}
			System.out.println("set visibility ");
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setOnSeekBarChangeListener(this);
			System.out.println("setOnSeekBarChangeListener ");
		}
		// Only the first result reaches this point. A book opened at a saved position is reloaded
		// once the page data is in, and clearing the flag keeps later results from reloading it.
		if (bookSession.isFlagged()) {
			bookSession.clearFlagged();
			restored = true;
			loadSpineItem(webView.getCurrentSpineIndex());
		}
	}

	/**
	 * Releases the web view and closes the loading dialog before the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("onBackPressed");

		webView.removeCallbacks(null);
		webView.clearCache(true);
		webView.clearFocus();
		webView.destroyDrawingCache();
		webView.destroy();
		loadingDialog.dismiss();
		System.out.println("setLastPageAccessed: " + webView.getCurrentPage());
		finish();
		super.onBackPressed();
	 }

	/**
	 * Builds the reader in a fixed order: state is reset, the layout is chosen and set before any
	 * findViewById, the web view and seek bar are configured, the page area is measured, bookmarks
	 * and notes are loaded, the toolbar is wired, and then the book is parsed and its current
	 * spine loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate");
		super.onCreate(savedInstanceState);
		activityContext = this;
		// Lets the first onActivityResult call parse the page data extras.
		awaitingActivityResult = true;
		scrollToPending = false;
		returnedFromActivity = false;
		realPageExists = false;
		pageChanging = false;
		sepiaRequested = false;
		nightMode = false;
		dayModeOn = false;
		pendingLoad = true;
		chapterLoading = false;
		timerRunning = false;
		isLandscape = false;
		isPortrait = false;
		percentChap = 0.0;
		addSpine = 0;
		curRealPage = -1;
		startTime = 0L;
		createTime = System.currentTimeMillis();
		htmlCounter = 0;
		isSearchSelection = false;
		bookSession = ((iKitabApp) getApplication()).getCurrentBook();
		int layoutId;
		// Language code f forces landscape with its own layout, p picks the portrait layout, and
		// any other code uses activity_reader_r. isLandscape and isPortrait later skip the nav map
		// and change openChapterList.
		if (bookSession.getLanguage().equals("f")) {
			isLandscape = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			layoutId = R.layout.activity_reader_land;
		} else {
			layoutId = bookSession.getLanguage().equals("p") ? R.layout.activity_reader_portrait
					: R.layout.activity_reader_r;
		}
		setContentView(layoutId);
		if (bookSession.getLanguage().equals("p")) {
			isPortrait = true;
		}
		chapterTitleView = (TextView) findViewById(R.id.chaptertitle);
		// Alpha 0 hides the chapter title but keeps it in the layout, so it can still be measured
		// below.
		chapterTitleView.setAlpha(0.0f);
		pageNumberView = (TextView) findViewById(R.id.pagenumber);
		webView = (newBTWebView) findViewById(R.id.mywebview1);
		webView.getSettings().setAllowFileAccess(true);
		webView.setDelegate(this);
		webView.setApplicationLanguage(((iKitabApp) getApplication()).isArabic());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.resetInitialScale();
		restored = false;
		System.out.println("initiated");
		loadStartTime = System.currentTimeMillis();
		progressBar = (SeekBar) findViewById(R.id.seekbar);
		pageLabel = (TextView) findViewById(R.id.page);
		pageLabel.setVisibility(View.GONE);
		pageLabel.setBackgroundColor(getResources().getColor(R.color.translucent_dark));
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setBackgroundColor(0);
		Drawable scrollBarDrawable = getResources().getDrawable(R.drawable.scroll_bar);
		progressBar.setProgressDrawable(scrollBarDrawable);
		progressBar.setBackgroundColor(0);
		Drawable thumbDrawable = getResources().getDrawable(R.drawable.progress_slider);
		progressBar.setThumb(thumbDrawable);
		progressBar.setBackgroundColor(0);
		// realPageExists is false and totalLength is 0 at this point, so the bar starts with
		// maximum and progress 0 until onActivityResult sets them.
		if (realPageExists) {
			progressBar.setMax(lastRealPage);
			progressBar.setProgress(lastRealPage);
		} else {
			progressBar.setMax(totalLength);
			progressBar.setProgress(totalLength);
		}
		if (bookSession.isResume()) {
			System.out.println("book is english");
			progressBar.setProgress(0);
		}
		loadingDialog = new ProgressDialog(activityContext);
		loadingDialog.setCancelable(false);
		if (!((iKitabApp) getApplication()).isArabic()) {
			loadingDialog.setMessage(getString(R.string.please_wait_eng));
		} else {
			loadingDialog.setMessage(LocalizedStrings.localize(getString(R.string.please_wait)));
		}
		filesDirPath = getFilesDir().getAbsolutePath();
		// A flagged book resumes at its stored spine and page, a stored page of 0 being read as
		// page 1; otherwise reading starts at spine 0, page 1.
		if (bookSession.isFlagged()) {
			int lastPage = bookSession.getStatus();
			int lastSpine = bookSession.getLastChapter();
			int page = lastPage == 0 ? 1 : lastPage;
			webView.setCurrentSpineIndex(lastSpine);
			webView.setCurrentPage(page);
		} else {
			webView.setCurrentPage(1);
			webView.setCurrentSpineIndex(0);
		}
		unzipDirPath = filesDirPath + "/BookUnZipDir";
		fontSize = ((iKitabApp) getApplication()).getFontSize();
		brightness = ((iKitabApp) getApplication()).getBrightness();
		// 0 means nothing was stored. Brightness of 0 or above 80 falls back to 50, while values
		// between 0 and 20 are kept and clamped by onBrightnessChanged.
		if (fontSize.intValue() == 0) {
			fontSize = 40;
		}
		if (brightness == 0.0f || brightness > 80.0f) {
			brightness = 50.0f;
		}
		onBrightnessChanged(brightness);
		setFontSizeView(fontSize.intValue());
		webView.setWebChromeClient(new WebChromeClient());
		webView.setBookLanguage(bookSession.isResume());
		bookIsEnglish = bookSession.isResume();
		TextView bookTitleView = (TextView) findViewById(R.id.booktitle);
		bookTitleView.setText(LocalizedStrings.localize(bookSession.getTitle()));
		bookTitleView.measure(0, 0);
		// sample text used only to measure the label heights
		chapterTitleView.setText(LocalizedStrings.localize(" \u00ff\u00a5\u00ff\u00a5\u00ff\u2265\u0178\u00dc\u0178\u00e4\u00ff\u2122\u00ff\u00df\u00ff\u03c0\u00ff\u00b1\u0178\u00c7\u00ff\u00df\u00ff\u03c0\u00ff\u00df\u00ff\u2265\u00ff\u00ae\u00ff\u2122\u00ff\u00df\u0178\u00d1\u00ff\u00df\u00ff\u03c0\u00ff\u00ae\u00ff\u2265"));
		chapterTitleView.measure(0, 0);
		chapterTitleView.setText("");
		pageNumberView.setText(LocalizedStrings.localize(" \u00ff\u00a5\u00ff\u00a5\u00ff\u2265\u0178\u00dc\u0178\u00e4\u00ff\u2122\u00ff\u00df\u00ff\u03c0\u00ff\u00b1\u0178\u00c7\u00ff\u00df\u00ff\u03c0\u00ff\u00df\u00ff\u2265\u00ff\u00ae\u00ff\u2122\u00ff\u00df\u0178\u00d1\u00ff\u00df\u00ff\u03c0\u00ff\u00ae\u00ff\u2265"));
		pageNumberView.measure(0, 0);
		pageNumberView.setText(" ");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Padding is 10 dp in pixels. At density 2 on a 1080×1920 screen, with a 60 px title and a
		// 50 px label, the page area is 1080 − 40 = 1040 wide and 1920 − 160 − 60 − 50 = 1650
		// high.
		int padding = (int) (metrics.density * 10.0f);
		int titleHeight = bookTitleView.getMeasuredHeight();
		int labelHeight = Math.max(pageNumberView.getMeasuredHeight(), chapterTitleView.getMeasuredHeight());
		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth() - padding * 2;
		displayHeight = display.getHeight() - padding * 8 - titleHeight - labelHeight;
		// The HTMLOUT calls and page scripts used throughout need JavaScript enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		System.out.println("before bookmark array");
		// Copies each bookmark row of the book into memory with line separators removed from the
		// titles; onNotesChanged rebuilds the list the same way.
		bookmarks = new ArrayList<Bookmark>();
		BookmarksDatabase bookmarksDb = new BookmarksDatabase(activityContext);
		bookmarksDb.open();
		Cursor mcur = bookmarksDb.queryByBook(bookSession.getId().intValue());
		if (mcur.getCount() > 0) {
			mcur.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int bookMarkID = (int) mcur.getLong(mcur.getColumnIndex("_id"));
				int theBookID = (int) mcur.getLong(mcur.getColumnIndex("book_id"));
				String bookmarkTitle = mcur.getString(mcur.getColumnIndex("bookmark_title"));
				int theChapter = (int) mcur.getLong(mcur.getColumnIndex("spine_index"));
				int thePage = (int) mcur.getLong(mcur.getColumnIndex("page_number"));
				bookmarkTitle = bookmarkTitle.replace(System.getProperty("line.separator"), "");
				System.out.println("bookmark_title: " + bookmarkTitle);
				Bookmark bookmarkItem = new Bookmark(bookMarkID, theBookID, bookmarkTitle, theChapter, thePage);
				bookmarks.add(bookmarkItem);
			} while (mcur.moveToNext());
		}
		mcur.close();
		bookmarksDb.close();
		// Notes are loaded the same way into the static noteList.
		noteList = new ArrayList<PageRecord>();
		NotesManager notesManager = new NotesManager(activityContext);
		notesManager.open();
		Cursor notesCursor = notesManager.queryNotes(bookSession.getId().intValue());
		if (notesCursor.getCount() > 0) {
			notesCursor.moveToFirst();
			do {
				System.out.println("mcur hasnext");
				int which = (int) notesCursor.getLong(notesCursor.getColumnIndex("_id"));
				int theBook = (int) notesCursor.getLong(notesCursor.getColumnIndex("book_id"));
				String theComment = notesCursor.getString(notesCursor.getColumnIndex("note_content"));
				int theSpine = (int) notesCursor.getLong(notesCursor.getColumnIndex("spine_index"));
				int thePage = (int) notesCursor.getLong(notesCursor.getColumnIndex("page_number"));
				int theSize = (int) notesCursor.getLong(notesCursor.getColumnIndex("font"));
				theComment = theComment.replace(System.getProperty("line.separator"), "");
				System.out.println("bookmark_title: " + theComment);
				PageRecord pageRec = new PageRecord(which, theBook, theComment, theSpine, thePage, theSize);
				noteList.add(pageRec);
			} while (notesCursor.moveToNext());
		}
		notesCursor.close();
		notesManager.close();
		NameValuePair session = ((iKitabApp) getApplication()).getCurrentUser();
		try {
			session.getName();
		} catch (Exception e) {
			System.out.println("############%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		}
		((iKitabApp) getApplication()).getCurrentBook().getId().intValue();
		bookmarkButton = (ImageButton) findViewById(R.id.imageButton1);
		bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bookmark_icon));
		noteButton = (ImageButton) findViewById(R.id.imageButton3);
		noteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_note));
		settingsButton = (ImageButton) findViewById(R.id.imageButton5);
		settingsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_light));
		libraryButton = (ImageButton) findViewById(R.id.imageButton2);
		libraryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.library_light));
		searchButton = (ImageButton) findViewById(R.id.imageButton6);
		searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_light));
		listButton = (ImageButton) findViewById(R.id.imageButton4);
		listButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_icon));
		timerButton = (ImageButton) findViewById(R.id.imageButton7);
		timerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_timer_and));
		System.out.println("before addListenerOnButton");
		// Must follow the findViewById calls above, since the listeners are attached to these
		// fields.
		setupButtonListeners();
		registerForContextMenu(webView);
		// PageWebViewClient receives the view's page events together with this activity.
		webView.setWebViewClient(new PageWebViewClient(this));
		try {
			EpubParser contentParser = new EpubParser(unzipDirPath);
			contentParser.getOpfPath();
			System.out.println("contentParser.getRootFilePath();");
			this.navigationMap = contentParser.getManifest();
			this.spineTable = contentParser.getSpine();
			System.out.println("before navigation map");
			// The nav map is parsed only when neither fixed orientation was chosen;
			// openChapterList depends on the same condition.
			if (!isLandscape && !isPortrait) {
				tocEntries = contentParser.getNavMap();
			}
			System.out.println("after navigation map");
			bookContentsPath = contentParser.getBaseDir();
			System.out.println("bookContentsPath");
			// If parsing fails, the reader closes, because spineTable and bookContentsPath would
			// stay null and later chapter operations would throw.
			loadSpineItem(webView.getCurrentSpineIndex());
		} catch (Exception e) {
			System.out.println("problem parsing");
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Only id 0 builds a dialog: the font panel, whose increase button gets NavigateClickListener
	 * and whose decrease button gets ReaderBackClickListener.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 0) {
			return null;
		}
		System.out.println("DIALOG_FONT_SIZE");
		View view = getLayoutInflater().inflate(R.layout.font_settings, null);
		Button fontIncreaseButton = (Button) view.findViewById(R.id.font_inc_btn);
		Button fontDecreaseButton = (Button) view.findViewById(R.id.font_dec_btn);
		fontIncreaseButton.setOnClickListener(new NavigateClickListener(this));
		fontDecreaseButton.setOnClickListener(new ReaderBackClickListener(this));
		return new AlertDialog.Builder(this).setView(view).create();
	}

	/**
	 * The menu is kept but never shown, because onPrepareOptionsMenu returns false.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed; the search key opens the search screen and is consumed too.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			openSearch();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false reports the search key release as not handled.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			System.out.println("search2");
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * fromUser is ignored, so setProgress calls from code update the label too, which is why those
	 * callers hide pageLabel again.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		showScrollValue(progress);
		System.out.println("value" + progress);
	}

	/**
	 * Applies navigation chosen on other screens through flags in the application. A TOC choice
	 * resolves its href through the manifest to a spine index, and a search result gives the index
	 * directly; both start at page 1. Bookmark, note and highlight jumps set the spine and keep
	 * the target page in bookmarkPage, notePage or pageJumpValue. Only the TOC flag is cleared
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume BookReader");
		boolean tocSelection = ((iKitabApp) getApplication()).isTocJumpPending();
		hasBookmarkJump = ((iKitabApp) getApplication()).isBookmarkJumpPending();
		hasNoteJump = ((iKitabApp) getApplication()).isNoteJumpPending();
		hasPageJump = ((iKitabApp) getApplication()).isHighlightJumpPending();
		boolean searchSelection = ((iKitabApp) getApplication()).isSearchActive();
		if (tocSelection) {
			System.out.println("tocSelection");
			((iKitabApp) getApplication()).setTocJumpPending(false);
			String npSrc = ((iKitabApp) getApplication()).getSelectedNavPoint().getContentSrc();
			System.out.println("npSrc: " + npSrc);
			// A '#' fragment is dropped before the lookup: 'text/ch2.xhtml#note1' looks up
			// 'text/ch2.xhtml'. An href missing from the manifest leaves the position unchanged.
			int index = npSrc.indexOf("#");
			System.out.println("index: " + index);
			ManifestItem item;
			if (index > -1) {
				item = navigationMap.findItemByHref(npSrc.substring(0, index));
			} else {
				item = navigationMap.findItemByHref(npSrc);
			}
			if (item != null) {
				int spineIndex = spineTable.getSpineIndex(item.getId());
				webView.setCurrentPage(1);
				webView.setCurrentSpineIndex(spineIndex);
				loadSpineItem(spineIndex);
			}
		} else if (searchSelection) {
			System.out.println("searchSelection");
			int spineIndex = ((iKitabApp) getApplication()).getSpineIndex();
			System.out.println("index: " + spineIndex);
			webView.setCurrentPage(1);
			webView.setCurrentSpineIndex(spineIndex);
			loadSpineItem(spineIndex);
		}
		// The jumps are checked independently, so several pending flags load the spine several
		// times in one call.
		if (hasBookmarkJump) {
			Bookmark bookmark = ((iKitabApp) getApplication()).getSelectedBookmark();
			webView.setCurrentSpineIndex(bookmark.getChapter());
			bookmarkPage = bookmark.getPosition();
			loadSpineItem(webView.getCurrentSpineIndex());
		}
		if (hasNoteJump) {
			PageRecord note = ((iKitabApp) getApplication()).getSelectedNote();
			webView.setCurrentSpineIndex(note.getSpineIndex());
			notePage = note.getPage();
			loadSpineItem(webView.getCurrentSpineIndex());
		}
		if (hasPageJump) {
			Highlight savedPage = ((iKitabApp) getApplication()).getSelectedHighlight();
			webView.setCurrentSpineIndex(savedPage.getSpineIndex());
			pageJumpValue = savedPage.getPageNumber();
			loadSpineItem(webView.getCurrentSpineIndex());
		}
	}

	/**
	 * bringToFront makes the label draw over the web view while dragging.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		int value = seekBar.getProgress();
		System.out.println("onStartTrackingTouch value"
				+ value);
		pageLabel.bringToFront();
		showScrollValue(value);
		System.out.println("value" + value);
	}

	/**
	 * Moves the reader to the bar position when the drag ends. In length mode it walks the summed
	 * lengths to the spine containing the value: with lengths {100,200,300} and value 250, spine 1
	 * matches with 150 of 200, percentChap is 0.75, and a 10-page view gives max(1,
	 * floor(11*0.75)) = 8. The same spine scrolls in place through goToPage; another spine is
	 * loaded with scrollToPending set.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		pageLabel.setVisibility(View.GONE);
		int currentPage = 0;
	
		if (realPageExists == false) {
			
			int value = seekBar.getProgress();
			// The bar runs backwards for right-to-left books only, as in showScrollValue.
			if (bookSession.isResume() == false)
				value = totalLength - value;
			System.out.println("value" + value);
			int currentSpine = webView.getCurrentSpineIndex();

			int cumLength = 0;
			for (int i = 0; i < lengths.length; i++) {
				cumLength = cumLength + lengths[i];
				System.out.println("lengths[i]: " + lengths[i]);
				// A value at or beyond the summed lengths matches no spine, and nothing moves.
				if (cumLength > value) {
					cumLength = cumLength-lengths[i];
					System.out.println("chap " + i + " & currentSpine "	+ currentSpine+ " & lengths[chap] "+ lengths[i]);
					int currentLength = value - cumLength;
					System.out.println("currentLength " + currentLength);
					percentChap = 0;
					if (lengths[i] != 0)
						percentChap = (double)currentLength/ (double) lengths[i];
					System.out.println("percentChap " + percentChap);
					// The cast truncates percentChap, which stays below 1 here because
					// currentLength is less than lengths[i], so 0 is passed.
					onCurrentPageChanged((int) percentChap);
					if (i == currentSpine) {
						System.out.println("same chap ");
						// The target page is (pageCount + 1) times the chapter fraction. For
						// example, 10 pages at 0.5 give floor(11 * 0.5) = 5.
						int pageCount = webView.getPageCount();
						pageCount = pageCount + 1;
						System.out.println("pageCount " + pageCount);
						currentPage = Math.max(1, (int) Math.floor(pageCount
								* percentChap));
						System.out.println("currentPage " + currentPage);
						webView.setCurrentPage(currentPage);
						goToPage(currentPage);
						
					} else {
						// scrollToPending makes updateProgressPercentage show the page chosen
						// while dragging instead of deriving one.
						scrollToPending = true;
						System.out.println("load chap ");
						webView.setCurrentSpineIndex(i);
						loadSpineItem(i);
					}
					return;
				}

			}

			
		}
	else{
	int	value = seekBar.getProgress();
		System.out.println("onStopTrackingTouch lastRealPage: " +lastRealPage);
		int realValue;
		if (bookSession.isResume() == false) {
			System.out.println("langugage is arabic");
			realValue = lastRealPage - value;
		} else
			realValue = seekBar.getProgress();

		System.out.println("onStopTrackingTouch value: " + realValue);
			
			System.out.println("onStopTrackingTouch new value "
					+ realValue);

			int currentSpine = webView.getCurrentSpineIndex();
			
			System.out.println("realpage.length: "
					+ realPages.length);
			int currentProgress = progressBar.getProgress();
			System.out.println("currentProgress: " + currentProgress);

			System.out.println("bookPages.length: " + pageInfos.length);
			// Printed-page mode takes the first spine whose last printed page is above realValue,
			// with percentChap = (realValue − first)/pageCount; first 41, 12 pages and realValue
			// 47 give 0.5. A value equal to a spine's last printed page falls to the next spine,
			// and the book's final page matches none.
			for (int k = 0; k < pageInfos.length; k++) {
				BookSpine  thisSpine= pageInfos[k];
				String[] realPage = thisSpine.getPages();
				System.out.println("realpages[0]: " + realPage[0]);
					
				if (Integer.parseInt(realPage[realPage.length-1]) > realValue) {
					System.out.println("realpages[realpages.length-1]: "
							+ realPage[realPage.length-1]);
					int lastPage = Integer.parseInt(realPage[realPage.length-1]);
					System.out.println("test123: "+lastPage);
					int chap = thisSpine.getSpine();
					int firstPage = Integer
							.parseInt(realPage[0]);
					percentChap = (double)(realValue - firstPage)
							/thisSpine.getPageCount();
					if (chap == currentSpine) {
						System.out.println("same chap ");
						// The view page count is scaled by the application's scrollOffset before
						// the same +1 and fraction rule as the length mode.
						int pageCount = (int) Math.floor(webView
								.getPageCount()
								* ((iKitabApp) getApplication()).scrollOffset);
						pageCount = pageCount + 1;
						System.out.println("pageCount " + pageCount);
						currentPage = Math.max(1, (int) Math.floor(pageCount
								* percentChap));
						System.out.println("currentPage " + currentPage);
						webView.setCurrentPage(currentPage);
						goToPage(currentPage);
						
					} else {
						scrollToPending = true;
						System.out.println("load chap ");
						webView.setCurrentSpineIndex(chap);
						loadSpineItem(chap);
					}
					return;
				}
			}
		}
		
	}

	@Override
	public void pause() {
	}

	/**
	 * Shows the view, then posts GoToSearchResultTask to the view's queue so it runs after this
	 * callback returns.
	 */
	@Override
	public void onSearchPageCountReady() {
		System.out.println("doneCalulatingPageCountSearch");

		makeWebViewVisible();
	System.out.println("isSearchSelection: "+isSearchSelection);
		webView.post(new GoToSearchResultTask(this ));
	}

	/**
	 * Same as the search case, but posts GoToCorrectPageTask.
	 */
	@Override
	public void onPageCountReady() {
		System.out.println("doneCalulatingPageCount");

		makeWebViewVisible();

		webView.post(new GoToCorrectPageTask(this ));
	}

	@Override
	public int getBookId() {
		return bookSession.getId();
	}

	/**
	 * Lights the note icon without querying the database.
	 */
	@Override
	public void onNoteSaved(){
		noteAtPage = true;
		noteButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.notes_colored));
	}

	/**
	 * Each listener holds this activity; onCreate calls this once, after all button fields are
	 * found.
	 */
	public void setupButtonListeners() {
		bookmarkButton.setOnClickListener(new BookmarkToggleListener(this));
		noteButton.setOnClickListener(new CreateNoteClickListener(this));
		listButton.setOnClickListener(new SampleBookReaderNoteClickListener(this));
		searchButton.setOnClickListener(new SampleBookReaderButtonListener(this));
		libraryButton.setOnClickListener( new SampleBookReaderCloseListener(this));
		settingsButton.setOnClickListener( new SettingsButtonListener(this));
		timerButton.setOnClickListener( new TimerButtonListener(this));
		
	}

	/**
	 * Fills elapsedTimeText and remainingTimeText as h:m:s. The remaining time is elapsed seconds
	 * × remaining share ÷ read share, both shares being seek bar distances over totalLength. With
	 * 600 s elapsed, 60 of 600 read (0.1) and 300 of 600 left (0.5): 600 × 0.5 / 0.1 = 3000 s,
	 * shown as 00:50:00, with 00:10:00 elapsed.
	 */
	public void updateReadingTime() {
		System.out.println("caluculateTiming");
		
			System.out.println("starttime "+ startTime);
			long pageSecond = (System.currentTimeMillis() - startTime) / 1000;
			int secElapsed = (int) pageSecond % 60;
			System.out.println("secElapsed "+ secElapsed);
			int minElapsed = (int) (pageSecond / 60) % 60;
			int hourElapsed = (int) (pageSecond / 3600);
			System.out.println("secondsBetween "+ pageSecond);

			// Under two seconds, both texts are zero labels in the application's language.
			if (pageSecond < 2) {
				System.out.println("caluculateTiming secondsBetween<2");
			elapsedTimeText = "خلال: 0:0:0";
		remainingTimeText = "الوقت المتبقي: 0:0:0";
				
				if (((iKitabApp) getApplication()).isArabic() == false) {
			
			// The English labels, like the Arabic ones, come before "0:0:0".
			elapsedTimeText = "during: "+"0:0:0";
			remainingTimeText = "remaining time: "+"0:0:0";
				
				}
			return;	
				}

				int numberOfPagesRead = progressBar
						.getProgress() - seekBarInitial;
				// When isResume() is false the bar runs from the end, so the remaining distance is
				// the progress itself.
				int numberOfPagesRemaing = totalLength- progressBar.getProgress();
				if (bookSession.isResume() == false) {
					System.out.println("langugage is arabic");
		numberOfPagesRemaing = progressBar.getProgress();}
				System.out.println("numberOfPagesRemaing: "+numberOfPagesRemaing+", seekBarInitial: " + seekBarInitial+ ", seekBar.getProgress(): "+progressBar.getProgress());
		float old = totalLength;
				float percentageRead = (float)numberOfPagesRead / old;
		System.out.println("percentageRead: "+percentageRead+", lengthRead: "+numberOfPagesRead+", totalLength: "+ totalLength );
		
				float percentageRemain = (float)numberOfPagesRemaing / old;
		System.out.println(" percentageRemain: "+percentageRemain+", totalLength: "+ totalLength );
			// A remaining share of exactly 1 is treated as 0.9.
			if (percentageRemain == 1){
				percentageRemain = (float) 0.90; 
				
				}
				// With no bar movement the estimate stays 99999 s, shown as 27:46:39.
				float totalTimeReq = 99999;
				if (percentageRead != 0) {
					totalTimeReq = (pageSecond * percentageRemain)
							/ percentageRead;
				}
				// Moving the bar backwards gives a negative estimate, which is made positive.
				if (totalTimeReq < 0) {
					totalTimeReq = totalTimeReq * -1;
				}
				System.out.print("remainingTime: " + totalTimeReq);
				
				int totalTimeReqSecond = (int) totalTimeReq;
				int secRemaining = totalTimeReqSecond % 60;
				int minRemaining = (totalTimeReqSecond / 60) % 60;
				int hourRemaining = totalTimeReqSecond / 3600;
				// Hours are capped at 99 so the field keeps two digits.
				if (hourRemaining > 99) {
					hourRemaining = 99;
				}

				String secRem2 = "00";
				String minRem2 = "00";
				String hourRem2 = "00";
				// Values under 10 get a leading zero: 7 becomes '07', and zero becomes '00'.
				if (secElapsed == 0) {
					secRem2 = "00";
				} else
					secRem2 = (secElapsed < 10 ? "0" : "") + secElapsed;
				if (minElapsed == 0) {
					minRem2 = "00";
				} else
					minRem2 = (minElapsed < 10 ? "0" : "") + minElapsed;
				if (hourElapsed == 0) {
					hourRem2 = "00";
				} else
					hourRem2 = (hourElapsed < 10 ? "0" : "") + hourElapsed;
				elapsedTimeText = "خلال: "+hourRem2 + ":" + minRem2 + ":" + secRem2;
				String secRem = "00";
				String minRem = "00";
				String hourRem = "00";
				if (secRemaining == 0) {
					secRem = "00";
				} else
					secRem = (secRemaining < 10 ? "0" : "") + secRemaining;
				
				if (minRemaining == 0) {
					minRem = "00";
				} else
					minRem = (minRemaining < 10 ? "0" : "") + minRemaining;
				if (hourRemaining == 0) {
					hourRem = "00";
				} else
					hourRem = (hourRemaining < 10 ? "0" : "") + hourRemaining;
				System.out.println("caluculateTiming secRem: "+secRem);									
				System.out.println("caluculateTiming minRem: "+minRem);	
				System.out.println("caluculateTiming hourRem: "+hourRem);	
				remainingTimeText = "الوقت المتبقي: "+hourRem + ":" + minRem + ":" + secRem;
				System.out.println("caluculateTiming duringTime1: "+remainingTimeText);
			if (((iKitabApp) getApplication()).isArabic() == false) {
				
					remainingTimeText = "remaining time: " + hourRem + ":" + minRem + ":"
						+ secRem;
		
					}
					// A timer that was never started, or either duration rounding down to zero
					// seconds, resets both texts to zeros.
					if (startTime == 0
							|| (secElapsed == 0 && minElapsed == 0 && hourElapsed == 0)
							|| (secRemaining == 0 && minRemaining == 0 && hourRemaining == 0)) {
						elapsedTimeText = "خلال: 00:00:00";
						remainingTimeText = "الوقت المتبقي: 00:00:00";
				if (((iKitabApp) getApplication()).isArabic() == false) {
							 elapsedTimeText = "during: 00:00:00";
							 remainingTimeText = "remaining time: 00:00:00";
				
						}
					}
					System.out.println("caluculateTiming TimeElapse: "+elapsedTimeText);									
					System.out.println("caluculateTiming duringTime: "+remainingTimeText);	
					System.out.println("caluculateTiming pageCounter: "+pageCounter);
	
	}

	/**
	 * Shrinks by 4 only while above 8: 12 becomes 8 and 8 stays. As in increaseFont, the page
	 * count is recomputed afterwards.
	 */
	public void decreaseFont() {
System.out.println("font-");
		if (fontSize > 8) {
			fontSize = fontSize -4;
			setFontSizeView(fontSize);
			webView.setDonePageCalc(false);
			webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");

			updatePageScroll();
		}
	}

}
