/*
 * List of window configurations that can be written as XML through ListOfXmlables. copy makes an
 * XML copy of the list, then copies each source entry onto the entry with the same name in the
 * result through copyFrom. Names are compared with Log.isEqual, and when names repeat, the first
 * match in the result is the one updated.
 */
package belvalio;

import java.util.ArrayList;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class WindowConfigurationList extends ArrayList<WindowConfiguration> implements ListOfXmlables<WindowConfiguration>, DontObfuscate {

	@Override
	public Class<? extends WindowConfiguration> getElementClass() {
		return WindowConfiguration.class;
	}

	@Override
	public String getTagName() {
		return null;
	}

	public WindowConfigurationList copy() {
		final WindowConfigurationList result = WindowsSettings.xmlCopy( this, new WindowConfigurationList());
		result.mergeFrom( this);
		return result;
	}

	private void mergeFrom(WindowConfigurationList newList) {

		// Source entries with no same-named entry in the result are skipped.
		for ( final WindowConfiguration newWc : newList) {
			final WindowConfiguration oldWc = findByName( newWc.getName());
			if (oldWc != null) {
				oldWc.copyFrom( newWc);
			}
		}
	}

	private WindowConfiguration findByName(String name) {
		// Returns the first entry whose name matches, or null when none does.
		for ( final WindowConfiguration wc : this) {
			if (Log.isEqual( name, wc.getName())) {
				return wc;
			}
		}
		return null;
	}
}
