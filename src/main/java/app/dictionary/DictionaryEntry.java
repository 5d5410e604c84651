/*
 * Holds a term, a second form of it in termNT, and a definition, all set at once by setValues;
 * termNT has no getter.
 */
package app.dictionary;

import app.base.NamedItem;

public class DictionaryEntry extends NamedItem
{

	String term;
	String termNT;
	String definition;
	public void setValues(String term, String termNT, String definition)
	{
		 this.term = term;
		 this.termNT = termNT;
		 this.definition = definition;
	}
	public String getDefinition() {
		return definition;
	}
	public String getTerm() {
		return term;
	}
}
