/*
 * Reports one user's reading progress for one book to a SOAP web service. The constructor stores
 * the user id, book id, percent read and time read. updateDownloadedInfo packs these into four
 * named properties of a SOAP 1.1 request, posts it over HTTP and blocks until the reply arrives.
 * It then keeps the reply's text, which getResponse returns afterwards.
 */
package app.bookprogress;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BookProgressUpdater {

    private int timeRead , percentRead;
    private int bookId;
    private String userId;
    /**
     * Stays null until a call to updateDownloadedInfo has completed.
     */
    private String response;

    public BookProgressUpdater(String userId, int bookId, int percentRead , int timeRead)
    {
        this.setUserId(userId);
        this.setBookId(bookId);
        this.percentRead = percentRead;
        this.timeRead = timeRead;
    }

    public void updateDownloadedInfo() throws XmlPullParserException, IOException {
        // The namespace and operation name here must match the SOAP action passed to ht.call
        // below, or the service will not route the request.
        SoapObject request = new SoapObject("http://tempuri.org/",
                "updatebookdownloadedinfo");
//  userId
        PropertyInfo info = new PropertyInfo();
        // Property names are the parameter names sent on the wire, so they must match the
        // service's parameters exactly, including case and underscores.
        info.setName("userid");
        info.setValue(userId);
        info.setType(String.class);
        request.addProperty(info);
//  bookID
        PropertyInfo info1 = new PropertyInfo();
        info1.setName("bookidautosub");
        info1.setValue(bookId);
        info1.setType(Integer.class);
        request.addProperty(info1);
//  percentRead
        PropertyInfo info2 = new PropertyInfo();
        info2.setName("percent_read");
        info2.setValue(percentRead);
        info2.setType(Integer.class);
        request.addProperty(info2);
//  timeRead
        PropertyInfo info3 = new PropertyInfo();
        info3.setName("time_read");
        info3.setValue(timeRead);
        info3.setType(Integer.class);
        request.addProperty(info3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // Makes ksoap2 serialise the request in the form a .NET service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE("https://www.bookshop.example/EpubService/");
        // Network or XML parsing failures surface here as IOException or XmlPullParserException,
        // and response keeps its earlier value.
        ht.call("http://tempuri.org/updatebookdownloadedinfo", envelope);
        String response = envelope.getResponse().toString();
        System.out.println("response:" + response );
        this.setResponse(response);
    }

    public void setBookId(int bookId)
    {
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
