/*
 * A small stand-in for ksoap2's SoapEnvelope, written for this project (ksoap2 is not served by a
 * registry here). It writes the SOAP 1.1 envelope around the request body and reads the reply's
 * body, or its <soap:Fault>, into bodyIn. What goes inside the body is left to the subclass.
 */
package org.ksoap2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** The reply: what readBody made of the body's first element, or a SoapFault. */
	public Object bodyIn;
	/** The request written into the body. */
	public Object bodyOut;

	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request document. */
	public String write() {
		StringBuilder out = new StringBuilder();
		out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI)
				.append("\" xmlns:xsd=\"").append(XSD).append("\"><soap:Body>");
		writeBody(out);
		out.append("</soap:Body></soap:Envelope>");
		return out.toString();
	}

	protected void writeBody(StringBuilder out) {
	}

	/**
	 * Reads a reply document. A fault becomes a SoapFault in bodyIn; anything else in the body goes
	 * through readBody. A document that is not a SOAP envelope throws XmlPullParserException.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			doc = builder.parse(in);
		} catch (SAXException e) {
			throw new XmlPullParserException(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new XmlPullParserException(e.getMessage());
		}
		Element root = doc.getDocumentElement();
		Element body = "Envelope".equals(root.getLocalName()) ? firstChild(root, "Body") : null;
		if (body == null) {
			throw new XmlPullParserException("no SOAP body in reply: <" + root.getNodeName() + ">");
		}
		Element content = firstChild(body, null);
		if (content != null && "Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
			bodyIn = new SoapFault(text(firstChild(content, "faultcode")), text(firstChild(content, "faultstring")));
		} else {
			bodyIn = content == null ? null : readBody(content);
		}
	}

	protected Object readBody(Element content) {
		return content;
	}

	/** The first child element with this local name, or the first child element at all for null. */
	protected static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}
}
