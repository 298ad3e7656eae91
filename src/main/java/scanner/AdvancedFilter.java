package scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

/**
 * The criteria of a scan: filter codes and their values, kept in the order they were set.
 * A code without a value is not a criterion: setting an empty value removes the code.
 */
public class AdvancedFilter
{
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, EncoderType> encoders = new LinkedHashMap<String, EncoderType>();

	public AdvancedFilter() {
	}

	public AdvancedFilter copy() {
		AdvancedFilter copy = new AdvancedFilter();
		copy.values.putAll(values);
		copy.encoders.putAll(encoders);
		return copy;
	}

	public String getValue(String code) {
		return values.get(code);
	}

	public String getParameter(String code) {
		return getValue(code);
	}

	/**
	 * Sets the value of the code, or removes the code for an empty value.
	 * @return true when the filter changed
	 */
	public boolean setValue(String code, String value) {
		if (code == null) {
			return false;
		}
		if (Log.isEmpty(value)) {
			return values.remove(code) != null;
		}
		return !value.equals(values.put(code, value));
	}

	/** Puts the value a field's editor holds under the code, encoded as the code's encoder says; see setValue. */
	public boolean applyValue(String code, String value) {
		EncoderType encoder = encoders.get(code);
		return setValue(code, encoder == null ? value : encoder.encode(value));
	}

	/** Sets how the values the editors put under the code are encoded; null for as they are. */
	public void setEncoder(String code, EncoderType encoder) {
		if (encoder == null) {
			encoders.remove(code);
		} else {
			encoders.put(code, encoder);
		}
	}

	public void put(String code, String value) {
		setValue(code, value);
	}

	/** Puts the item's value under its code. */
	public void add(FilterData item) {
		setValue(item.getCode(), item.getValue());
	}

	public void setParameter(String code, String value) {
		setValue(code, value);
	}

	public void addParameter(String code, String value) {
		setValue(code, value);
	}

	public void removeFilter(String code) {
		values.remove(code);
	}

	public void removeData(String code) {
		values.remove(code);
	}

	/**
	 * Applies the code to this filter: a given value is set; either way the result tells whether
	 * the filter holds a criterion of that code.
	 */
	public boolean applyCode(String code, String value) {
		if (value != null) {
			setValue(code, value);
		}
		return values.containsKey(code);
	}

	/** The codes of this filter that the given handled codes leave out. */
	public Set<String> getUnhandledCodes(Collection<String> handled) {
		Set<String> codes = new LinkedHashSet<String>(values.keySet());
		codes.removeAll(handled);
		return codes;
	}

	/** True when each of the codes has a value in this filter. */
	public boolean matches(List<String> codes) {
		for (String code : codes) {
			if (Log.isEmpty(values.get(code))) {
				return false;
			}
		}
		return true;
	}

	/** The criteria, in the order they were set. */
	public List<FilterData> getFilterData() {
		List<FilterData> data = new ArrayList<FilterData>(values.size());
		for (Map.Entry<String, String> e : values.entrySet()) {
			data.add(new FilterData(e.getKey(), e.getValue()));
		}
		return data;
	}

	public List<FilterData> getData() {
		return getFilterData();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public boolean sameAs(Object other) {
		return other instanceof AdvancedFilter && values.equals(((AdvancedFilter) other).values);
	}

	public boolean isSameAs(Object other) {
		return sameAs(other);
	}

	/** The criteria of this filter as a template's filter (a copy). */
	public Filter getFilter() {
		Filter filter = new Filter();
		((AdvancedFilter) filter).values.putAll(values);
		return filter;
	}

	/** The codes whose values differ between this filter and the other one (none: all of this one's). */
	public List<String> getDifferences(AdvancedFilter other) {
		Set<String> codes = new LinkedHashSet<String>(values.keySet());
		if (other != null) {
			codes.addAll(other.values.keySet());
		}
		List<String> differences = new ArrayList<String>();
		for (String code : codes) {
			if (other == null || !Log.areEqual(values.get(code), other.values.get(code))) {
				differences.add(code);
			}
		}
		return differences;
	}

	public static boolean areEqual(AdvancedFilter a, AdvancedFilter b) {
		return a == null ? b == null : a.sameAs(b);
	}

	@Override
	public boolean equals(Object o) {
		return sameAs(o);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
