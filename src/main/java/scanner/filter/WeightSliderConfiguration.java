package scanner.filter;

/**
 * A weight slider of a filter: its name and caption, the bound of the range it weights (the
 * minimum, the maximum or both), the range of its values and its default and total weight.
 */
public class WeightSliderConfiguration {
	private String m_name;
	private String m_caption;
	private RangeSide m_side;
	private int m_minValue;
	private int m_maxValue = 100;
	private int m_defaultWeight;
	private int m_totalWeight = 100;

	public WeightSliderConfiguration() {
	}

	public WeightSliderConfiguration(String name, String caption, RangeSide side) {
		m_name = name;
		m_caption = caption;
		m_side = side;
	}

	public String getName() {
		return m_name;
	}

	public String getCaption() {
		return m_caption;
	}

	/** True when the slider weights the minimum: it names no side or the minimum. */
	public boolean appliesToMin() {
		return m_side != RangeSide.MAX;
	}

	/** True when the slider weights the maximum: it names no side or the maximum. */
	public boolean appliesToMax() {
		return m_side != RangeSide.MIN;
	}

	public int getMinValue() {
		return m_minValue;
	}

	public int getMaxValue() {
		return m_maxValue;
	}

	public int getDefaultWeight() {
		return m_defaultWeight;
	}

	public int getTotalWeight() {
		return m_totalWeight;
	}
}
