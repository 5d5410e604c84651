/*
 * A small stand-in for ksoap2's HttpTransportSE, written for this project (ksoap2 is not served by
 * a registry here). call() POSTs the envelope as text/xml with its SOAPAction over HTTP or HTTPS
 * and reads the reply into the envelope.
 *
 * The system property ikitab.server (e.g. "https://localhost:8443"), when set, takes the place of
 * the scheme://host[:port] part of the URL given; the path stays. Unset, the URL is used as given.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * UnknownHostException and other connection failures propagate as they are. A status other than
	 * 200 throws IOException, or the SoapFault its body holds; a reply that is not a SOAP envelope
	 * throws XmlPullParserException.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.write().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection connection = (HttpURLConnection) new URL(endpoint()).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction.startsWith("\"") ? soapAction : "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				InputStream error = connection.getErrorStream();
				if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && error != null) {
					try {
						envelope.parse(error);
					} catch (XmlPullParserException notSoap) {
						// no fault in the body: only the status is reported below
					} finally {
						error.close();
					}
					if (envelope.bodyIn instanceof SoapFault) {
						throw (SoapFault) envelope.bodyIn;
					}
				}
				// ksoap2 throws HttpResponseException here, which carries the status code; this
				// stub throws a plain IOException, so the code appears only in the message.
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			InputStream in = connection.getInputStream();
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private String endpoint() throws IOException {
		String server = System.getProperty("ikitab.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + new URL(url).getFile();
	}
}
