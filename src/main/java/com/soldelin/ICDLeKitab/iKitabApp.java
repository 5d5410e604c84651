/*
 * Application object holding reading and session state that activities share. This covers the
 * current book and its table of contents, the selected navigation point, note, bookmark and
 * highlight, pending jump flags, search state, display settings and the signed-in user. Most of it
 * is plain fields with getters and setters that live only in memory. Only the user is persisted,
 * in the private "MyPrefsFile" preferences under CURRENTUSER_EMAIL and CURRENTUSER_ID, through
 * saveCurrentUser, loadSavedUser and clearSavedUser.
 */
package com.soldelin.ICDLeKitab;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.soldelin.ICDLeKitab.epub.NavMap;
import com.soldelin.ICDLeKitab.epub.NavPoint;

import java.util.ArrayList;
import java.util.List;

public class iKitabApp extends Application {
	private NavMap tocNavMap;
	private NavPoint selectedNavPoint;
	private String selectedBook;
	private BookItem currentBook;
	private int spineIndex;
	private boolean arabic;
	/**
	 * Public fields such as this one, nightMode, bookCache, searchQuery and searchResults are read
	 * and written directly, without accessors.
	 */
	public double scrollOffset;
	private PageRecord selectedNote;
	public boolean nightMode;
	private Bookmark selectedBookmark;
	private NameValuePair currentUser;
	private Highlight selectedHighlight;
	private boolean searchActive;
	private String lastBookId;
	public BookItem bookCache;
	private boolean bookmarkJumpPending;
	public String searchQuery;
	/**
	 * Each entry pairs a table-of-contents point with the search hits found under it; it stays
	 * null until some caller assigns it.
	 */
	public ArrayList<Pair<NavPoint, List<SearchActivity.SearchResult>>> searchResults;

	public int getSpineIndex() {
		return spineIndex;
	}

	public void setSpineIndex(int spineIndex) {
		this.spineIndex = spineIndex;
	}

	public void setSelectedBook(String selectedBook) {
		this.selectedBook = selectedBook;
	}

	/**
	 * The jump flags are only stored here and nothing in this class clears them, so whoever
	 * consumes a jump has to reset its flag.
	 */
	private boolean tocJumpPending;
	private boolean noteJumpPending;
	private boolean highlightJumpPending;

	public void setTocJumpPending(boolean tocJumpPending) {
		this.tocJumpPending = tocJumpPending;
	}

	public PageRecord getSelectedNote() {
		return selectedNote;
	}

	public void setSelectedNote(PageRecord selectedNote) {
		this.selectedNote = selectedNote;
	}

	/**
	 * Reads "MyPrefsFile" with MODE_PRIVATE. Returns null only when no e-mail is stored;
	 * the id is passed through even if it is null.
	 */
	public NameValuePair loadSavedUser() {
		SharedPreferences settings = getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		final String user = settings.getString("CURRENTUSER_EMAIL",
				null);
		if (user == null) {
			return null;
		}
		final String userValue = settings.getString("CURRENTUSER_ID",
				null);
		// The stored e-mail becomes the pair's name and the stored id, possibly null, its value.
		return new NameValuePair(user, userValue);
	}

	public NameValuePair getCurrentUser() {
		return currentUser;
	}

	public BookItem getCurrentBook() {
		return currentBook;
	}

	public NavPoint getSelectedNavPoint() {
		return selectedNavPoint;
	}

	public NavMap getTocNavMap() {
		return tocNavMap;
	}

	public void setTocNavMap(NavMap tocNavMap) {
		this.tocNavMap = tocNavMap;
	}

	public Highlight getSelectedHighlight() {
		return selectedHighlight;
	}

	public void setSelectedHighlight(Highlight selectedHighlight) {
		this.selectedHighlight = selectedHighlight;
	}

	public String getSelectedBook() {
		return selectedBook;
	}

	public boolean isTocJumpPending() {
		return tocJumpPending;
	}

	public String getLastBookId() {
		return lastBookId;
	}

	public void setLastBookId(String lastBookId) {
		this.lastBookId = lastBookId;
	}

	public Bookmark getSelectedBookmark() {
		return selectedBookmark;
	}

	public void setSelectedBookmark(Bookmark selectedBookmark) {
		this.selectedBookmark = selectedBookmark;
	}

	public boolean isArabic() {
		return arabic;
	}

	public void setArabic(boolean arabic) {
		this.arabic = arabic;
	}

	public void setBookmarkJumpPending(boolean bookmarkJumpPending) {
		this.bookmarkJumpPending = bookmarkJumpPending;
	}

	public boolean isBookmarkJumpPending() {
		return bookmarkJumpPending;
	}

	public void setSelectedNavPoint(NavPoint selectedNavPoint) {
		this.selectedNavPoint = selectedNavPoint;
	}

	public void setCurrentBook(BookItem currentBook) {
		this.currentBook = currentBook;
	}

	public boolean isHighlightJumpPending() {
		return highlightJumpPending;
	}

	public void setHighlightJumpPending(boolean highlightJumpPending) {
		this.highlightJumpPending = highlightJumpPending;
	}

	public boolean isNoteJumpPending() {
		return noteJumpPending;
	}

	public void setNoteJumpPending(boolean noteJumpPending) {
		this.noteJumpPending = noteJumpPending;
	}

	public boolean isSearchActive() {
		return searchActive;
	}

	public void setSearchActive(boolean b) {
		this.searchActive = b;
	}

	
	private String sessionToken;
	private ArrayList<Integer> recentPages;
	private float brightness;

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	private int fontSize;

	public void setSessionToken(String string) {
		sessionToken = string;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int size) {
		this.fontSize = size;
	}

	@Override
	public void onCreate() {
		// recentPages is created once per process, before super.onCreate, so it starts empty on
		// every launch.
		recentPages = new ArrayList<Integer>();
		super.onCreate();
	}

	/**
	 * Returns true when the active network is connected.
	 */
	public boolean isNetworkAvailable() {
		// The result depends only on getActiveNetworkInfo returning a network object; that
		// network's connection state is not read.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * currentUser must be set first, since its name and value are read without a check. commit
	 * writes synchronously, so the user is on disk when this returns.
	 */
	public void saveCurrentUser() {
		SharedPreferences settings = iKitabApp.this.getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CURRENTUSER_EMAIL",
				currentUser.getName());
		editor.putString("CURRENTUSER_ID",
				currentUser.getValue());
		editor.commit();
	}

	/**
	 * Removing both keys makes the next loadSavedUser return null, so the startup activity shows
	 * the sign-in form again; the in-memory user is cleared as well.
	 */
	public void clearSavedUser() {
		SharedPreferences settings = iKitabApp.this.getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("CURRENTUSER_EMAIL");
		editor.remove("CURRENTUSER_ID");
		// Commit the edits!
		editor.commit();
		currentUser = null;
	}

	public void setCurrentUser(NameValuePair currentUser) {
		this.currentUser = currentUser;
	}

}
