/*
 * A small stand-in for ksoap2's SoapPrimitive, written for this project (ksoap2 is not served by a
 * registry here): a reply element that holds text only.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	final String namespace;
	final String name;
	final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
