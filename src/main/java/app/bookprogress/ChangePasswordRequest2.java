package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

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

	/**
	 * Sends the user under the key id, not userid. Then adds a fixed version of 1.1, device_id, a
	 * fixed device_type of android and a fixed app_type, in that order.
	 */
	public void sync() throws b_2, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "sync";
		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("id");
		uname.b((Object) this.userId);
		uname.a(String.class);
		request.a(uname);
		System.out.println("useridid: " + this.userId);

		g mobileDeviceId = new g();
		mobileDeviceId.a("version");
		mobileDeviceId.b((Object) "1.1");
		mobileDeviceId.a(String.class);
		request.a(mobileDeviceId);

		g mobileType = new g();
		mobileType.a("device_id");
		mobileType.b((Object) this.deviceId);
		mobileType.a(String.class);
		request.a(mobileType);

		System.out.println("device_id: " + this.deviceId);

		g deviceType = new g();
		deviceType.a("device_type");
		deviceType.b((Object) "android");
		deviceType.a(String.class);
		request.a(deviceType);

		g app = new g();
		app.a("app_type");
		app.b((Object) "ICDLepubApp");
		app.a(String.class);
		request.a(app);

		System.out.println("request: " + request.toString());

		j envelope = new j(110);
		envelope.q = true;
		envelope.a(request);
		a_2 Http = new a_2(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

		// response is set only after the call returns. On b_2 or IOException the previous value,
		// possibly null, remains.
		String responseMsg = envelope.a().toString();
		System.out.println("response:" + responseMsg);

		setResponse(responseMsg);

	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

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
