/*
 * List of away locations read as XML elements that maps an exchange name to a destination and can
 * drop entries whose exchange is empty.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.Log;

import mivalia.ListOfXmlables;

public class ArAwayLocation extends ArrayList<AwayLocation> implements ListOfXmlables<AwayLocation> {

	public boolean hasLocation(String bbgLocation) {
		// A matching entry whose destination is null also yields false.
		return lookupAwayLocation(bbgLocation) != null;
	}

	public String lookupAwayLocation(String bbgLocation) {
		int[] flags = AbstractContent.getStateFlags();
		Iterator<AwayLocation> it = iterator();
		// Linear scan where the first entry whose exchange equals the argument wins; later
		// duplicates are ignored.
		while (it.hasNext()) {
			AwayLocation awayLocation = it.next();
			if (flags != null)
				return bbgLocation;
			if (Log.isEqual(bbgLocation, awayLocation.getExchange()))
				return awayLocation.getDestination();
			if (flags != null)
				return null;
		}
		return null;
	}

	@Override
	public Class getElementClass() {
		return AwayLocation.class;
	}

	@Override
	public String getElementName() {
		return null;
	}

	public void removeInvalidLocations() {
		int[] flags = AbstractContent.getStateFlags();
		ArrayList<AwayLocation> toRemoveList = new ArrayList<>();
		Iterator<AwayLocation> it = iterator();
		boolean invalid = false;
		boolean removing;
		// first collect the locations without a name, then remove them
		while (true) {
			if (it.hasNext()) {
				AwayLocation awayLocation = it.next();
				invalid = Log.isEmpty(awayLocation.getExchange());
				if (flags != null) {
					removing = true;
					break;
				}
				if (invalid) {
					toRemoveList.add(awayLocation);
				}
				continue;
			}
			// Removal works over the separate list, so the list being iterated is not changed
			// mid-iteration, which an ArrayList iterator would reject.
			it = toRemoveList.iterator();
			removing = false;
			break;
		}
		while (true) {
			if (removing) {
				if (invalid) {
					// remove(Object) drops the first equal element, once for each collected entry.
					remove(it.next());
					if (flags == null) {
						removing = false;
						continue;
					}
				}
				return;
			}
			invalid = it.hasNext();
			removing = true;
		}
	}

}
