/*
 * A small stand-in for ksoap2's PropertyInfo, written for this project (ksoap2 is not served by a
 * registry here): one named, typed parameter of a SOAP request, or one value of a reply.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	String name;
	Object value;
	/** A Class (String.class, Integer.class, ...) that gives the xsi:type written for the value. */
	Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
