/*
 * Starts sign-out from the library sync. It builds the request from the user id and the last book
 * id, replaces the loading progress with the sign-out progress, and runs SignOutRunnable3 on a new
 * thread.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;

class SignOutStartRunnable implements Runnable {
    final LibrarySyncTask owner;

    SignOutStartRunnable(LibrarySyncTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        SignOutRequest session = new SignOutRequest(this.owner.library.userId, ((iKitabApp) this.owner.library.getApplication()).getLastBookId());
        this.owner.library.loadingProgress.dismiss();
        this.owner.library.signOutProgress.show();
        new Thread(new SignOutRunnable3(this, session)).start();
    }
}
