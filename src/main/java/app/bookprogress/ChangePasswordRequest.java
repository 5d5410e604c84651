/*
 * Sends a password change for one user to a SOAP service and keeps the reply as text. The
 * constructor fixes the user id and both passwords. updatePassword wraps them in a SOAP 1.1
 * request, posts it over HTTPS, blocks until the reply arrives, and stores its string form for
 * getResponse. Each call builds a new request and transport, so the same object can be called
 * again.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class ChangePasswordRequest {

	public ChangePasswordRequest(String userid, String oldPass, String newPass) {
		super();
		this.userId = userid;
		this.oldPassword = oldPass;
		this.newPassword = newPass;
	}

	private String userId;
	private String oldPassword;
	private String newPassword;
	/**
	 * Null until updatePassword has completed once.
	 */
	private String response;

	/**
	 * Adds userid, oldpassword and newpassword in that order. The action string is NAMESPACE
	 * joined directly to METHOD_NAME with no separator. If XmlPullParserException or IOException is thrown, response
	 * keeps its earlier value.
	 */
	public void updatePassword() throws XmlPullParserException, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "ICDL_updateuserpassword";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo uname = new PropertyInfo();
		uname.setName("userid");
		uname.setValue(userId);
		uname.setType(String.class);
		request.addProperty(uname);

		PropertyInfo password = new PropertyInfo();
		password.setName("oldpassword");
		password.setValue(oldPassword);
		password.setType(String.class);
		request.addProperty(password);

		PropertyInfo newPasswordProp = new PropertyInfo();
		newPasswordProp.setName("newpassword");
		newPasswordProp.setValue(newPassword);
		newPasswordProp.setType(String.class);
		request.addProperty(newPasswordProp);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// Makes ksoap2 encode the envelope the way .NET-style services expect; the other request
		// classes in this package set the same flag.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.call(NAMESPACE + METHOD_NAME, envelope);

		// toString gives text whether the result is a simple value or a structured object, so
		// callers get a string either way.
		response = envelope.getResponse().toString();

		System.out.println("responseMsg:" + response);

	}

	public String getResponse() {
		return response;
	}

}
