package belvalio;

import feature.combo.position.ComboPositionAggregation;

import mivalia.ISetting;

/**
 * How combo positions are summed: the aggregation that the rows of a matching account use.
 */
public class ComboSettings implements ISetting {
	private ComboPositionAggregation m_aggregation = ComboPositionAggregation.NONE;

	public ComboPositionAggregation getAggregation() { return m_aggregation; }
	public void setAggregation( ComboPositionAggregation aggregation) { m_aggregation = aggregation == null ? ComboPositionAggregation.NONE : aggregation; }
}
