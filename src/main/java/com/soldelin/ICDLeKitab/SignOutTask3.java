/*
 * Sends the sign-out request on a worker thread and maps the outcome to a UI step posted to the
 * library's root layout. The response is compared, ignoring case, with the signout_success and
 * no_device strings. Each of those two cases, any other response, and each caught exception type
 * posts its own runnable.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutTask3 implements Runnable {
    final SignOutConfirmListener owner;
    final SignOutRequest request;

    SignOutTask3(SignOutConfirmListener owner, SignOutRequest request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        try {
            // logout must run before getResponse, which reads the reply it produced.
            this.request.logout();
            String response = this.request.getResponse();
            System.out.println("responseMessage sign out: " + response);
            // For example, a reply equal to the signout_success text in any letter case posts
            // RestartReaderTask.
            if (response.equalsIgnoreCase(this.owner.library.getString(R.string.signout_success))) {
                this.owner.library.rootLayout.post(new RestartReaderTask(this));
                return;
            }
            if (response.equalsIgnoreCase(this.owner.library.getString(R.string.no_device))) {
                this.owner.library.rootLayout.post(new RestartKitabTask2(this));
                return;
            }
            // Any response that matches neither string goes to this general branch.
            this.owner.library.rootLayout.post(new HideProgressShowDialogSixVf(this));
            return;
        } catch (UnknownHostException e) {
            this.owner.library.rootLayout.post(new DismissAndShowDialogTask(this));
            return;
        } catch (SoapFault e) {
            this.owner.library.rootLayout.post(new ShowErrorDialogRunnable(this));
            return;
        } catch (XmlPullParserException e) {
            this.owner.library.rootLayout.post(new ShowErrorDialogRunnableAlt(this));
            return;
        } catch (IOException e) {
            this.owner.library.rootLayout.post(new HideShowDialog8Runnable(this));
        }
    }
}
