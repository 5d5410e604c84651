/*
 * Runs a book search for SearchActivity off the UI thread. It takes the table of contents from the
 * app, or parses it from the unzipped EPUB when none was handed over. It also loads the manifest,
 * spine and base directory into the activity. Each table-of-contents entry is mapped to a spine
 * index and searched with findMatches for the query and up to three spelling variants built with
 * nextLetter and shiftLetter. One merged match list per entry is posted to the UI thread with the
 * entry's position, and a final runnable sets the results title.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;

import java.util.ArrayList;

import com.soldelin.ICDLeKitab.epub.EpubParser;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.NavPoint;

class SearchWorkerThread extends Thread {
    final SearchActivity activity;

    SearchWorkerThread(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }

    public void run() {
        // The catalog is read from the app on every run and may be null, which the parse block
        // below covers.
        this.activity.catalog = ((iKitabApp)this.activity.getApplication()).getTocNavMap();
        // The EPUB is expected to be already unzipped into BookUnZipDir under the app's private
        // files directory.
        String unzipDir = this.activity.getFilesDir().getAbsolutePath() + "/BookUnZipDir";

        try {
            EpubParser epubParser = new EpubParser(unzipDir);
            epubParser.getOpfPath();
            this.activity.manifest = epubParser.getManifest();
            this.activity.spine = epubParser.getSpine();
            this.activity.bookPath = epubParser.getBaseDir();
            // fixed-layout sample books hand over no catalog (SampleBookReader parses none for them)
            if (this.activity.catalog == null) {
                this.activity.catalog = epubParser.getNavMap();
            }
        } catch (Exception e)  {
            e.printStackTrace();
        }
        // A raw list from getNavPoints; each element is cast to NavPoint below.
        ArrayList navPoints = this.activity.catalog.getNavPoints();

        int size = navPoints.size();


        for(int position = 0; position < size; ++position) {

            String contentSrc = ((NavPoint) navPoints.get(position)).getContentSrc();
            // Strips a fragment so the href matches the manifest: "ch02.xhtml#sec3" becomes
            // "ch02.xhtml".
            int indexOfHash = contentSrc.indexOf("#");
            if (indexOfHash > -1) {
                contentSrc = contentSrc.substring(0, indexOfHash);
            }

            ManifestItem manifestItem = this.activity.manifest.findItemByHref(contentSrc);
            // Entries whose file is missing from the manifest are skipped and post no result.
            if(manifestItem != null) {
                int index = this.activity.spine.getSpineIndex(manifestItem.getId());
                ArrayList matches = this.activity.findMatches(index, this.activity.searchQuery);
                // charAt(0) needs a non-empty query; an empty searchQuery throws here.
                char firstChar = this.activity.searchQuery.charAt(0);
                char firstReplacement = this.activity.nextLetter(firstChar);
                // String.replace swaps every occurrence of the letter, not only the first
                // position; the same holds for the last-letter and both-letter variants.
                String firstVariant = this.activity.searchQuery.replace(firstChar, firstReplacement);
                System.out.println("newSearchValue: " + firstVariant);
                ArrayList firstVariantMatches = this.activity.findMatches(index, firstVariant);
                String query = this.activity.searchQuery;
                char lastChar = query.charAt(query.length() - 1);
                char lastReplacement = this.activity.shiftLetter(lastChar);
                String lastVariant = this.activity.searchQuery.replace(lastChar, lastReplacement);
                // the last letter has no alternative form, so the variant searches are skipped
                boolean unchanged = false;
                if(lastVariant.equals(this.activity.searchQuery)) {
                    System.out.println("is exception");
                    unchanged = true;
                }
                System.out.println("newSearchValue1: " + lastVariant);
                ArrayList bothVariantMatches = null;
                ArrayList lastVariantMatches = null;
                if(!unchanged) {
                    lastVariantMatches = this.activity.findMatches(index, lastVariant);
                }
                // The last letter is replaced first, then the first letter. For a query "XYX",
                // whose first and last letters match, every X is already gone after the first
                // replace, so the second replace changes nothing.
                String bothVariant = this.activity.searchQuery.replace(lastChar, lastReplacement).replace(firstChar, firstReplacement);
                System.out.println("newSearchValue2: " + bothVariant);
                if(!unchanged) {
                    bothVariantMatches = this.activity.findMatches(index, bothVariant);
                }
                // Results fold into the first non-null list among exact, first-variant and
                // last-variant. For example, with no exact matches but some first-variant matches,
                // the last-variant and both-variant matches are appended to the first-variant
                // list.
                if(matches == null) {
                    if(firstVariantMatches == null) {
                        // Both-letter matches are appended only when a last-letter list exists;
                        // otherwise the both-letter list stays separate and is picked by the
                        // dispatch below.
                        if(lastVariantMatches != null && bothVariantMatches != null) {
                            lastVariantMatches.addAll(bothVariantMatches);
                        }
                    } else {
                        if(lastVariantMatches != null) {
                            firstVariantMatches.addAll(lastVariantMatches);
                        }

                        if(bothVariantMatches != null) {
                            firstVariantMatches.addAll(bothVariantMatches);
                        }
                    }
                } else {
                    if(firstVariantMatches != null) {
                        matches.addAll(firstVariantMatches);
                    }

                    if(lastVariantMatches != null) {
                        matches.addAll(lastVariantMatches);
                    }

                    if(bothVariantMatches != null) {
                        matches.addAll(bothVariantMatches);
                    }
                }

                // Posts only the list the merge filled, checking the same order, together with
                // navPoints and this entry's position.
                if(matches != null) {
                    Log.v("shush", "returned some values");
                    this.activity.runOnUiThread(new AddPairRunnable(this, navPoints, position, matches));
                } else if(firstVariantMatches != null) {
                    Log.v("shush", "returned some values2");
                    this.activity.runOnUiThread(new PairAddRunnableOne(this, navPoints, position, firstVariantMatches));
                } else if(lastVariantMatches != null) {
                    Log.v("shush", "returned some values3");
                    this.activity.runOnUiThread(new PairAddRunnableTwo(this, navPoints, position, lastVariantMatches));
                } else if(bothVariantMatches != null) {
                    Log.v("shush", "returned some values4");
                    this.activity.runOnUiThread(new PairAddRunnableThree(this, navPoints, position, bothVariantMatches));
                } else {
                    Log.v("shush", "returned null");
                }
            }
        }

        // Posted after every entry's runnable, so the title change and progress hide run on the UI
        // thread after all results are added.
        this.activity.runOnUiThread(new SearchResultsTitleRunnable(this));
    }
}
