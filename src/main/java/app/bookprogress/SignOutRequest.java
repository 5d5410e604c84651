/*
 * Signs one user out on one device and keeps the reply as text. The constructor stores both ids
 * through setters. logout sends them with a fixed app type, and setResponse records the reply that
 * getResponse returns.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SignOutRequest {
	private String userId;
	private String deviceId;
	private String response;

	public SignOutRequest(String userId, String deviceId) {
		super();
		this.setUserId(userId);
		this.setDeviceId(deviceId);
	}

	/**
	 * Adds userid, device_id and a fixed app_type, in that order. On XmlPullParserException or IOException, response
	 * keeps its previous value, which is null if no call has succeeded.
	 */
	public void logout() throws XmlPullParserException, IOException {
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "signoutICDL";
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo uname = new PropertyInfo();
		uname.setName("userid");
		uname.setValue(userId);
		uname.setType(String.class);
		request.addProperty(uname);
		// Logs the user id under the label "email", then the device id, before the call is made.
		System.out.println("logout email: " + this.userId);

		PropertyInfo deviceIdReq = new PropertyInfo();
		deviceIdReq.setName("device_id");
		deviceIdReq.setValue(this.deviceId);
		deviceIdReq.setType(String.class);
		request.addProperty(deviceIdReq);

		System.out.println("logout deviceId: " + this.deviceId);

		PropertyInfo app = new PropertyInfo();
		app.setName("app_type");
		app.setValue("ICDLepubApp");
		app.setType(String.class);
		request.addProperty(app);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// Uses the same SOAP 1.1 .NET-style envelope and endpoint as the login and sync requests.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.call(NAMESPACE + METHOD_NAME, envelope);

		// The reply's string form is stored unparsed, so callers of getResponse must interpret it
		// themselves.
		String responseMsg = envelope.getResponse().toString();
		System.out.println("response:" + responseMsg);
		setResponse(responseMsg);

	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getResponse() {
		return response;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
