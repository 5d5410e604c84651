package com.soldelin.ICDLeKitab;

/**
 * Implement this interface to be notified of the events fired by the reader.
 */
public interface ReaderEventListener {
    /**
     * Called once the reader has finished loading and can take input.
     */
    void onReady();
    void onFinish();    
    /**
     * Receives the new page index after the reader moves to another page.
     */
    void onPageChanged(int index);  
    void onClose();
    void onOptionsOpened();
    void onRefresh();
    /**
     * Receives the zoom factor now in effect.
     */
    void onZoomChanged(float currentZoom);
    void onTocShown();
}
