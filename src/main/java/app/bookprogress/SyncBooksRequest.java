package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

import java.io.IOException;

public class SyncBooksRequest {
	private String userId;
	private int bookId;
	private String response;

	public SyncBooksRequest(String userId, int bookId) {
		super();
		this.setUserId(userId);
		this.setBookId(bookId);
	}

	/**
	 * userid and app_type are added with String.class, while bookidautosub is boxed and added with
	 * Integer.class.
	 */
	public void reportDownloaded() throws b_2, IOException {

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "bookdownloaded";
		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("userid");
		uname.b((Object) this.userId);
		uname.a(String.class);
		request.a(uname);

		g password = new g();
		password.a("bookidautosub");
		password.b(Integer.valueOf(this.bookId));
		password.a(Integer.class);
		request.a(password);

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
		// response changes only when the call returns without throwing b_2 or IOException.
		String responseMsg = envelope.a().toString();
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
		return response;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
