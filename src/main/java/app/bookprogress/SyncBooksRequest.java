/*
 * Tells the service that a user has downloaded one book and keeps the reply as text. The
 * constructor stores the user id and book id through setters. reportDownloaded sends them with a
 * fixed app type and stores the reply through setResponse for getResponse.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SyncBooksRequest {
	private String userId;
	/**
	 * Sent under the name bookidautosub, not as a plain book id.
	 */
	private int bookId;
	private String response;

	public SyncBooksRequest(String userId, int bookId) {
		super();
		this.setUserId(userId);
		this.setBookId(bookId);
	}

	public void reportDownloaded() throws XmlPullParserException, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "bookdownloaded";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo uname = new PropertyInfo();
		uname.setName("userid");
		uname.setValue(this.userId);
		uname.setType(String.class);
		request.addProperty(uname);

		PropertyInfo password = new PropertyInfo();
		password.setName("bookidautosub");
		password.setValue(Integer.valueOf(this.bookId));
		// Typed Integer.class, unlike the String parameters, so the id goes out as an integer
		// value.
		password.setType(Integer.class);
		request.addProperty(password);

		PropertyInfo app = new PropertyInfo();
		app.setName("app_type");
		app.setValue("ICDLepubApp");
		app.setType(String.class);
		request.addProperty(app);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");
		Http.call(NAMESPACE + METHOD_NAME, envelope);
		// response changes only when the call returns without throwing XmlPullParserException or IOException.
		String responseMsg = envelope.getResponse().toString();
		System.out.println("response:" + responseMsg);

		setResponse(responseMsg);

	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getResponse() {
		// Null until reportDownloaded has completed once.
		return response;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
