/*
 * A small stand-in for ksoap2's SoapObject, written for this project (ksoap2 is not served by a
 * registry here): a SOAP request (namespace, method name and its parameters in order), or a reply
 * element that holds other elements. A name may repeat (several <Book> in one result).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

	final String namespace;
	final String name;
	final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	/** The value of the first property of that name; a name it does not hold is an error. */
	public Object getProperty(String name) {
		PropertyInfo property = find(name);
		if (property == null) {
			throw new RuntimeException("illegal property: " + name);
		}
		return property.value;
	}

	public boolean hasProperty(String name) {
		return find(name) != null;
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo property : properties) {
			if (name.equals(property.name)) {
				return property;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties) {
			out.append(property.name).append('=').append(property.value).append("; ");
		}
		return out.append('}').toString();
	}
}
