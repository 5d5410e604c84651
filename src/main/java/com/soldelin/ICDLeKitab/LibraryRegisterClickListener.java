/*
 * Checks the name, password and confirmation from the library's registration dialog, then submits
 * them on a background thread. Each failed check shows a numbered library dialog in Arabic or
 * English, and the English id is 17 above its Arabic counterpart (11/28, 12/29, 14/31, 13/30).
 * Only input that passes every check builds a ChangePasswordRequest with the library's userId. A
 * new thread then runs a ChangePasswordRunnable that receives this listener.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class LibraryRegisterClickListener implements DialogInterface.OnClickListener {
    final iKitabLibrary library;
    final EditText nameField;
    final EditText passwordField;
    final EditText confirmField;


    LibraryRegisterClickListener(iKitabLibrary libraryActivity, EditText name, EditText password, EditText confirm) {
        this.library = libraryActivity;
        this.nameField = name;
        this.passwordField = password;
        this.confirmField = confirm;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((iKitabApp) this.library.getApplication()).getCurrentUser().getName();
        String name = this.nameField.getText().toString();
        String password = this.passwordField.getText().toString();
        String confirm = this.confirmField.getText().toString();
        // All three fields must be non-empty, or dialog 11 or 28 is shown. After that the checks
        // run in this order: confirmation mismatch, password equal to name, fewer than 6
        // characters.
        if(!name.equalsIgnoreCase("") && !password.equalsIgnoreCase("") && !confirm.equalsIgnoreCase("")) {
            if(!password.equals(confirm)) {
                if(((iKitabApp) this.library.getApplication()).isArabic()) {
                    this.library.showDialog(12);
                } else {
                    this.library.showDialog(29);
                }

            } else if(password.equals(name)) {
                if(((iKitabApp) this.library.getApplication()).isArabic()) {
                    this.library.showDialog(14);
                } else {
                    this.library.showDialog(31);
                }

            } else if(password.length() < 6) {
                // Length counts UTF-16 chars: "abc12" (5) is rejected, while "abc123" (6) passes
                // on to the request.
                if(((iKitabApp) this.library.getApplication()).isArabic()) {
                    this.library.showDialog(13);
                } else {
                    this.library.showDialog(30);
                }
            } else {
                // The request is only built after every check has passed, and it is sent from a
                // new thread rather than the UI thread.
                ChangePasswordRequest request = new ChangePasswordRequest(this.library.userId, name, password);
                ChangePasswordRunnable runnable = new ChangePasswordRunnable(this, request);
                (new Thread(runnable)).start();
            }
        } else if(((iKitabApp) this.library.getApplication()).isArabic()) {
            this.library.showDialog(11);
        } else {
            this.library.showDialog(28);
        }
    }
}
