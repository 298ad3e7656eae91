/*
 * List of scanner templates used for XML serializing, with a lookup by id; INSTANCE and EMPTY are
 * shared static lists.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;

import jutils.Log;

import mivalia.ListOfXmlables;

/**
 * For xml (de)serializing.
 */
public class SidecarScannerTemplateList extends ArrayList<SidecarScannerTemplate> implements ListOfXmlables<SidecarScannerTemplate> {
	final static public SidecarScannerTemplateList INSTANCE = new SidecarScannerTemplateList();
	/** The list where there are no templates to give. */
	final static public SidecarScannerTemplateList EMPTY = new SidecarScannerTemplateList();

	@Override
	public String getElementTag() {
		return null;
	}

	@Override
	public Class<SidecarScannerTemplate> getElementClass() {
		return SidecarScannerTemplate.class;
	}

	/**
	 * Linear scan that returns the first template whose id equals the given one, or null when none
	 * does; with duplicate ids the earliest template wins.
	 */
	public SidecarScannerTemplate findById(Integer id) {
		for (SidecarScannerTemplate st : this) {
			// Both values are cast to Object so the call uses the Object overload of areEqual.
			if (Log.areEqual((Object) st.getId(), (Object) id))
				return st;
		}
		return null;
	}

}
