package com.soldelin.ICDLeKitab;

/*
 * Callback interface reporting the outcome of a background load.
 */
public interface BookLoadCallback {
    /**
     * Called once when the background load completes without error.
     */
    void onSuccess();
    /**
     * Called once when the background load fails.
     */
    void onFailure();
}
