/*
 * onCreate reuses the results, query and title stored on iKitabApp when they belong to the current
 * book; otherwise it starts from an empty list. A click with at least two characters of input
 * shows the progress bar and calls startSearch, which clears results and starts
 * SearchWorkerThread. findMatches scans one spine item per call. SearchResultsAdapter flattens the
 * results pairs into one list sectioned by NavPoint labels, and its position methods read the
 * shared results field directly.
 */
package com.soldelin.ICDLeKitab;

import android.app.ListActivity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import android.icu.text.ArabicShaping;
import app.app.app.LocalizedStrings;

import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;
import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.Manifest;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.NavMap;
import com.soldelin.ICDLeKitab.epub.NavPoint;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches the text of the current book and lists the matches grouped by
 * table of contents entry.
 */
public class SearchActivity extends ListActivity implements View.OnClickListener {
	
	/**
	 * One match: a text preview, its fractional position in the chapter, the page number from the
	 * next marker, and the spine index it came from.
	 */
	public static class SearchResult {
		String text;
		// offset of the match relative to the length of the chapter text
		double position;
		// -1 when no page marker follows the match
		int pageNumber;
		int bookIndex;
	}

	BookInfo bookInfo;

	NavMap catalog;
	
	EditText searchInput;
	
	boolean searching = false;
	
	boolean hasCachedResults = false;
	
	/**
	 * One pair per table-of-contents point with its matches; the adapter numbers rows by walking
	 * these pairs in order.
	 */
	ArrayList<Pair<NavPoint, List<SearchResult>>> results;

	String searchQuery;

	String bookPath;
	
	SearchResultsAdapter adapter;
	
	Manifest manifest;
	
	BookInfo spine;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(R.layout.table_of_search);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		searchInput = (EditText)findViewById(R.id.inputsearch);
		
		adapter = new SearchResultsAdapter();
		hideProgress();

		// Cached results are reused only if all three app fields are set and the cached book's id
		// equals the current book's id.
		if (((iKitabApp) getApplication()).bookCache != null
				&& ((iKitabApp) getApplication()).searchResults != null
				&& ((iKitabApp) getApplication()).searchQuery != null
				&& ((iKitabApp) getApplication()).getCurrentBook().getId()
		.equals(((iKitabApp) getApplication()).bookCache.getId())) {
			int strId = 0;
			if (((iKitabApp) getApplication()).isArabic()) {
				strId = R.string.search_results_title;
			} else {
				strId = R.string.search_results_title_eng;
			}
			setTitleFromResource (strId);
			results = ((iKitabApp) getApplication()).searchResults;
			searchInput.setText(((iKitabApp) getApplication()).searchQuery);
			searchQuery = ((iKitabApp) getApplication()).searchQuery;

			hasCachedResults = true;
		} else {
			setTitleFromResource (R.string.search_title);
			results = new ArrayList<>();
			hasCachedResults = false;
		}
		
		
		// Without cached results the title is set in the app's language.
		if (!hasCachedResults) {
		// This block repeats the non-cached case and runs after it, so its language-dependent
		// title replaces the plain search_title set in the else branch.
		int strId = 0;
		if (((iKitabApp)getApplication()).isArabic()) {
			strId = R.string.search_title;
		} else {
			strId = R.string.search_title_eng;
		}
		setTitleFromResource (strId);
		results = new ArrayList<>();
		
		hasCachedResults = false;
		}

		setListAdapter(adapter);
		
