package app.dictionary;

import app.base.NamedItem;

public class DictionaryEntry extends NamedItem
{

	String first;
	String second;
	String third;
	/**
	 * Overwrites all three fields at once. No argument is checked for null.
	 */
	public void setValues(String first, String second, String third)
	{
		 this.first = first;
		 this.second = second;
		 this.third = third;
	}
	public String getThird() {
		return third;
	}
	public String getFirst() {
		return first;
	}
}
