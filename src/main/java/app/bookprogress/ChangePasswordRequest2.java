/*
 * Calls the service's sync operation for one user and device and keeps the reply as text. The
 * constructor stores the user id and device id through their setters. sync sends them with a fixed
 * version and fixed device and app types, logs the request, and saves the reply through
 * setResponse, where getResponse reads it.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class ChangePasswordRequest2 {
	private String userId;
	private String deviceId;
	private String response;

	public ChangePasswordRequest2(String userid, String deviceId) {
		super();
		this.setUserId(userid);
		this.setDeviceId(deviceId);
	}

	public void sync() throws XmlPullParserException, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "sync";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo uname = new PropertyInfo();
		uname.setName("id");
		uname.setValue(this.userId);
		uname.setType(String.class);
		request.addProperty(uname);
		System.out.println("useridid: " + this.userId);

		// The variable names do not match what they carry: this one sends version, fixed at 1.1,
		// and the next one sends device_id.
		PropertyInfo mobileDeviceId = new PropertyInfo();
		mobileDeviceId.setName("version");
		mobileDeviceId.setValue("1.1");
		mobileDeviceId.setType(String.class);
		request.addProperty(mobileDeviceId);

		PropertyInfo mobileType = new PropertyInfo();
		mobileType.setName("device_id");
		mobileType.setValue(this.deviceId);
		mobileType.setType(String.class);
		request.addProperty(mobileType);

		System.out.println("device_id: " + this.deviceId);

		// Parameters go out in the order id, version, device_id, device_type, app_type.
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

		System.out.println("request: " + request.toString());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		// The SOAP action is the namespace followed directly by "sync", with no separator.
		Http.call(NAMESPACE + METHOD_NAME, envelope);

		// response is set only after the call returns. On XmlPullParserException or IOException the previous value,
		// possibly null, remains.
		String responseMsg = envelope.getResponse().toString();
		System.out.println("response:" + responseMsg);

		setResponse(responseMsg);

	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Null until sync has succeeded once; setResponse lets a caller overwrite it.
	 */
	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
