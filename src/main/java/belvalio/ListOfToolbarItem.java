package belvalio;

import jtoolbar.MessageSink;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The items of a saved toolbar, in order, as the settings XML reads and writes them.
 */
public class ListOfToolbarItem extends MessageSink implements ListOfXmlables<Object>, DontObfuscate {
	private static final long serialVersionUID = 1L;
}
