package feature.pb.data;

import feature.partitions.PartitionModel;
import feature.pattern.FormatOptions;
import feature.pattern.PatternList;
import feature.pattern.TextFormatter;

import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.FilterList;
import scanner.filter.ListFilter;

/**
 * The filters of the backtesting tool's scanner parameters, the model that new templates are made
 * for, and the naming patterns that name them. A registry over an empty response is unavailable.
 */
public class FilterRegistry {
	private final ScanParameterResponse response;
	private final PartitionModel model;
	private final NameGenerator nameGenerator;

	public FilterRegistry(ScanParameterResponse response, PartitionModel model, PatternList patterns,
			FormatOptions options) {
		this.response = response;
		this.model = model;
		this.nameGenerator = patterns == null ? null : new NameGenerator(patterns, options);
	}

	/** @return true when no scanner parameters have arrived */
	public boolean isUnavailable() {
		return ScanParameterResponse.isNullOrEmpty(response);
	}

	/** @return true when the parameters have arrived and name the templates by patterns */
	public boolean isActive() {
		return !isUnavailable() && nameGenerator != null;
	}

	public ScanParameterResponse getResponse() {
		return response;
	}

	public PartitionModel getModel() {
		return model;
	}

	public NameGenerator getNameGenerator() {
		return nameGenerator;
	}

	public FilterList getFilters() {
		return isUnavailable() ? FilterList.EMPTY : response.getFilters();
	}

	/** @return the filter of that id, or null */
	public AbstractFilter getFilter(String id) {
		return getFilters().getFilter(id);
	}

	/** @return the filter of that id, else the filter of that name, or null */
	public AbstractFilter findFilter(String code) {
		AbstractFilter filter = getFilter(code);
		return filter != null ? filter : getFilters().getByName(code);
	}

	/** @return the name that the filter is shown under, or null for none */
	public static String getName(AbstractFilter filter) {
		return filter == null ? null : filter.getDisplayName();
	}

	/**
	 * @return the order of the ranking criteria that a sorting value names, as a list filter
	 *         sends it (the selected codes joined by "|"), or null when the sort filter is no list
	 *         of criteria or has none selected
	 */
	public static String getRankingCriteriaOrder(AbstractFilter sortFilter, FilterRegistry registry) {
		if (!(sortFilter instanceof ListFilter) || !(((ListFilter) sortFilter).getField() instanceof ComboField)) {
			return null;
		}
		ComboField field = (ComboField) ((ListFilter) sortFilter).getField();
		if (field.getValues() == null) {
			return null;
		}
		ComboValue selected = field.getValues().getDefaultValue();
		return selected == null ? null : ScanUtils.getListValue(field, selected);
	}

	/**
	 * Names a template from the naming patterns: each pattern reads the template's filter values,
	 * and the outputs are formatted into one name.
	 */
	public class NameGenerator {
		private final PatternList patterns;
		private final FormatOptions options;

		NameGenerator(PatternList patterns, FormatOptions options) {
			this.patterns = patterns;
			this.options = options;
		}

		public String generateName(BacktestingToolTemplate template) {
			String[] parts = patterns.matchAll(new TemplateTextResolver(FilterRegistry.this, template));
			return TextFormatter.formatText(options, parts);
		}
	}
}
