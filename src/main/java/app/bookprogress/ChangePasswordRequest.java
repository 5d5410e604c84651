package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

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
	private String response;

	/**
	 * Adds userid, oldpassword and newpassword in that order. The action string is NAMESPACE
	 * joined directly to METHOD_NAME with no separator. If b_2 or IOException is thrown, response
	 * keeps its earlier value.
	 */
	public void updatePassword() throws b_2, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "ICDL_updateuserpassword";
		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("userid");
		uname.b((Object) userId);
		uname.a(String.class);
		request.a(uname);

		g password = new g();
		password.a("oldpassword");
		password.b((Object) oldPassword);
		password.a(String.class);
		request.a(password);

		g newPasswordProp = new g();
		newPasswordProp.a("newpassword");
		newPasswordProp.b((Object) newPassword);
		newPasswordProp.a(String.class);
		request.a(newPasswordProp);

		j envelope = new j(110);

		envelope.q = true;

		envelope.a(request);
		a_2 Http = new a_2(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

		// response is assigned only after the call returns, so getResponse gives null until a call
		// succeeds.
		response = envelope.a().toString();

		System.out.println("responseMsg:" + response);

	}

	public String getResponse() {
		return response;
	}

}
