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

/**
 * Process-wide state shared by the activities. Everything here is lost when the process dies,
 * except the user saved in preferences.
 */
public class iKitabApp extends Application {
	private NavMap catalog;
	private NavPoint bookList;
	private String selectedBook;
	private BookItem currentCatalog;
	private int spineIndex;
	private boolean arabic;
	public double scrollOffset;
	private PageRecord syncManager;
	public boolean nightMode;
	private Bookmark settings;
	private NameValuePair currentUser;
	private Highlight pageState;
	private boolean searchActive;
	private String lastBookId;
	public BookItem bookCache;
	private boolean offline;
	public String searchQuery;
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

	private boolean cacheValid;
	private boolean sampleMode;
	private boolean ready;

	public void setCacheValid(boolean cacheValid) {
		this.cacheValid = cacheValid;
	}

	public PageRecord getSyncManager() {
		return syncManager;
	}

	public void setSyncManager(PageRecord syncManager) {
		this.syncManager = syncManager;
	}

	/**
	 * Reads "MyPrefsFile" with mode 0 (MODE_PRIVATE). Returns null only when no e-mail is stored;
	 * the id is passed through even if it is null.
	 */
	public NameValuePair loadSavedUser() {
		SharedPreferences settings = getSharedPreferences(
				"MyPrefsFile", 0);
		final String user = settings.getString("CURRENTUSER_EMAIL",
				null);
		if (user == null) {
			return null;
		}
		final String userValue = settings.getString("CURRENTUSER_ID",
				null);
		return new NameValuePair(user, userValue);
	}

	public NameValuePair getCurrentUser() {
		return currentUser;
	}

	public BookItem getCurrentCatalog() {
		return currentCatalog;
	}

	public NavPoint getBookList() {
		return bookList;
	}

	public NavMap getCatalog() {
		return catalog;
	}

	public void setCatalog(NavMap catalog) {
		this.catalog = catalog;
	}

	public Highlight getPageState() {
		return pageState;
	}

	public void setPageState(Highlight pageState) {
		this.pageState = pageState;
	}

	public String getSelectedBook() {
		return selectedBook;
	}

	public boolean isCacheValid() {
		return cacheValid;
	}

	public String getLastBookId() {
		return lastBookId;
	}

	public void setLastBookId(String lastBookId) {
		this.lastBookId = lastBookId;
	}

	public Bookmark getSettings() {
		return settings;
	}

	public void setSettings(Bookmark settings) {
		this.settings = settings;
	}

	public boolean isArabic() {
		return arabic;
	}

	public void setArabic(boolean arabic) {
		this.arabic = arabic;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public boolean isOffline() {
		return offline;
	}

	public void setBookList(NavPoint bookList) {
		this.bookList = bookList;
	}

	public void setCurrentCatalog(BookItem currentCatalog) {
		this.currentCatalog = currentCatalog;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isSampleMode() {
		return sampleMode;
	}

	public void setSampleMode(boolean sampleMode) {
		this.sampleMode = sampleMode;
	}

	public boolean isSearchActive() {
		return searchActive;
	}

	public void setSearchActive(boolean b) {
		this.searchActive = b;
	}

	
	private String sessionToken;
	private ArrayList<Integer> recentPages;
	private float zoomLevel;

	public float getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(float f) {
		this.zoomLevel = f;
	}

	private int pageCount;

	public void setSessionToken(String string) {
		sessionToken = string;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int count) {
		this.pageCount = count;
	}

	@Override
	public void onCreate() {
		// The list is created before super.onCreate, so it exists before any activity can use this
		// object.
		recentPages = new ArrayList<Integer>();
		super.onCreate();
	}

	/**
	 * Returns true when the active network is connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * currentUser must be set before this is called. commit() writes synchronously, so the user is
	 * on disk once this returns.
	 */
	public void saveCurrentUser() {
		SharedPreferences settings = iKitabApp.this.getSharedPreferences(
				"MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CURRENTUSER_EMAIL",
				currentUser.getName());
		editor.putString("CURRENTUSER_ID",
				currentUser.getValue());
		editor.commit();
	}

	/**
	 * Preferences are cleared before the in-memory user. After this, loadSavedUser returns null
	 * and the next start shows sign-in.
	 */
	public void clearSavedUser() {
		SharedPreferences settings = iKitabApp.this.getSharedPreferences(
				"MyPrefsFile", 0);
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
