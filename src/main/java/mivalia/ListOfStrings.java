package mivalia;

import java.util.ArrayList;

/** A list of strings written to settings as one element per string. */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables<String>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	@Override
	public Class<String> getElementClass() {
		return String.class;
	}
}
