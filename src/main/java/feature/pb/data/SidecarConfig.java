package feature.pb.data;

import scanner.ConfigItem;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

/**
 * The template sidecar's configuration, read from the backtesting tool's scanner parameters: its
 * item "Sidecar" names the sections ("Sections") and the template inputs ("Inputs").
 */
public class SidecarConfig {
	private final FilterRegistry registry;

	public SidecarConfig(FilterRegistry registry) {
		this.registry = registry;
	}

	public FilterRegistry getRegistry() {
		return registry;
	}

	/** True once the scanner parameters have arrived. */
	public boolean isLoaded() {
		return !registry.isUnavailable();
	}

	/** The sidecar's item of the parameters; null when they hold none. */
	public ConfigItem getConfigItem() {
		return registry.getResponse().getConfigItem("Sidecar");
	}

	/** Makes the filters of the template's inputs. */
	public SidecarConfig getFilterFactory() {
		return this;
	}

	/** The filters the "Inputs" item names (by id) that the parameters hold. */
	public FilterList createFilters(BacktestingToolTemplateProxy template) {
		FilterList inputs = new FilterList();
		ConfigItem item = getConfigItem();
		ConfigItem names = item == null ? null : item.getChild("Inputs");
		if (names != null) {
			for (ConfigItem name : names) {
				AbstractFilter filter = registry.getFilter(name.getType());
				if (filter != null) {
					inputs.add(filter);
				}
			}
		}
		return inputs;
	}
}
