package belvalio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * The saved model position of each column of a table, by column key, as text.
 */
public class ColumnOrdinalsMap extends HashMap<String, String> implements MapOfXmlables<String>, DontObfuscate {
	@Override
	public Class<String> getKeyClass() {
		return String.class;
	}

	@Override
	public Class<?>[] getSupportedClasses() {
		return new Class<?>[] { String.class };
	}
}