		// The empty-list text defaults to the English string and is swapped for the localized
		// Arabic one when the app is in Arabic.
		String value = getString(R.string.no_search_items_eng);
		if (((iKitabApp)getApplication()).isArabic()) {
			value = LocalizedStrings.localize(getString(R.string.no_search_items));
		}
		TextView emptyView = (TextView) getListView().getEmptyView();
	    emptyView.setText(value);
		
		
		// The cast needs the layout's list to be an AmazingListView; the pinned header is inflated
		// from table_item_header without being attached.
		AmazingListView listView = (AmazingListView) getListView();
        listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                R.layout.table_item_header, listView, false));
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	public void onClick(View v) {
		
		// Input shorter than two characters is ignored: "a" leaves the title and the progress bar
		// as they are.
		if (searchInput.getText().toString().length() < 2) {
			return;
		}
		
		int strId = 0;
		if (((iKitabApp)getApplication()).isArabic()) {
			strId = R.string.searching;
		} else {
			strId = R.string.searching_eng;
		}
		setTitleFromResource(strId);
		
		showProgress();
		
		// Matching runs on the LocalizedStrings.localize form of the input, which findMatches
		// compares with the processed chapter text.
		searchQuery = LocalizedStrings.localize(searchInput.getText().toString());
		// scan for search results
		startSearch();
	}
	
	public void startSearch() {
		// A fresh list is assigned before the worker starts, so the adapter stops seeing the
		// previous query's matches once this runs.
		results = new ArrayList<>();
		new SearchWorkerThread(this).start();
	}
	
	/**
	 * Returns the matches for spine item i, or null when the text has no match or any step throws,
	 * so callers must handle null rather than an empty list.
	 */
	final ArrayList<SearchResult> findMatches(int i, String searchValue) {
		try {
			SpineItem spineItem = spine.getSpineItem(i);
			ManifestItem manifestItem = manifest.getItemById(spineItem
					.getIdref());
			String itemPath = bookPath + "/" + manifestItem.getHref();
			File itemFile = new File(itemPath);
			// Cuts the body element's markup down to its inner HTML by dropping "<body", then the
			// rest of the opening tag, then the closing tag: <body dir="rtl">abc</body> becomes
			// abc.
			String bodyString = BookReader.parseHtml(itemFile).getElementsByTag("body").get(0).toString().substring(5);
			bodyString = bodyString.substring(bodyString.indexOf(">") + 1);
			bodyString = bodyString.substring(0, bodyString.indexOf("</body>"));
			// The text is shaped twice with the same options, then converted from HTML to plain
			// text before marks are stripped.
			ArabicShaping compressor = new ArabicShaping(8);
			bodyString = compressor.shape(bodyString);
			bodyString = compressor.shape(bodyString);
			bodyString = Html.fromHtml(bodyString).toString();
			// strip Arabic diacritics and tatweel so that they do not break matching
			bodyString = bodyString.replaceAll("\u064E", "");
			bodyString = bodyString.replaceAll("\u064B", "");
			bodyString = bodyString.replaceAll("\u0650", "");
			bodyString = bodyString.replaceAll("\u064D", "");
			bodyString = bodyString.replaceAll("\u064F", "");
			bodyString = bodyString.replaceAll("\u064C", "");
			bodyString = bodyString.replaceAll("\u0652", "");
			bodyString = bodyString.replaceAll("\u0651", "");
			bodyString = bodyString.replaceAll("\u0640", "");
			// These removals cover code points in the U+FE70 to U+FE7E range, so marks in that
			// form after shaping also drop out before matching.
			bodyString = bodyString.replaceAll(Character.toString('\uFE7C'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE7D'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE79'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE7A'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE7E'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE77'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE7B'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE78'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE76'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE70'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE74'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE72'), "");
			bodyString = bodyString.replaceAll(Character.toString('\uFE71'), "");
			if (i < 5) {
				System.out.println("bodyString: " + bodyString);
			}
			// Matching is a case-sensitive indexOf on this processed text, so searchValue is found
			// only if it is in the same shaped, stripped form.
			int matchIndex = bodyString.indexOf(searchValue);
			int textLength = bodyString.length();
			if (matchIndex == -1) {
				return null;
			} else {
				ArrayList<SearchResult> searchResults = new ArrayList<>();
				// baseOffset sums each match's index within the text left after earlier matches;
				// totalPassedLength holds the latest of those indexes.
				int baseOffset = 0;
				int totalPassedLength = 0;
				// Each pass drops the text up to and including the match, so for a non-empty
				// searchValue the loop ends once no match remains.
				while (matchIndex != -1) {
					
					// copy of the remaining text without the page markers, used for the preview
					String strippedBody = bodyString;
					// Each marker is taken to be "realpage" plus four digits, 12 characters in
					// all.
					while (strippedBody.contains("realpage")) {
						String firstPart = strippedBody.substring(0, strippedBody.indexOf("realpage"));
						String secondPart = strippedBody.substring(Math.min(strippedBody.indexOf("realpage") + 12, strippedBody.length()));
						strippedBody = firstPart + secondPart;
					}
					
					// The preview takes 15 characters on each side in the marker-free text, with
					// the end clamped to length minus one: a match at 20 with a 4-character query
					// takes characters 5 to 38.
					int newMatchIndex = strippedBody.indexOf(searchValue);
					int stringStartIndex = Math.max(0, newMatchIndex - 15);
					int stringEndIndex = Math.min(strippedBody.length() - 1, newMatchIndex + searchValue.length() + 15);
					totalPassedLength = bodyString.indexOf(searchValue);
					bodyString = bodyString.substring(Math.min(bodyString.length(), totalPassedLength + searchValue.length()));
										
					// The page number comes from the first marker after the match, read as the
					// four characters after "realpage"; a short or non-numeric tail throws, and
					// the outer catch then returns null for the whole item.
					int pageIndex = bodyString.indexOf("realpage");
					SearchResult searchResult = new SearchResult();
					if (pageIndex != -1) {
						searchResult.pageNumber = Integer.parseInt(bodyString.substring(pageIndex + "realpage".length(), pageIndex + "realpage".length() + 4));
					} else {
						searchResult.pageNumber = -1;
					}
					
					searchResult.text = (strippedBody.substring(stringStartIndex, stringEndIndex)).replace('\n', ' ');
					baseOffset += totalPassedLength;
					// Trace: with text length 1000 and a 4-character query, a first match at 100
					// gives position 0.1; a next match 50 characters into the remaining text gives
					// baseOffset 150 and position 0.15.
					searchResult.position = ((double) baseOffset) / textLength;
					searchResult.bookIndex = i;
					searchResults.add(searchResult);
					matchIndex = bodyString.indexOf(searchValue);
				}
				System.out.println("number of results: " + searchResults.size() + " searchValue, " + searchValue + " for index: " + i);
				return searchResults;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("done14, ex");
			return null;
		}

	}
	
    public char shiftLetter(char myLetter) {
        System.out.println("myLetter: " + myLetter);
        if (myLetter >= '\uFE80' && myLetter <= '\uFE88') {
        	return myLetter;
        }
        if (myLetter == '\uFE93' || myLetter == '\uFE94') {
        	return myLetter;
        }
        if (myLetter >= '\uFEA9' && myLetter <= '\uFEB0') {
        	return myLetter;
        }
        if (myLetter >= '\uFEF5' && myLetter <= '\uFEFC') {
        	return myLetter;
        }
        myLetter += 2;
        
        System.out.println("new letter: " + myLetter);
        return myLetter;
    }
    
    public char nextLetter(char myLetter) {
        System.out.println("myLetter: " + myLetter);
        myLetter++;
        System.out.println("new letter: " + myLetter);
        return myLetter;
    }
	
	/**
	 * The searching flag and the progress bar's visibility stay in step only when both are changed
	 * through this method and showProgress.
	 */
	protected void hideProgress() {
		searching = false;
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}
	
	protected void showProgress() {
		searching = true;
		findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
	}
	
	protected void setTitleFromResource(int resId) {
		((TextView) findViewById(R.id.toc_ttl)).setText(LocalizedStrings.localize(getString(resId)));
	}

	/**
	 * Flattens results into one row space: with section sizes [3, 2], rows 0 to 2 belong to
	 * section 0 and rows 3 to 4 to section 1, so getCount is 5 and getItem(4) is the second match
	 * of section 1.
	 */
	class SearchResultsAdapter extends AmazingAdapter {

		private SearchResultsAdapter() {
		}

		public int getCount() {
			int count = 0;
			for (int i = 0; i < results.size(); i++) {
				System.out.println("results: " + results);
				System.out.println("results.get(i): " + results.get(i));
				System.out.println("results.get(i).second: " + results.get(i).second);
				System.out.println("results.get(i).second.size(): " + results.get(i).second.size());
				count += results.get(i).second.size();
			}
			return count;
		}

		public SearchResult getItem(int position) {
			int count = 0;
			for (int i = 0; i < results.size(); i++) {
				int end = count + results.get(i).second.size();
				if (position >= count && position < end) {
					return results.get(i).second.get(position - count);
				}
				count += results.get(i).second.size();
			}
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getAmazingView(int position, View convertView,
				ViewGroup parent) {
			
			View view = convertView;
			if (view == null) {

				LayoutInflater li = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				view = li.inflate(R.layout.table_item, null);
			}
			TextView t = (TextView) view.findViewById(R.id.np_text);
			if (t != null) {
				
				String content = getItem(position).text;
				int pNumber = getItem(position).pageNumber;
				
				if (content.contains("realpage")) {
					String firstPart = content.substring(0, content.indexOf("realpage"));
					System.out.println("firstPart: " + firstPart);
					System.out.println("content.length(): " + content.length() + " content.indexOf() + 12: " + content.indexOf("realpage") + 12);
					if (content.length() > content.indexOf("realpage") + 12) {
						String secondPart = content.substring(content.indexOf("realpage") + 12);
						
					System.out.println("secondPart: " + secondPart);
					
					content = "" + firstPart + secondPart;				
					}
				}
				
				if (pNumber != -1 ) {
					t.setText(getItem(position).text + "             \u0635 " + getItem(position).pageNumber);
				} else {
					t.setText(getItem(position).text);
				}
				
			}
			return view;
		}

		@Override
		protected void bindSectionHeader(View convertView,
				int sectionIndex, boolean displaySectionHeader) {
			// The header shows the localized label of the TOC point whose section contains the
			// given index; otherwise the header is hidden.
			if (displaySectionHeader) {
				convertView.findViewById(R.id.header).setVisibility(View.VISIBLE);
				TextView textView = (TextView) convertView
						.findViewById(R.id.header);
				textView.setText(LocalizedStrings.localize(results.get(
						this.getSectionForPosition(sectionIndex)).first.getLabel()));
			} else {
				convertView.findViewById(R.id.header).setVisibility(View.GONE);
			}
		}

		@Override
		public void configurePinnedHeader(View header, int position,
				int alpha) {
			final TextView tView = (TextView) header;
			tView.setText(LocalizedStrings.localize(getSections()[getSectionForPosition(position)]));
			// Alpha goes into the top byte over RGB bbffbb, so alpha 255 gives opaque 0xFFBBFFBB;
			// the text uses the same alpha over black.
			tView.setBackgroundColor(alpha << 24 | (0xbbffbb));
            tView.setTextColor(alpha << 24 | (0x000000));
		}

		@Override
		protected void onNextPageRequested(int position) {
		}

		@Override
		public int getPositionForSection(int section) {
			// Clamps section into the valid range, then sums the sizes of earlier sections; with
			// empty results the section becomes -1, the loop does nothing and 0 is returned.
			if (section < 0)
				section = 0;
			if (section >= results.size())
				section = results.size() - 1;
			int count = 0;
			for (int i = 0; i < results.size(); i++) {
				if (section == i)
					break;
				count += results.get(i).second.size();
			}
			return count;
		}

		@Override
		public int getSectionForPosition(int position) {
			int count = 0;
			for (int i = 0; i < results.size(); i++) {
				
                if (position >= count && position < (count + results.get(i).second.size())) {
                    return i;
                }
                count += results.get(i).second.size();
            }
            return -1;
			
		}

		@Override
		public String[] getSections() {
			String[] sections = new String[results.size()];
			for (int i = 0; i < results.size(); i++) {
				sections[i] = results.get(i).first.getLabel();
			}
			System.out.println("get section " + sections);
			return sections;
		}
	}
}
