package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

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

	/**
	 * Adds username, password, a fixed version of 1.1, device_id, a fixed device_type of android,
	 * and a fixed app_type, in that order. The action string is NAMESPACE joined directly to
	 * METHOD_NAME.
	 */
	public void login() throws b_2, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "loginICDL";
		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("username");
		uname.b((Object) email);
		uname.a(String.class);
		request.a(uname);
		System.out.println("CheckLogin email: " + email);

		g password = new g();
		password.a("password");
		password.b((Object) this.password);
		password.a(String.class);
		request.a(password);

		g mobileType = new g();
		mobileType.a("version");
		mobileType.b((Object) "1.1");
		mobileType.a(String.class);
		request.a(mobileType);
		g mobileDeviceId = new g();
		mobileDeviceId.a("device_id");
		mobileDeviceId.b((Object) this.deviceId);
		mobileDeviceId.a(String.class);
		request.a(mobileDeviceId);

		System.out.println("CheckLogin deviceId: " + this.deviceId);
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

		j envelope = new j(110);
		envelope.q = true;
		// response is cleared before sending, so after a failed call getResponse returns an empty
		// string rather than an older reply.
		response = "";
		envelope.a(request);
		a_2 Http = new a_2(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

		String responseMsg = envelope.a().toString();
		System.out.println("response:" + responseMsg);
		setResponse(responseMsg);

	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getResponse() {
		return response;
	}

}
