/*
 * Sends a sign-out request on a worker thread and reports the outcome by posting a task to the
 * activity's libraryLayout, so all UI work runs on the UI thread. The reply is compared, ignoring
 * case, first with the signout_success string and then with no_device; any other reply posts a
 * task named for hiding the progress dialog. Each of the four caught exception types posts its own
 * task and then prints its stack trace.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutRunnable implements Runnable{
    final LoadBooksConfirmClickListener owner;
    final SignOutRequest request;

    SignOutRunnable(LoadBooksConfirmClickListener owner, SignOutRequest request){
        this.owner = owner;
        this.request = request;
    }
    public void run() {
        try
        {
            // logout has to finish before getResponse is read. UnknownHostException is an
            // IOException, so its catch must stay ahead of the IOException one.
            request.logout();
            String s = request.getResponse();
            if(s.equalsIgnoreCase(owner.activity.getString(R.string.signout_success)))
                owner.activity.libraryLayout.post(new ReturnToLibraryTask2(this));
            else
            if(s.equalsIgnoreCase(owner.activity.getString(R.string.no_device)))
                owner.activity.libraryLayout.post(new FinishAndOpenLibraryTask2(this));
            else
                owner.activity.libraryLayout.post(new HideProgressDialogTaskB(this));
        }
        catch(UnknownHostException unknownhostexception)
        {
            owner.activity.libraryLayout.post(new HideDialogRunnable(this));
            unknownhostexception.printStackTrace();
        }
        catch(SoapFault serverexception)
        {
            owner.activity.libraryLayout.post(new HideDialogRunnable2(this));
            serverexception.printStackTrace();
        }
        catch(XmlPullParserException protocolexception)
        {
            owner.activity.libraryLayout.post(new HideAndShowDialogRunnableOne(this));
            protocolexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            owner.activity.libraryLayout.post(new HideAndShowDialogRunnableTwo(this));
            ioexception.printStackTrace();
        }
    }
}
