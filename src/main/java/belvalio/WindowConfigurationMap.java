package belvalio;

import java.util.Hashtable;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * The window configurations of the settings by key: the primary name, and "|" and the secondary
 * name (the slot) when there is one.
 */
public class WindowConfigurationMap extends Hashtable<String, WindowConfiguration> implements MapOfXmlables<String>, DontObfuscate {

	@Override
	public Class<String> getKeyClass() {
		return String.class;
	}

	@Override
	public Class<?>[] getSupportedClasses() {
		return new Class<?>[] { WindowConfiguration.class };
	}

	/** The key of a window: the primary name, and "|" and the secondary name when there is one. */
	public static String createKey(String primaryName, String secondaryName) {
		return Log.isEmpty(secondaryName) ? primaryName : primaryName + "|" + secondaryName;
	}

	public WindowConfiguration getWindow(String primaryName, String secondaryName) {
		return get(createKey(primaryName, secondaryName));
	}

	public boolean containsWindow(String primaryName, String secondaryName) {
		return containsKey(createKey(primaryName, secondaryName));
	}

	public WindowConfiguration putWindow(String primaryName, String secondaryName, WindowConfiguration wc) {
		return put(createKey(primaryName, secondaryName), wc);
	}
}
