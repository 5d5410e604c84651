package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

import java.io.IOException;

public class SignOutRequest {
	private String userId;
	private String deviceId;
	private String response;

	/**
	 * Goes through the setters. Either value can be changed again before logout runs.
	 */
	public SignOutRequest(String userId, String deviceId) {
		super();
		this.setUserId(userId);
		this.setDeviceId(deviceId);
	}

	/**
	 * Adds userid, device_id and a fixed app_type, in that order. On b_2 or IOException, response
	 * keeps its previous value, which is null if no call has succeeded.
	 */
	public void logout() throws b_2, IOException {
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "signoutICDL";
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("userid");
		uname.b((Object) userId);
		uname.a(String.class);
		request.a(uname);
		System.out.println("logout email: " + this.userId);

		g deviceIdReq = new g();
		deviceIdReq.a("device_id");
		deviceIdReq.b((Object) this.deviceId);
		deviceIdReq.a(String.class);
		request.a(deviceIdReq);

		System.out.println("logout deviceId: " + this.deviceId);

		g app = new g();
		app.a("app_type");
		app.b((Object) "ICDLepubApp");
		app.a(String.class);
		request.a(app);

		j envelope = new j(110);
		envelope.q = true;
		envelope.a(request);
		a_2 Http = new a_2(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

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

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
