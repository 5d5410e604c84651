package com.soldelin.ICDLeKitab;

/**
 * Class that stores meta-data for a name-value pair consisting of
 * a key and value
 */
public class NameValuePair {
	private String name;
	private String value;
	public NameValuePair(String name, String value) {
		setName(name);
		setValue(value);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	

}
