package scanner.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The weight sliders of a filter: the one that weights the minimum, the one that weights the
 * maximum, and the first, which a filter with one slider shows.
 */
public class WeightSliderConfigurations implements Iterable<WeightSliderConfiguration> {
	private final List<WeightSliderConfiguration> m_configurations;

	public WeightSliderConfigurations(List<WeightSliderConfiguration> configurations) {
		m_configurations = new ArrayList<WeightSliderConfiguration>(configurations);
	}

	@Override
	public Iterator<WeightSliderConfiguration> iterator() {
		return m_configurations.iterator();
	}

	public int size() {
		return m_configurations.size();
	}

	/** The first slider, or null when the filter has none. */
	public WeightSliderConfiguration getSliderConfiguration() {
		return m_configurations.isEmpty() ? null : m_configurations.get(0);
	}

	public WeightSliderConfiguration getMinConfiguration() {
		for (WeightSliderConfiguration configuration : m_configurations) {
			if (configuration.appliesToMin()) {
				return configuration;
			}
		}
		return null;
	}

	public WeightSliderConfiguration getMaxConfiguration() {
		for (WeightSliderConfiguration configuration : m_configurations) {
			if (configuration.appliesToMax()) {
				return configuration;
			}
		}
		return null;
	}
}
