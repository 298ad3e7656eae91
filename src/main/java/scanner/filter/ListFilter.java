package scanner.filter;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ConfigItem;

/**
 * A filter whose one field offers a list to choose from. It carries the display configuration of
 * its selector (section header, select-all and search options) and its weight sliders.
 */
public class ListFilter extends SimpleFilter {
	private ConfigItem m_displayConfig;

	public ListFilter() {
	}

	public ListFilter(AbstractField field, String name) {
		super(field, name);
	}

	public ConfigItem getDisplayConfig() {
		return m_displayConfig;
	}

	public void setDisplayConfig(ConfigItem displayConfig) {
		m_displayConfig = displayConfig;
	}

	public WeightSliderConfigurations getWeightSettings() {
		return new WeightSliderConfigurations(getWeightSliderConfigurations());
	}

	/** True when the advanced filter holds a value of this filter's field. */
	public boolean isUsedIn(AdvancedFilter filter) {
		return getField() != null && Log.isNotEmpty(filter.getValue(getField().getCode()));
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
