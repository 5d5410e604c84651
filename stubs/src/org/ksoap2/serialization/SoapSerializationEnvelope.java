/*
 * A small stand-in for ksoap2's SoapSerializationEnvelope, written for this project (ksoap2 is not
 * served by a registry here). It writes a SoapObject request as
 *   <method xmlns="namespace"><param xsi:type="xsd:string">value</param>...</method>
 * and reads the reply's <methodResponse> into SoapObjects (elements that hold elements) and
 * SoapPrimitives (elements that hold text); getResponse gives its first child.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET style: the parameters are in the method's namespace rather than in none. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first child of the reply's response element (null if it has none), or the fault thrown. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
			return null;
		}
		// With several children this stub still returns only the first, whereas ksoap2 returns all
		// of them in a Vector.
		return ((SoapObject) bodyIn).getProperty(0);
	}

	@Override
	protected void writeBody(StringBuilder out) {
		SoapObject request = (SoapObject) bodyOut;
		out.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (PropertyInfo property : request.properties) {
			out.append('<').append(property.name);
			if (!dotNet) {
				out.append(" xmlns=\"\"");
			}
			if (property.value == null) {
				out.append(" xsi:nil=\"true\"/>");
				continue;
			}
			Object type = property.type instanceof Class ? property.type : property.value.getClass();
			out.append(" xsi:type=\"xsd:").append(xsdType((Class<?>) type)).append("\">");
			out.append(escape(property.value.toString()));
			out.append("</").append(property.name).append('>');
		}
		out.append("</").append(request.name).append('>');
	}

	@Override
	protected Object readBody(Element content) {
		return read(content);
	}

	private static Object read(Element element) {
		if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
			return null;
		}
		if (firstChild(element, null) == null) {
			return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), element.getTextContent());
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				PropertyInfo property = new PropertyInfo();
				property.setName(n.getLocalName());
				property.setValue(read((Element) n));
				object.addProperty(property);
			}
		}
		return object;
	}

	private static String xsdType(Class<?> type) {
		if (type == Integer.class) {
			return "int";
		} else if (type == Long.class) {
			return "long";
		} else if (type == Boolean.class) {
			return "boolean";
		} else if (type == Double.class) {
			return "double";
		} else if (type == Float.class) {
			return "float";
		}
		return "string";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
