/*
 * Fetches the books available to one user and turns each returned entry into a BookItem.
 * fetchBooks sends the user id and a fixed app type, then reads the reply as a structured object.
 * If its Book child carries a message, only that message is kept; otherwise every child becomes a
 * BookItem appended to books. getMessage and getBooks read the outcome afterwards.
 */
package app.bookprogress;

import com.soldelin.ICDLeKitab.BookItem;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderBooksRequest {

	private String userId;
	private String message;
	/**
	 * Set only on the book branch, to the number of children in the reply.
	 */
	private int count;
	/**
	 * Never cleared, so a second fetchBooks appends the same books again.
	 */
	private ArrayList<BookItem> books = new ArrayList<BookItem>();

	public OrderBooksRequest(String userId) {
		super();
		this.userId = userId;
	}

	public void fetchBooks() throws XmlPullParserException, IOException {
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "getbooks";

		// Create request
		SoapObject request = new SoapObject(NAMESPACE,
				METHOD_NAME);

		PropertyInfo id = new PropertyInfo();
		id.setName("userid");
		id.setValue(userId);
		id.setType(String.class);
		request.addProperty(id);

		PropertyInfo app = new PropertyInfo();
		app.setName("app_type");
		app.setValue("ICDLepubApp");
		app.setType(String.class);
		request.addProperty(app);

		System.out.println("Request:" + request);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE Http = new HttpTransportSE(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.call(NAMESPACE + METHOD_NAME, envelope);

		// A reply that is a plain value rather than a structured object fails this cast with
		// ClassCastException.
		SoapObject response = (SoapObject) envelope.getResponse();

		System.out.println("response:" + response);

		// Only the first child named Book is tested. When it holds Msg or msg, no books are
		// parsed, and Msg wins if both are present.
		SoapObject message = (SoapObject) response.getProperty("Book");
		if (message.hasProperty("Msg") || message.hasProperty("msg")) {
			this.message = message.getProperty(message.hasProperty("Msg") ? "Msg" : "msg").toString();

		}

		else {
			count = response.getPropertyCount();
			System.out.println("syncBookCount: " + count);
			BookItem book;
			for (int i = 0; i < count; i++) {
				SoapObject prop = (SoapObject) response
						.getProperty(i);

				// Every entry must carry all these fields. A missing one, or a non-numeric id,
				// lang or idautosub, throws out of the loop and leaves the books added so far in
				// the list.
				Integer idd = Integer.parseInt(prop.getProperty("id").toString());
				String title = prop.getProperty("title").toString();
				String author = prop.getProperty("author").toString();
				String bookPassword = prop.getProperty("password").toString();
				String image = prop.getProperty("ImagePath").toString();
				String XML = prop.getProperty("Url").toString();
				// replace changes every occurrence, so a Url starting with http: is rewritten to
				// start with https:. An https Url does not contain "http:" and is left untouched.
				if (XML.contains("http:")) {
					XML = XML.replace("http:", "https:");
				}
				if (image.contains("http:")) {
					image = image.replace("http:", "https:");
				}
				String ePub = prop.getProperty("itemformat").toString();
				String dateString = prop.getProperty("rdate").toString();
				Date ReceiveDate = null;
				// Dates are read as day/month/year. If parsing fails, the stack trace is printed,
				// ReceiveDate stays null and the book is still added.
				DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				try {
					ReceiveDate = formatter.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				int lang = Integer.parseInt(prop.getProperty("lang").toString());
				// lang values 1, 2, 6, 7 and 8 set ArabicText; any other value, such as 3, leaves
				// it false.
				boolean ArabicText = lang == 1 || lang == 2 || lang == 6
						|| lang == 7 || lang == 8;

				if (XML.contains("http:")) {
					XML = XML.replace("http:", "https:");
				}
				String expiryDate = prop.getProperty("expiry").toString();
				int idautosub = Integer.parseInt(prop.getProperty("idautosub").toString());
				// Takes the text after the last slash: a Url ending in /files/b1.epub gives
				// b1.epub. With no slash, lastIndexOf returns -1 and the whole Url is used.
				String fileName = XML.substring(XML.lastIndexOf("/") + 1);
				// The readers take this flag as "left-to-right text" (BookItem.isResume).
				book = new BookItem(idd, title, author, bookPassword, image,
						ReceiveDate, !ArabicText, ePub, XML, userId, fileName,
						idautosub, expiryDate);

				books.add(book);
			}

		}

	}

	/**
	 * Null unless a fetchBooks call has taken the message branch.
	 */
	public String getMessage() {
		return message;
	}

	public ArrayList<BookItem> getBooks() {
		return books;
	}

}
