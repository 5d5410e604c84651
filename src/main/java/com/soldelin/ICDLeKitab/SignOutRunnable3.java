/*
 * Performs the sign-out web call on a background thread and posts the matching UI outcome to the
 * library's rootLayout, so each dialog or restart runs on the UI thread. The response text is
 * compared without regard to case against two string resources to decide between restarting and
 * showing the import dialog. Each network or parsing failure maps to its own posted task.
 */
package com.soldelin.ICDLeKitab;

import java.io.IOException;
import java.net.UnknownHostException;

import app.bookprogress.SignOutRequest;

class SignOutRunnable3 implements Runnable {
    final SignOutStartRunnable owner;
    final SignOutRequest session;

    SignOutRunnable3(SignOutStartRunnable owner2, SignOutRequest signOutRequest) {
        this.owner = owner2;
        this.session = signOutRequest;
    }

    @Override
    public void run() {
        System.out.println("will try to sign out");
        try {
            this.session.logout();
            String responseMessage = this.session.getResponse();
            System.out.println("responseMessage sign out: " + responseMessage);
            // Success or "no device" restarts the app; any other reply shows the import dialog.
            if (responseMessage.equalsIgnoreCase(this.owner.owner.library.getString(R.string.signout_success))
                    || responseMessage.equalsIgnoreCase(this.owner.owner.library.getString(R.string.no_device))) {
                this.owner.owner.library.rootLayout.post(new RestartKitabTask(this));
            } else {
                this.owner.owner.library.rootLayout.post(new HideAndShowImportDialogTask(this));
            }
        } catch (UnknownHostException e1) {
            this.owner.owner.library.rootLayout.post(new HideAndShowDownloadDialogTask(this));
        } catch (org.ksoap2.SoapFault e2) {
            this.owner.owner.library.rootLayout.post(new ProgressHideDialogRunnable(this));
        } catch (org.xmlpull.v1.XmlPullParserException e3) {
            this.owner.owner.library.rootLayout.post(new ProgressHideDialogFailRunnable(this));
        } catch (IOException e4) {
            this.owner.owner.library.rootLayout.post(new ProgressHideErrorRunnable2(this));
        }
    }
}
