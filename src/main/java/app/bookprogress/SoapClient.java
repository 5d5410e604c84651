/*
 * Saves a user's profile and keeps the reply as text. The constructor takes first and last name,
 * birth date, password and user id. save sends them with a fixed country code to a separate .asmx
 * endpoint and stores the single value the service returns, which getResponse reads.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapClient
{

	/**
	 * Null until save completes; afterwards it holds the text of the returned value.
	 */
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

	public void save()
			throws XmlPullParserException, IOException
	{

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "saveUserInfo";

		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		// Parameters go out in the order userid, firstname, lastname, birthdate, countrycode,
		// password.
		PropertyInfo uname = new PropertyInfo();
		uname.setName("userid");
		uname.setValue(userId);
		uname.setType(String.class);
		request.addProperty(uname);

		PropertyInfo fName = new PropertyInfo();
		fName.setName("firstname");
		fName.setValue(firstName);
		fName.setType(String.class);
		request.addProperty(fName);

		PropertyInfo lastNameProp = new PropertyInfo();
		lastNameProp.setName("lastname");
		lastNameProp.setValue(lastName);
		lastNameProp.setType(String.class);
		request.addProperty(lastNameProp);

		PropertyInfo birthDateProp = new PropertyInfo();
		birthDateProp.setName("birthdate");
		birthDateProp.setValue(birthDate);
		birthDateProp.setType(String.class);
		request.addProperty(birthDateProp);

		PropertyInfo countryCodeProp = new PropertyInfo();
		countryCodeProp.setName("countrycode");
		// countrycode is always 3, since no constructor argument sets it. The value is an Integer
		// although the declared type is String.
		countryCodeProp.setValue(Integer.valueOf(3));
		countryCodeProp.setType(String.class);
		request.addProperty(countryCodeProp);

		PropertyInfo passwordProp = new PropertyInfo();
		passwordProp.setName("password");
		passwordProp.setValue(password);
		passwordProp.setType(String.class);
		request.addProperty(passwordProp);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		System.out.println("at 109 line ");
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/ebook/eBook_Service.asmx");

		Http.call(NAMESPACE + METHOD_NAME, envelope);

		// The reply must be a single value. A structured result fails this cast with
		// ClassCastException, which save does not declare.
		SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
		// String.valueOf turns a null result into the text "null" instead of throwing.
		response = String.valueOf(resultString);
	}

	public String getResponse()
	{
		return response;
	}

}
