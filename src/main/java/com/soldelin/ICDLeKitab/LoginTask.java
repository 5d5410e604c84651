/*
 * Performs a login call and turns the numeric reply into one follow-up task, posted through
 * owner.container. A positive reply is the user id: the entered name and that id are stored and
 * saved as the current user, a folder named after the id is made under the app's files directory,
 * and StartLibraryRunnable is posted. Replies 0 and -1 share a retry task, -2 to -6 each post
 * their own task, and any lower value posts nothing. Each caught exception type posts an error
 * task.
 */
package com.soldelin.ICDLeKitab;

import android.widget.Button;

import app.bookprogress.LoginClient;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

class LoginTask implements Runnable {
	final SignInClickListener2 owner;
	final LoginClient request;
	/**
	 * The name the user entered, stored with the returned id as the current user's values.
	 */
	final String userId;
	final Button button;
	
	@Override
	public void run() {
		try {
			request.login();
			String responseMessage = request.getResponse ();

			// A null reply also fails at parseInt with NumberFormatException.
			System.out.println ("LoginWebServiceInterface responseMessage: " + responseMessage);
			// A reply that is not numeric throws NumberFormatException, which is handled below like a parser error.
			int responseValue = Integer.parseInt (responseMessage);

			if (responseValue > 0) {
				System.out.println ("successfully logged in");
				String loggedUserId = "" + responseValue; //responseValue is the userID
				NameValuePair currentUserValues = new NameValuePair (userId, loggedUserId); //user entered credentials
				( (iKitabApp) owner.activity.getApplication ()).setCurrentUser (currentUserValues);  //storing the user's credentials
				( (iKitabApp) owner.activity.getApplication ()).saveCurrentUser ();
				// The folder is named after the returned id, so reply 42 gives filesDir/42; mkdirs
				// also creates any missing parents and is skipped when the folder already exists.
				String primaryDirectory = owner.activity.getFilesDir ().getAbsolutePath () + "/" + loggedUserId;  //the local directory of the user
				File primaryDirectoryCheck = new File (primaryDirectory);
				if (!primaryDirectoryCheck.exists ()) {
					primaryDirectoryCheck.mkdirs ();
				}
				owner.container.post(new StartLibraryRunnable(this));
			} else if (responseValue == 0 || responseValue == -1) {
				System.out.println ("DIALOG_INVALID_CREDENTIALS");
				owner.container.post(new LoadingRetryRunnable(this));
			} else if (responseValue == -2) {
				System.out.println ("DIALOG_INACTIVE_USER");
				owner.container.post(new HideProgressAndShowErrorTask(this));
			} else if (responseValue == -3) {
				System.out.println ("DIALOG_LOGIN_LIM_REACHED");
				owner.container.post(new HideProgressAndShowDialogThreeTask(this));
			} else if (responseValue == -4) {//expired user
				System.out.println ("DIALOG_EXPIRED_USER");
				owner.container.post(new ShowDialogTask13(this));
			} else if (responseValue == -5) {
				System.out.println ("DIALOG_DEACTIVATED_USER");
				owner.container.post(new ShowDialogTask14(this));
			} else if (responseValue == -6) {
				System.out.println ("DIALOG_CONTACT_ACME_TEAM");
				owner.container.post(new ReaderEnableDialogTask(this));
			}

		} catch (UnknownHostException unknownHost) {
			// UnknownHostException is an IOException, so this catch must come before the general
			// IOException clause at the end.
			System.out.println("CUnknownHostException");
			owner.container.post(new ShowDialogFourTask(this));
			unknownHost.printStackTrace ();
		}

		catch (SoapFault soapFault) {
			System.out.println ("soap fault");
			owner.container.post(new ErrorDialogTask(this));
			soapFault.printStackTrace ();
		} catch (XmlPullParserException parserError) {
			System.out.println ("Parser error");
			owner.container.post(new EnableButtonRunnable(this));
			parserError.printStackTrace ();
		} catch (NumberFormatException formatError) {
			// Parser errors and replies that are not numbers both post EnableButtonRunnable.
			System.out.println ("Invalid response");
			owner.container.post(new EnableButtonRunnable(this));
			formatError.printStackTrace ();
		}
		catch (IOException ioError) {
			// Any other I/O failure posts LoadingFailureRunnable.
			System.out.println ("IOException");
			owner.container.post(new LoadingFailureRunnable(this));
			ioError.printStackTrace ();
		}
	}

	LoginTask(SignInClickListener2 owner, LoginClient request,
			String userId, Button button) {
		this.owner = owner;
		this.request = request;
		this.userId = userId;
		this.button = button;
	}
}
