package app.bookprogress;

import e.a.a.g;
import e.a.a.h;
import e.a.a.i;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

import java.io.IOException;

public class SoapClient
{

	private String response;

	private String firstName;
	private String lastName;
	private String birthDate;
	private String password;
	private String userId;

	public SoapClient(String firstName, String lastName, String birthdate,
			String password, String userId)
	{
		super();
		this.firstName = firstName;
		this.lastName = lastName;
		this.birthDate = birthdate;
		this.password = password;
		this.userId = userId;
	}

	/**
	 * Adds userid, firstname, lastname, birthdate, countrycode and password, in that order.
	 * countrycode is always the Integer 3. This request is sent to its own service path, unlike
	 * the other request classes.
	 */
	public void save()
			throws b_2, IOException
	{

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "saveUserInfo";

		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g uname = new g();
		uname.a("userid");
		uname.b((Object) userId);
		uname.a(String.class);
		request.a(uname);

		g fName = new g();
		fName.a("firstname");
		fName.b((Object) firstName);
		fName.a(String.class);
		request.a(fName);

		g lastNameProp = new g();
		lastNameProp.a("lastname");
		lastNameProp.b((Object) lastName);
		lastNameProp.a(String.class);
		request.a(lastNameProp);

		g birthDateProp = new g();
		birthDateProp.a("birthdate");
		birthDateProp.b((Object) birthDate);
		birthDateProp.a(String.class);
		request.a(birthDateProp);

		g countryCodeProp = new g();
		countryCodeProp.a("countrycode");
		countryCodeProp.b(Integer.valueOf(3));
		countryCodeProp.a(String.class);
		request.a(countryCodeProp);

		g passwordProp = new g();
		passwordProp.a("password");
		passwordProp.b((Object) password);
		passwordProp.a(String.class);
		request.a(passwordProp);

		j envelope = new j(110);
		envelope.q = true;
		envelope.a(request);
		System.out.println("at 109 line ");
		a_2 Http = new a_2(
				"https://www.ebookservice.example/ebook/eBook_Service.asmx");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

		// The cast throws ClassCastException if the result has another type. A null result becomes
		// the string "null" through String.valueOf.
		i resultString = (i) envelope.a();
		response = String.valueOf(resultString);
	}

	public String getResponse()
	{
		return response;
	}

}
