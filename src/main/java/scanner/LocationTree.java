package scanner;

import java.util.ArrayList;
import java.util.List;

import jutils.ArString;

/**
 * The locations of the scanner parameters as a tree: under the root one node an instrument (its
 * code names it), under those the regions and exchanges; a leaf holds its location. Each node can
 * be selected; a scan is keyed by the codes of the selected leaves.
 */
public class LocationTree
{
	private final String code;
	private final Location location;
	private final List<LocationTree> children = new ArrayList<LocationTree>();
	private boolean selected;
	private LocationSet locations;

	/** An inner node of the code (the root has none). */
	public LocationTree(String code) {
		this.code = code;
		this.location = null;
	}

	/** A leaf of the location. */
	public LocationTree(Location location) {
		this.code = location.getCode();
		this.location = location;
	}

	public String getCode() {
		return code;
	}

	public Location getLocation() {
		return location;
	}

	public List<LocationTree> getChildren() {
		return children;
	}

	public LocationTree add(LocationTree child) {
		children.add(child);
		locations = null;
		return child;
	}

	/** The node of the code, this node or one below it, or null. */
	public LocationTree find(String nodeCode) {
		if (nodeCode != null && nodeCode.equals(code)) {
			return this;
		}
		for (LocationTree child : children) {
			LocationTree found = child.find(nodeCode);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The node of the instrument; within the scope (a node code) when one is given. An unknown
	 * instrument gives an empty node.
	 */
	public LocationTree getSubtree(Instrument instrument, String scope) {
		LocationTree from = scope != null && find(scope) != null ? find(scope) : this;
		LocationTree node = instrument == null ? null : from.find(instrument.getCode());
		return node != null ? node : new LocationTree(instrument == null ? null : instrument.getCode());
	}

	/** The node of the instrument; a group instrument's node is looked for in the whole tree. */
	public LocationTree getNode(Instrument instrument, boolean group) {
		return getSubtree(instrument, group ? null : instrument.getLocationScope());
	}

	/** The locations of the leaves under this node, in tree order. */
	public LocationSet getLocations() {
		if (locations == null) {
			LocationSet set = new LocationSet();
			collect(set, false);
			locations = set;
		}
		return locations;
	}

	/** Reads the leaves again (after the tree or its locations changed). */
	public void refresh() {
		locations = null;
		for (LocationTree child : children) {
			child.refresh();
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAllSelected(boolean select) {
		selected = select;
		for (LocationTree child : children) {
			child.setAllSelected(select);
		}
	}

	/** Selects the nodes of the codes (and all below them), under the given node or this one. */
	public void select(ArString codes, LocationTree from) {
		LocationTree start = from != null ? from : this;
		if (codes == null) {
			return;
		}
		for (String nodeCode : codes) {
			LocationTree node = start.find(nodeCode);
			if (node != null) {
				node.setAllSelected(true);
			}
		}
	}

	/** The codes of the selected leaves under the given node or this one, comma separated. */
	public String toKey(LocationTree from) {
		LocationSet set = new LocationSet();
		(from != null ? from : this).collect(set, true);
		StringBuilder key = new StringBuilder();
		for (Location l : set) {
			if (key.length() > 0) {
				key.append(',');
			}
			key.append(l.getCode());
		}
		return key.toString();
	}

	/**
	 * The first selected location under the given node or this one; with any, the first location
	 * whether selected or not. Null when there is none.
	 */
	public Location findLocation(LocationTree from, boolean any) {
		LocationSet set = new LocationSet();
		(from != null ? from : this).collect(set, !any);
		return set.isEmpty() ? null : set.iterator().next();
	}

	private void collect(LocationSet set, boolean selectedOnly) {
		if (location != null && (!selectedOnly || selected)) {
			set.add(location);
		}
		for (LocationTree child : children) {
			child.collect(set, selectedOnly);
		}
	}
}
