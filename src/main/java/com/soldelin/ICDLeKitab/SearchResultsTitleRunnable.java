/*
 * Runs on the UI thread after the search loop has posted every result. It sets the search
 * activity's title to the Arabic or English results string and hides its progress indicator.
 */
package com.soldelin.ICDLeKitab;

class SearchResultsTitleRunnable implements Runnable {
    final SearchWorkerThread worker;

    SearchResultsTitleRunnable(SearchWorkerThread searchWorker) {
        this.worker = searchWorker;
    }

    public void run() {
        int arabicStringId = 0;
        if(((iKitabApp)this.worker.activity.getApplication()).isArabic()) {
            arabicStringId = R.string.search_results_title;
        } else {
            arabicStringId = R.string.search_results_title_eng;
        }

        this.worker.activity.setTitleFromResource(arabicStringId);
        this.worker.activity.hideProgress();
    }
}
