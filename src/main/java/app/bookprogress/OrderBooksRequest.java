package app.bookprogress;

import com.soldelin.ICDLeKitab.BookItem;
import e.a.a.g;
import e.a.a.h;
import e.a.a.j;
import e.a.b.a_2;
import e.c.a.b_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderBooksRequest {

	private String userId;
	private String message;
	private int count;
	/**
	 * Never cleared, so calling fetchBooks again appends the same books a second time.
	 */
	private ArrayList<BookItem> books = new ArrayList<BookItem>();

	public OrderBooksRequest(String userId) {
		super();
		this.userId = userId;
	}

	public void fetchBooks() throws b_2, IOException {
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "getbooks";

		// Create request
		h request = new h(NAMESPACE,
				METHOD_NAME);

		g id = new g();
		id.a("userid");
		id.b((Object) userId);
		id.a(String.class);
		request.a(id);

		g app = new g();
		app.a("app_type");
		app.b((Object) "ICDLepubApp");
		app.a(String.class);
		request.a(app);

		System.out.println("Request:" + request);

		j envelope = new j(110);
		envelope.q = true;
		envelope.a(request);
		a_2 Http = new a_2(
				"https://www.ebookservice.example/Websr_ICDLepubApp/");

		Http.a(NAMESPACE + METHOD_NAME, envelope);

		// The cast throws ClassCastException if the result has another type.
		h response = (h) envelope.a();

		System.out.println("response:" + response);

		// When the Book entry carries Msg or msg, only message is set and books stays unchanged.
		h message = (h) response.d("Book");
		if (message.e("Msg") || message.e("msg")) {
			this.message = message.d("msg").toString();

		}

		else {
			// Each of the count entries is read by index and becomes one BookItem.
			count = response.a();
			System.out.println("syncBookCount: " + count);
			BookItem book;
			for (int i = 0; i < count; i++) {
				h prop = (h) response
						.a(i);

				// parseInt throws NumberFormatException on a non-numeric id, lang or idautosub.
				// That ends the loop with the earlier books already added.
				Integer idd = Integer.parseInt(prop.d("id").toString());
				String title = prop.d("title").toString();
				String author = prop.d("author").toString();
				String bookPassword = prop.d("password").toString();
				String image = prop.d("ImagePath").toString();
				String XML = prop.d("Url").toString();
				// replace changes every occurrence of http: in the string, not only the scheme.
				if (XML.contains("http:")) {
					XML = XML.replace("http:", "https:");
				}
				if (image.contains("http:")) {
					image = image.replace("http:", "https:");
				}
				String ePub = prop.d("itemformat").toString();
				String dateString = prop.d("rdate").toString();
				Date ReceiveDate = null;
				DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				// A date not in dd/MM/yyyy form prints a stack trace and leaves ReceiveDate null.
				// The book is still added.
				try {
					ReceiveDate = (Date) formatter.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				int lang = Integer.parseInt(prop.d("lang").toString());
				// A lang of 1, 2, 6, 7 or 8 sets ArabicText; any other value clears it.
				boolean ArabicText = lang == 1 || lang == 2 || lang == 6
						|| lang == 7 || lang == 8;

				if (XML.contains("http:")) {
					XML = XML.replace("http:", "https:");
				}
				String expiryDate = prop.d("expiry").toString();
				int idautosub = Integer.parseInt(prop.d("idautosub").toString());
				// Keeps the text after the last '/'. With no '/', lastIndexOf gives -1 and the
				// whole string is kept. Example: a/b/c.epub gives c.epub.
				String fileName = XML.substring(XML.lastIndexOf("/") + 1);
				book = new BookItem(idd, title, author, bookPassword, image,
						ReceiveDate, ArabicText, ePub, XML, userId, fileName,
						idautosub, expiryDate);

				books.add(book);
			}

		}

	}

	public String getMessage() {
		return message;
	}

	public ArrayList<BookItem> getBooks() {
		return books;
	}

}
