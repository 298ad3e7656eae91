package belvalio;

import java.util.Hashtable;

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

	public WindowConfiguration getWindow(String primaryName, String secondaryName) {
		return get(WindowConfiguration.makeKey(primaryName, secondaryName));
	}

	public boolean containsWindow(String primaryName, String secondaryName) {
		return containsKey(WindowConfiguration.makeKey(primaryName, secondaryName));
	}

	public WindowConfiguration putWindow(String primaryName, String secondaryName, WindowConfiguration wc) {
		return put(WindowConfiguration.makeKey(primaryName, secondaryName), wc);
	}
}
