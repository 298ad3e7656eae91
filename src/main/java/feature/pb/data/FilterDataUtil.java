package feature.pb.data;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ListFilter;
import scanner.filter.WeightSliderConfiguration;

/**
 * The selections of a list filter that the scanner parameters offer, as "code:weight" tokens
 * joined by "|": every value a weight selector may show, and those flagged default. A value's
 * weight is the default of the filter's weight slider (50 without one).
 */
public final class FilterDataUtil {

	static final int DEFAULT_WEIGHT = 50;

	private FilterDataUtil() {
	}

	/** The values of the filter flagged default, with their weight. */
	public static String getDefaultSelection(ListFilter filter, FilterRegistry data) {
		return join(values(filter, data, true), weightOf(filter));
	}

	/** Every value of the filter that stands for one item (not the synthetic "all"), with its weight. */
	public static String getAvailableSelection(ListFilter filter, FilterRegistry data, AdvancedFilter advancedFilter) {
		return join(values(filter, data, false), weightOf(filter));
	}

	/** The filter as the registry's parameters hold it now, else the one given. */
	private static ListFilter current(ListFilter filter, FilterRegistry data) {
		AbstractFilter registered = data == null || filter.getField() == null ? null : data.getFilter(filter.getField().getId());
		return registered instanceof ListFilter ? (ListFilter) registered : filter;
	}

	private static List<String> values(ListFilter filter, FilterRegistry data, boolean defaultsOnly) {
		List<String> codes = new ArrayList<String>();
		ListFilter list = current(filter, data);
		if (!(list.getField() instanceof ComboField) || ((ComboField) list.getField()).getValues() == null) {
			return codes;
		}
		for (ComboValue value : ((ComboField) list.getField()).getValues()) {
			if (!value.isSyntheticAll() && (!defaultsOnly || value.isDefault())) {
				codes.add(value.getCode());
			}
		}
		return codes;
	}

	private static int weightOf(ListFilter filter) {
		WeightSliderConfiguration slider = filter.getWeightSettings() == null ? null : filter.getWeightSettings().getSliderConfiguration();
		return slider == null ? DEFAULT_WEIGHT : slider.getDefaultWeight();
	}

	private static String join(List<String> codes, int weight) {
		List<String> tokens = new ArrayList<String>();
		for (String code : codes) {
			tokens.add(code + ":" + weight);
		}
		return Log.join("|", tokens);
	}
}
