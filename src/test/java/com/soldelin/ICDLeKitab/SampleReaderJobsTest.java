package com.soldelin.ICDLeKitab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrito.androidwebviewselection.newBTWebView;

import app.reader.ui.PopoverView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * SampleBookReader's jobs, with a sample book opened from the sample shelf (start screen's sample
 * button, tap a cover). Robolectric's WebView runs no JavaScript and lays out nothing: where the page
 * script would answer (its page count, a saved highlight, the selected text), the tests call the
 * reader's own bridge (newBTWebView's HTMLOUT methods, the evaluateJavascript callback) as the script
 * does, and report a finished load through the reader's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderJobsTest.ScriptLog.class)
public class SampleReaderJobsTest {
	iKitabSampleLibrary shelf;
	ActivityController<SampleBookReader> controller;
	SampleBookReader reader;
	newBTWebView view;
	ShadowWebView web;

	/** Start screen -> sample shelf -> tap the English sample book (102) -> SampleBookReader, measured by loadAllActivity. */
	void openSampleBook() throws Exception {
		StubServer.start();
		iKitab start = Robolectric.buildActivity(iKitab.class).setup().get();
		start.findViewById(R.id.sampleBut).performClick();
		TestSupport.waitUntil("the sample shelf", () -> shadowOf(start).peekNextStartedActivity() != null);
		shelf = Robolectric.buildActivity(iKitabSampleLibrary.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		TestSupport.waitUntil("the covers", () -> shelf.findViewById(102) != null && !shelf.loadingProgress.isShowing());
		TestSupport.waitForWorkers();
		shelf.findViewById(102).performClick();
		TestSupport.waitUntil("the reader", () -> shadowOf(shelf).peekNextStartedActivity() != null);
		Intent started = shadowOf(shelf).getNextStartedActivity();
		assertEquals(SampleBookReader.class.getName(), started.getComponent().getClassName());
		controller = TestSupport.shownAfterWorkers(Robolectric.buildActivity(SampleBookReader.class, started));
		reader = controller.get();
		view = SampleBookReader.webView;
		web = shadowOf(view);
		TestSupport.waitUntil("the cover page and the measuring", () -> shadowOf(reader).peekNextStartedActivity() != null);
		Intent measure = shadowOf(reader).getNextStartedActivity();
		assertEquals(loadAllActivity.class.getName(), measure.getComponent().getClassName());
		Activity counter = Robolectric.buildActivity(loadAllActivity.class, measure).setup().get();
		TestSupport.waitUntil("the chapter lengths", counter::isFinishing);
		shadowOf(reader).receiveResult(measure, shadowOf(counter).getResultCode(), shadowOf(counter).getResultIntent());
	}

	/** The chapter page last handed to the WebView. */
	String page() {
		return web.getLastLoadDataWithBaseURL().baseUrl + "\n" + web.getLastLoadDataWithBaseURL().data;
	}

	/** What the WebView does with a loaded chapter: the page script reports its width, then the load finishes. */
	void laidOut(int pages) {
		String url = web.getLastLoadDataWithBaseURL().baseUrl;
		web.getWebViewClient().onPageStarted(view, url, null);
		htmlout().calculatePageCount(String.valueOf(pages * reader.getPageWidth()));
		web.getWebViewClient().onPageFinished(view, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	newBTWebView.MyJavaScriptInterface htmlout() {
		return (newBTWebView.MyJavaScriptInterface) web.getJavascriptInterface("HTMLOUT");
	}

	/** Runs the action and waits for the chapter it loads; returns that chapter's page. */
	String loads(Runnable action) {
		ShadowWebView.LoadDataWithBaseURL before = web.getLastLoadDataWithBaseURL();
		action.run();
		TestSupport.waitUntil("a chapter to load", () -> web.getLastLoadDataWithBaseURL() != before);
		return page();
	}

	void swipe(float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 100, 0), -2000, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page script's answer to window.getSelection().toString(): a JSON string. */
	void selected(String text) {
		web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + text + "\"");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on an item of the reader's selection menu. */
	void menu(int item) {
		new SampleMenuItemClickListener(reader).onMenuItemClick(new RoboMenuItem(item));
	}

	void answer(Intent request, Intent result) {
		shadowOf(reader).receiveResult(request, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent started(Class<? extends Activity> screen) {
		Intent intent = shadowOf(reader).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Picks a row of one of the lists panel's screens, then returns to the reader (pause, resume). */
	void pick(Class<? extends ListActivity> screen, int row) {
		ListActivity list = Robolectric.buildActivity(screen).setup().get();
		ListView listView = list.getListView();
		controller.pause();
		listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
		assertTrue(list.isFinishing());
		controller.resume();
	}

	/** The rows of a cursor as "spine/page/text;" (text from the named column). */
	static String rows(Cursor cursor, String text) {
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(cursor.getInt(cursor.getColumnIndex("spine_index"))).append('/')
					.append(cursor.getInt(cursor.getColumnIndex("page_number"))).append('/')
					.append(cursor.getString(cursor.getColumnIndex(text))).append(';');
		}
		cursor.close();
		return rows.toString();
	}

	String bookmarks() {
		BookmarksDatabase db = new BookmarksDatabase(reader);
		db.open();
		return rows(db.queryByBook(102), "bookmark_title");
	}

	String notes() {
		NotesManager db = new NotesManager(reader);
		db.open();
		return rows(db.queryNotes(102), "note_content");
	}

	/** Types into the open note popover's text field and taps its save button. */
	void saveNote(String text) {
		PopoverView note = popover();
		for (View child : descendants(note)) {
			if (child instanceof EditText) {
				((EditText) child).setText(text);
			}
		}
		for (View child : descendants(note)) {
			if (child instanceof Button) {
				child.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static java.util.List<View> descendants(View view) {
		java.util.List<View> all = new java.util.ArrayList<>();
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.addAll(descendants(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all;
	}

	PopoverView popover() {
		ViewGroup parent = (ViewGroup) view.getParent();
		View last = parent.getChildAt(parent.getChildCount() - 1);
		return last instanceof PopoverView ? (PopoverView) last : null;
	}

	@Test
	public void opensFromTheSampleShelfTurnsPagesAndLeaves() throws Exception {
		openSampleBook();
		assertTrue(view.getSettings().getAllowFileAccess());
		assertTrue(page(), page().contains("Text/cover.xhtml\n"));
		assertEquals("Cover", reader.chapterTitleView.getText().toString());
		SeekBar bar = (SeekBar) reader.findViewById(R.id.seekbar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		laidOut(1);
		assertEquals(View.VISIBLE, view.getVisibility());

		// swipe to the left: the next chapter, written left to right, titled by its own title
		String chapter1 = loads(() -> swipe(300, 100));
		assertTrue(chapter1, chapter1.contains("Text/chapter1.xhtml\n") && chapter1.contains("<div id='iKitabReaderDiv'>") && !chapter1.contains("dir='rtl'"));
		assertEquals("Seeds", reader.chapterTitleView.getText().toString());
		laidOut(3);
		swipe(300, 100);
		assertEquals(2, view.getCurrentPage());
		assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("scrollTo(300,0)"));
		assertTrue(reader.pageNumberView.getText().toString().endsWith("%"));
		swipe(300, 100);
		assertTrue(loads(() -> swipe(300, 100)).contains("Text/chapter2.xhtml\n"));
		laidOut(1);
		// back across the chapter end: the previous chapter opens on its last page
		assertTrue(loads(() -> swipe(100, 300)).contains("Text/chapter1.xhtml\n"));
		laidOut(3);
		assertEquals(3, view.getCurrentPage());

		// a tap hides the toolbar, the next one shows it again
		View bookmark = reader.findViewById(R.id.imageButton1);
		MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0);
		view.onSingleTapUp(tap);
		assertEquals(View.INVISIBLE, bookmark.getVisibility());
		view.onSingleTapUp(tap);
		assertEquals(View.VISIBLE, bookmark.getVisibility());

		// seek bar: dragging shows where it is, letting go opens that place
		bar.setProgress(bar.getMax() - 10);
		reader.onStartTrackingTouch(bar);
		TextView label = (TextView) reader.findViewById(R.id.page);
		assertEquals(View.VISIBLE, label.getVisibility());
		assertTrue(label.getText().toString(), label.getText().toString().startsWith("9"));
		assertTrue(loads(() -> reader.onStopTrackingTouch(bar)).contains("Text/chapter3.xhtml\n"));
		laidOut(2);
		bar.setProgress(bar.getMax() - 1);
		reader.onStopTrackingTouch(bar);
		assertEquals(2, view.getCurrentPage());

		// the library button leaves the reader
		reader.findViewById(R.id.imageButton2).performClick();
		assertTrue(reader.isFinishing());
		assertTrue(web.wasDestroyCalled());

		// the fixed-layout sample (zip with a password) opens in landscape
		shelf.findViewById(103).performClick();
		TestSupport.waitUntil("the second reader", () -> shadowOf(shelf).peekNextStartedActivity() != null);
		SampleBookReader fixed = TestSupport.shownAfterWorkers(Robolectric.buildActivity(SampleBookReader.class,
				shadowOf(shelf).getNextStartedActivity())).get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fixed.getRequestedOrientation());
		TestSupport.waitUntil("its cover", () -> shadowOf(SampleBookReader.webView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(SampleBookReader.webView).getLastLoadDataWithBaseURL().data.contains("Lantern"));
	}

	@Test
	public void bookmarksNotesAndTheListsPanelJumps() throws Exception {
		openSampleBook();
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(3);
		swipe(300, 100);

		// bookmark toggle on page 2 of chapter 1: on, off, on again
		View bookmark = reader.findViewById(R.id.imageButton1);
		bookmark.performClick();
		assertTrue(bookmarks(), bookmarks().matches("1/2/Seeds[^;]*;"));
		bookmark.performClick();
		assertEquals("", bookmarks());
		bookmark.performClick();

		// a note on page 3, then edited: the popover stores it and the note button shows it
		swipe(300, 100);
		View noteButton = reader.findViewById(R.id.imageButton3);
		noteButton.performClick();
		saveNote("Ask grandmother");
		assertEquals("1/3/Ask grandmother;", notes());
		assertTrue(reader.noteAtPage);
		noteButton.performClick();
		saveNote("Ask grandmother twice");
		assertEquals("1/3/Ask grandmother twice;", notes());
		// the first page after a forward chapter change takes its own note
		loads(() -> swipe(300, 100));
		laidOut(1);
		noteButton.performClick();
		saveNote("Plant in spring");
		assertEquals("1/3/Ask grandmother twice;2/1/Plant in spring;", notes());

		// the lists panel opens on its notes tab; each tab's pick opens its place in the reader
		reader.findViewById(R.id.imageButton4).performClick();
		Intent panel = shadowOf(reader).getNextStartedActivity();
		assertEquals(TOCTabLayout.class.getName(), panel.getComponent().getClassName());
		assertTrue(panel.getBooleanExtra("NOTE", false));
		assertTrue(loads(() -> pick(TOCActivity.class, 2)).contains("Text/chapter3.xhtml\n"));
		laidOut(2);
		assertEquals(1, view.getCurrentPage());
		assertTrue(loads(() -> pick(BookmarksActivity.class, 0)).contains("Text/chapter1.xhtml\n"));
		laidOut(3);
		assertEquals(2, view.getCurrentPage());
		assertTrue(loads(() -> pick(notesActivity.class, 0)).contains("Text/chapter1.xhtml\n"));
		laidOut(3);
		assertEquals(3, view.getCurrentPage());
		// each pick is taken once: coming back again stays where the reader is
		controller.pause().resume();
		assertEquals(3, view.getCurrentPage());
	}

	@Test
	public void quotesLooksUpAndHighlightsASelection() throws Exception {
		openSampleBook();
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(3);
		swipe(300, 100);
		menu(R.id.q_menu);
		selected("a paper bag");
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("\"a paper bag\" - The Small Garden، Tom Reed", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// a single letter is not looked up, and the screen asks for a root; the root's marks are dropped
		menu(R.id.dict_menu);
		selected("ب");
		assertEquals("definition not found", ShadowToast.getTextOfLatestToast());
		Intent root = started(DictActivity.class);
		assertTrue(root.getBooleanExtra("isEmpty", false));
		answer(root, new Intent().putExtra("word", "بَحْر"));
		Intent dictionary = started(DictActivity.class);
		assertTrue(dictionary.getStringExtra("result"), dictionary.getStringExtra("result").contains("مساحة واسعة من الماء"));
		// nor is a letter whose mark is dropped before the lookup
		menu(R.id.dict_menu);
		selected("وَ");
		assertTrue(started(DictActivity.class).getBooleanExtra("isEmpty", false));

		// a highlight in colour 2: the script reports the selection and where it starts
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		menu(R.id.hi_menu);
		selected("grandmother's kitchen");
		popover().findViewById(2).performClick();
		assertTrue(ReaderJobsTest.ScriptLog.scripts.contains("javascript:window.MyApp_HighlightThisOccurenceOfString(2);"));
		htmlout().myselectedWord("grandmother's kitchen");
		htmlout().saveNodeNumber("48,2");
		HighlightDatabase highlights = new HighlightDatabase(reader);
		highlights.open();
		assertEquals("1/2/grandmother's kitchen;", rows(highlights.queryByBook(102), "highlight_content"));
		// drawn again, as one script string, whenever the chapter is loaded
		ReaderJobsTest.ScriptLog.scripts.clear();
		swipe(300, 100);
		loads(() -> swipe(300, 100));
		laidOut(1);
		assertTrue(loads(() -> pick(HighlightsActivity.class, 0)).contains("Text/chapter1.xhtml\n"));
		laidOut(3);
		assertEquals(2, view.getCurrentPage());
		assertTrue(ReaderJobsTest.ScriptLog.scripts.toString(), ReaderJobsTest.ScriptLog.scripts.contains(
				"javascript:window.reHighlightWhatWasHighlighted('48', 0, 2, 'grandmother\\'s kitchen' )"));
	}

	@Test
	public void opensFootnotesAndSearchesTheBook() throws Exception {
		openSampleBook();
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(3);
		// a footnote link opens the note's text; a Word-style note's back-link and a link into a notes
		// file are left to the web view
		String chapter1 = web.getLastLoadDataWithBaseURL().baseUrl;
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, chapter1 + "#footnote1"));
		Intent footnote = started(footNoteActivity.class);
		assertEquals("Her grandmother labelled everything, even the spoons.", footnote.getStringExtra("result").trim());
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, chapter1.replace("chapter1.xhtml", "chapter_1.htm#_ftnref1")));
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, chapter1.replace("chapter1.xhtml", "footnotes.xhtml#note1")));

		reader.findViewById(R.id.imageButton6).performClick();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
		((EditText) search.findViewById(R.id.inputsearch)).setText("rain");
		search.onClick(null);
		TestSupport.waitUntil("the hits", () -> search.getListView().getAdapter().getCount() > 0);
		ListView hits = search.getListView();
		controller.pause();
		String hit = loads(() -> {
			hits.performItemClick(hits.getAdapter().getView(0, null, hits), 0, 0);
			controller.resume();
		});
		assertTrue(hit.contains("Text/chapter2.xhtml\n"));
		// the page script marks the hits and counts the pages; the reader then opens the hit's page
		web.getWebViewClient().onPageFinished(view, web.getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(ReaderJobsTest.ScriptLog.scripts.stream().anyMatch(s -> s.startsWith("javascript:window.MyApp_HighlightAllOccurencesOfStrings('rain', ")));
		htmlout().calculatePageCountSearch(String.valueOf(4 * reader.getPageWidth()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals((int) Math.floor(4 * ((iKitabApp) reader.getApplication()).scrollOffset) + 1, view.getCurrentPage());
		assertFalse(((iKitabApp) reader.getApplication()).isSearchActive());
	}

	@Test
	public void setsFontBrightnessThemesAndTheTimer() throws Exception {
		openSampleBook();
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(3);
		swipe(300, 100);
		reader.findViewById(R.id.imageButton5).performClick();
		Intent settings = started(bookSettingsActivity.class);
		assertEquals(40, settings.getIntExtra("fontSize", 0));
		answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 90f).putExtra("background", 1));
		assertEquals(60, view.getSettings().getDefaultFontSize());
		assertEquals(60, ((iKitabApp) reader.getApplication()).getFontSize());
		assertEquals(0.8f, reader.getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals(Color.BLACK, shadowOf(view).getBackgroundColor());
		assertTrue(ReaderJobsTest.ScriptLog.scripts.contains("javascript:window.makeNightMode();"));
		// sepia after night, then white: each keeps the page
		answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 90f).putExtra("background", 2));
		assertEquals(Color.parseColor("#FFF8E5"), shadowOf(view).getBackgroundColor());
		assertTrue(ReaderJobsTest.ScriptLog.scripts.contains("javascript:window.makeDayMode();"));
		loads(() -> answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 90f).putExtra("background", 0)));
		assertEquals(Color.WHITE, shadowOf(view).getBackgroundColor());
		web.getWebViewClient().onPageFinished(view, web.getLastLoadDataWithBaseURL().baseUrl);
		assertEquals(2, view.getCurrentPage());

		// the timer: on, a page turned, then its figures and off
		View timer = reader.findViewById(R.id.imageButton7);
		timer.performClick();
		Intent first = started(timerActivity.class);
		assertEquals(0, first.getIntExtra("currentStatus", -1));
		answer(first, new Intent().putExtra("currentStatus", 1));
		assertTrue(reader.timerRunning);
		swipe(300, 100);
		timer.performClick();
		Intent second = started(timerActivity.class);
		assertEquals(1, second.getIntExtra("currentStatus", -1));
		assertEquals("pages read: 1", second.getStringExtra("pagesRead"));
		assertEquals("during: 0:0:0", second.getStringExtra("TimeElapse"));
		answer(second, new Intent().putExtra("currentStatus", 0));
		assertFalse(reader.timerRunning);
	}

	@Test
	@Config(qualifiers = "large")
	public void settingsAndTimerPopoversOnATablet() throws Exception {
		openSampleBook();
		laidOut(1);
		reader.findViewById(R.id.imageButton5).performClick();
		PopoverView settings = popover();
		settings.findViewById(R.id.button2).performClick();
		assertEquals(Color.BLACK, shadowOf(view).getBackgroundColor());
		((SeekBar) settings.findViewById(R.id.seekBar2)).setProgress(80);
		assertEquals(80, view.getSettings().getDefaultFontSize());
		((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(30);
		assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001);
		settings.dismissPopover(false);

		// the timer popover's switch starts the timer
		reader.findViewById(R.id.imageButton7).performClick();
		PopoverView timer = popover();
		assertEquals("عدد الصفحات: 0", ((TextView) timer.findViewById(R.id.textView1)).getText().toString());
		timer.findViewById(0).performClick();
		assertTrue(reader.timerRunning);
	}
}
