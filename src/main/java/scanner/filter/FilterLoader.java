package scanner.filter;

import scanner.ConfigItem;

/**
 * Reads the filter that an entry of a section's configuration names (its name is the filter's id)
 * and hands the id and the entry to the target that builds the filter's row.
 */
public class FilterLoader {

	/** Builds the row of the filter that the loader read. */
	public interface Target {
		void load(String filterId, ConfigItem config) throws Exception;
	}

	private final ConfigItem config;

	private FilterLoader(ConfigItem config) {
		this.config = config;
	}

	public static FilterLoader forConfig(ConfigItem config) {
		return new FilterLoader(config);
	}

	/** An entry with no name names no filter. */
	public void load(Target target) throws Exception {
		String id = config.getName();
		if (id == null || id.trim().isEmpty()) {
			throw new IllegalArgumentException("No filter named in " + config.getText());
		}
		target.load(id.trim(), config);
	}
}
