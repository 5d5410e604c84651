/*
 * Submits a login for an email and password from one device and keeps the reply as text. The
 * constructor stores the three values. login sends them with a fixed version and fixed device and
 * app types, and setResponse stores the reply for getResponse.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class LoginClient {

	private String response;
	private String email;
	private String password;
	private String deviceId;

	public LoginClient(String email, String password,String deviceId) {
		super();
		this.email= email;
		this.password = password;
		this.deviceId=deviceId;
	}

	public void login() throws XmlPullParserException, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "loginICDL";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo uname = new PropertyInfo();
		uname.setName("username");
		uname.setValue(email);
		uname.setType(String.class);
		request.addProperty(uname);
		System.out.println("CheckLogin email: " + email);

		// This local variable shadows the password field, so the value must be read through
		// this.password.
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(this.password);
		password.setType(String.class);
		request.addProperty(password);

		PropertyInfo mobileType = new PropertyInfo();
		// Parameters go out as username, password, version (fixed at 1.1), device_id, device_type,
		// app_type.
		mobileType.setName("version");
		mobileType.setValue("1.1");
		mobileType.setType(String.class);
		request.addProperty(mobileType);
		PropertyInfo mobileDeviceId = new PropertyInfo();
		mobileDeviceId.setName("device_id");
		mobileDeviceId.setValue(this.deviceId);
		mobileDeviceId.setType(String.class);
		request.addProperty(mobileDeviceId);

		System.out.println("CheckLogin deviceId: " + this.deviceId);
		PropertyInfo deviceType = new PropertyInfo();
		deviceType.setName("device_type");
		deviceType.setValue("android");
		deviceType.setType(String.class);
		request.addProperty(deviceType);

		PropertyInfo app = new PropertyInfo();
		app.setName("app_type");
		app.setValue("ICDLepubApp");
		app.setType(String.class);
		request.addProperty(app);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		// Clearing response before the call means a failed login leaves an empty string, not the
		// reply of an earlier login: a success followed by an IOException leaves "".
		response = "";
		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.call(NAMESPACE + METHOD_NAME, envelope);

		String responseMsg = envelope.getResponse().toString();
		System.out.println("response:" + responseMsg);
		setResponse(responseMsg);

	}

	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Null before the first login call; empty after a call that threw.
	 */
	public String getResponse() {
		return response;
	}

}
