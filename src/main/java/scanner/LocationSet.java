package scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import jutils.ArString;

/**
 * A set of scanner locations, in the order they were added.
 */
public class LocationSet extends LinkedHashSet<Location>
{
	/** The locations of a response that has not arrived: nothing can be added. */
	public static final LocationSet EMPTY = new LocationSet() {
		@Override
		public boolean add(Location location) {
			throw new UnsupportedOperationException("EMPTY");
		}
	};

	/** The codes of a location set. */
	public static class CodeSet extends HashSet<String>
	{
		/** True when each of the codes is in the set. */
		public boolean containsAllCodes(Collection<String> codes) {
			return containsAll(codes);
		}
	}

	public LocationSet() {
	}

	public LocationSet(LocationSet other) {
		super(other);
	}

	public LocationSet copy() {
		return new LocationSet(this);
	}

	public List<Location> asList() {
		return new ArrayList<Location>(this);
	}

	public CodeSet getCodeSet() {
		CodeSet codes = new CodeSet();
		for (Location location : this) {
			codes.add(location.getCode());
		}
		return codes;
	}

	public void addAllOf(LocationSet other) {
		addAll(other);
	}

	/** The locations of this set that the other holds too. */
	public LocationSet intersect(LocationSet other) {
		LocationSet result = new LocationSet(this);
		result.retainAll(other);
		return result;
	}

	/** This set with only the locations of the given codes. */
	public LocationSet filter(ArString codes) {
		LocationSet result = new LocationSet();
		for (Location location : this) {
			if (codes.contains(location.getCode())) {
				result.add(location);
			}
		}
		return result;
	}

	/**
	 * True when a newly selected value is none of this set's locations (nor "ALL"): the
	 * selection then starts over from that value.
	 */
	public boolean requiresReset(ArString changed) {
		CodeSet codes = getCodeSet();
		for (String code : changed) {
			if (!"ALL".equals(code) && !codes.contains(code)) {
				return true;
			}
		}
		return false;
	}
}
