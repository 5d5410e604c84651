/*
 * Checks the change-password form when its dialog button is pressed and, if every check passes,
 * sends the request off the UI thread. The checks run in a fixed order: empty fields, a new
 * password that differs from its confirmation, a new password equal to the old one, then length.
 * The first failure shows one dialog and returns. Each dialog id depends on the app's language
 * flag, and every English id is its Arabic counterpart plus 17, for example 11 and 28.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class ChangePasswordDialogListener implements DialogInterface.OnClickListener {

    final iKitabSampleLibrary library;
    final EditText oldPasswordField;
    final EditText newPasswordField;
    final EditText confirmPasswordField;

    ChangePasswordDialogListener(iKitabSampleLibrary ksamplelibrary, EditText edittext, EditText edittext1, EditText edittext2) {
        library = ksamplelibrary;
        oldPasswordField = edittext;
        newPasswordField = edittext1;
        confirmPasswordField = edittext2;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        ((iKitabApp) library.getApplication()).getCurrentUser().getName();
        //first check if the field are non-empty
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        // Comparing with the empty string only tests for emptiness, so a field holding only spaces
        // counts as filled.
        if ((oldPassword.equalsIgnoreCase("")) || (newPassword.equalsIgnoreCase("")) || (confirmPassword.equalsIgnoreCase(""))) {
            if (((iKitabApp) library.getApplication()).isArabic()) {
                library.showDialog(11);
                return;
            } else {
                library.showDialog(28);
                return;
            }
        }
        if (!newPassword.equals(confirmPassword)) {
            if (((iKitabApp) library.getApplication()).isArabic()) {
                library.showDialog(12);
                return;
            } else {
                library.showDialog(29);
                return;
            }
        }
        // This is reached only when the new password equals its confirmation, so this comparison
        // also covers the confirmation field.
        if (newPassword.equals(oldPassword)) {
            if (((iKitabApp) library.getApplication()).isArabic()) {
                library.showDialog(14);
                return;
            } else {
                library.showDialog(31);
                return;
            }
        }
        // Length counts characters: "abcde" (5) is rejected here, while "abcdef" (6) goes on to
        // the request.
        if (newPassword.length() < 6) {
            if (((iKitabApp) library.getApplication()).isArabic()) {
                library.showDialog(13);
                return;
            } else {
                library.showDialog(30);
                return;
            }
        } else {
            // The request runs on a new thread so the network call does not block the UI thread.
            // ChangePasswordTask posts its outcome back to the library's root layout.
            ChangePasswordRequest request = new ChangePasswordRequest(library.userId,oldPassword,newPassword);
            new Thread(new ChangePasswordTask(this, request)).start();
        }

    }
}
