/*
 * Robolectric tests that start each reading screen directly, with the intent extras and iKitabApp
 * state that the reader or the library would set, and then check what the screen shows and what it
 * hands back. A screen answers in one of two ways: it leaves a pick on the shared iKitabApp with a
 * pending-jump flag (a nav point, a bookmark, a note, a highlight or a search hit), or it sets an
 * activity result. openBook unzips a stub server book and parses it, so the contents and search
 * screens find a book in place. The list tests insert database rows before starting a screen, so
 * the screen reads them during setup.
 */
package com.soldelin.ICDLeKitab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import app.app.app.LocalizedStrings;
import app.dictionary.DictionaryEntry;
import app.dictionary.DictionaryHelper;

import com.soldelin.ICDLeKitab.epub.EpubParser;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reading screens, each started with the Intent and iKitabApp state its starter (the reader
 * or the library) sets, handing back what the caller reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

	/**
	 * Every screen reads and writes the shared state on this application object, so each test sets
	 * state here before starting a screen and reads the screen's picks here afterwards.
	 */
	private final iKitabApp app = (iKitabApp) RuntimeEnvironment.getApplication();

	/** Unzips a server book into BookUnZipDir as the library does; with a contents list, hands it over as the reader does. */
	private void openBook(int id, String password, boolean withContents) throws Exception {
		String dir = app.getFilesDir() + "/BookUnZipDir";
		// The stub book is read from a path relative to the working directory, named by its id;
		// for example, id 101 gives stubs/server/data/books/book101.zip.
		ZipFile zip = new ZipFile("stubs/server/data/books/book" + id + ".zip");
		// The password is only applied to an encrypted zip, so for an unencrypted book the
		// argument has no effect.
		if (zip.isEncrypted()) {
			zip.setPassword(password);
		}
		zip.extractAll(dir);
		EpubParser parser = new EpubParser(dir);
		parser.getOpfPath();
		// A null nav map stands for a book with no contents list; the fixed-layout search test
		// passes false to get it.
		app.setTocNavMap(withContents ? parser.getNavMap() : null);
		// Only the id carries a real value. The list tests depend on it being 101, the book id of
		// the rows they insert.
		app.setCurrentBook(new BookItem(id, "", "", new byte[0]));
	}

	/**
	 * setup() takes the activity through create, start and resume, so its lists and views are
	 * filled before the test touches them.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(app, screen));
	}

	/**
	 * The row view passed is null and the position doubles as the row id, so the screen's item
	 * listener must work from the position alone.
	 */
	private static void clickRow(ListView list, int position) {
		list.performItemClick(null, position, position);
	}

	/**
	 * A fresh row is built through the adapter and the button is clicked inside it. This works
	 * only because the adapter wires the button's listener while it builds the row.
	 */
	private static void clickInRow(ListView list, int position, int button) {
		list.getAdapter().getView(position, null, list).findViewById(button).performClick();
	}

	@Test
	public void readerPanelOpensOnTheNotesTabWithOrWithoutContents() {
		// The NOTE extra opens the panel on its notes tab. Tab 0 is the contents tab, or the
		// bookmarks tab when the fix extra is set.
		TabHost tabs = start(TOCTabLayout.class, new Intent(app, TOCTabLayout.class).putExtra("NOTE", true)).getTabHost();
		assertEquals("note", tabs.getCurrentTabTag());
		tabs.setCurrentTab(0);
		assertEquals("toc", tabs.getCurrentTabTag());

		// fixed-layout books have no contents tab
		Intent fixedLayout = new Intent(app, TOCTabLayout.class).putExtra("NOTE", true).putExtra("fix", true);
		tabs = start(TOCTabLayout.class, fixedLayout).getTabHost();
		assertEquals("note", tabs.getCurrentTabTag());
		tabs.setCurrentTab(0);
		assertEquals("bm", tabs.getCurrentTabTag());
	}

	@Test
	public void contentsJumpsToTheChosenChapter() throws Exception {
		openBook(101, "sea-1010", true);
		app.setArabic(true);
		TOCActivity toc = start(TOCActivity.class);
		ListView list = toc.getListView();
		// Book 101's contents list has three entries, one row each.
		assertEquals(3, list.getCount());
		TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.np_text);
		// With setArabic(true), the row shows the title in its shaped form as LocalizedStrings
		// produces it, not the raw string.
		assertEquals(LocalizedStrings.localize("السفينة"), row.getText().toString());

		// Picking row 1 selects the second entry, so the pick points at Text/chapter2.xhtml and
		// the screen finishes.
		clickRow(list, 1);
		assertEquals("Text/chapter2.xhtml", app.getSelectedNavPoint().getContentSrc());
		assertTrue(app.isTocJumpPending());
		assertTrue(toc.isFinishing());
	}

	@Test
	public void bookmarksOfTheBookJumpAndDelete() {
		BookmarksDatabase db = new BookmarksDatabase(app).open();
		// The book id comes first and the bookmark's title second. This untitled row is listed
		// first and is labelled by its chapter, which is why the label reads "Chapter: 2".
		db.insertBookmark(101, "", 2, 5);
		long second = db.insertBookmark(101, "mark", 3, 1);
		// This bookmark belongs to another book, so the screen lists only two rows.
		db.insertBookmark(999, "other book", 1, 1);
		db.close();
		app.setCurrentBook(new BookItem(101, "", "", new byte[0]));

		BookmarksActivity screen = start(BookmarksActivity.class);
		ListView list = screen.getListView();
		assertEquals(2, list.getCount());
		TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.bm_text);
		assertEquals("Chapter: 2", first.getText().toString());
		clickRow(list, 0);
		assertEquals(2, app.getSelectedBookmark().getChapter());
		assertEquals(5, app.getSelectedBookmark().getPosition());
		assertTrue(app.isBookmarkJumpPending());
		assertTrue(screen.isFinishing());

		screen = start(BookmarksActivity.class);
		list = screen.getListView();
		// Deleting row 0 removes the first bookmark. The remaining row's first column holds the id
		// returned for the second insert.
		clickInRow(list, 0, R.id.delete_bm_btn);
		assertEquals(1, list.getCount());
		Cursor left = new BookmarksDatabase(app).open().queryByBook(101);
		assertTrue(left.moveToFirst());
		assertEquals(1, left.getCount());
		assertEquals(second, left.getLong(0));
	}

	@Test
	public void notesOfTheBookJumpAndDelete() {
		NotesManager db = new NotesManager(app).open();
		db.insertNote(101, "the first note", 2, 4, 40);
		long second = db.insertNote(101, "the second note", 3, 7, 40);
		db.close();
		app.setCurrentBook(new BookItem(101, "", "", new byte[0]));

		notesActivity screen = start(notesActivity.class);
		ListView list = screen.getListView();
		assertEquals(2, list.getCount());
		// Picking row 1 hands over the second note, which has spine 3 and page 7.
		clickRow(list, 1);
		assertEquals(3, app.getSelectedNote().getSpineIndex());
		assertEquals(7, app.getSelectedNote().getPage());
		assertTrue(app.isNoteJumpPending());
		assertTrue(screen.isFinishing());

		screen = start(notesActivity.class);
		list = screen.getListView();
		clickInRow(list, 0, R.id.delete_note_btn);
		assertEquals(1, list.getCount());
		Cursor left = new NotesManager(app).open().queryNotes(101);
		assertTrue(left.moveToFirst());
		assertEquals(1, left.getCount());
		assertEquals(second, left.getLong(0));
	}

	@Test
	public void highlightsOfTheBookJumpAndDelete() {
		HighlightDatabase db = new HighlightDatabase(app).open();
		db.insertHighlight(101, "first", 12, 1, 2, 6);
		long second = db.insertHighlight(101, "second", 4, 2, 3, 2);
		db.close();
		app.setCurrentBook(new BookItem(101, "", "", new byte[0]));

		HighlightsActivity screen = start(HighlightsActivity.class);
		ListView list = screen.getListView();
		assertEquals(2, list.getCount());
		// Row 0 is the first highlight. The reader reads its spine index as 2 and its page as 6,
		// the fifth and sixth arguments of its insert.
		clickRow(list, 0);
		assertEquals(2, app.getSelectedHighlight().getSpineIndex());
		assertEquals(6, app.getSelectedHighlight().getPageNumber());
		assertTrue(app.isHighlightJumpPending());
		assertTrue(screen.isFinishing());

		screen = start(HighlightsActivity.class);
		list = screen.getListView();
		clickInRow(list, 0, R.id.delete_highlight_btn);
		assertEquals(1, list.getCount());
		Cursor left = new HighlightDatabase(app).open().queryByBook(101);
		assertTrue(left.moveToFirst());
		assertEquals(1, left.getCount());
		assertEquals(second, left.getLong(0));
	}

	private SearchActivity search(String query) {
		// spine_count tells the screen how many chapters to search; book 101 has four.
		SearchActivity screen = start(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("spine_count", 4));
		EditText input = screen.findViewById(R.id.inputsearch);
		input.setText(query);
		// the search button beside the input (it has no id; the layout wires it to onClick)
		((ViewGroup) input.getParent()).getChildAt(1).performClick();
		// The search runs off the main thread, so the helper polls the searching flag until the
		// results are in the list.
		TestSupport.waitUntil("the search to finish", () -> !screen.searching);
		return screen;
	}

	/**
	 * The chapter headers the list shows on the first hit of each chapter, the adapter's sections,
	 * and the header it pins over the last hit.
	 */
	private static String headers(SearchActivity screen) {
		ListView list = screen.getListView();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			TextView header = list.getAdapter().getView(i, null, list).findViewById(R.id.header);
			shown.append(header.getVisibility() == View.VISIBLE ? header.getText() + "|" : "-|");
		}
		TextView pinned = new TextView(screen);
		// The pinned header is set up for the last row at full alpha (255), so it shows the
		// chapter title of the last hit.
		screen.adapter.configurePinnedHeader(pinned, list.getCount() - 1, 255);
		// The result reads as one header per row ("-" when hidden), then the adapter's sections,
		// then the pinned title. For example, four hits over three chapters give ch1|ch2|ch3|-
		// when the fourth hit shares the third hit's chapter.
		return shown + "sections:" + String.join("|", screen.adapter.getSections()) + "|pinned:" + pinned.getText();
	}

	@Test
	public void searchGroupsHitsByChapterAndOpensOne() throws Exception {
		openBook(101, "sea-1010", true);
		app.setArabic(true);
		SearchActivity screen = search("البحر");
		String sea = LocalizedStrings.localize("البحر");
		String ch1 = LocalizedStrings.localize("الطريق إلى الشاطئ");
		String ch2 = LocalizedStrings.localize("السفينة");
		String ch3 = LocalizedStrings.localize("العودة");
		// The row headers show the shaped chapter titles, while the sections keep the titles as
		// plain strings.
		assertEquals(ch1 + "|" + ch2 + "|" + ch3 + "|-|sections:الطريق إلى الشاطئ|السفينة|العودة|pinned:" + ch3, headers(screen));
		ListView list = screen.getListView();
		TextView hit = list.getAdapter().getView(3, null, list).findViewById(R.id.np_text);
		assertTrue(hit.getText().toString().contains(sea));

		clickRow(list, 3);
		assertEquals("Text/chapter3.xhtml", app.getSelectedNavPoint().getContentSrc());
		assertEquals(3, app.getSpineIndex());
		// scrollOffset is the fraction of the chapter where the hit lies. A value between 0.5 and
		// 1 places the fourth hit in the second half of chapter 3.
		double offset = app.scrollOffset;
		assertTrue(offset > 0.5 && offset < 1);
		assertTrue(app.isSearchActive());
		// The session token keeps the shaped query, which the reader uses to mark the hits once
		// the chapter loads.
		assertEquals(sea, app.getSessionToken());
		assertTrue(screen.isFinishing());

		// reopened on the same book, the screen shows the last results and query again
		screen = start(SearchActivity.class);
		// Started again with no extras, the screen restores the saved hits and query instead of
		// searching anew.
		assertEquals(4, screen.getListView().getCount());
		assertEquals(sea, ((EditText) screen.findViewById(R.id.inputsearch)).getText().toString());
	}

	@Test
	public void searchInAFixedLayoutSampleBookWithoutContents() throws Exception {
		openBook(103, "lamp-1030", false);
		SearchActivity screen = search("keeper");
		// Without a contents list, the hits still fall into two chapters. Each chapter gets a
		// header, with no hidden header between them.
		assertEquals("Night|Morning|sections:Night|Morning|pinned:Morning", headers(screen));
		clickRow(screen.getListView(), 1);
		// Row 1 is the hit in the second chapter, so the spine index set for the reader is 2.
		assertEquals(2, app.getSpineIndex());
	}

	@Test
	public void shelfSearchFiltersByTitleOrAuthorAndHandsBackTheBook() throws Exception {
		Intent libraryIntent = TestSupport.signIn("reader@example.com", "reader123");
		iKitabLibrary library = start(iKitabLibrary.class, libraryIntent);
		// The shelf fills in the background from the stub server, so the test waits until at least
		// three books are listed.
		TestSupport.waitUntil("the shelf", () -> library.bookList.size() >= 3);
		library.findViewById(R.id.search).performClick();
		Intent intent = shadowOf(library).getNextStartedActivity();
		searchListActivity screen = start(searchListActivity.class, intent);
		ListView list = screen.findViewById(R.id.listview);
		assertEquals(library.bookList.size(), list.getCount());

		// Each text change filters the list at once, matching on title or author, so the list is
		// looked up again after every change.
		screen.searchBox.setText("Lantern");
		list = screen.findViewById(R.id.listview);
		assertEquals(1, list.getCount());
		screen.searchBox.setText("سلمى");
		list = screen.findViewById(R.id.listview);
		assertEquals(1, list.getCount());
		// A tap on the row view itself, not a button in it, returns the book's id as the result.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(101, shadowOf(screen).getResultIntent().getIntExtra("bookid", 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void dictionaryShowsADefinitionOrTakesTheRootBack() {
		// a word selected in the shaped text of book 101, looked up as the selection lookup does
		DictionaryHelper helper = new DictionaryHelper(app);
		// The lookup takes the shaped selection and returns the vowelled dictionary term.
		// searchWithArticle finds nothing for a personal name.
		DictionaryEntry sail = helper.searchTerm(LocalizedStrings.localize("الشراع")).get(0);
		boolean nameNotFound = helper.searchWithArticle(LocalizedStrings.localize("ليلى")).isEmpty();
		helper.closeHelper();
		assertEquals("شِرَاع", sail.getTerm());
		assertTrue(nameNotFound);

		// the reader (not yet created: only its showDictionaryResult runs) starts the screen with the definition
		BookReader reader = Robolectric.buildActivity(BookReader.class).get();
		// The third argument marks an empty result: false carries a definition to show, while true
		// makes the screen ask for a root.
		reader.showDictionaryResult("الشراع", sail.getTerm() + ": " + sail.getDefinition(), false);
		DictActivity screen = start(DictActivity.class, shadowOf(reader).getNextStartedActivity());
		WebView view = (WebView) screen.rootLayout.getChildAt(0);
		String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
		assertTrue(page.startsWith("<html dir='rtl'>") && page.contains(sail.getDefinition()));

		// nothing found: the screen asks for the root and hands it back
		reader.showDictionaryResult("ليلى", "", true);
		screen = start(DictActivity.class, shadowOf(reader).getNextStartedActivity());
		// A touch on the input clears it before typing, as the empty text right after shows.
		screen.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("", screen.searchInput.getText().toString());
		screen.searchInput.setText("ريح");
		screen.searchButton.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String root = shadowOf(screen).getResultIntent().getStringExtra("word");
		assertTrue(screen.isFinishing());
		helper = new DictionaryHelper(app);
		// The root handed back is plain text, and looking it up gives the vowelled entry.
		assertEquals("رِيح", helper.searchWithArticle(root).get(0).getTerm());
		helper.closeHelper();
	}

	@Test
	public void footnoteIsLaidOutInTheDirectionOfItsText() {
		// the reader hands over a footnote shaped, as BookReader.getFootnote does
		String arabic = LocalizedStrings.localize("كان الجد بحارا قديما.");
		String[] notes = {arabic, "Her grandmother labelled everything, even the spoons."};
		String[] directions = {"rtl", "ltr"};
		// The shaped Arabic note is laid out right to left and the English one left to right. Each
		// wraps the note in an html tag that carries its direction.
		for (int i = 0; i < 2; i++) {
			Intent intent = new Intent(app, footNoteActivity.class).putExtra("footnotenumber", 1).putExtra("result", notes[i]);
			footNoteActivity screen = start(footNoteActivity.class, intent);
			WebView view = (WebView) screen.layout.getChildAt(0);
			assertEquals("<html dir='" + directions[i] + "'><body>" + notes[i] + "</body></html>",
					shadowOf(view).getLastLoadDataWithBaseURL().data);
		}
	}

	@Test
	public void helpShowsThePictureOfTheAppLanguage() {
		app.setArabic(true);
		ImageView image = start(helpActivity.class).findViewById(R.id.image);
		// The help picture is chosen by the app's language flag at creation, so each language
		// starts a fresh screen.
		assertEquals(R.drawable.android_arabic, shadowOf(image.getBackground()).getCreatedFromResId());
		app.setArabic(false);
		image = start(helpActivity.class).findViewById(R.id.image);
		assertEquals(R.drawable.android_english, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	@Test
	public void readingSettingsHandBackFontSizeBrightnessAndBackground() {
		Intent intent = new Intent(app, bookSettingsActivity.class).putExtra("currentBack", 0)
				.putExtra("fontSize", 40).putExtra("brightness", 50f).putExtra("isArabic", true);
		bookSettingsActivity screen = start(bookSettingsActivity.class, intent);
		// The night button selects background 1 in the result.
		screen.findViewById(R.id.button_night).performClick();
		((SeekBar) screen.findViewById(R.id.seekBarfont)).setProgress(60);
		((SeekBar) screen.findViewById(R.id.seekBarbright)).setProgress(70);
		// The brightness bar's value, divided by 100, sets the sample's alpha; for example, 70
		// gives 0.7.
		assertEquals(0.7f, screen.sampleView.getAlpha(), 0.001f);
		// Going back hands back the values as left, with RESULT_OK.
		screen.onBackPressed();

		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(1, result.getIntExtra("background", -1));
		assertEquals(60, result.getIntExtra("fontSize", -1));
		assertEquals(70f, result.getFloatExtra("brightness", -1), 0.001f);
		assertTrue(screen.isFinishing());
	}

	private timerActivity timer(int running) {
		// The times and the page count are passed in as display strings, and currentStatus 1 means
		// the timer is running.
		Intent intent = new Intent(app, timerActivity.class).putExtra("TimeElapse", "00:05").putExtra("duringTime", "00:25")
				.putExtra("pagesRead", "pages read: 3").putExtra("currentStatus", running).putExtra("isArabic", false);
		return start(timerActivity.class, intent);
	}

	@Test
	public void timerHandsBackItsStateAsLeftOrToggled() {
		timerActivity screen = timer(1);
		assertEquals("00:05", ((TextView) screen.findViewById(R.id.during)).getText().toString());
		assertEquals("00:25", ((TextView) screen.findViewById(R.id.remain)).getText().toString());
		screen.onBackPressed();
		// Leaving without toggling returns the status unchanged.
		assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("currentStatus", -1));

		screen = timer(1);
		// Toggling flips a running timer's status from 1 to 0.
		screen.toggleButton.performClick();
		screen.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("currentStatus", -1));
		assertTrue(screen.isFinishing());
	}
}
