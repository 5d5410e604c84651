/*
 * Runs a password-change request off the UI thread and reports the outcome by posting a dialog
 * task to the library's rootLayout, so every dialog is shown on the UI thread. The server's
 * response is compared, ignoring case, with the success string and then the invalid-password
 * string; any other reply gets a third task. Each of the four caught exception types posts its own
 * task.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordRunnable implements Runnable {
    final LibraryRegisterClickListener owner;
    final ChangePasswordRequest request;

    ChangePasswordRunnable(LibraryRegisterClickListener owner, ChangePasswordRequest request){
        this.owner = owner;
        this.request = request;
    }
    public void run() {
        try {
            // updatePassword has to finish before getResponse is read. UnknownHostException is an
            // IOException, so its catch must stay ahead of the IOException one.
            request.updatePassword();
            String s = request.getResponse();
            if(s.equalsIgnoreCase(owner.library.getString(R.string.change_pw_success))) {
                owner.library.rootLayout.post(new ShowPrimaryDialogTask(this));
            } else
            if(s.equalsIgnoreCase(owner.library.getString(R.string.invalid_pw))) {
                owner.library.rootLayout.post(new ShowSecondaryDialogTask(this));
            } else {
                owner.library.rootLayout.post(new ShowTertiaryDialogTask(this));
            }
        } catch (UnknownHostException e) {
            owner.library.rootLayout.post(new ShowDialogTask5(this));
        } catch (SoapFault e) {
            owner.library.rootLayout.post(new ShowAltDialogTask(this));
        } catch (XmlPullParserException e) {
            owner.library.rootLayout.post(new ShowDialogRunnableOne(this));
        } catch (IOException e) {
            owner.library.rootLayout.post(new ShowDialogRunnableThree(this));
        }
    }
}
