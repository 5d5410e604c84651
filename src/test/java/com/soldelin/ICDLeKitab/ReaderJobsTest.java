package com.soldelin.ICDLeKitab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.text.ArabicShaping;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.reader.ui.PopoverView;

import com.lanrito.androidwebviewselection.newBTWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The reader's jobs, on a book tapped in the library. Robolectric's WebView runs no JavaScript and
 * lays out nothing: where the page script (assets/SearchWebView.js) would answer, the tests call
 * the reader's own bridge (newBTWebView's HTMLOUT interface) as the script does, hand selections
 * to the reader's own evaluateJavascript callbacks, and report a finished load through the
 * WebView's client callbacks. ScriptLog keeps the scripts the reader sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderJobsTest.ScriptLog.class)
public class ReaderJobsTest {

	@Implements(WebView.class)
	public static class ScriptLog extends ShadowWebView {
		static final List<String> scripts = new ArrayList<>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			scripts.add(url);
			super.loadUrl(url);
		}
	}

	ActivityController<BookReader> controller;
	BookReader reader;

	@Before
	public void clearScripts() {
		ScriptLog.scripts.clear();
	}

	/** Signs in, taps the book's cover in the library, opens the reader it starts and answers its page map request. */
	void open(int bookId) throws Exception {
		Intent intent = TestSupport.signIn("reader@example.com", "reader123");
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, intent).setup().get();
		TestSupport.waitUntil("the shelf", () -> library.findViewById(bookId) != null && !library.loadingProgress.isShowing());
		library.findViewById(bookId).performClick();
		TestSupport.waitUntil("the reader to start", () -> shadowOf(library).peekNextStartedActivity() != null);
		Intent started = shadowOf(library).getNextStartedActivity();
		assertEquals(BookReader.class.getName(), started.getComponent().getClassName());
		// the first chapter is posted to the web view from another thread
		controller = TestSupport.shownAfterWorkers(Robolectric.buildActivity(BookReader.class, started));
		reader = controller.get();
		TestSupport.waitUntil("the first page", () -> page() != null);
		Intent loadAll = shadowOf(reader).getNextStartedActivity();
		assertEquals(loadAllActivity.class.getName(), loadAll.getComponent().getClassName());
		Activity counter = Robolectric.buildActivity(loadAllActivity.class, loadAll).setup().get();
		TestSupport.waitUntil("the chapter lengths", counter::isFinishing);
		shadowOf(reader).receiveResult(loadAll, shadowOf(counter).getResultCode(), shadowOf(counter).getResultIntent());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static newBTWebView view() {
		return BookReader.webView;
	}

	static ShadowWebView.LoadDataWithBaseURL page() {
		return shadowOf(view()).getLastLoadDataWithBaseURL();
	}

	static newBTWebView.MyJavaScriptInterface bridge() {
		return (newBTWebView.MyJavaScriptInterface) shadowOf(view()).getJavascriptInterface("HTMLOUT");
	}

	static String lastScript() {
		return ScriptLog.scripts.get(ScriptLog.scripts.size() - 1);
	}

	/** The page is loaded (client callbacks) and its script reports the width of its columns. */
	void laidOut(int pages) {
		shadowOf(view()).getWebViewClient().onPageStarted(view(), page().baseUrl, null);
		shadowOf(view()).getWebViewClient().onPageFinished(view(), page().baseUrl);
		bridge().calculatePageCount(String.valueOf(pages * reader.getPageWidth() - 50));
		idle();
	}

	/** Runs the action and waits for the chapter page it has the reader build; returns its file and markup. */
	static String loads(Runnable action) {
		ShadowWebView.LoadDataWithBaseURL before = page();
		action.run();
		TestSupport.waitUntil("a chapter to load", () -> page() != before);
		return page().baseUrl + "\n" + page().data;
	}

	static void swipe(float from, float to) {
		long t = SystemClock.uptimeMillis();
		view().onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 100, 0), 0, 0);
		idle();
	}

	/** The page script's answer to window.getSelection().toString(), a JSON string. */
	static void selected(String text) {
		shadowOf(view()).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + text + "\"");
	}

	void menu(int item) {
		new BookMenuItemClickListener(reader).onMenuItemClick(new RoboMenuItem(item));
	}

	PopoverView popover() {
		ViewGroup parent = (ViewGroup) view().getParent();
		for (int i = parent.getChildCount() - 1; i >= 0; i--) {
			if (parent.getChildAt(i) instanceof PopoverView) {
				return (PopoverView) parent.getChildAt(i);
			}
		}
		throw new AssertionError("no popover");
	}

	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	Intent started(Class<?> screen) {
		Intent intent = shadowOf(reader).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	void answer(Intent request, Intent result) {
		shadowOf(reader).receiveResult(request, Activity.RESULT_OK, result);
		idle();
	}

	static List<String> rows(Cursor cursor, String column) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; cursor.moveToPosition(i); i++) {
			rows.add(cursor.getString(cursor.getColumnIndex(column)));
		}
		cursor.close();
		return rows;
	}

	@Test
	public void opensABookAndTurnsPagesAcrossChapters() throws Exception {
		open(102);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
		assertTrue(page().baseUrl.endsWith("/BookUnZipDir/OEBPS/Text/cover.xhtml"));
		assertTrue(page().data.contains("<title>Cover</title>") && page().data.contains("function reHighlightWhatWasHighlighted"));
		assertFalse(page().data.contains("placeholder"));
		// The book's own stylesheet now pages by columns of the display's size.
		String css = new String(Files.readAllBytes(new File(reader.bookContentsPath, "Styles/stylesheet.css").toPath()));
		assertTrue(css, css.contains("column-width: " + (reader.getPageWidth() - 100) + "px"));
		// loadAllActivity's chapter lengths make the seek bar's range.
		assertTrue(((SeekBar) reader.findViewById(R.id.seekbar)).getMax() > 500);
		laidOut(1);

		// A swipe to the left turns forward in a left-to-right book, into the next chapter at its end.
		String chapter = loads(() -> swipe(300, 100));
		assertTrue(chapter.contains("Text/chapter1.xhtml") && chapter.contains("<h1>Seeds</h1>") && !chapter.contains("dir='rtl'"));
		assertEquals(1, view().getCurrentSpineIndex());
		laidOut(2);
		swipe(300, 100);
		assertEquals(2, view().getCurrentPage());
		assertTrue(ScriptLog.scripts.contains("javascript:window.HTMLOUT.scrolltopage(window.scrollTo(" + reader.getPageWidth() + ",0));"));
		assertTrue(loads(() -> swipe(300, 100)).contains("<h1>Rain</h1>"));
		laidOut(2);
		// Back from the first page goes to the previous chapter's last page.
		assertTrue(loads(() -> swipe(100, 300)).contains("<h1>Seeds</h1>"));
		laidOut(3);
		assertEquals(1, view().getCurrentSpineIndex());
		assertEquals(3, view().getCurrentPage());
	}

	@Test
	public void opensAFixedLayoutBookInLandscape() throws Exception {
		open(103);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
		assertEquals(View.GONE, reader.findViewById(R.id.booktitle).getVisibility());
		// Its cover is laid out with the page template, not the cover template.
		assertTrue(page().baseUrl.endsWith("Text/cover.xhtml") && !page().data.contains("<style"));
	}

	@Test
	public void turnsTheOtherWayInARightToLeftBook() throws Exception {
		open(101);
		assertTrue(page().data.contains("dir='rtl'") && page().data.contains("class=\"empty-page\""));
		laidOut(1);
		assertTrue(loads(() -> swipe(100, 300)).contains("Text/chapter1.xhtml"));
		laidOut(3);
		swipe(100, 300);
		assertEquals(2, view().getCurrentPage());
		swipe(300, 100);
		assertTrue(loads(() -> swipe(300, 100)).contains("Text/cover.xhtml"));
		// A right-to-left chapter ends in a blank page, so going back lands on the page before it.
		laidOut(2);
		assertEquals(1, view().getCurrentPage());
	}

	@Test
	public void showsToolbarSeekBarAndPageLabel() throws Exception {
		open(102);
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(2);
		View bookmark = reader.findViewById(R.id.imageButton1);
		long t = SystemClock.uptimeMillis();
		view().onSingleTapUp(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(View.INVISIBLE, bookmark.getVisibility());
		view().onSingleTapUp(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(View.VISIBLE, bookmark.getVisibility());

		// The label shows how far into the book the page is.
		String label = ((TextView) reader.findViewById(R.id.pagenumber)).getText().toString();
		assertTrue(label, label.matches("\\d+%"));
		// Dragging the bar shows where it would go; letting go loads that chapter.
		SeekBar bar = (SeekBar) reader.findViewById(R.id.seekbar);
		reader.onStartTrackingTouch(bar);
		bar.setProgress(bar.getMax() / 10);
		TextView floating = (TextView) reader.findViewById(R.id.page);
		assertEquals(View.VISIBLE, floating.getVisibility());
		assertTrue(floating.getText().toString(), floating.getText().toString().endsWith("%"));
		assertTrue(loads(() -> reader.onStopTrackingTouch(bar)).contains("Text/chapter3.xhtml"));
		assertEquals(View.GONE, floating.getVisibility());
		// Within the open chapter, letting go turns to the page at that place.
		laidOut(4);
		reader.onStopTrackingTouch(bar);
		assertTrue(view().getCurrentPage() > 1);
	}

	@Test
	public void contentsAndListsJumpBack() throws Exception {
		open(102);
		laidOut(1);
		reader.findViewById(R.id.imageButton4).performClick();
		assertTrue(started(TOCTabLayout.class).getBooleanExtra("NOTE", false));
		iKitabApp app = (iKitabApp) reader.getApplication();
		// Each tab hands its pick to the application, as its item listener does, and closes.
		app.setSelectedNavPoint(reader.tocNavigator.getNavPoints().get(1));
		app.setTocJumpPending(true);
		assertTrue(loads(() -> controller.pause().resume()).contains("<h1>Rain</h1>"));
		laidOut(2);
		assertFalse(app.isTocJumpPending());

		app.setSelectedBookmark(new Bookmark(1, 1, "Harvest", 3, 2));
		app.setBookmarkJumpPending(true);
		assertTrue(loads(() -> controller.pause().resume()).contains("<h1>Harvest</h1>"));
		laidOut(3);
		assertEquals(2, view().getCurrentPage());

		app.setSelectedNote(new PageRecord(1, 102, "note", 1, 2, 40));
		app.setNoteJumpPending(true);
		assertTrue(loads(() -> controller.pause().resume()).contains("<h1>Seeds</h1>"));
		laidOut(2);
		assertEquals(2, view().getCurrentPage());

		app.setSelectedHighlight(new Highlight(102, 7, "rain", 2, 2, 2, 1));
		app.setHighlightJumpPending(true);
		assertTrue(loads(() -> controller.pause().resume()).contains("<h1>Rain</h1>"));
		laidOut(2);
		assertEquals(2, view().getCurrentPage());
		assertFalse(app.isBookmarkJumpPending() || app.isNoteJumpPending() || app.isHighlightJumpPending());
	}

	@Test
	public void togglesABookmarkAndWritesAndEditsANote() throws Exception {
		open(102);
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(2);
		BookmarksDatabase bookmarks = new BookmarksDatabase(reader).open();
		View bookmark = reader.findViewById(R.id.imageButton1);
		bookmark.performClick();
		assertEquals(1, rows(bookmarks.queryByBook(102), "_id").size());
		bookmark.performClick();
		assertEquals(0, rows(bookmarks.queryByBook(102), "_id").size());
		// A bookmark deleted in the lists panel is off when the reader comes back.
		bookmark.performClick();
		reader.findViewById(R.id.imageButton4).performClick();
		Intent panel = started(TOCTabLayout.class);
		bookmarks.deleteBookmark(Long.parseLong(rows(bookmarks.queryByBook(102), "_id").get(0)));
		shadowOf(reader).receiveResult(panel, Activity.RESULT_CANCELED, null);
		bookmark.performClick();
		assertEquals(1, rows(bookmarks.queryByBook(102), "_id").size());

		View note = reader.findViewById(R.id.imageButton3);
		note.performClick();
		((EditText) popover().findViewById(R.id.editText1)).setText("seeds in a bag");
		views(popover(), Button.class).get(0).performClick();
		NotesManager notes = new NotesManager(reader).open();
		assertEquals(List.of("seeds in a bag"), rows(notes.queryNotes(102), "note_content"));
		assertTrue(reader.noteOnPage);

		// With a note on the page the button opens it for editing.
		note.performClick();
		for (EditText field : views(popover(), EditText.class)) {
			if (field.getText().toString().equals("seeds in a bag")) {
				field.setText("a bag of seeds");
			}
		}
		views(popover(), Button.class).get(0).performClick();
		assertEquals(List.of("a bag of seeds"), rows(notes.queryNotes(102), "note_content"));
	}

	@Test
	@Config(qualifiers = "large")
	public void highlightsASelectionInEachColour() throws Exception {
		open(102);
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(2);
		HighlightDatabase highlights = new HighlightDatabase(reader).open();
		for (int colour = 1; colour <= 7; colour++) {
			long t = SystemClock.uptimeMillis();
			view().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
			menu(R.id.hi_menu);
			selected("paper bag");
			idle();
			// Buttons 2-7 send their own colour, the eighth (yellow) sends 1.
			popover().findViewById(colour == 1 ? 8 : colour).performClick();
			assertEquals("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');", lastScript());
			assertTrue(ScriptLog.scripts.contains("javascript:window.MyApp_HighlightThisOccurenceOfString(" + colour + ");"));
			// The page script wraps the selection and reports where it starts and its colour.
			bridge().myselectedWord("paper bag");
			bridge().saveNodeNumber((100 + colour) + "," + colour);
		}
		assertEquals(7, rows(highlights.queryBySpine(1), "_id").size());
		// A selection inside a highlight removes it; the script reports its node plus one.
		bridge().deleteNodeNumber("108");
		assertEquals(6, rows(highlights.queryBySpine(1), "_id").size());

		// Loading the chapter again draws the stored highlights again.
		ScriptLog.scripts.clear();
		loads(() -> reader.loadSpineItem(1));
		laidOut(2);
		for (int colour = 1; colour <= 7; colour++) {
			String script = "javascript:window.reHighlightWhatWasHighlighted('" + (100 + colour) + "', '0', " + colour + ", 'paper bag' )";
			assertEquals(colour < 7, ScriptLog.scripts.contains(script));
		}
	}

	@Test
	public void copiesAQuoteAndLooksUpAWord() throws Exception {
		open(101);
		laidOut(1);
		loads(() -> swipe(100, 300));
		laidOut(2);
		// The page shows Arabic in its presentation forms, and so does a selection.
		menu(R.id.q_menu);
		selected(new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape("البحر الأزرق"));
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		String quote = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(quote, quote.startsWith("\"") && quote.endsWith("\" - رحلة إلى البحر، سلمى الراوي"));
		// A quote over 600 characters brings a warning and is not copied.
		menu(R.id.q_menu);
		selected("بحر ".repeat(151));
		assertEquals("الرجاء حدّ الإقتباس لأربعة أسطر", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		menu(R.id.dict_menu);
		selected(new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape("البحر"));
		TestSupport.waitUntil("the lookup", () -> shadowOf(reader).peekNextStartedActivity() != null);
		Intent dictionary = started(DictActivity.class);
		assertTrue(dictionary.getStringExtra("result"), dictionary.getStringExtra("result").contains("كبير"));
		// a word with a prefix is looked up without it, in plain letters: a plain kaf has its table
		menu(R.id.dict_menu);
		selected(new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape("والكتاب"));
		TestSupport.waitUntil("the lookup", () -> shadowOf(reader).peekNextStartedActivity() != null);
		assertTrue(started(DictActivity.class).getStringExtra("result").contains("أوراق مكتوبة"));
		menu(R.id.dict_menu);
		selected("zzz");
		TestSupport.waitUntil("the lookup", () -> ShadowToast.getLatestToast() != null);
		assertEquals("الكلمة غير موجودة", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchesTheBookAndGoesToAHit() throws Exception {
		open(102);
		laidOut(1);
		reader.findViewById(R.id.imageButton6).performClick();
		started(SearchActivity.class);
		// The search screen's result listener hands the hit to the application and closes.
		iKitabApp app = (iKitabApp) reader.getApplication();
		app.setSpineIndex(2);
		app.scrollOffset = 0.5;
		app.setSearchActive(true);
		app.setSessionToken("rain");
		assertTrue(loads(() -> controller.pause().resume()).contains("<h1>Rain</h1>"));
		shadowOf(view()).getWebViewClient().onPageFinished(view(), page().baseUrl);
		assertTrue(ScriptLog.scripts.stream().anyMatch(s -> s.startsWith("javascript:window.MyApp_HighlightAllOccurencesOfStrings('rain', ")));
		bridge().calculatePageCountSearch(String.valueOf(4 * reader.getPageWidth()));
		TestSupport.waitUntil("the hit's page", () -> view().getCurrentPage() == 3);
		assertFalse(app.isSearchActive());
	}

	@Test
	public void opensFootnotes() throws Exception {
		open(102);
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(2);
		String chapter = page().baseUrl;
		assertTrue(shadowOf(view()).getWebViewClient().shouldOverrideUrlLoading(view(), chapter + "#footnote1"));
		Intent footnote = started(footNoteActivity.class);
		assertEquals(1, footnote.getIntExtra("footnotenumber", 0));
		assertEquals("Her grandmother labelled everything, even the spoons.", footnote.getStringExtra("result").trim());
		// The back-link of a Word-style note (#_ftnrefN) is left to the web view.
		assertFalse(shadowOf(view()).getWebViewClient().shouldOverrideUrlLoading(view(), chapter.replace("chapter1.xhtml", "chapter_1.htm#_ftnref1")));
		// A link into a notes file is no footnote number either.
		assertFalse(shadowOf(view()).getWebViewClient().shouldOverrideUrlLoading(view(), chapter.replace("chapter1.xhtml", "footnotes.xhtml#note1")));
	}

	@Test
	public void setsFontBrightnessAndThemes() throws Exception {
		open(102);
		laidOut(1);
		reader.findViewById(R.id.imageButton5).performClick();
		Intent settings = started(bookSettingsActivity.class);
		assertEquals(40, settings.getIntExtra("fontSize", 0));
		answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 70f).putExtra("background", 1));
		assertEquals(60, view().getSettings().getDefaultFontSize());
		assertEquals(0.7f, reader.getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals(Color.BLACK, shadowOf(view()).getBackgroundColor());
		assertTrue(ScriptLog.scripts.contains("javascript:window.makeNightMode();"));

		answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 70f).putExtra("background", 2));
		assertEquals(Color.parseColor("#FFF8E5"), shadowOf(view()).getBackgroundColor());
		assertTrue(ScriptLog.scripts.contains("javascript:window.makeDayMode();"));
		// White reloads the chapter and keeps the page.
		view().setCurrentPage(1);
		loads(() -> answer(settings, new Intent().putExtra("fontSize", 60).putExtra("brightness", 70f).putExtra("background", 0)));
		assertEquals(Color.WHITE, shadowOf(view()).getBackgroundColor());
		assertEquals(60, ((iKitabApp) reader.getApplication()).getFontSize());
	}

	@Test
	public void runsTheReadingTimer() throws Exception {
		open(102);
		laidOut(1);
		View timer = reader.findViewById(R.id.imageButton7);
		timer.performClick();
		Intent first = started(timerActivity.class);
		assertEquals(0, first.getIntExtra("currentStatus", -1));
		answer(first, new Intent().putExtra("currentStatus", 1));
		assertTrue(reader.timerRunning);
		loads(() -> swipe(300, 100));
		timer.performClick();
		Intent second = started(timerActivity.class);
		assertEquals(1, second.getIntExtra("currentStatus", -1));
		assertTrue(second.getStringExtra("pagesRead").endsWith(": 1"));
		answer(second, new Intent().putExtra("currentStatus", 0));
		assertFalse(reader.timerRunning);
	}

	@Test
	public void leavingSavesThePlaceAndReopeningResumesThere() throws Exception {
		open(102);
		laidOut(1);
		loads(() -> swipe(300, 100));
		laidOut(2);
		swipe(300, 100);
		loads(() -> swipe(300, 100));
		laidOut(2);
		swipe(300, 100);
		String shown = ((TextView) reader.findViewById(R.id.pagenumber)).getText().toString();
		assertTrue(shown, shown.matches("[1-9]\\d*%"));
		reader.findViewById(R.id.imageButton2).performClick();
		assertTrue(reader.isFinishing());
		// The progress report carries the percentage the page showed.
		TestSupport.waitUntil("the report of " + shown, () -> StubServer.calls("updatebookdownloadedinfo", "userid=1001")
				.stream().anyMatch(call -> call.matches(".*percent_read=" + shown.replace("%", "\\b.*"))));
		BookDatabase books = new BookDatabase(reader, "").open();
		Cursor row = books.queryBookById(102, "1001");
		assertEquals("2", row.getString(row.getColumnIndex("last_page_accessed")));
		assertEquals("2", row.getString(row.getColumnIndex("last_chap_accessed")));
		row.close();

		open(102);
		assertTrue(page().baseUrl.endsWith("Text/chapter2.xhtml"));
		laidOut(2);
		assertEquals(2, view().getCurrentPage());
		swipe(100, 300);
		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		row = books.queryBookById(102, "1001");
		assertEquals("1", row.getString(row.getColumnIndex("last_page_accessed")));
		row.close();
	}
}
